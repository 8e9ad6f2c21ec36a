/*
 * Holds a map from name to label. getLabel returns the stored label, or the name itself if no
 * label is stored, with a leading "acc_" removed.
 */
package com.gardadex.fashion.backstage.models;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class Dictionary
{
    public HashMap<String, String> dictionary = new HashMap<>();
    
    public String getLabel(final String name)
    {
        String label = dictionary.get(name);
        
        if (label == null)
        {
            if (name.startsWith("acc_"))
            {
                // For example, "acc_size" with no entry gives "size". A null name with no entry
                // throws at startsWith.
                label = name.substring(4);
            }
            else
            {
                label = name;
            }
        }
        
        return label;
    }
}

/*
 * Page model that adds nothing of its own to the fields inherited from BSPage.
 */
package com.gardadex.fashion.backstage.models.template;

import org.parceler.Parcel;

@Parcel
public class BSHpFashion extends BSPage{
    public BSHpFashion(){}

}

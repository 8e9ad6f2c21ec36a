/*
 * Parcels a NewsV4.Component tree. Each node is written as its identity key, then its child
 * components, then name, type and the Properties block handled by NewsV4$Properties$$Parcelable.
 * Children go through this same class's write and read, so the recursion depth follows the tree
 * depth. The shared IdentityCollection brings a node that appears in two places back as one shared
 * instance. read must take fields in the order write emits them: key, child count, children, name,
 * type, properties.
 */
package com.gardadex.fashion.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.news.NewsV4.Component;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsV4$Component$$Parcelable
    implements Parcelable, ParcelWrapper<Component>
{

    /**
     * Component wrapped for the Parcelable entry points; getParcel returns it.
     */
    private Component component$$0;
    public static final Parcelable.Creator<NewsV4$Component$$Parcelable> CREATOR = new Parcelable.Creator<NewsV4$Component$$Parcelable>() {


        @Override
        public NewsV4$Component$$Parcelable createFromParcel(Parcel parcel) {
            return new NewsV4$Component$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewsV4$Component$$Parcelable[] newArray(int size) {
            return new NewsV4$Component$$Parcelable[size];
        }

    }
    ;

    public NewsV4$Component$$Parcelable(Component component) {
        component$$0 = component;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(component$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Component component, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // -1 means this node is new in the current pass; any other value is written alone as a
        // back-reference.
        int key = identitycollection.getKey(component);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identitycollection.put(component));
            if (component.components == null) {
                // -1 stands for a null child list, and 0 for an empty one.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(component.components.size());
                Iterator iterator = component.components.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Component child = (Component) iterator.next();
                    // Each child's whole subtree, including its properties, is written before this
                    // node's own name. A node with two leaf children emits its key, 2, both
                    // children in full, and only then its name.
                    write(child, parcel, flags, identitycollection);
                } while (true);
            }
            parcel.writeString(component.name);
            parcel.writeString(component.type);
            // Properties go last and share the same collection, so a Properties object used by two
            // nodes is written once.
            NewsV4$Properties$$Parcelable.write(component.properties, parcel, flags, identitycollection);
        }
    }

    @Override
    public Component getParcel() {
        return component$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Component read(Parcel parcel, IdentityCollection identitycollection) {
        int key = parcel.readInt();
        if (!identitycollection.containsKey(key)) {
            // The reserved slot holds the node while its children are read, so a child that refers
            // back to it by key gets this instance.
            int key1 = identitycollection.reserve();
            Component component = new Component();
            identitycollection.put(key1, component);
            int count = parcel.readInt();
            ArrayList<Component> arraylist;
            // A negative count is write's null marker, so the list stays null.
            if (count < 0) {
                arraylist = null;
            } else {
                arraylist = new ArrayList<Component>(count);
                for (int i = 0; i < count; i++) {
                    // The recursive read consumes the child's full subtree, leaving the parcel
                    // positioned at the next sibling or at this node's name.
                    Component child = read(parcel, identitycollection);
                    arraylist.add(child);
                }

            }
            component.components = arraylist;
            // The strings come after all the children, matching write.
            component.name = parcel.readString();
            component.type = parcel.readString();
            component.properties = NewsV4$Properties$$Parcelable.read(parcel, identitycollection);
            identitycollection.put(key, component);
            return component;
        }
        // A reserved but unfinished key means an instance loop, and reading cannot go on.
        if (identitycollection.isReserved(key)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (Component) identitycollection.get(key);
        }
    }

}

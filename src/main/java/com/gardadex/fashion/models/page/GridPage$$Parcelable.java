/*
 * Lets a GridPage travel inside an Android Parcel. writeToParcel and the CREATOR's
 * createFromParcel each start a fresh IdentityCollection and hand off to the static write and
 * read. write emits an int key first and, only for an instance not yet seen in this pass, all
 * fields in a fixed order. It passes pageTitle, tracking and each push component to their own
 * wrappers with the same identity map, so an instance shared between them is written in full once.
 * read consumes exactly the same sequence, so a field added, removed or moved in one method must
 * change at the same spot in the other.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.backstage.models.Tracking$$Parcelable;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent$$Parcelable;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.lists.adapters.common.BaseGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GridPage$$Parcelable implements Parcelable, ParcelWrapper<GridPage> {

    /**
     * The wrapped page. getParcel hands back this same reference.
     */
    private GridPage gridPage$$0;

    public GridPage$$Parcelable(GridPage gridPage) {
        gridPage$$0 = gridPage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(gridPage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Takes the caller's identityMap so that a page nested inside a larger parcel shares one key
     * space with its surrounding objects.
     */
    public static void write(GridPage gridPage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet recorded in this pass. For a recorded one, only
        // its key is written, and read resolves that key to the instance it already built.
        int identity = identityMap.getKey(gridPage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the page and returns its new key. The key is written ahead of the fields
            // so read can register the instance under it.
            parcel.writeInt(identityMap.put(gridPage));
            parcel.writeString(gridPage.eventCategory);
            PageTitle$$Parcelable.write(gridPage.pageTitle, parcel, flags, identityMap);
            parcel.writeString(gridPage.firstUrl);
            // Lists carry a length prefix, with -1 standing for null so read can tell null from an
            // empty list (0). For example, three push components write 3 followed by three nested
            // records.
            if (gridPage.pushBelow == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(gridPage.pushBelow.size());
                for (BSPushComponent pushComponent : gridPage.pushBelow) {
                    BSPushComponent$$Parcelable.write(pushComponent, parcel, flags, identityMap);
                }
            }
            // Booleans go out as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(gridPage.displayHeader ? 1 : 0);
            parcel.writeInt(gridPage.displayHeroBanner ? 1 : 0);
            parcel.writeString(gridPage.pdpHref);
            parcel.writeInt(gridPage.handleStats ? 1 : 0);
            // Enums travel by name(), with a null string for a null value. read rebuilds them with
            // Enum.valueOf, so the names must match constants of the same enum.
            parcel.writeString(gridPage.listType == null ? null : gridPage.listType.name());
            Tracking$$Parcelable.write(gridPage.tracking, parcel, flags, identityMap);
            parcel.writeString(gridPage.pageType != null ? gridPage.pageType.name() : null);
            if (gridPage.facetsToIgnore == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(gridPage.facetsToIgnore.size());
                for (String facet : gridPage.facetsToIgnore) {
                    parcel.writeString(facet);
                }
            }
            parcel.writeString(gridPage.menuEntryLabel);
            parcel.writeInt(gridPage.displayHeroBannerVideo ? 1 : 0);
            parcel.writeInt(gridPage.displayRefine ? 1 : 0);
            parcel.writeString(gridPage.pageTypeLabel);
            parcel.writeString(gridPage.heroBannerImageTag);
            parcel.writeString(gridPage.heroBannerVideoTag);
        }
    }

    @Override
    public GridPage getParcel() {
        return gridPage$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to rebuild the wrapper. Each createFromParcel starts its own
     * identity map, just as writeToParcel does.
     */
    public static final Parcelable.Creator<GridPage$$Parcelable> CREATOR = new Parcelable.Creator<GridPage$$Parcelable>() {

        @Override
        public GridPage$$Parcelable[] newArray(int size) {
            return new GridPage$$Parcelable[size];
        }

        @Override
        public GridPage$$Parcelable createFromParcel(Parcel parcel) {
            return new GridPage$$Parcelable(read(parcel, new IdentityCollection()));
        }

    };

    /**
     * Must read the same number of values, of the same types, in the same order as write. Any
     * mismatch shifts every later field.
     */
    public static GridPage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map means this page was met earlier in the stream, so the existing
        // instance is returned. A key that is still only reserved means that instance is still
        // being filled in, and this is rejected with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GridPage) identityMap.get(identity);
        }
        // Made with the no-arg constructor, so field initializers run first. Every field is then
        // overwritten from the parcel, including with null where write sent null.
        GridPage gridPage = new GridPage();
        // The empty page is registered under a reserved slot before the nested reads of pageTitle,
        // push components and tracking begin. Once all fields are set, it is stored under the key
        // read at the start.
        int reservation = identityMap.reserve();
        identityMap.put(reservation, gridPage);
        gridPage.eventCategory = parcel.readString();
        gridPage.pageTitle = PageTitle$$Parcelable.read(parcel, identityMap);
        gridPage.firstUrl = parcel.readString();
        {
            int pushBelowSize = parcel.readInt();
            List<BSPushComponent> pushBelow;
            // A negative size restores null, matching the -1 from write. A size of 0 gives an
            // empty list.
            if (pushBelowSize < 0) {
                pushBelow = null;
            } else {
                pushBelow = new ArrayList<BSPushComponent>(pushBelowSize);
                for (int i = 0; i < pushBelowSize; i++) {
                    BSPushComponent pushComponent = BSPushComponent$$Parcelable.read(parcel, identityMap);
                    pushBelow.add(pushComponent);
                }
            }
            gridPage.pushBelow = pushBelow;
        }
        // Only 1 counts as true, matching the 1/0 written by write.
        gridPage.displayHeader = parcel.readInt() == 1;
        gridPage.displayHeroBanner = parcel.readInt() == 1;
        gridPage.pdpHref = parcel.readString();
        gridPage.handleStats = parcel.readInt() == 1;
        String listTypeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the string names no ListType constant.
        gridPage.listType = listTypeName == null ? null : Enum.valueOf(BaseGridAdapter.ListType.class, listTypeName);
        gridPage.tracking = Tracking$$Parcelable.read(parcel, identityMap);
        String pageTypeName = parcel.readString();
        gridPage.pageType = pageTypeName == null ? null : Enum.valueOf(BaseGridFragment.PCPageType.class, pageTypeName);
        {
            int facetsSize = parcel.readInt();
            List<String> facets;
            if (facetsSize < 0) {
                facets = null;
            } else {
                facets = new ArrayList<String>(facetsSize);
                for (int i = 0; i < facetsSize; i++) {
                    String facet = parcel.readString();
                    facets.add(facet);
                }
            }
            gridPage.facetsToIgnore = facets;
        }
        gridPage.menuEntryLabel = parcel.readString();
        gridPage.displayHeroBannerVideo = parcel.readInt() == 1;
        gridPage.displayRefine = parcel.readInt() == 1;
        gridPage.pageTypeLabel = parcel.readString();
        gridPage.heroBannerImageTag = parcel.readString();
        gridPage.heroBannerVideoTag = parcel.readString();
        // Stores the finished page under the key read first, so later occurrences of that key in
        // this stream return this instance.
        identityMap.put(identity, gridPage);
        return gridPage;
    }
}

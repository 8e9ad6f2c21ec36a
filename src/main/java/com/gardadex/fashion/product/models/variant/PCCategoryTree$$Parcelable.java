/*
 * Writes a PCCategoryTree's market, language, root category and type into an Android Parcel and
 * reads them back in that order, handing the root category to PCMainCategory$$Parcelable. A shared
 * IdentityCollection gives each written object an integer key. A repeated instance is emitted as
 * its key alone and read back as the same object.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCCategoryTree$$Parcelable
    implements Parcelable, ParcelWrapper<PCCategoryTree> {

  private PCCategoryTree wrappedTree;

  public PCCategoryTree$$Parcelable(PCCategoryTree wrappedTree) {
    this.wrappedTree = wrappedTree;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(wrappedTree, parcel, flags, new IdentityCollection());
  }

  public static void write(PCCategoryTree categoryTree, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this tree has not been written in the current pass. Otherwise only its earlier key
    // is written.
    int identity = identityMap.getKey(categoryTree);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(categoryTree));
      parcel.writeString(categoryTree.market);
      parcel.writeString(categoryTree.language);
      // The root category shares identityMap, so every object it reaches is keyed in the same
      // collection as the tree.
      PCMainCategory$$Parcelable.write(categoryTree.category, parcel, flags, identityMap);
      // The type is written after the whole category record, so read must finish the category
      // before reading it.
      parcel.writeString(categoryTree.type);
    }
  }

  @Override public PCCategoryTree getParcel() {
    return wrappedTree;
  }

  public static final Parcelable.Creator<PCCategoryTree$$Parcelable> CREATOR =
      new Parcelable.Creator<PCCategoryTree$$Parcelable>() {
        @Override
        public PCCategoryTree$$Parcelable createFromParcel(Parcel parcel) {
          return new PCCategoryTree$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public PCCategoryTree$$Parcelable[] newArray(int size) {
          return new PCCategoryTree$$Parcelable[size];
        }
      };

  public static PCCategoryTree read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity refers to a tree whose fields are still being read, so
        // deserialization stops with an exception.
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCCategoryTree) identityMap.get(identity);
      }
    } else {
      // The empty tree is reserved and stored before its category is read, mirroring the writer,
      // which keyed the tree before writing the category.
      int reservation = identityMap.reserve();
      PCCategoryTree categoryTree = new PCCategoryTree();
      identityMap.put(reservation, categoryTree);
      categoryTree.market = parcel.readString();
      categoryTree.language = parcel.readString();
      categoryTree.category = PCMainCategory$$Parcelable.read(parcel, identityMap);
      categoryTree.type = parcel.readString();
      identityMap.put(identity, categoryTree);
      return categoryTree;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}

/*
 * Serializes a PCCategoryChild, including its nested child categories and its images, into an
 * Android Parcel and rebuilds it field by field in the same order. Children are handled by calling
 * write and read recursively, so a tree n levels deep uses n nested calls on both sides. A shared
 * IdentityCollection writes each object once. An instance met again, such as one child listed
 * under two parents, becomes only its integer key and is read back as the same instance. Two
 * separate name values, the class's own and the inherited one, both travel in the parcel.
 */
package com.gardadex.fashion.product.models.variant;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.product.models.template.PCElement;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PCCategoryChild$$Parcelable
    implements Parcelable, ParcelWrapper<PCCategoryChild> {

  private PCCategoryChild wrappedChild;

  public PCCategoryChild$$Parcelable(PCCategoryChild wrappedChild) {
    this.wrappedChild = wrappedChild;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(wrappedChild, parcel, flags, new IdentityCollection());
  }

  public static void write(PCCategoryChild categoryChild, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this child has not been written in the current pass. Otherwise only its earlier key
    // goes out.
    int identity = identityMap.getKey(categoryChild);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(categoryChild));
      // This is the subclass's own name field, the one getName returns. The inherited name is
      // written later, after code.
      parcel.writeString(categoryChild.name);
      parcel.writeInt(categoryChild.id);
      // Children use the same length prefix as images: -1 for a null list, otherwise the count
      // followed by one record per child.
      if (categoryChild.children == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(categoryChild.children.size());
        for (PCCategoryChild child : categoryChild.children) {
          // The recursive call shares identityMap, so a child already written anywhere in this
          // graph costs only its key.
          write(child, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(categoryChild.count);
      parcel.writeString(categoryChild.productHref);
      parcel.writeString(categoryChild.href);
      if (categoryChild.images == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(categoryChild.images.size());
        for (PCImage image : categoryChild.images) {
          PCImage$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      parcel.writeString(categoryChild.code);
      // the element's own name, hidden by PCCategoryChild.name
      parcel.writeString(((PCElement) categoryChild).name);
      parcel.writeString(categoryChild.nameEn);
      parcel.writeString(categoryChild.detail);
      parcel.writeString(categoryChild.type);
    }
  }

  @Override public PCCategoryChild getParcel() {
    return wrappedChild;
  }

  public static final Parcelable.Creator<PCCategoryChild$$Parcelable> CREATOR =
      new Parcelable.Creator<PCCategoryChild$$Parcelable>() {
        @Override
        public PCCategoryChild$$Parcelable createFromParcel(Parcel parcel) {
          return new PCCategoryChild$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public PCCategoryChild$$Parcelable[] newArray(int size) {
          return new PCCategoryChild$$Parcelable[size];
        }
      };

  public static PCCategoryChild read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity is a reference to an object still under construction, for example a
      // child pointing back to an ancestor being read. Such a reference cannot be rebuilt, so
      // reading throws.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PCCategoryChild) identityMap.get(identity);
      }
    } else {
      int reservation = identityMap.reserve();
      PCCategoryChild categoryChild = new PCCategoryChild();
      identityMap.put(reservation, categoryChild);
      // Fields are consumed in the writer's order: own name, id, children, count, the two hrefs,
      // images, then code, the inherited name and the remaining strings.
      categoryChild.name = parcel.readString();
      categoryChild.id = parcel.readInt();
      int childCount = parcel.readInt();
      ArrayList<PCCategoryChild> childList;
      if (childCount < 0) {
        childList = null;
      } else {
        childList = new ArrayList<PCCategoryChild>(childCount);
        for (int i = 0; i < childCount; i++) {
          // The recursion mirrors the writer. Each child consumes its own full record, or just its
          // key if it was already read.
          childList.add(read(parcel, identityMap));
        }
      }
      categoryChild.children = childList;
      categoryChild.count = parcel.readInt();

      categoryChild.productHref = parcel.readString();
      categoryChild.href = parcel.readString();

      int imageCount = parcel.readInt();
      ArrayList<PCImage> imageList;
      if (imageCount < 0) {
        imageList = null;
      } else {
        imageList = new ArrayList<PCImage>(imageCount);
        for (int i = 0; i < imageCount; i++) {
          imageList.add(PCImage$$Parcelable.read(parcel, identityMap));
        }
      }
      categoryChild.images = imageList;
      categoryChild.code = parcel.readString();
      ((PCElement) categoryChild).name = parcel.readString();
      categoryChild.nameEn = parcel.readString();
      categoryChild.detail = parcel.readString();
      categoryChild.type = parcel.readString();
      // Binding the child under its parcel key lets later references to that key resolve to this
      // finished instance.
      identityMap.put(identity, categoryChild);
      return categoryChild;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}

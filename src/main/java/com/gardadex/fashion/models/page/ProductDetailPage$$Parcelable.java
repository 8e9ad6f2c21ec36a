/*
 * Serialises a ProductDetailPage into an Android Parcel and rebuilds it through the Parceler
 * runtime. write and read walk the page's fields in one fixed order. Each nested entity goes
 * through its own wrapper's static write/read, and the same IdentityCollection is passed down, so
 * an object met twice is written once and read back as one shared instance. writeToParcel and
 * CREATOR.createFromParcel are the Android entry points, and each starts a fresh
 * IdentityCollection, so identity sharing spans one parcel only. Any change to the field order in
 * write must be mirrored in read, or every later field is read from the wrong position.
 */
package com.gardadex.fashion.models.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardadex.fashion.models.entities.product.Declination;
import com.gardadex.fashion.models.entities.product.Declination$$Parcelable;
import com.gardadex.fashion.models.entities.product.Dimension$$Parcelable;
import com.gardadex.fashion.models.entities.product.EyewearDimension$$Parcelable;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Image$$Parcelable;
import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.Material$$Parcelable;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.Product$$Parcelable;
import com.gardadex.fashion.models.entities.product.ProductCampaign$$Parcelable;
import com.gardadex.fashion.models.entities.product.ProductType;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductDetailPage$$Parcelable implements Parcelable, ParcelWrapper<ProductDetailPage> {

    /**
     * Page handed to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
     */
    private ProductDetailPage productDetailPage$$0;

    public ProductDetailPage$$Parcelable(ProductDetailPage page) {
        productDetailPage$$0 = page;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productDetailPage$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Each page starts with an int. If the page was already written into this parcel, only its
     * existing key is written and nothing else, so a repeated or cyclic reference costs one int.
     * Otherwise the new key from put is written, followed by every field.
     */
    public static void write(final ProductDetailPage page, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        int key = identityMap.getKey(page);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(page));
            parcel.writeString(page.productline);
            Product$$Parcelable.write(page.product, parcel, flags, identityMap);
            // Lists carry a size prefix, with -1 marking null so that read can tell null from
            // empty; an empty list writes 0 and comes back as an empty ArrayList.
            if (page.images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(page.images.size());
                for (Image image : page.images) {
                    Image$$Parcelable.write(image, parcel, flags, identityMap);
                }
            }
            ProductCampaign$$Parcelable.write(page.inTheShow, parcel, flags, identityMap);
            ProductCampaign$$Parcelable.write(page.relatedProducts, parcel, flags, identityMap);
            ProductCampaign$$Parcelable.write(page.inTheCampaign, parcel, flags, identityMap);
            // The enum travels by its name; a null type is written as a null string and is read
            // back as null.
            parcel.writeString(page.type == null ? null : page.type.name());
            parcel.writeString(page.shapeCode);
            if (page.colors == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(page.colors.size());
                for (Product product : page.colors) {
                    Product$$Parcelable.write(product, parcel, flags, identityMap);
                }
            }
            if (page.listDeclinations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(page.listDeclinations.size());
                for (Declination declination : page.listDeclinations) {
                    Declination$$Parcelable.write(declination, parcel, flags, identityMap);
                }
            }
            if (page.materials == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(page.materials.size());
                // Material names are plain strings, so no identity key is written for them.
                for (String material : page.materials) {
                    parcel.writeString(material);
                }
            }
            parcel.writeString(page.productlineLabel);
            parcel.writeString(page.name);
            EyewearDimension$$Parcelable.write(page.eyewearDimension, parcel, flags, identityMap);
            if (page.listMaterials == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(page.listMaterials.size());
                for (Material material : page.listMaterials) {
                    Material$$Parcelable.write(material, parcel, flags, identityMap);
                }
            }
            Dimension$$Parcelable.write(page.dimension, parcel, flags, identityMap);
        }
    }

    @Override
    public ProductDetailPage getParcel() {
        return productDetailPage$$0;
    }

    @SuppressWarnings("unchecked")
    public static ProductDetailPage read(final Parcel parcel, final IdentityCollection identityMap) {
        ProductDetailPage result;
        // The first int is the identity key that write put in front of this page.
        int identity = parcel.readInt();
        // A known key means this page was already read from this parcel. If its slot is still only
        // reserved, the page is being built further up the call stack and cannot be handed out, so
        // it throws; otherwise the cached instance is returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductDetailPage) identityMap.get(identity);
        } else {
            // The page is registered under the reserved slot before its fields are read, so a
            // nested field that refers back to this page resolves to this same half-built instance
            // instead of recursing.
            int reservation = identityMap.reserve();
            ProductDetailPage page = new ProductDetailPage();
            identityMap.put(reservation, page);
            page.productline = parcel.readString();
            page.product = Product$$Parcelable.read(parcel, identityMap);
            // A negative size is the -1 null marker from write: -1 gives null, 0 gives an empty
            // list, and 3 reads three Image entries.
            int imagesSize = parcel.readInt();
            ArrayList<Image> images;
            if (imagesSize < 0) {
                images = null;
            } else {
                images = new ArrayList<Image>();
                for (int i = 0; i < imagesSize; i++) {
                    images.add(Image$$Parcelable.read(parcel, identityMap));
                }
            }
            page.images = images;
            page.inTheShow = ProductCampaign$$Parcelable.read(parcel, identityMap);
            page.relatedProducts = ProductCampaign$$Parcelable.read(parcel, identityMap);
            page.inTheCampaign = ProductCampaign$$Parcelable.read(parcel, identityMap);
            String typeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // ProductType constant.
            page.type = typeName == null ? null : (ProductType) Enum.valueOf(ProductType.class, typeName);
            page.shapeCode = parcel.readString();
            int colorsSize = parcel.readInt();
            ArrayList<Product> colors;
            if (colorsSize < 0) {
                colors = null;
            } else {
                colors = new ArrayList<Product>();
                for (int i = 0; i < colorsSize; i++) {
                    colors.add(Product$$Parcelable.read(parcel, identityMap));
                }
            }
            page.colors = colors;
            int declinationsSize = parcel.readInt();
            ArrayList<Declination> declinations;
            if (declinationsSize < 0) {
                declinations = null;
            } else {
                declinations = new ArrayList<Declination>();
                for (int i = 0; i < declinationsSize; i++) {
                    declinations.add(Declination$$Parcelable.read(parcel, identityMap));
                }
            }
            page.listDeclinations = declinations;
            int materialsSize = parcel.readInt();
            ArrayList<String> materials;
            if (materialsSize < 0) {
                materials = null;
            } else {
                materials = new ArrayList<String>();
                for (int i = 0; i < materialsSize; i++) {
                    materials.add(parcel.readString());
                }
            }
            page.materials = materials;
            page.productlineLabel = parcel.readString();
            page.name = parcel.readString();
            page.eyewearDimension = EyewearDimension$$Parcelable.read(parcel, identityMap);
            int listMaterialsSize = parcel.readInt();
            ArrayList<Material> listMaterials;
            if (listMaterialsSize < 0) {
                listMaterials = null;
            } else {
                listMaterials = new ArrayList<Material>();
                for (int i = 0; i < listMaterialsSize; i++) {
                    listMaterials.add(Material$$Parcelable.read(parcel, identityMap));
                }
            }
            page.listMaterials = listMaterials;
            page.dimension = Dimension$$Parcelable.read(parcel, identityMap);
            result = page;
            // Records the finished page under the key read from the parcel, so later references to
            // that key return it.
            identityMap.put(identity, result);
        }
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<ProductDetailPage$$Parcelable> CREATOR = new Parcelable.Creator<ProductDetailPage$$Parcelable>() {
        @Override
        public ProductDetailPage$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel uses its own IdentityCollection, matching the fresh one that
            // writeToParcel creates.
            return new ProductDetailPage$$Parcelable(ProductDetailPage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductDetailPage$$Parcelable[] newArray(int size) {
            return new ProductDetailPage$$Parcelable[size];
        }
    };
}

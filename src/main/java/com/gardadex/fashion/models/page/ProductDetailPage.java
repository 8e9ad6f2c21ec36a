/*
 * Holds the data shown for one product on a detail screen and is parcelled through the Parceler
 * library. build copies the shared fields from a ProductDetail and picks one Product and its
 * colour list by material and product index. It then calls manageDeclinations to reorder the
 * declinations. manageDeclinations reads page.product, so build must set that field first. The
 * type predicates compare the stored ProductType, and all of them return false when type is null.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Declination;
import com.gardadex.fashion.models.entities.product.Dimension;
import com.gardadex.fashion.models.entities.product.EyewearDimension;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductCampaign;
import com.gardadex.fashion.models.entities.product.ProductDetail;
import com.gardadex.fashion.models.entities.product.ProductType;
import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCProductVariant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductDetailPage {

    /**
     * These defaults keep a freshly constructed page free of null strings, lists and entities;
     * type has no default and stays null.
     */
    String name = "";
    String productline = "";
    String productlineLabel = "";
    ProductType type;
    String shapeCode = "";
    Product product = new Product();
    Dimension dimension = new Dimension();
    EyewearDimension eyewearDimension = new EyewearDimension();
    List<Image> images = new ArrayList<>();
    List<String> materials = new ArrayList<>();
    List<Product> colors = new ArrayList<>();
    List<Material> listMaterials = new ArrayList<>();
    List<Declination> listDeclinations = new ArrayList<>();
    ProductCampaign inTheShow = new ProductCampaign();
    ProductCampaign inTheCampaign = new ProductCampaign();
    ProductCampaign relatedProducts = new ProductCampaign();

    /**
     * materialIndex selects the entry of productDetail.getMaterials() whose colors become the
     * colour list, and getProduct with both indexes supplies the product. An index outside the
     * materials list makes get throw IndexOutOfBoundsException.
     */
    public static ProductDetailPage build(ProductDetail productDetail, int materialIndex, int productIndex) {
        ProductDetailPage productDetailPage = new ProductDetailPage();
        Product product = productDetail.getProduct(materialIndex, productIndex);

        productDetailPage.name = productDetail.getName();
        productDetailPage.productline = productDetail.getProductline();
        productDetailPage.productlineLabel = productDetail.getProductlineLabel();
        productDetailPage.type = productDetail.getType();
        productDetailPage.shapeCode = productDetail.getShapeCode();
        productDetailPage.product = product;
        productDetailPage.dimension = productDetail.getDimension();
        productDetailPage.eyewearDimension = productDetail.getEyewearDimension();
        // Images come from the chosen product, not from productDetail.
        productDetailPage.images = product.getImages();
        productDetailPage.materials = getMaterials(productDetail);
        productDetailPage.colors = productDetail.getMaterials().get(materialIndex).getColors();
        productDetailPage.inTheShow = productDetail.getInTheShow();
        productDetailPage.inTheCampaign = productDetail.getInTheCampaign();
        productDetailPage.relatedProducts = productDetail.getRelatedProducts();
        productDetailPage.listMaterials = productDetail.getMaterials();
        // This is the list object returned by productDetail. manageDeclinations below sorts it in
        // place, so anything else holding that same list sees the new order.
        productDetailPage.listDeclinations = productDetail.getDeclinations();
        manageDeclinations(productDetailPage);

        return productDetailPage;
    }

    /**
     * On va réorganiser la liste des déclinaisons
     *  - Mettre les tags permanent à la fin
     *  - Mettre la collection en cours en 1ère position
     *  - Envoyer en dernière autres matières
     */
    private static void manageDeclinations(ProductDetailPage page) {
        // Final order: declinations that contain the current product come first, sorted by label,
        // then the others by label, with the one matching the other-materials dictionary label
        // last. Example: labels Cotton, Other materials, Silk, Wool, with the product in Wool, end
        // as Wool, Cotton, Silk, Other materials. String.compareTo is case-sensitive, so "Zinc"
        // sorts before "alpaca".
        List<Declination> listDeclinations = page.getDeclinations();
        List<Declination> listCurrentCollection = new ArrayList<>();
        // Reused for every declination and cleared at the start of each pass.
        List<PCProductVariant> permanentProducts = new ArrayList<>();
        // Holds the last declination whose label matches; stays null if none does.
        Declination otherMaterials = null;

        /* ORDRE ALPHABETIQUE */
        Collections.sort(listDeclinations, (d1, d2) ->
                d1.getLabel().compareTo(d2.getLabel()));

        for(Declination d : listDeclinations) {
            // Variants are sorted and reordered in place inside each declination's own list. The
            // descending string sort turns collection codes 2019, 2021, 2020 into 2021, 2020,
            // 2019, comparing character by character.
            List<PCProductVariant> listProducts = d.getVariants();

            // Chaque décli : tri par code de collection décroissant
            Collections.sort(listProducts, (t1, t2) ->
                    t2.getCollection().getCode().compareTo(t1.getCollection().getCode()));

            // Cleared here so the permanent variants of the previous declination are not removed
            // from this one.
            permanentProducts.clear();
            // Sortir les produits permanents de la liste
            for(PCProductVariant product : listProducts) {
                for(PCGroup tag : product.getTags()) {
                    // The contains check stops a variant with several permanent tags from being
                    // added twice.
                    if(tag.isPermanent() && ! permanentProducts.contains(product))
                        permanentProducts.add(product);
                }
            }

            // Les retirer de la liste et les ajouter à la fin
            listProducts.removeAll(permanentProducts);
            // removeAll keeps the order of the remaining variants, and addAll appends the
            // permanent ones in their sorted order, so both groups stay newest collection first.
            listProducts.addAll(permanentProducts);

            // Décli courante
            // Le produit en cours est dans la déclinaison
            for(PCProductVariant product : listProducts) {
                // Matching is by product code against page.product, which build sets before
                // calling here; the break adds each declination at most once.
                if(product.getCode().equals(page.product.getCode())) {
                    listCurrentCollection.add(d);
                    break;
                }
            }

            // Si déclinaison autres matières
            if(d.getLabel().trim().equalsIgnoreCase(DictionaryManager.getLabel("fap-product-other-materials")))
            {
                // The comparison trims the label and ignores case; if several declinations match,
                // the last one in label order wins.
                otherMaterials= d;
            }
        }

        // ORDRE ALPHABETIQUE
        Collections.sort(listCurrentCollection, (d1, d2) ->
                d1.getLabel().compareTo(d2.getLabel()));

        // Si contient des decli de cette collection, la mettre en 1er de liste
        if(listDeclinations.removeAll(listCurrentCollection)) {
            // removeAll returns false when no declination holds the current product, and the list
            // is left as it is; otherwise the matching ones move to the front.
            listDeclinations.addAll(0, listCurrentCollection);
        }

        // Envoyer autres matières en dernière position
        if(otherMaterials != null) {
            // This runs after the move to the front, so other materials ends last even if it also
            // holds the current product.
            if(listDeclinations.remove(otherMaterials)) {
                listDeclinations.add(otherMaterials);
            }
        }

        // On la remet dans le modèle
        page.listDeclinations = listDeclinations;
    }

    /**
     * Returns one name per Material, in the order productDetail.getMaterials() gives them, with
     * duplicates kept.
     */
    private static List<String> getMaterials(ProductDetail productDetail) {
        List<String> materials = new ArrayList<>();

        for(Material material : productDetail.getMaterials()) {
            materials.add(material.getName());
        }

        return materials;
    }

    public String getName() {
        return name;
    }

    public String getProductline() {
        return productline;
    }

    public String getProductlineLabel() {
        return productlineLabel;
    }

    public ProductType getType() {
        return type;
    }

    public boolean isBelt() {
        return type == ProductType.BELT;
    }

    public boolean isCamellia() {
        return type == ProductType.CAMELLIA;
    }

    public boolean isEyewear() {
        // True for either eyewear type; isSunglasses and isOptical tell the two apart.
        return type == ProductType.SUNGLASSES
                || type == ProductType.OPTICAL;
    }

    public boolean isHandbag() {
        return type == ProductType.HANDBAG;
    }

    public boolean isOptical() {
        return type == ProductType.OPTICAL;
    }

    public boolean isRtw() {
        return type == ProductType.RTW;
    }

    public boolean isScarf() {
        return type == ProductType.SCARF;
    }

    public boolean isShoes() {
        return type == ProductType.SHOES;
    }

    public boolean isSmallLeatherGoods() {
        return type == ProductType.SMALL_LEATHER_GOODS;
    }

    public boolean isSunglasses() {
        return type == ProductType.SUNGLASSES;
    }

    public String getShapeCode() {
        return shapeCode;
    }

    public Product getProduct() {
        return product;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public EyewearDimension getEyewearDimension() {
        return eyewearDimension;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<String> getMaterials() {
        return materials;
    }

    public List<Material> getListMaterials() {
        return listMaterials;
    }

    public List<Declination> getDeclinations() { return listDeclinations; }

    public List<Product> getColors() {
        return colors;
    }

    public ProductCampaign getInTheShow() {
        return inTheShow;
    }

    public ProductCampaign getInTheCampaign() {
        return inTheCampaign;
    }

    public ProductCampaign getRelatedProducts() {
        return relatedProducts;
    }
}

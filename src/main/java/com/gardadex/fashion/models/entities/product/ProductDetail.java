/*
 * Holds a product's descriptive fields, its material list and its declinations. Fluent setters
 * return the same object so calls can be chained, and getters return the live field references.
 * declination rebuilds listDeclinations from a style element's variants: each variant goes either
 * into one shared other-materials bucket or, through addDeclination and getDeclinationByFacet,
 * into a declination that is found or created by its label. Every field starts non-null, so a
 * freshly built object can be parcelled and read back without null checks until a setter stores
 * null.
 */
package com.gardadex.fashion.models.entities.product;

import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCGroup;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductDetail
{
    String              name = "";
    String              productline = "";
    String              productlineLabel = "";
    String              shapeCode = "";
    ProductType         type = ProductType.UNDEFINED;
    Dimension           dimension = new Dimension();
    EyewearDimension    eyewearDimension = new EyewearDimension();
    List<Material>      materials = new ArrayList<>();
    ProductCampaign inTheShow = new ProductCampaign();
    ProductCampaign inTheCampaign = new ProductCampaign();
    ProductCampaign relatedProducts = new ProductCampaign();
    List<Declination>   listDeclinations = new ArrayList<>();

    public enum Type
    {
        ;
    }

    /**
     * Picks a material by position, then a colour within that material; an index out of range in
     * either list throws IndexOutOfBoundsException.
     */
    public Product getProduct(int indexMaterial, int indexColor)
    {
        return materials.get(indexMaterial).getColors().get(indexColor);
    }


    public ProductDetail name(String name)
    {
        this.name = name;
        return this;
    }

    public ProductDetail productline(String productline)
    {
        this.productline = productline;
        return this;
    }

    public ProductDetail productlineLabel(String productlineLabel)
    {
        this.productlineLabel = productlineLabel;
        return this;
    }

    public ProductDetail shapeCode(String shapeCode)
    {
        this.shapeCode = shapeCode;
        return this;
    }

    public ProductDetail type(ProductType type)
    {
        this.type = type;
        return this;
    }

    public ProductDetail dimension(Dimension dimension)
    {
        this.dimension = dimension;
        return this;
    }

    public ProductDetail eyewearDimension(EyewearDimension eyewearDimension)
    {
        this.eyewearDimension = eyewearDimension;
        return this;
    }

    public ProductDetail materials(List<Material> materials)
    {
        this.materials = materials;
        return this;
    }

    public ProductDetail inTheShow(ProductCampaign inTheShow)
    {
        this.inTheShow = inTheShow;
        return this;
    }

    public ProductDetail inTheCampaign(ProductCampaign inTheCampaign)
    {
        this.inTheCampaign = inTheCampaign;
        return this;
    }

    public ProductDetail relatedProducts(ProductCampaign relatedProductsCampaign)
    {
        this.relatedProducts = relatedProductsCampaign;
        return this;
    }

    public ProductDetail declination(PCStyleElement element)
    {
        List<PCVariant> variants = element.getVariants();
        String productLineCode =  element.getProductLine().getProductLineCode();
        // Clearing first means a second call to declination replaces the earlier declinations
        // instead of adding to them.
        listDeclinations.clear();
        // These product lines put every variant into a single "other materials" declination
        Declination otherMaterial = null;
        // The code is compared case-insensitively, so "eye" and "EYE" both take the single-bucket
        // path.
        if (productLineCode.equalsIgnoreCase("EYE")
                || productLineCode.equalsIgnoreCase("BEL")
                || productLineCode.equalsIgnoreCase("CAM")
                || productLineCode.equalsIgnoreCase("CJY")
                || productLineCode.equalsIgnoreCase("OTH")
                || productLineCode.equalsIgnoreCase("RTW"))
        {
            otherMaterial = new Declination();
            otherMaterial.code = "OtherMaterials";
            otherMaterial.label = DictionaryManager.getLabel("fap-product-other-materials");
            otherMaterial.labelEn = "Others Materials";
            listDeclinations.add(otherMaterial);
        }

        for (PCVariant variant: variants)
        {
            // Each variant is cast to PCItemVariant; any other PCVariant subtype fails with
            // ClassCastException.
            PCItemVariant itemVariant = (PCItemVariant) variant;
            if (otherMaterial != null)
            {
                otherMaterial.variants.addAll(itemVariant.getVariants());
            }
            else {
                // Online fabric groups take precedence, and the single fabric group is used only
                // when that list is empty. A variant with several online groups has its variants
                // added once for each group.
                if (!itemVariant.onlineFabricGroups.isEmpty()) {
                    for (PCGroup onlineFabricGroup : itemVariant.onlineFabricGroups) {
                        addDeclination(itemVariant, onlineFabricGroup);
                    }
                } else {
                    addDeclination(itemVariant, itemVariant.getFabricGroup());
                }
            }
        }
        return this;
    }

    private void addDeclination(PCItemVariant variant, PCGroup group){
        // Only groups whose English label is exactly "Tweeds & Fabrics" or "Leather" keep their
        // own label; every other group falls under the dictionary's other-materials label.
        // Example: groups Leather, Silk and Cotton give a Leather declination and one
        // other-materials declination holding the Silk and Cotton variants. That second
        // declination takes its code and labelEn from Silk, because Silk was the first group to
        // create it.
        String declinationLabel = group.getLabelEn().equals("Tweeds & Fabrics") || group.getLabelEn().equals("Leather") ? group.getLabel() : DictionaryManager.getLabel("fap-product-other-materials");
        // The lookup is by display label, not by code, which is what merges different groups that
        // share the other-materials label.
        Declination declination = getDeclinationByFacet(declinationLabel);
        if(declination == null ) {
            declination = new Declination();
            declination.code = group.getCode();
            declination.label = declinationLabel;
            declination.labelEn = group.getLabelEn();
            listDeclinations.add(declination);
        }
        declination.variants.addAll(variant.getVariants());
    }

    private Declination getDeclinationByFacet(String facet){
        // Scans in insertion order with a case-sensitive equals; the first match wins, and null
        // means no declination has that label yet.
        for(Declination d : listDeclinations){
            if(d.getLabel().equals(facet)){
                return d;
            }
        }
        return null;
    }

    public String getName() { return name; }
    public String getProductline() { return productline; }
    public String getProductlineLabel() { return productlineLabel; }
    public String getShapeCode() { return shapeCode; }
    public ProductType getType( ) { return type; }
    public Dimension getDimension( ) { return dimension; }
    public EyewearDimension getEyewearDimension( ) { return eyewearDimension; }
    public List<Material> getMaterials( ) { return materials; }
    public ProductCampaign getInTheShow( ) { return inTheShow; }
    public ProductCampaign getInTheCampaign () { return inTheCampaign; }
    public ProductCampaign getRelatedProducts() { return relatedProducts; }
    public List<Declination> getDeclinations ( ) { return  listDeclinations; }
}

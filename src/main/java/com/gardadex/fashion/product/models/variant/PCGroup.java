package com.gardadex.fashion.product.models.variant;

import org.parceler.Parcel;

/**
 * The code-based helpers assume code is non-null. The field defaults to "", but a parcel read can
 * set it to null.
 */
@Parcel
public class PCGroup {

    public String code = "";

    public String label = "";

    public String labelEn = "";

    public String referentialCode = "";

    public String businessCode = "";

    /** Constructor. */
    public PCGroup() {
        super();
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the referential code.
     *
     * @return the referential code
     */
    public String getReferentialCode() {
        return referentialCode;
    }

    /**
     * Gets the label en.
     *
     * @return the label en
     */
    public String getLabelEn() {
        return labelEn;
    }

    /**
     * Gets the businessCode.
     *
     * @return the businessCode
     */
    public String getBusinessCode() {
        return businessCode;
    }

    /**
     * Gets the zone.
     *
     * @return the zone
     */
    public String getZone() {
        // Cuts the code before the first "_FSH". Without a match the whole code is returned.
        // Example: "AB_FSHX" gives "AB".
        final int indexApp = code.indexOf("_FSH");
        if (indexApp >= 0 && indexApp <= code.length()) {
            return code.substring(0, indexApp);
        }
        return code;
    }

    /**
     * Gets the product line code.
     *
     * @return the product line code
     */
    public String getProductLineCode() {
        // Returns the text before the first underscore, or "" when there is none. Example:
        // "ABC_DEF_GHI" gives "ABC".
        return code.contains("_")
                ? code.substring(0, code.indexOf("_"))
                        : "";
    }

    /**
     * Gets the category code.
     *
     * @return the category code
     */
    public String getCategoryCode() {
        // Returns the second-to-last underscore part. split drops trailing empty parts, so "A_B_"
        // gives "A". "" or a code without underscores gives "".
        final String[] result = code.split("_");
        final int length = result.length;
        return length >= 2 ? result[length - 2] : "";
    }

    /**
     * Checks if is size of product should be displayed.
     *
     * @return if is size of product should be displayed
     */
    public boolean shouldDisplaySize() {
        // True only for these five product lines, each matched by a case-insensitive product line
        // code.
        return isCamellia() || isHandbag() || isScarf() || isShoes() || isSmallLeatherGoods();
    }

    /**
     * Checks if is belt.
     *
     * @return true, if is belt
     */
    public boolean isBelt() {
        return getProductLineCode().equalsIgnoreCase("BEL");
    }

    /**
     * Checks if is camellia.
     *
     * @return true, if is camellia
     */
    public boolean isCamellia() {
        return getProductLineCode().equalsIgnoreCase("CAM");
    }

    /**
     * Check if a product is eyewear.
     *
     * @return true, if is eyewear
     */
    public boolean isEyewear() {
        return getProductLineCode().equalsIgnoreCase("EYE");
    }

    /**
     * Check if a product is a handbag.
     *
     * @return true, if is handbag
     */
    public boolean isHandbag() {
        return getProductLineCode().equalsIgnoreCase("HDB");
    }

    /**
     * Checks if is optical.
     *
     * @return true, if is optical
     */
    public boolean isOptical() {
        // Case-sensitive prefix test on the full code, unlike case-insensitive line checks such as
        // isEyewear. isSunglasses works the same way.
        return code.startsWith("EYE_Eyeglasses");
    }

    /**
     * Checks if is prêt-à-porter.
     *
     * @return true, if is prêt-à-porter
     */
    public boolean isRtw() {
        return getProductLineCode().equalsIgnoreCase("RTW");
    }

    /**
     * Checks if is scarf.
     *
     * @return true, if is scarf
     */
    public boolean isScarf() {
        return getProductLineCode().equalsIgnoreCase("SCA");
    }

    /**
     * Checks if is shoes.
     *
     * @return true, if is shoes
     */
    public boolean isShoes() {
        return getProductLineCode().equalsIgnoreCase("SHO");
    }

    /**
     * Checks if is small leather goods.
     *
     * @return true, if is small leather goods
     */
    public boolean isSmallLeatherGoods() {
        return getProductLineCode().equalsIgnoreCase("SLG");
    }

    /**
     * Checks if is sunglasses.
     *
     * @return true, if is sunglasses
     */
    public boolean isSunglasses() {
        return code.startsWith("EYE_Sunglasses");
    }

    /**
     * Checks if is permanent.
     *
     * @return true, if is permanent
     */
    public boolean isPermanent() {
        // Exact, case-sensitive match against these two codes only.
        return code.equals("AFSREV_FSHSEASONALTAG")
                || code.equals("AISREV_FSHSEASONALTAG");
    }

}

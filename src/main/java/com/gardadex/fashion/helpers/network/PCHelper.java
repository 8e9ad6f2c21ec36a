/*
 * Splits a product code into fixed-position parts: characters 0–5 are the model, 6–11 the material
 * and 12–16 the colour; any part the code is too short for comes back as "".
 */
package com.gardadex.fashion.helpers.network;

public class PCHelper {

    /*
    * Get sub-components of a product code
    * */

    public static String getModelCode(String pc) {
        return getSubstring(pc, 0, 6);
    }

    public static String getMaterialCode(String pc) {
        return getSubstring(pc, 6, 12);
    }

    public static String getColorCode(String pc) {
        return getSubstring(pc, 12, 17);
    }

    private static String getSubstring(String pc, int start, int end) {
        // For example, a 14-character code yields model and material, but colour gives "" because
        // 17 > 14.
        if (end < start || start > pc.length() || end > pc.length()) {
            return "";
        }
        return pc.substring(start, end);
    }

}

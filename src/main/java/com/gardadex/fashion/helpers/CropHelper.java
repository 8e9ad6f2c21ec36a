/*
 * Turns a page's design JSON into crop data and maps the stored vertical position for a matching
 * image file onto the expanded push item's height. When there is no data or no match, it falls
 * back to the helper's collapsed position.
 */
package com.gardadex.fashion.helpers;

import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.models.network.designs.CropYSmall;
import com.gardadex.fashion.models.network.designs.CropYSmallItem;
import com.gardadex.fashion.models.network.designs.JsonCropYSmall;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class CropHelper {

    /**
     * Returns null when the designs JSON is malformed or a null turns up while parsing or reading
     * the first crop.
     */
    public static CropYSmall build(@NonNull BSPage page) {
        try {
            return new Gson().fromJson(page.getDesigns(), JsonCropYSmall.class).getFirstCrop();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCrop(CropYSmall data, String targetFile, SizeManager.PushHelper helper) {
        if (data != null) {
            for (CropYSmallItem item : data.getItems()) {
                if (item.getFile().equals(targetFile)) {
                    return CropHelper.getCorrectY(item.getPosition(), helper);
                }
            }
        }
        return helper.getCollapsedImageY();
    }

    /**
     * Rescales from source pixels below the correction to the expanded height. With correction
     * 100, source 1100, expanded 500 and y 300: (200×500)/1000 = 100. A y above the correction
     * clamps to 0.
     */
    private static int getCorrectY(int ySimulator, SizeManager.PushHelper helper) {
        int y = helper.getCorrection();
        float heightExpanded = helper.getExpandedItemHeight();
        int sourceHeight = helper.getSourceHeight() - y;

        return Math.max(0, (int)(((float)(ySimulator - y) * heightExpanded) / (float)sourceHeight));
    }
}

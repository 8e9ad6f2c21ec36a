/*
 * Builds Cloudinary URL transformations for each screen's images and videos, each one a chain of
 * components applied in order. Most start from a shared component that sets automatic quality and
 * format, the lossy flag and a device pixel ratio. They then add a final resize whose size comes
 * from a SizeManager helper, a screen-width constant or a caller argument. Several first cut a
 * fixed pixel region out of the source, so those coordinates refer to the original asset rather
 * than the screen. The methods keep no state and return a new Transformation on each call.
 */
package com.gardadex.fashion.helpers;

import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.managers.SizeManager;
import com.cloudinary.Transformation;

/**
 * Generates transformations to apply when an image is from Cloudinary, adaptive logic is executed here.
 */
public class CloudinaryHelper {

    /** Transformation which applies automatic quality, format, lossy flag and dpr.
     */
    private static Transformation getBasicTransformation() {
        // A new object is built on each call, so callers that add a crop mode to the result change
        // only their own chain.
        return new Transformation()
                // Automatic quality
                .quality("auto")
                .fetchFormat("auto")
                .flags("lossy")
                .dpr(getDpr());
    }

    public static Transformation getHomepageTransformation() {
        // Cuts a fixed 1536×1860 region starting at (0,131) in source pixels, before any resizing.
        Transformation crop = new Transformation()
                .crop("crop")
                .height(1860)
                .width(1536)
                .x(0)
                .y(131);
        // The fill crop mode is set on the quality component, while the width goes into a
        // separate, later component.
        Transformation basic = getBasicTransformation().crop("fill");
        Transformation resize = new Transformation().width(SizeManager.getPushHpHelper().ITEM_WIDTH);
        // Order matters: the crop runs on the full source, then the quality settings, then the
        // resize to the push item width. Chaining the resize first would make the crop coordinates
        // apply to the resized image.
        return crop.chainWith(basic).chainWith(resize);
    }

    public static Transformation getCollectionTransformation() {
        // No crop here; the whole image is resized to the collection item width.
        return getBasicTransformation().chainWith(new Transformation().width(SizeManager.getCollectionHelper().ITEM_WIDTH));
    }

    public static Transformation getLookGridTransformation() {
        // The look sheet zoom and in-the-show transformations cut the same 2040×3010 region at
        // (1028,148).
        Transformation crop = new Transformation()
                .crop("crop")
                .height(3010)
                .width(2040)
                .x(1028)
                .y(148);
        Transformation basic = getBasicTransformation();
        // Both width and height are set to the grid item size, but no crop mode is set in this
        // component.
        Transformation resize = new Transformation()
                .width(SizeManager.getLookGridHelper().ITEM_WIDTH)
                .height(SizeManager.getLookGridHelper().ITEM_HEIGHT);
        return crop.chainWith(basic).chainWith(resize);
    }

    /**
     * Only the height is given, so the width follows the cropped region's aspect ratio; the
     * overload below fixes both.
     */
    public static Transformation getLookSheetTransformation(int height) {
        // This region is wider (3556×3010 at (270,148)) than the look grid crop.
        Transformation crop = new Transformation()
                .crop("crop")
                .height(3010)
                .width(3556)
                .x(270)
                .y(148);
        Transformation basic = getBasicTransformation().crop("fill");
        Transformation resize = new Transformation().height(height);
        return crop.chainWith(basic).chainWith(resize);
    }

    /**
     * Same crop and quality settings as the height-only overload, with both output dimensions
     * chosen by the caller.
     */
    public static Transformation getLookSheetTransformation(int width, int height) {
        Transformation crop = new Transformation()
                .crop("crop")
                .height(3010)
                .width(3556)
                .x(270)
                .y(148);
        Transformation basic = getBasicTransformation().crop("fill");
        Transformation resize = new Transformation().width(width).height(height);
        return crop.chainWith(basic).chainWith(resize);
    }

    public static Transformation getLookSheetZoomTransformation() {
        Transformation crop = new Transformation()
                .crop("crop")
                .height(3010)
                .width(2040)
                .x(1028)
                .y(148);
        Transformation basic = getBasicTransformation();
        // Sized to the full screen width from Constant rather than to a grid item.
        Transformation resize = new Transformation().width(Constant.SCREEN_WIDTH);
        return crop.chainWith(basic).chainWith(resize);
    }

    /**
     * Has no quality or format settings; it fills the exact size with the audio muted, at the same
     * DPR as images.
     */
    public static Transformation getVideoTransformation(int width, int height) {
        return new Transformation()
                .crop("fill")
                .dpr(getDpr())
                .effect("volume:mute")
                .width(width)
                .height(height);
    }

    public static Transformation getAccessoriesTransformation() {
        return getBasicTransformation().chainWith(new Transformation().width(SizeManager.getPushAccessoriesHelper().ITEM_WIDTH));
    }

    public static Transformation getPlpItemTransformation() {
        return getBasicTransformation().chainWith(new Transformation().width(SizeManager.getProductGridHelper().ELEMENT_ITEM_WIDTH));
    }

    public static Transformation getPdpThumbnailTransformation() {
        // The trim runs first on the raw image, then the trimmed result is compressed and scaled
        // to a fixed 100 pixels wide.
        return new Transformation()
                .effect("trim")
                .chainWith(getBasicTransformation())
                .chainWith(new Transformation().width(100));
    }

    /**
     * Each chained component works on the previous one's output, so each trim sees the image with
     * the white line just added. The crops that follow use iw and ih, Cloudinary's input width and
     * height at that step. The bottom edge is processed before the top, and the quality settings
     * and final width come last.
     */
    public static Transformation getPdpTransformation(int width) {
        return new Transformation()
                // It adds a white line to the bottom
                .underlay("sample").width("5000").height("1").gravity("south").background("white")
                // It trims the uniform border
                .chainWith(new Transformation().effect("trim:0"))
                // It crops to the image size
                .chainWith(new Transformation().crop("crop").width("iw").height("ih"))
                // It adds a white line to the top
                .chainWith(new Transformation().underlay("sample").width("5000").height("1").gravity("north").background("white"))
                // It trims the uniform border
                .chainWith(new Transformation().effect("trim:0"))
                // It crops to the image size
                .chainWith(new Transformation().crop("crop").width("iw").height("ih"))
                .chainWith(new Transformation().crop("pad").width("iw").height("ih"))
                .chainWith(getBasicTransformation())
                .chainWith(new Transformation().width(width));
    }

    public static Transformation getPdpZoomThumbnailTransformation() {
        // Reuses the full product-page chain at a fixed 100 pixels wide, unlike
        // getPdpThumbnailTransformation, which only trims.
        return getPdpTransformation(100);
    }

    public static Transformation getPdpZoomTransformation() {
        // Adds the scale crop mode to the quality component and a width of 2.5 screen widths. The
        // int cast truncates, so a 1080 screen gives 2700 and a 1081 screen gives 2702 (from
        // 2702.5).
        return new Transformation()
                // It trims the uniform border
                .effect("trim:0")
                .chainWith(getBasicTransformation().crop("scale"))
                .chainWith(new Transformation().width((int) (Constant.SCREEN_WIDTH * 2.5f)));
    }

    public static Transformation getPlpBannerTransformation() {
        // The screen width is the only dimension set for the fill.
        return getBasicTransformation().crop("fill").chainWith(new Transformation().width(Constant.SCREEN_WIDTH));
    }

    public static Transformation getPlpPushTransformation() {
        return getBasicTransformation().crop("fill").chainWith(new Transformation().width(SizeManager.getProductGridHelper().PUSH_ITEM_WIDTH));
    }

    public static Transformation getInTheShowTransformation(int height) {
        Transformation crop = new Transformation()
                .crop("crop")
                .height(3010)
                .width(2040)
                .x(1028)
                .y(148);
        // Same region as the look grid, followed by a caller-given height instead of the grid item
        // size.
        return crop.chainWith(getBasicTransformation()).chainWith(new Transformation().height(height));
    }

    public static Transformation getCampaignTransformation(int width) {
        // Builds the same chain as getNewsTransformation: basic settings, then the caller's width.
        return getBasicTransformation().chainWith(new Transformation().width(width));
    }

    public static Transformation getVtoTransformation(int size) {
        // The format is fixed to JPEG rather than automatic. The trimmed image is padded to a
        // 3840×3840 square before the final width is applied, so the output stays square.
        return new Transformation()
                .effect("trim:0")
                .chainWith(new Transformation().crop("pad").height(3840).width(3840))
                .chainWith(new Transformation().quality("auto").fetchFormat("jpg").flags("lossy").dpr(getDpr()))
                .chainWith(new Transformation().width(size));
    }

    public static Transformation getVtoConfigTransformation() {
        // PNG output with no size set; the fill crop mode and DPR are the only layout settings.
        return new Transformation()
                .fetchFormat("png")
                .quality("auto")
                .crop("fill").dpr(getDpr());
    }

    public static Transformation getNewsTransformation(int width) {
        return getBasicTransformation().chainWith(new Transformation().width(width));
    }

    public static Transformation getPagerTransformation() {
        // A single flat component without the lossy flag, with its height taken from the pager
        // helper.
        return new Transformation()
                .fetchFormat("auto")
                .quality("auto")
                .crop("fill").dpr(getDpr())
                .height(SizeManager.getPagerHelper().ITEM_SIZE);
    }

    /**
     * A single component without the lossy flag, unlike the chains built on
     * getBasicTransformation.
     */
    public static Transformation getTransformation(int width) {
        return new Transformation()
                .fetchFormat("auto")
                .quality("auto")
                .crop("fill").dpr(getDpr())
                .width(width);
    }

    /**
     * The same settings as getTransformation(int), minus the fill crop mode.
     */
    public static Transformation getTransformationWithoutCrop(int width) {
        return new Transformation()
                .fetchFormat("auto")
                .quality("auto")
                .dpr(getDpr())
                .width(width);
    }

    /**
     * Fills exactly width×height in one component.
     */
    public static Transformation getTransformation(int width, int height) {
        return new Transformation()
                .fetchFormat("auto")
                .quality("auto")
                .crop("fill").dpr(getDpr())
                .width(width)
                .height(height);
    }

    /**
     * Always returns 1, so every transformation here that sets a DPR requests 1 whatever the
     * device.
     */
    private static float getDpr() {
        return 1.0f;
    }
}

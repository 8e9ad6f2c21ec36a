/*
 * Holds pixel sizes for list, grid and pager layouts, each group in a nested helper that its
 * static getter creates on first request and then reuses. Each helper computes its values when
 * constructed, from Constant.SCREEN_WIDTH or SCREEN_HEIGHT, dimension resources and fixed
 * width-to-height ratios, so those inputs must be set before the first getter call, and later
 * changes are not picked up. Heights are width divided by a ratio and truncated to int.
 * ProductPagerHelper builds on ProductGridHelper and creates it if needed.
 */
package com.gardadex.fashion.managers;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;

public class SizeManager {

    /**
     * Cached helpers, null until their getter first runs; the getters are not synchronized.
     */
    private static PushHpHelper pushHpHelper;
    private static PushAccessoriesHelper pushAccessoriesHelper;
    private static CollectionHelper collectionHelper;
    private static PagerHelper pagerHelper;
    private static LookGridHelper lookGridHelper;
    private static ProductGridHelper productGridHelper;
    private static ProductDetailHelper productDetailHelper;
    private static ProductPagerHelper productPagerHelper;

    /**
     * Creates the helper on the first call and returns the cached one after that; each getter
     * below follows the same pattern.
     */
    public static PushHpHelper getPushHpHelper() {
        if (pushHpHelper == null) {
            pushHpHelper = new PushHpHelper();
        }
        return pushHpHelper;
    }

    public static PushAccessoriesHelper getPushAccessoriesHelper() {
        if (pushAccessoriesHelper == null) {
            pushAccessoriesHelper = new PushAccessoriesHelper();
        }
        return pushAccessoriesHelper;
    }

    public static CollectionHelper getCollectionHelper() {
        if (collectionHelper == null) {
            collectionHelper = new CollectionHelper();
        }
        return collectionHelper;
    }

    public static PagerHelper getPagerHelper() {
        if (pagerHelper == null) {
            pagerHelper = new PagerHelper();
        }
        return pagerHelper;
    }

    public static LookGridHelper getLookGridHelper() {
        if (lookGridHelper == null) {
            lookGridHelper = new LookGridHelper();
        }
        return lookGridHelper;
    }

    public static ProductGridHelper getProductGridHelper() {
        if (productGridHelper == null) {
            productGridHelper = new ProductGridHelper();
        }
        return productGridHelper;
    }

    public static ProductDetailHelper getProductDetailHelper() {
        if (productDetailHelper == null) {
            productDetailHelper = new ProductDetailHelper();
        }
        return productDetailHelper;
    }

    public static ProductPagerHelper getProductPagerHelper() {
        if (productPagerHelper == null) {
            productPagerHelper = new ProductPagerHelper();
        }
        return productPagerHelper;
    }

    /**
     * Base of the two push helpers. Its private constructor can be reached only from classes
     * nested in SizeManager, so only those can extend it.
     */
    public static abstract class PushHelper {
        /**
         * The collapsed height is about 26% of the width: with ITEM_WIDTH 1080,
         * COLLAPSED_ITEM_HEIGHT = (int)(1080 * 0.26133335) = 282.
         */
        private static final float COLLAPSED_ITEM_RATIO = 0.26133335f;

        private PushHelper() {
        }

        public abstract int getExpandedItemHeight();

        public abstract int getCollapsedImageY();

        public abstract int getCorrection();

        public abstract int getSourceHeight();

        /**
         * Set in the superclass constructor, before subclass field initializers run, so subclasses
         * can derive their heights from it.
         */
        public final int ITEM_WIDTH = Constant.SCREEN_WIDTH;
        public final int COLLAPSED_ITEM_HEIGHT = (int) (ITEM_WIDTH * COLLAPSED_ITEM_RATIO);
    }

    public static class PushHpHelper extends PushHelper {
        private static final float RATIO_IMAGE = 0.8886256f;
        private static final float COLLAPSED_IMAGE_PERCENT = 0f;

        /**
         * A width of 1080 gives (int)(1080 / 0.8886256) = 1215.
         */
        private final int EXPANDED_ITEM_HEIGHT = (int) (ITEM_WIDTH / RATIO_IMAGE);
        /**
         * The percent is 0, so this offset is always 0.
         */
        private final int COLLAPSED_IMAGE_Y = (int) (EXPANDED_ITEM_HEIGHT * COLLAPSED_IMAGE_PERCENT);

        private PushHpHelper() {
        }

        @Override
        public int getExpandedItemHeight() {
            return EXPANDED_ITEM_HEIGHT;
        }

        @Override
        public int getCollapsedImageY() {
            return COLLAPSED_IMAGE_Y;
        }

        /**
         * Fixed values that, unlike the heights above, do not scale with screen width.
         */
        @Override
        public int getCorrection() {
            return 131;
        }

        @Override
        public int getSourceHeight() {
            return 1860;
        }
    }

    public static class PushAccessoriesHelper extends PushHelper {
        private static final float RATIO_IMAGE = 0.8827586f;
        private static final float COLLAPSED_IMAGE_PERCENT = 0f;

        /**
         * A width of 1080 gives (int)(1080 / 0.8827586) = 1223, slightly taller than
         * PushHpHelper's 1215.
         */
        private final int EXPANDED_ITEM_HEIGHT = (int) (ITEM_WIDTH / RATIO_IMAGE);
        private final int COLLAPSED_IMAGE_Y = (int) (EXPANDED_ITEM_HEIGHT * COLLAPSED_IMAGE_PERCENT);

        private PushAccessoriesHelper() {
        }

        @Override
        public int getExpandedItemHeight() {
            return EXPANDED_ITEM_HEIGHT;
        }

        @Override
        public int getCollapsedImageY() {
            return COLLAPSED_IMAGE_Y;
        }

        /**
         * This variant applies no correction, unlike PushHpHelper.
         */
        @Override
        public int getCorrection() {
            return 0;
        }

        @Override
        public int getSourceHeight() {
            return 1740;
        }
    }

    /**
     * Full-width row whose image is taller than the row itself.
     */
    public static class CollectionHelper {
        private static final float RATIO_IMAGE = 1.588983f;
        private static final float RATIO_ITEM = 1.9132653f;

        public final int ITEM_WIDTH = Constant.SCREEN_WIDTH;
        /**
         * With width 1080, ITEM_HEIGHT = (int)(1080 / 1.9132653) = 564 and IMAGE_HEIGHT =
         * (int)(1080 / 1.588983) = 679, so MAX_PARALLAX is 115, the extra image height beyond the
         * row.
         */
        public final int ITEM_HEIGHT = (int) (ITEM_WIDTH / RATIO_ITEM);
        public final int IMAGE_HEIGHT = (int) (ITEM_WIDTH / RATIO_IMAGE);
        public final int MIN_PARALLAX = 0;
        public final int MAX_PARALLAX = IMAGE_HEIGHT - ITEM_HEIGHT;
        /**
         * START is -ITEM_HEIGHT and END is SCREEN_HEIGHT - ITEM_HEIGHT, for example -564 and 1356
         * on a screen 1920 high.
         */
        public final int START_PARALLAX = -ITEM_HEIGHT;
        public final int END_PARALLAX = Constant.SCREEN_HEIGHT - ITEM_HEIGHT;

        private CollectionHelper() {
        }
    }

    public static class PagerHelper {
        public final int ITEM_SIZE;

        private PagerHelper() {
            int padding_screen = Resources.getDimensionInt(R.dimen.campaign_arrow_padding_left_right_screen);
            int padding = Resources.getDimensionInt(R.dimen.campaign_arrow_padding);
            int width_arrow = Resources.getDimensionInt(R.dimen.campaign_arrow_width);
            // Screen width minus two each of the arrow padding, arrow width and screen padding.
            // With values of 20, 40 and 30: 1080 - 40 - 80 - 60 = 900.
            ITEM_SIZE = Constant.SCREEN_WIDTH - (padding * 2) - (width_arrow * 2) - (padding_screen * 2);
        }
    }

    public static class LookGridHelper {
        private static final float RATIO_IMAGE = 0.6777409f;

        public final int ITEM_WIDTH;
        public final int ITEM_HEIGHT;

        private LookGridHelper() {
            int gap = Resources.getDimensionInt(R.dimen.looks_gap_separator);
            // Two columns with three gaps (left, middle, right), and integer division drops an odd
            // pixel: gap 10 gives (1080 - 30) / 2 = 525 wide and (int)(525 / 0.6777409) = 774
            // high.
            ITEM_WIDTH = (Constant.SCREEN_WIDTH - (gap * 3)) / 2;
            ITEM_HEIGHT = (int) (ITEM_WIDTH / RATIO_IMAGE);
        }
    }

    public static class ProductGridHelper {
        private static final float RATIO_IMAGE = 0.856393f;
        private static final float RATIO_IMAGE_EYEWEAR = 0.8565104f;
        private static final float RATIO_IMAGE_PUSH = 1.41f;

        public final int ELEMENT_ITEM_WIDTH;
        public final int ELEMENT_ITEM_HEIGHT;
        public final int ELEMENT_ITEM_HEIGHT_EYEWEAR;

        public final int PUSH_ITEM_WIDTH;
        public final int PUSH_ITEM_HEIGHT;

        private ProductGridHelper() {
            int gap = Resources.getDimensionInt(R.dimen.products_gap_separator);
            // Same two-column split: gap 10 gives 525 wide and (int)(525 / 0.856393) = 613 high;
            // eyewear uses its own ratio.
            ELEMENT_ITEM_WIDTH = (Constant.SCREEN_WIDTH - (gap * 3)) / 2;
            ELEMENT_ITEM_HEIGHT = (int) (ELEMENT_ITEM_WIDTH / RATIO_IMAGE);
            ELEMENT_ITEM_HEIGHT_EYEWEAR = (int) (ELEMENT_ITEM_WIDTH / RATIO_IMAGE_EYEWEAR);

            // A push item spans both columns, so only the two outer gaps are subtracted: gap 10
            // gives 1060 wide and (int)(1060 / 1.41) = 751 high.
            PUSH_ITEM_WIDTH = Constant.SCREEN_WIDTH - (gap * 2);
            PUSH_ITEM_HEIGHT = (int) (PUSH_ITEM_WIDTH / RATIO_IMAGE_PUSH);
        }
    }

    public static class ProductDetailHelper {
        private static final float RATIO_IMAGE = 0.856393f;
        private static final float RATIO_IMAGE_EYEWEAR = 0.8565104f;

        public final int ITEM_WIDTH;
        public final int ITEM_HEIGHT;
        public final int ITEM_HEIGHT_EYEWEAR;

        private ProductDetailHelper() {
            int margin = Resources.getDimensionInt(R.dimen.products_detail_pager_margin);
            // The full screen width minus the pager margin on each side.
            ITEM_WIDTH = Constant.SCREEN_WIDTH - (margin * 2);
            ITEM_HEIGHT = (int) (ITEM_WIDTH / RATIO_IMAGE);
            ITEM_HEIGHT_EYEWEAR = (int) (ITEM_WIDTH / RATIO_IMAGE_EYEWEAR);
        }
    }

    public static class ProductPagerHelper {

        /**
         * These field initializers call getProductGridHelper, so creating this helper also creates
         * the grid helper and reuses its card width and height.
         */
        public final int PAGER_WIDTH = getProductGridHelper().ELEMENT_ITEM_WIDTH;
        public final int PAGER_HEIGHT = getProductGridHelper().ELEMENT_ITEM_HEIGHT + Utils.dpToPx(165);
        /**
         * Adds twice each of the VTO CTA margin, CTA padding and CTA text-size dimensions to
         * PAGER_HEIGHT.
         */
        public final int PAGER_HEIGHT_VTO = PAGER_HEIGHT + (Resources.getDimensionInt(R.dimen.vto_cta_margin) * 2) + (Resources.getDimensionInt(R.dimen.cta_padding_tb) * 2) + (Resources.getDimensionInt(R.dimen.cta_text_size) * 2);

        /**
         * Sits below the grid image, adding Utils.dpToPx(36) to its height.
         */
        public final int ARROW_Y = getProductGridHelper().ELEMENT_ITEM_HEIGHT + Utils.dpToPx(36);

        private ProductPagerHelper() {
        }
    }
}

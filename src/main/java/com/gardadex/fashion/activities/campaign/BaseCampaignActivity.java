/*
 * Shows a horizontally paged image gallery for a campaign page, with a header, a slide counter,
 * previous and next arrows and an optional share link. Subclasses supply the per-image content and
 * the analytics category. start packs both pages into the intent as Parcels extras, preInit
 * unwraps them, and initContent then builds the labels and the pager and forces a first
 * onImageChanged(0). Every later page change from the pager sends an event and calls
 * onImageChanged, which subclasses extend under @CallSuper. mImageTags is filled while the adapter
 * is built, and onShare reads it later to build the shared image URL.
 */
package com.gardadex.fashion.activities.campaign;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.Campaign;
import com.gardadex.fashion.models.page.CampaignPage;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.pagers.common.ImagesPagerAdapter;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.PageHeaderView;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.NavigationToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcels;

public abstract class BaseCampaignActivity extends BaseNavigationActivity implements TemplateScreen {

    @BindView(R.id.campaign_page_header) PageHeaderView mHeader;

    @BindView(R.id.campaign_images_counter) FontTextView mImagesCounter;
    @BindView(R.id.campaign_pager_images) PagerRecyclerView mImagesPager;
    @BindView(R.id.campaign_image_left) ImageView mArrowLeft;
    @BindView(R.id.campaign_image_right) ImageView mArrowRight;

    @BindView(R.id.campaign_share_text) FontTextView mShareTitle;

    protected CollectionPage mCollectionPage;
    protected CampaignPage mPage;
    /**
     * Cloudinary tags of the page items, in pager order. It stays null until initPager runs, which
     * is why getImageUrl checks for null.
     */
    private List<String> mImageTags;

    /**
     * Index of the image last handled by onImageChanged; -1 means none yet, and subclasses use
     * that to skip stats for the first selection. sendStats reports it one-based.
     */
    protected int mCurrentIndex = -1;

    /**
     * The extra keys here must match the ones read in preInit; each subclass passes an intent
     * already aimed at its own class.
     */
    protected static void start(Context context, Intent intent, CampaignPage page, CollectionPage collectionPage) {
        intent.putExtra("arg_page", Parcels.wrap(page));
        intent.putExtra("arg_collection_page", Parcels.wrap(collectionPage));

        BaseActivity.start(context, intent);
    }

    @OnClick(R.id.campaign_image_left)
    void onArrowLeft() {
        mImagesPager.selectPreviousItem();
    }

    @OnClick(R.id.campaign_image_right)
    void onArrowRight() {
        mImagesPager.selectNextItem();
    }

    @OnClick(R.id.campaign_share_text)
    void onShare() {
        // getImageUrl returns an empty string when the current index has no tag, so the share
        // still goes ahead without an image URL.
        String imageUrl = getImageUrl(mImagesPager.getCurrentItem());
        String viewOnCchanel = getString(R.string.share_chanel) + " " + DictionaryManager.getLabel("fashion-alias");

        ShareUtils.shareWithImage(this, viewOnCchanel + " - " + mPage.getSubtitle() + " - " + mPage.getMainTitle(),
                viewOnCchanel + " - " + mPage.getMainTitle(), imageUrl, mPage.getShareLink(), "slideshow page");
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void preInit() {
        // Must run before initContent, because label and pager setup both read mPage.
        mPage = Parcels.unwrap(getIntent().getParcelableExtra("arg_page"));
        mCollectionPage = Parcels.unwrap(getIntent().getParcelableExtra("arg_collection_page"));
    }

    @Override
    protected void initContent() {
        initLabels();
        initPager();

        // Sets the counter, the arrows and the subclass content for the first image without
        // waiting for the pager listener.
        onImageChanged(0);

        // Moves accessibility focus to the header's subgroup half a second after setup, and only
        // when accessibility is enabled.
        mHeader.postDelayed(this::setFocusAccessibility, 500);
    }

    public void setFocusAccessibility() {
        if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(this))) {
            return;
        }
        mHeader.getSubGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void initLabels() {
        mHeader.setupNoArrows();
        mHeader.setupLabels(mPage.getMainTitle(), mPage.getSubtitle());

        mArrowLeft.setContentDescription(DictionaryManager.getLabel("acc_campaign_image_previous"));
        mArrowRight.setContentDescription(DictionaryManager.getLabel("acc_campaign_image_next"));

        // A null or empty label hides the share text entirely with GONE.
        String label = getShareLabel();
        if (TextUtils.isEmpty(label)) {
            mShareTitle.setVisibility(View.GONE);
        } else {
            mShareTitle.setText(label);
            mShareTitle.setVisibility(View.VISIBLE);
        }
    }

    private String getShareLabel() {
        // Non-shareable pages return null, which hides the share text. A shareable page with no
        // label of its own falls back to the dictionary's "share-campaign" text.
        if (mPage.isShareable()) {
            String label = mPage.getShareLabel();
            return TextUtils.isEmpty(label) ? DictionaryManager.getLabel("share-campaign") : label;
        }
        return null;
    }

    private void initPager() {
        // The pager height comes from the shared size helper rather than from the layout.
        int height = SizeManager.getPagerHelper().ITEM_SIZE;
        ViewHelper.setHeight(mImagesPager, height);

        BaseRecyclerAdapter adapter = getPagerAdapter(mPage.getItems());

        mImagesPager.setAdapter(adapter);
        mImagesPager.setLayoutManager(adapter.getLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Position is zero-based and the event value is one-based, so moving to the third image
        // sends "3".
        mImagesPager.addOnPageChangeListener((position) -> {
            StatsManager.sendEvent(getEventCategory() + "_" + mPage.getDefaultSubtitle(),
                    mPage.getAnalyticsTitle(), String.valueOf(position + 1));
            onImageChanged(position);
        });
    }

    private BaseRecyclerAdapter getPagerAdapter(List<Campaign> items) {
        // Rebuilt on each call, in the same order as mPage.getItems(), so one pager position
        // indexes both lists.
        mImageTags = new ArrayList<>();
        for (Campaign item : items) {
            mImageTags.add(item.getImageTag());
        }
        // Tapping an image opens the zoom screen, using the tapped view's tag as the image
        // reference.
        ImagesPagerAdapter adapter = new ImagesPagerAdapter(0, mImagesPager, mImageTags,
                (view, position, x, y) -> ZoomImageActivity.start(this, view, position, view.getTag().toString(), x, y),
                mPage.getMainTitle());
        // Gallery images are requested at 2.5 times the screen width; on a 1080-pixel-wide screen
        // that is 2700.
        adapter.setCloudinaryTransformation(CloudinaryHelper.getCampaignTransformation((int) (Constant.SCREEN_WIDTH * 2.5f)));
        adapter.setUseProductConfig(useProductConfig());
        return adapter;
    }

    private String getImageUrl(int currentItem) {
        // Returns an empty string before the adapter exists, or when the index is at or past the
        // number of tags.
        if (mImageTags == null || mImageTags.size() <= currentItem) {
            return "";
        }
        return ImageManager.generateCloudinaryUrl(mImageTags.get(currentItem),
                CloudinaryHelper.getCampaignTransformation(Constant.SCREEN_WIDTH), useProductConfig());
    }

    @CallSuper
    protected void onImageChanged(int position) {
        // With one image or none, the counter is hidden but keeps its space (INVISIBLE rather than
        // GONE).
        int count = mPage.getItemsCount();
        if (count < 2) {
            mImagesCounter.setVisibility(View.INVISIBLE);
        } else {
            mImagesCounter.setVisibility(View.VISIBLE);
            // The counter and its spoken description are both one-based: position 0 of 5 is
            // formatted with 1 and 5.
            mImagesCounter.setText(String.format(getString(R.string.slide_show_counter), position + 1, count));
            String label = DictionaryManager.getLabel("acc_counter");
            mImagesCounter.setContentDescription(String.format(label, position + 1, count));
        }

        // The left arrow shows from the second image on, and the right arrow up to the
        // second-to-last. With count 1 both are hidden; with count 0 the right test becomes
        // position < -1, which also hides it.
        mArrowLeft.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mArrowRight.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Throws IndexOutOfBoundsException when position lies outside the page's item list.
     */
    protected Campaign getItem(int position) {
        return mPage.getItems().get(position);
    }

    /**
     * Prefix of the page-change event category, joined with "_" to the page's default subtitle.
     */
    protected abstract String getEventCategory();

    /**
     * Passed both to the pager adapter and to share URL generation, so gallery and shared images
     * use the same config.
     */
    protected abstract boolean useProductConfig();

    @Override
    public void sendStats() {
        Tracking tracking = mCollectionPage.getTracking();

        String category;
        // Haute couture collections get their own category and everything else counts as
        // "collections". The same value feeds both the category and the screen name, e.g.
        // "collections - slideshow - " followed by the lower-cased analytics title.
        if (mCollectionPage.getCollectionState().isHauteCouture()) {
            category = "haute couture";
        } else {
            category = "collections";
        }

        String pageLabel = mPage.getAnalyticsTitle().toLowerCase(Locale.getDefault());

        String screenName = category + " - slideshow - " + pageLabel;

        // The visual number is mCurrentIndex + 1, so it reads 0 if stats are sent before any image
        // has been handled.
        StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(category)
                .subCategoryLevel1("slideshow")
                .subCategoryLevel2(pageLabel)
                .screenName(screenName)
                .fshCollection(mCollectionPage.getCollectionCode(), true)
                .fshVisual(String.valueOf(mCurrentIndex + 1))
                .contentType("edito")
                .send();
    }
}

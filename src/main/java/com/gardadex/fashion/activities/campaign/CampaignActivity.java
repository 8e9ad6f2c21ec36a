/*
 * Extends the campaign gallery with a scrollable list of looks and their products for the current
 * image, a sticky thumbnail bar, and a toolbar that hides when scrolling down. Each image change
 * updates the sticky bar, clears the product list and starts a page-detail request for that
 * image's look URL. The result is mapped to looks and shown only if the pager is still on the same
 * image. Only one request is kept pending: a new one disposes the previous one, and onDestroy
 * disposes the last. Wishlist refreshes reach every LookProductsView in the product container.
 */
package com.gardadex.fashion.activities.campaign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.mappers.LookMapper;
import com.gardadex.fashion.models.entities.Campaign;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.page.CampaignPage;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.product.models.template.PCCampaignProductGroupElement;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.StickyView;
import com.gardadex.fashion.views.look.LookProductsView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CampaignActivity extends BaseCampaignActivity implements WishlistScreen {

    @BindView(R.id.campaign_scroll) NestedScrollView mScroll;

    @BindView(R.id.campaign_products_root) View mRoot;
    @BindView(R.id.campaign_products_container) LinearLayout mProductsContainer;
    @BindView(R.id.campaign_share_text) View mShareText;

    @BindView(R.id.campaign_sticky) StickyView mStickyView;

    /**
     * Tracks the toolbar state, so scroll callbacks post a change event only on a real switch.
     */
    private boolean toolbarShown = true;

    /**
     * Pending products request for the current image.
     */
    private Disposable mProductsRequest;

    public static void start(Context context, CampaignPage page, CollectionPage collectionPage) {
        Intent intent = new Intent(context, CampaignActivity.class);

        BaseCampaignActivity.start(context, intent, page, collectionPage);
    }

    @Override
    protected void initContent() {
        // super sets up the pager and calls onImageChanged(0), which already starts loading
        // products before the scroll listener exists.
        super.initContent();
        mScroll.setNestedScrollingEnabled(false);
        mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // The sticky bar appears once the scroll passes the top of the share text, and
                    // the toolbar turns white past that same point; mShareTitle and mShareText are
                    // bound to the same id.
                    if (scrollY > mShareTitle.getTop()) {
                        mStickyView.show();
                    } else {
                        mStickyView.hide();
                    }

                    if (scrollY <= mShareText.getTop()) {
                        getToolbar().setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        getToolbar().setBackgroundColor(Color.WHITE);
                    }

                    // Equal offsets change nothing; scrolling down hides the toolbar and scrolling
                    // up shows it.
                    if (scrollY > oldScrollY) {
                        hideToolbar();
                    }
                    if (scrollY < oldScrollY) {
                        showToolbar();
                    }
                });

        mStickyView.setThumbnailSize(
                Resources.getDimensionInt(R.dimen.campaign_sticky_thumbnail_width),
                Resources.getDimensionInt(R.dimen.campaign_sticky_thumbnail_height));
    }

    @Override
    protected void onImageChanged(int position) {
        super.onImageChanged(position);
        // mCurrentIndex must be updated before getItem and sendStats, which both read it.
        int oldIndex = mCurrentIndex;
        mCurrentIndex = position;

        Campaign item = getItem(mCurrentIndex);
        updateSticky(item);

        loadProducts(item);

        if (oldIndex != -1) { // no stats for the initial selection
            sendStats();
        }
    }

    @Override
    public void refreshWishlistElements() {
        // The null check covers calls made after unbind has cleared the bound views.
        if (mProductsContainer != null) {
            for (int i = 0; i < mProductsContainer.getChildCount(); i++) {
                View child = mProductsContainer.getChildAt(i);
                if (child instanceof LookProductsView) {
                    ((LookProductsView) child).refreshWishlist();
                }
            }
        }
    }

    private void showToolbar() {
        if (toolbarShown) {
            return;
        }
        toolbarShown = true;
        // Posts false when the toolbar comes back and true when it hides.
        ToolbarChangeEvent.post(false);
        if (mStickyView.isShown()) {
            // When the toolbar returns, a visible sticky bar slides down by the toolbar height to
            // sit below it; hiding the toolbar moves it back to 0.
            mStickyView.animate()
                    .translationY(getToolbar().getHeight())
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    private void hideToolbar() {
        if (!toolbarShown) {
            return;
        }
        toolbarShown = false;
        ToolbarChangeEvent.post(true);
        if (mStickyView.isShown()) {
            mStickyView.animate()
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            // A sticky bar that is not shown is reset to 0 at once, without animating.
            mStickyView.setTranslationY(0);
        }
    }

    private void updateSticky(Campaign campaign) {
        // The thumbnail is requested at the sticky thumbnail height, always with the product
        // config.
        String url = ImageManager.generateCloudinaryUrl(campaign.getImageTag(),
                CloudinaryHelper.getCampaignTransformation(
                        Resources.getDimensionInt(R.dimen.campaign_sticky_thumbnail_height)), true);

        mStickyView.update(url, mPage.getSubtitle());
    }

    @SuppressLint("CheckResult")
    private void loadProducts(Campaign campaign) {
        // Cleared first, so the previous image's products never stay on screen while the new
        // request runs.
        mProductsContainer.removeAllViews();

        // A -1 from the pager is treated as the first image, matching the initial
        // onImageChanged(0).
        int current = mImagesPager.getCurrentItem();
        if (current == -1) {
            current = 0;
        }
        final int currentImage = current;
        // Disposing stops the previous image's result from arriving, so only the latest request
        // can fill the container.
        if (mProductsRequest != null) {
            mProductsRequest.dispose();
        }
        mProductsRequest = PCNetworkManager.get().getPageDetail(campaign.getLookUrl()).subscribe(data -> {
            // Any other element type, or a failed response, shows a network error and leaves the
            // list empty.
            if (data.isSuccessful() && data.data.getElement() instanceof PCCampaignProductGroupElement) {
                PCCampaignProductGroupElement element = (PCCampaignProductGroupElement) data.data.getElement();
                List<Look> looks = new ArrayList<>();
                for (PCLookProductGroupElement pcLook : element.getLooks()) {
                    looks.add(LookMapper.from(pcLook));
                }
                displayLooks(looks, currentImage);
            } else {
                DisplayUtils.onRequestError(data.getNetworkState());
            }
        });
    }

    private void displayLooks(List<Look> looks, int currentImage) {
        // If the page changed meanwhile, don't show the looks
        if (currentImage != mImagesPager.getCurrentItem()) {
            return;
        }
        int lookCount = looks.size();
        // multiLook is true from two looks on. The last-look flag is set only for the final entry;
        // with three looks that is index 2.
        boolean multiLook = lookCount > 1;
        int index = 0;
        for (Look look : looks) {
            LookProductsView lookProductsView = new LookProductsView(this);
            lookProductsView.setup(look, multiLook, index == lookCount - 1, mPage.getDefaultSubtitle(), mPage.getAnalyticsTitle());
            mProductsContainer.addView(lookProductsView);
            index++;
        }
    }

    @Override
    protected @LayoutRes
    int getContentLayoutId() {
        return R.layout.activity_campaign;
    }

    @Override
    protected String getEventCategory() {
        return "campaigns";
    }

    @Override
    protected boolean useProductConfig() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops a pending response from arriving after the activity is gone.
        if (mProductsRequest != null) {
            mProductsRequest.dispose();
        }
        super.onDestroy();
    }
}

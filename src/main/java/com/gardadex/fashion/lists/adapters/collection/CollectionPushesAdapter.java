/*
 * Builds and renders the scrolling list of a collection page. The constructor turns each backend
 * component into a list item, puts a header image item first and pads with empty rows until the
 * screen is filled. onCreateViewHolder maps each view type to an inner holder. Most of them share
 * BaseComponentHolder, which loads a Cloudinary image, shows title and picto, applies a vertical
 * parallax and fade based on the row's screen position, and runs a type-specific click action
 * after logging a stats event. The page, header flag and stats category are adapter fields that
 * the inner holders read when they display or handle clicks.
 */
package com.gardadex.fashion.lists.adapters.collection;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.campaign.CampaignActivity;
import com.gardadex.fashion.activities.campaign.SlideshowActivity;
import com.gardadex.fashion.activities.other.NotificationsActivity;
import com.gardadex.fashion.activities.other.VideoActivity;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.activities.products.ProductsListActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSNotificationComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.backstage.models.component.BSSlideshowComponent;
import com.gardadex.fashion.backstage.models.component.BSVideoComponent;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.GridHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.collection.BasePushItem;
import com.gardadex.fashion.lists.items.collection.CampaignComponentItem;
import com.gardadex.fashion.lists.items.collection.EmptyComponentItem;
import com.gardadex.fashion.lists.items.collection.FirstComponentItem;
import com.gardadex.fashion.lists.items.collection.NotificationComponentItem;
import com.gardadex.fashion.lists.items.collection.PushComponentItem;
import com.gardadex.fashion.lists.items.collection.PushFHComponentItem;
import com.gardadex.fashion.lists.items.collection.SlideShowComponentItem;
import com.gardadex.fashion.lists.items.collection.VideoComponentItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.NotificationsManager;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.pages.CollectionsManager;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.page.CampaignPage;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.models.page.ProductListPage;
import com.gardadex.fashion.product.models.template.PCCampaign;
import com.gardadex.fashion.product.models.template.PCCampaignProductGroupElement;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * After construction, position 0 holds the FirstComponentItem, which showFirstItem and
 * hideFirstItem rely on when they refresh index 0.
 */
public class CollectionPushesAdapter extends BaseRecyclerAdapter<BaseItem> {
    /**
     * Page whose components fill the list. Holders also use it as a launch argument, as the source
     * of the availability label and for its collection link.
     */
    private CollectionPage mCollectionPage;
    /**
     * Read by FirstComponentHolder.display to decide between loading the header image and clearing
     * it.
     */
    private boolean mShowFirstImageComponent;
    /**
     * Category passed to StatsManager on every click of a BaseComponentHolder row.
     */
    private String mCollectionCategory;

    public CollectionPushesAdapter(RecyclerView recyclerView, CollectionPage collectionPage, boolean showFirstImageComponent, String collectionCategory) {
        super(recyclerView);
        mCollectionPage = collectionPage;
        mShowFirstImageComponent = showFirstImageComponent;
        mCollectionCategory = collectionCategory;

        // The header item is added first so it sits at position 0, the index targeted by
        // notifyItemChanged in showFirstItem and hideFirstItem.
        addItem(new FirstComponentItem(collectionPage.getImageTag()));

        // Each component is tested against the known types in order and the first matching branch
        // wins. A component of any other type produces no row.
        for (BSComponent component : collectionPage.getComponents()) {
            BasePushItem pushItem = null;
            if (component instanceof BSSlideshowComponent) {
                pushItem = new SlideShowComponentItem((BSSlideshowComponent) component);
            } else if (component instanceof BSPushComponent) {
                pushItem = new PushComponentItem((BSPushComponent) component);
            } else if (component instanceof BSVideoComponent) {
                pushItem = new VideoComponentItem((BSVideoComponent) component);
            } else if (component instanceof BSNotificationComponent) {
                pushItem = new NotificationComponentItem((BSNotificationComponent) component);
            } else if (component instanceof BSPushFHComponent) {
                pushItem = PushFHComponentItem.get((BSPushFHComponent) component);
            } else if (component instanceof BSPushFHGroupComponent) {
                pushItem = PushFHComponentItem.get((BSPushFHGroupComponent) component);
            } else if (component instanceof BSCampaignEntryComponent) {
                pushItem = new CampaignComponentItem((BSCampaignEntryComponent) component);
            }
            // Skips components that matched no branch, and any null returned by the
            // PushFHComponentItem.get factories.
            if (pushItem != null) {
                addItem(pushItem);
            }
        }

        // Pads with EmptyComponentItem rows until the count reaches the screen-filling minimum.
        // With a minimum of 5, a header plus two pushes (count 3) gets two empty rows, and a list
        // already at 5 or more gets none.
        int minNbItems = computeMinNbItemsToFillScreen();
        if (getItemCount() < minNbItems) {
            for (int i = getItemCount(); i < minNbItems; i++) {
                addItem(new EmptyComponentItem());
            }
        }
    }

    /**
     * Only the header row is rebound, since the flag is read only in FirstComponentHolder.display.
     */
    public void showFirstItem() {
        mShowFirstImageComponent = true;
        notifyItemChanged(0);
    }

    /**
     * The header row stays in the list and only its image is cleared on rebind, so the positions
     * of the other items do not shift.
     */
    public void hideFirstItem() {
        mShowFirstImageComponent = false;
        notifyItemChanged(0);
    }

    public void refreshNotificationElements() {
        // Only holders currently rendered are updated. Others get the subscription state from
        // updateCta the next time display runs on them.
        for (BaseHolder holder : getRenderedHolders()) {
            if (holder instanceof NotificationComponentHolder) {
                ((NotificationComponentHolder) holder).updateCta();
            }
        }
    }

    /**
     * Counts the rows needed below the header to cover the screen, rounded up, plus one. Example:
     * screen 1920, header 400, row 500 gives 1520 / 500 = 3, and 3 × 500 = 1500 < 1520 makes it 4,
     * then 5.
     */
    private int computeMinNbItemsToFillScreen() {
        int firstItemHeight = Resources.getDimensionInt(R.dimen.collection_first_item_height);
        int collectionItemHeight = SizeManager.getCollectionHelper().ITEM_HEIGHT;

        int screenWithoutFirstItem = Constant.SCREEN_HEIGHT - firstItemHeight;
        int nbItems = screenWithoutFirstItem / collectionItemHeight;
        // Rounds the integer division up so a partly visible row at the bottom still counts.
        if (nbItems * collectionItemHeight < screenWithoutFirstItem) {
            nbItems = nbItems + 1;
        }
        // Adds one for the header row, because the caller compares the result with getItemCount,
        // which includes it.
        nbItems = nbItems + 1;
        return nbItems;
    }

    /**
     * Any viewType not listed here returns null.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every case creates a new holder. The holders are inner classes, which lets them read the
        // adapter's page, header flag and stats category.
        BaseHolder holder = null;
        switch (viewType) {
            case ViewTypes.TYPE_COLLECTION_FIRST_COMPONENT:
                holder = new FirstComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_PUSH_COMPONENT:
                holder = new PushComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_SLIDESHOW_COMPONENT:
                holder = new SlideShowComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_CAMPAIGN_COMPONENT:
                holder = new CampaignComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_PUSH_FH_COMPONENT:
                holder = new PushFHComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_EMPTY:
                holder = new EmptyComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_VIDEO_COMPONENT:
                holder = new VideoComponentHolder(parent);
                break;
            case ViewTypes.TYPE_COLLECTION_NOTIFICATION_COMPONENT:
                holder = new NotificationComponentHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Header row showing the image from the page's image tag. Its height is the expanded homepage
     * push height, not the collection row height.
     */
    public class FirstComponentHolder extends BaseHolder<FirstComponentItem> {
        @BindView(R.id.item_image_container) View mImageContainer;
        @BindView(R.id.item_image) ProgressImageView mImage;

        private FirstComponentHolder(ViewGroup parent) {
            super(parent, R.layout.item_first_component);
            // Center crop fills the fixed-height container without distortion and cuts off the
            // overflow.
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewHelper.setHeight(mImageContainer, SizeManager.getPushHpHelper().getExpandedItemHeight());
        }

        @Override
        public void display() {
            if (mShowFirstImageComponent) {
                // The header uses the homepage Cloudinary transformation, while component rows use
                // the collection transformation.
                String url = ImageManager.generateCloudinaryUrl(mItem.getImageUrl(), CloudinaryHelper.getHomepageTransformation(), false);
                ImageManager.get().loadImage(mImage, url);
            } else {
                // Only the drawable is cleared, so the row keeps its height and the rows below do
                // not move.
                mImage.getImageView().setImageDrawable(null);
            }
        }
    }

    /**
     * Video row with a fixed video picto. A click opens VideoActivity with the component and the
     * collection page.
     */
    public class VideoComponentHolder extends BaseComponentHolder<VideoComponentItem> {

        private VideoComponentHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected void onItemClick() {
            VideoActivity.start(getContext(), mItem.getComponent(), mCollectionPage);
        }

        @Override
        protected int getPictoId() {
            return R.drawable.picto_video;
        }
    }

    /**
     * Filler row set to the collection row height, the same height computeMinNbItemsToFillScreen
     * uses to count rows.
     */
    public class EmptyComponentHolder extends BaseHolder<EmptyComponentItem> {
        @BindView(R.id.empty_view) View mEmptyView;

        private EmptyComponentHolder(ViewGroup parent) {
            super(parent, R.layout.item_empty_component);
            ViewHelper.setHeight(mEmptyView, SizeManager.getCollectionHelper().ITEM_HEIGHT);
        }

        /**
         * There is no data to bind. The row only takes up space.
         */
        @Override
        public void display() {

        }

    }

    /**
     * Generic push row whose picto comes from the component's icon name. A result of 0 makes
     * BaseComponentHolder.display skip setting the picto.
     */
    public class PushComponentHolder extends BaseComponentHolder<PushComponentItem> {

        private PushComponentHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected int getPictoId() {
            return BSHelper.getDrawableRes(mItem.getComponent().getIconName(), false);
        }

        @Override
        protected void onItemClick() {
            // Video is checked before webview. Anything else is posted as a PushLinkEvent carrying
            // the component's link and link type.
            if (mItem.isVideo()) {
                VideoActivity.start(getContext(), mItem.getComponent(), mCollectionPage);
            } else if (mItem.isWebview()) {
                WebviewActivity.start(getContext(), mItem.getComponent().getLink());
            } else {
                BSPushComponent pushComponent = mItem.getComponent();
                PushLinkEvent.post(new PushLink().link(pushComponent.getLink()).linkType(pushComponent.getLinkType()));
            }
        }
    }

    /**
     * Subscription invitation row with its own layout. That layout must still contain the required
     * item_image_container and item_image ids that the base binding looks up.
     */
    public class NotificationComponentHolder extends BaseComponentHolder<NotificationComponentItem> {
        @BindView(R.id.item_notification_label) TextView mLabel;
        @BindView(R.id.item_notification_cta) CTAView mCta;

        private NotificationComponentHolder(ViewGroup parent) {
            super(parent, R.layout.item_notification_component);
        }

        @Override
        public void display() {
            // super.display binds title, picto, image and parallax first. The label and CTA text
            // are then set on top.
            super.display();
            // A component-level availability label replaces the page-wide label only when the
            // override flag is set.
            if (mItem.getComponent().isOverridePagePropertiesAvailabilityLabel()) {
                mLabel.setText(mItem.getComponent().getOverridingAvailabilityLabel());
            } else {
                mLabel.setText(mCollectionPage.getCollectionAvailibilityLabel());
            }
            updateCta();
        }

        /**
         * The push segment's i18n label is the key for the local subscription lookup. onItemClick
         * writes with the same key through setSubscriptionLocal, so reads and writes stay
         * consistent.
         */
        private boolean isSubscribed() {
            String condition = mItem.getComponent().getPushSegment().getI18nLabel();
            return NotificationsManager.get().isSubscribedLocal(condition);
        }

        /**
         * Shows the unsubscribe label when subscribed and the subscribe label otherwise.
         * refreshNotificationElements calls it for rows already on screen.
         */
        private void updateCta() {
            BSNotificationComponent component = mItem.getComponent();
            if (isSubscribed()) {
                mCta.setText(component.getUnsubscribeLabel().getI18nLabel());
            } else {
                mCta.setText(component.getSubscribeLabel().getI18nLabel());
            }
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected int getPictoId() {
            return R.drawable.picto_video;
        }

        @Override
        protected void onItemClick() {
            // Flips the current local state: a subscribed segment becomes unsubscribed, and the
            // reverse.
            boolean subscribe = !isSubscribed();
            // The segment counts as BTQ when its default label contains that exact uppercase
            // substring. This flag and the new state go into the check event before the local
            // state is changed.
            boolean isBtq = mItem.getComponent().getPushSegment().getDefaultLabel().contains("BTQ");
            NotificationsManager.get().sendCheckEventFromInvitation(isBtq, subscribe);
            String segmentId = mItem.getComponent().getPushSegment().getI18nLabel();
            NotificationsManager.get().setSubscriptionLocal(segmentId, subscribe);

            // NotificationsActivity opens after a 100 ms delay posted on the row's view, once the
            // local subscription has already been updated.
            itemView.postDelayed(() -> {
                NotificationsActivity.start(getContext());
            }, 100);
        }
    }

    /**
     * Shared base for image rows. Subclasses supply the title, picto resource and click action.
     * This class handles sizing, image loading, stats logging and the scroll-driven parallax and
     * fade.
     */
    public abstract class BaseComponentHolder<T extends BasePushItem> extends BaseHolder<T> {
        @BindView(R.id.item_image_container) View mImageContainer;
        @BindView(R.id.item_image) ProgressImageView mImage;
        @BindView(R.id.item_title) @Nullable FontTextView mTitle;
        @BindView(R.id.item_picto) @Nullable ImageView mPicto;

        protected abstract int getPictoId();

        protected abstract String getTitle();

        protected abstract void onItemClick();

        /**
         * Scratch arrays that getLocationOnScreen fills, reused on every scroll update. Index 1
         * holds the on-screen y.
         */
        int[] position = new int[2];
        int[] positionPicto = new int[2];
        /**
         * These sizes are copied once from SizeManager's collection helper at construction, so
         * later changes to those values do not reach holders that already exist.
         */
        private final int ITEM_HEIGHT;
        private final int IMAGE_HEIGHT;
        private final int MIN_PARALLAX;
        private final int MAX_PARALLAX;
        private final int START_PARALLAX;
        private final int END_PARALLAX;
        /**
         * Picto screen y below which title and picto are fully opaque. It equals the collection
         * header height.
         */
        private final int FADE_LIMIT;

        private BaseComponentHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Each click logs the item's analytics title under the adapter's category before the
            // subclass action runs.
            itemView.setOnClickListener(v -> {
                StatsManager.sendEvent(mCollectionCategory, mItem.getAnalyticsTitle());
                onItemClick();
            });

            ITEM_HEIGHT = SizeManager.getCollectionHelper().ITEM_HEIGHT;
            IMAGE_HEIGHT = SizeManager.getCollectionHelper().IMAGE_HEIGHT;
            MIN_PARALLAX = SizeManager.getCollectionHelper().MIN_PARALLAX;
            MAX_PARALLAX = SizeManager.getCollectionHelper().MAX_PARALLAX;
            START_PARALLAX = SizeManager.getCollectionHelper().START_PARALLAX;
            END_PARALLAX = SizeManager.getCollectionHelper().END_PARALLAX;
            // Forces the row and image heights so all component rows share the height used for
            // padding and parallax.
            ViewHelper.setHeight(itemView, ITEM_HEIGHT);
            ViewHelper.setHeight(mImageContainer, IMAGE_HEIGHT);
            FADE_LIMIT = Resources.getDimensionInt(R.dimen.collection_first_item_height);
        }

        /**
         * Default layout for rows that don't supply their own. NotificationComponentHolder uses
         * the two-argument form instead.
         */
        private BaseComponentHolder(ViewGroup parent) {
            this(parent, R.layout.item_base_component);
        }

        @Override
        @CallSuper
        public void display() {
            if (mTitle != null) {
                // Title text is parsed as HTML before it is shown.
                mTitle.setText(StringUtils.fromHtml(getTitle()));
            }
            if (mPicto != null) {
                int pictoResId = getPictoId();
                // A picto id of 0 leaves the image view as it was.
                if (pictoResId != 0) {
                    mPicto.setImageResource(pictoResId);
                }
            }
            // Every component row builds its image URL with the collection Cloudinary
            // transformation.
            Transformation transformation = CloudinaryHelper.getCollectionTransformation();
            String url = ImageManager.generateCloudinaryUrl(mItem.getImageUrl(), transformation, false);
            ImageManager.get().loadImage(mImage, url);
            // Applies parallax and fade straight away, so a newly bound row is placed correctly
            // before any scroll event.
            onRecyclerScroll();
        }

        /**
         * Maps the row's vertical center to a progress of 0 to 1 between START_PARALLAX and
         * END_PARALLAX, clamped outside that band. The image container is then offset from
         * -(MAX_PARALLAX - MIN_PARALLAX) at progress 0 up to 0 at progress 1. Example: START 200,
         * END 1200, MIN 0, MAX 100 and center 700 give progress 0.5 and y -50.
         */
        public void onRecyclerScroll() {
            itemView.getLocationOnScreen(position);
            int yCenterView = position[1] + itemView.getHeight() / 2 ;
            float progress;
            if (yCenterView < START_PARALLAX) {
                progress = 0;
            } else if (yCenterView > END_PARALLAX) {
                progress = 1;
            } else {
                int parallaxLength = END_PARALLAX - START_PARALLAX;
                int currentProgress = yCenterView - START_PARALLAX;
                progress = currentProgress / (float) parallaxLength;
            }

            int shiftParallax = MAX_PARALLAX - MIN_PARALLAX;
            // The int cast truncates the partial shift, so the offset moves in whole pixels.
            int currentShift = -shiftParallax + (int)(shiftParallax * progress);
            mImageContainer.setY(currentShift);

            // Fading needs both views. Rows whose layout lacks either one get only the parallax.
            if (mPicto == null || mTitle == null) {
                return;
            }
            mPicto.getLocationOnScreen(positionPicto);
            if (positionPicto[1] > FADE_LIMIT) {
                mTitle.setAlpha(1);
                mPicto.setAlpha(1);
            } else {
                // At or above the limit, opacity scales with distance from the top of the screen.
                // FADE_LIMIT 400 and picto y 100 give alpha 0.25.
                float alpha = positionPicto[1] / (float) FADE_LIMIT;

                mTitle.setAlpha(alpha);
                mPicto.setAlpha(alpha);
            }
        }
    }

    /**
     * Row for product-grid pushes. A group item opens the product list, and a single item preloads
     * a product grid.
     */
    public class PushFHComponentHolder extends BaseComponentHolder<PushFHComponentItem> {

        private PushFHComponentHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected int getPictoId() {
            return R.drawable.picto_slideshow;
        }

        @Override
        protected void onItemClick() {
            if (mItem.isGroupFH()) {
                startProductList();
            } else {
                BSPushFHComponent component = mItem.getFirstComponent();
                // With no first component there is nothing to open, so the click ends after the
                // stats event.
                if (component == null) {
                    return;
                }
                // Ready-to-wear products open as a look grid and the rest as a plain push grid.
                BaseGridFragment.PCPageType pageType = component.getProducts().isRtw() ? BaseGridFragment.PCPageType.PUSH_LOOK : BaseGridFragment.PCPageType.PUSH;
                // The sibling component list and this component's index in it come from
                // CollectionsManager and go to GridHelper.preloadFromProducts along with the page
                // type.
                List<BSPushFHComponent> components = CollectionsManager.get().getList(component);
                int position = CollectionsManager.get().getPushFhPosition(component);
                GridHelper.preloadFromProducts(getContext(), components, position, pageType);
            }
        }

        /**
         * Opens the shared product list pages at the index CollectionsManager reports for this
         * group component.
         */
        private void startProductList() {
            int position = CollectionsManager.get().getGroupPosition(mItem.getGroupComponent());
            List<ProductListPage> productListPages = CollectionsManager.get().getProductListPages();
            ProductsListActivity.start(getContext(), productListPages, position);
        }
    }

    /**
     * Slideshow row. Each click builds a CampaignPage from the component and the collection link.
     */
    public class SlideShowComponentHolder extends BaseComponentHolder<SlideShowComponentItem> {
        private SlideShowComponentHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected void onItemClick() {
            CampaignPage page = CampaignPage.build(mItem.getComponent(), mCollectionPage.getCollectionLink());
            // A null page is reported as a server error and nothing is opened.
            if (page == null) {
                DisplayUtils.onServerError();
            } else {
                SlideshowActivity.start(getContext(), page, mCollectionPage);
            }
        }

        @Override
        protected int getPictoId() {
            return R.drawable.picto_slideshow;
        }
    }

    /**
     * Campaign entry row. Each click fetches the product lister behind the component and opens a
     * CampaignActivity built from it.
     */
    public class CampaignComponentHolder extends BaseComponentHolder<CampaignComponentItem> {
        private CampaignComponentHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        protected String getTitle() {
            return mItem.getTitle();
        }

        @Override
        protected int getPictoId() {
            // Falls back to the slideshow picto when the icon name maps to no drawable (0).
            int pictoResId = BSHelper.getDrawableRes(mItem.getComponent().getIconName(), false);
            return pictoResId != 0 ? pictoResId : R.drawable.picto_slideshow;
        }

        /**
         * The subscription returned by subscribe is not kept, and the lint check for that is
         * suppressed.
         */
        @SuppressLint("CheckResult")
        @Override
        protected void onItemClick() {
            String productListHref = mItem.getComponent().getProducts().getFredhopperProductHref();
            BSCampaignEntryComponent component = mItem.getComponent();

            // The callback hides the progress indicator before anything else, so it disappears on
            // every outcome, success or error.
            ProgressManager.show();
            PCNetworkManager.get().getPageLister(productListHref).subscribe(result -> {
                ProgressManager.hide();
                if (!result.isSuccessful()) {
                    DisplayUtils.onRequestError(result.getNetworkState());
                    return;
                }

                // Only the first campaign is used, and the data of a successful result is cast to
                // PCLister.
                List<PCCampaign> pcCampaigns = ((PCLister) result.data).getCampaigns();
                if (pcCampaigns.isEmpty()) {
                    DisplayUtils.onServerError();
                    return;
                }

                List<PCCampaignProductGroupElement> productGroupElements = new ArrayList<>();
                List<PCElement> pcElements = pcCampaigns.get(0).getElements();
                // Keeps only the product-group elements of that campaign and drops every other
                // element type.
                for (PCElement pcElement : pcElements) {
                    if (pcElement instanceof PCCampaignProductGroupElement) {
                        productGroupElements.add((PCCampaignProductGroupElement) pcElement);
                    }
                }
                CampaignPage page = CampaignPage.build(productGroupElements, component, mCollectionPage.getCollectionLink());
                // As in the slideshow row, a null page is reported as a server error.
                if (page == null) {
                    DisplayUtils.onServerError();
                } else {
                    CampaignActivity.start(getContext(), page, mCollectionPage);
                }
            });
        }

    }
}

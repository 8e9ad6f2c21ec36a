/*
 * Builds the item list of a grid screen and turns item view types into holders. setData clears the
 * list and adds items in a fixed order: a hero banner (video preferred over image), an optional
 * refine row, the page elements, an optional legal price item, the page's push components and a
 * closing empty spacer. Subclasses turn each element into items through addItem(element,
 * position), which returns how many items it inserted. The adapter tracks the insertion index and
 * the legal item index, so later pages land after the existing elements and before the legal item.
 * One ExoPlayer owned by the adapter serves the video banner holders and is driven by
 * releasePlayer, playerPause and playerResume.
 */
package com.gardadex.fashion.lists.adapters.common;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.events.products.VideoBannerEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.LegalPriceScreen;
import com.gardadex.fashion.lists.adapters.WishlistableAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.common.LegalPriceItem;
import com.gardadex.fashion.lists.items.look.LookComponentItem;
import com.gardadex.fashion.lists.items.product.BannerItem;
import com.gardadex.fashion.lists.items.product.BannerVideoItem;
import com.gardadex.fashion.lists.items.product.EmptyItem;
import com.gardadex.fashion.lists.items.product.ProductGridItem;
import com.gardadex.fashion.lists.items.product.PushComponentItem;
import com.gardadex.fashion.lists.items.product.RefineItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.VideoManager;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.presenters.PushComponentPresenter;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.cloudinary.Transformation;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;
import java.util.Objects;

public abstract class BaseGridAdapter<ElementType> extends WishlistableAdapter<BaseItem> implements LegalPriceScreen {

    /**
     * Kinds of grid content; isProducts is true only for PRODUCTS.
     */
    public enum ListType {
        UNDEFINED,
        LOOKS,
        LOOKS_WITH_SEPARATOR,
        PRODUCTS
        ;

        @SuppressWarnings("all")
        public boolean isProducts() {
            return this == PRODUCTS;
        }
    }
    
    // Fields
    protected String mPageTypeLabel;
    protected boolean mFromMenu;
    protected String mMenuEntryLabel;

    // Fields
    private int mRefinePosition;
    /**
     * Running index given to element items; setData resets it, and it carries on across
     * addElements calls so later pages continue the numbering.
     */
    private int mElementPosition;
    /**
     * Adapter index where the next element's items are inserted, just past the last element item.
     */
    private int mNextElementPosition;
    /**
     * Adapter index of the legal price item, or -1 while none has been placed.
     */
    private int mLegalPosition = -1;

    /**
     * Copies the page's labels and menu origin once, so a later setData with another page does not
     * change them; PushHolder passes mPageTypeLabel to its presenter.
     */
    protected BaseGridAdapter(RecyclerView coreView, GridPage page) {
        super(coreView);
        mPageTypeLabel = page.getPageTypeLabel();
        mFromMenu = page.getPageType().isFromMenu();
        mMenuEntryLabel = page.getMenuEntryLabel();
    }

    /**
     * Rebuilds the whole list and posts one full change notification at the end, so the inner
     * addElements call skips its range notification. Example: with banner and refine shown, the
     * banner sits at 0, refine at 1 and elements start at 2; three single-item elements fill 2 to
     * 4, and the legal item goes to 5.
     */
    public void setData(GridPage page, List<ElementType> elements) {
        clearItems();
        /* Banner */
        if (page.shouldDisplayHeroBannerVideo()) {
            BannerVideoItem item = new BannerVideoItem(page.getHeroBannerVideoTag(), page.getHeroBannerImageTag());
            addItem(item);
        } else if (page.shouldDisplayHeroBanner()) {
            BannerItem item = new BannerItem(page.getHeroBannerImageTag());
            addItem(item);
        }
        /* Faceted Search */
        if (page.shouldDisplayRefine()) {
            mRefinePosition = getItemCount();
            addItem(new RefineItem());
        }
        /* Elements */
        mElementPosition = 0;
        // Elements start right after whichever of banner and refine were added.
        mNextElementPosition = getItemCount();
        addElements(elements, false);
        /* Legal mention */
        if (shouldAddLegalMention()) {
            mLegalPosition = getItemCount();
            addItem(new LegalPriceItem());
        }
        /* Push below */
        for (BSPushComponent component : page.getPushBelow()) {
            addItem(new PushComponentItem(component));
        }
        /* Empty at the end */
        addItem(new EmptyItem());

        notifyDataSetChanged();
    }

    public void addElements(List<ElementType> elements) {
        addElements(elements, true);
    }

    /**
     * Each element's items go right after the previous element's, since addItem returns the count
     * it inserted. Continuing the example, two more single-item elements go to 5 and 6, and the
     * legal index moves from 5 to 7, keeping it after the elements.
     */
    private void addElements(List<ElementType> elements, boolean notify) {
        int delta = 0;
        int startPosition = mNextElementPosition;
        for (ElementType element : elements) {
            delta += addItem(element, startPosition + delta);
        }
        if (notify) {
            notifyItemRangeInserted(startPosition, delta);
        }
        mNextElementPosition += delta;
        if (mLegalPosition != -1) {
            mLegalPosition += delta;
        }
    }

    /**
     * Turns one element into zero or more items at elementPostion and returns how many were
     * inserted; addElements relies on that count for every later index.
     */
    protected abstract int addItem(ElementType element, int elementPostion);

    /**
     * Numbers only look component and product grid items, yet the counter advances for any item
     * inserted here. A non-numbered item in between therefore leaves a gap: product, other item,
     * product get 0 and 2.
     */
    protected void insertElementItem(BaseItem item, int position) {
        if (item instanceof LookComponentItem) {
            ((LookComponentItem)item).setPosition(mElementPosition);
        } else if (item instanceof ProductGridItem) {
            ((ProductGridItem)item).setPosition(mElementPosition);
        }
        mElementPosition++;
        addItem(position, item);
    }

    /*
     * Refine
     */

    public int getRefinePosition() {
        // Meaningful only when the last setData added a refine row.
        return mRefinePosition;
    }

    /*
     * Legal Price
     */

    protected boolean shouldAddLegalMention() {
        // Subclasses return true to have setData add the legal price item after the elements.
        return false;
    }

    /*
     * LegalPriceScreen
     */

    @Override
    public void displayLegalMention() {
        // Does nothing without a legal item; the isShowned check keeps a repeated call from
        // toggling an already shown mention.
        if (mLegalPosition == -1) { return; }
        LegalPriceItem item = (LegalPriceItem) getItem(mLegalPosition);
        if (item.isShowned()) { return; }
        item.toggleShow();
    }

    /*
     * Holders
     */

    @Override
    @SuppressWarnings("unchecked")
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        if (viewType == ViewTypes.TYPE_BANNER_COMPONENT) {
            holder = new BannerHolder(parent);
        } else if (viewType == ViewTypes.TYPE_BANNER_COMPONENT_VIDEO) {
            holder = new BannerVideoHolder(parent);
        } else if (viewType == ViewTypes.TYPE_REFINE) {
            holder = new RefineHolder(parent);
        } else if (viewType == ViewTypes.TYPE_EMPTY) {
            holder = new EmptyHolder(parent);
        } else if (viewType == ViewTypes.TYPE_PUSH_COMPONENT) {
            holder = new PushHolder(parent);
        }
        // Null for any view type not listed above.
        return holder;
    }

    public class BannerHolder extends BaseHolder<BannerItem> {

        @BindView(R.id.item_image_picture) ProgressImageView mImage;

        public BannerHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_banner);
            // Makes the banner image a square as wide as the screen.
            ViewHelper.setSize(mImage, Constant.SCREEN_WIDTH, Constant.SCREEN_WIDTH);
        }

        @Override
        public void display() {
            String imageTag = mItem.getImageTag();
            String imageUrl = ImageManager.generateCloudinaryUrl(imageTag, CloudinaryHelper.getPlpBannerTransformation(), false);
            ImageManager.get().loadImage(mImage, imageUrl);
        }
    }

    private DefaultTrackSelector mTrackSelector;
    /**
     * Single player shared by the video banner holders of this adapter; initializePlayer creates
     * it on demand and releasePlayer drops it.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * Built once and kept across releasePlayer, so a recreated player reuses it.
     */
    private DataSource.Factory mDataSourceFactory;

    /**
     * Frees the player and nulls it so the next video banner display builds a fresh one; with no
     * player the call does nothing.
     */
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
        }
    }

    public boolean isPlayerRunning() {
        // True whenever play is requested, even while the player is still buffering.
        return mPlayer != null && mPlayer.getPlayWhenReady();
    }

    /**
     * Pauses only a player that is ready or buffering and set to play; while idle the call does
     * nothing.
     */
    public void playerPause() {
        if (mPlayer == null) {
            return;
        }
        if (!mPlayer.getPlayWhenReady()) {
            return;
        }
        int state = mPlayer.getPlaybackState();
        if (state == Player.STATE_READY || state == Player.STATE_BUFFERING) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Resumes only from the ready or buffering state; calls made while idle are ignored.
     */
    public void playerResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.getPlayWhenReady()) {
            return;
        }
        int state = mPlayer.getPlaybackState();
        if (state == Player.STATE_READY || state == Player.STATE_BUFFERING) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public class BannerVideoHolder extends BaseHolder<BannerVideoItem> {

        private Transformation mVideoTransformation;
        @BindView(R.id.item_video_picture) ProgressImageView mImage;
        @BindView(R.id.item_video_player) PlayerView mPlayerView;
        /**
         * URL last prepared by this holder; a different URL on display triggers a new prepare.
         */
        private String mVideoUrl;
        /**
         * Set on the first READY state, so the image is swapped for the player and the event
         * posted only once per holder.
         */
        private boolean mPlayerReady = false;

        public BannerVideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_banner_video);

            int dimensions = Constant.SCREEN_WIDTH;
            ViewHelper.setSize(mPlayerView, dimensions, dimensions);
            ViewHelper.setSize(mImage, dimensions, dimensions);
            mVideoTransformation = CloudinaryHelper.getVideoTransformation(dimensions, dimensions);
            // Starts with the still image shown; the player view appears only once playback is
            // ready.
            mImage.setVisibility(View.VISIBLE);
            mPlayerView.setVisibility(View.GONE);
        }

        @Override
        public void display() {
            String imageTag = mItem.getImageTag();
            String imageUrl = ImageManager.generateCloudinaryUrl(imageTag, CloudinaryHelper.getPlpBannerTransformation(), false);
            ImageManager.get().loadImage(mImage, imageUrl);
            // Player
            String videoUrl = VideoManager.generateCloudinaryUrl(mItem.getVideoTag(), mVideoTransformation);
            // Re-prepares when no player exists, when this view holds a different player than the
            // shared one, or when the URL changed; Objects.equals also handles null URLs.
            if (mPlayer == null || mPlayerView.getPlayer() != mPlayer || !Objects.equals(videoUrl, mVideoUrl)) {
                mVideoUrl = videoUrl;
                initializePlayer();
            }
        }

        private void initializePlayer() {
            // Without a video URL the player is left as it is and the still image stays visible.
            if (mVideoUrl == null) {
                return;
            }
            mPlayerView.requestFocus();
            // Throws NullPointerException when the holder has no context.
            Context context = Objects.requireNonNull(getContext());
            // A released player gets recreated; each player view attaching to it adds its own
            // listener.
            if (mPlayer == null) {
                mTrackSelector = new DefaultTrackSelector();
                mPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), mTrackSelector);
                // Loops the video endlessly.
                mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
            if (mPlayerView.getPlayer() != mPlayer) {
                mPlayer.addListener(new Player.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        switch (playbackState) {
                            case Player.STATE_IDLE:
                                break;
                            case Player.STATE_BUFFERING:
                                break;
                            case Player.STATE_READY:
                                // Only the first READY state acts; idle, buffering and later
                                // states leave the image and player view as they are.
                                if (!mPlayerReady) {
                                    mImage.setVisibility(View.GONE);
                                    mPlayerView.setVisibility(View.VISIBLE);
                                    mPlayerReady = true;
                                    VideoBannerEvent.post();
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {
                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    }

                    @Override
                    public void onSeekProcessed() {
                    }
                });
            }
            if (mDataSourceFactory == null) {
                // Follows redirects between HTTP and HTTPS and keeps the library's default connect
                // and read timeouts.
                DataSource.Factory httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                        Util.getUserAgent(context, getContext().getString(R.string.app_name)),
                        null,
                        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                        true /* allowCrossProtocolRedirects */
                );
                mDataSourceFactory = new DefaultDataSourceFactory(context, null, httpDataSourceFactory);
            }
            // Each prepare replaces whatever media the shared player had, so the holder that set
            // it up last decides what plays.
            MediaSource mediaSource = new ExtractorMediaSource.Factory(mDataSourceFactory).createMediaSource(Uri.parse(mVideoUrl));
            mPlayer.prepare(mediaSource);
            // Prepared paused; playback starts only through playerResume.
            mPlayer.setPlayWhenReady(false);
            // Attaching last makes getPlayer match mPlayer, so later display calls with the same
            // URL skip this setup.
            mPlayerView.setPlayer(mPlayer);
        }
    }

    public class RefineHolder extends BaseHolder<RefineItem> {
        private RefineHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_refine);
        }

        @Override
        public void display() {
        }
    }

    public class EmptyHolder extends BaseHolder<BannerItem> {
        public EmptyHolder(ViewGroup parent) {
            super(parent, R.layout.item_empty);
            int width = Constant.SCREEN_WIDTH;
            // Full-width spacer 48 dp tall, converted to pixels for the device density.
            int height = Utils.dpToPx(48);
            ViewHelper.setSize(itemView, width, height);
        }

        @Override
        public void display() {
        }
    }

    public class PushHolder extends BaseHolder<PushComponentItem> {

        /**
         * Java runs field initializers after the BaseHolder constructor, so itemView is already
         * set here; the presenter gets the adapter's page type label.
         */
        private PushComponentPresenter mPresenter = new PushComponentPresenter(itemView, mPageTypeLabel);

        public PushHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_push);
        }

        @Override
        public void display() {
            BSPushComponent component = mItem.getComponent();
            mPresenter.bind(component);
        }
    }

    
}

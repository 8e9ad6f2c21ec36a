/*
 * Shows one look as a page in a pager: its main image, title, collection name, optional detailed
 * images and a looping video, the titles of the previous and next looks, and share and zoom
 * actions. newInstance stores the look, page, page count and position as arguments. init reads
 * them back, picks the show or haute couture labels and then builds each section in a fixed order.
 * Video playback state is shared by the scroll listener, the player's state callback and the
 * fragment's show and hide hooks: mPlayerReady gates the scroll handler, and playback runs only
 * while the player view is fully visible inside the scroll view. Arrow and previous/next clicks
 * post a LookSheetSwipeEvent and do not change pages here.
 */
package com.gardadex.fashion.fragments.looks;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSLookDetailed;
import com.gardadex.fashion.backstage.models.component.BSLookVideoDetailed;
import com.gardadex.fashion.events.looks.LookSheetSwipeEvent;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.gesture.OpenFullscreenGesture;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.VideoManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcels;

public class LookSheetFragment extends BasePagerFragment implements OpenFullscreenGesture.FullscreenGestureListener, TemplateScreen {

    /**
     * Bundle keys that newInstance writes and init reads back. ARG_NB_PAGES and ARG_POSITION are
     * public, so code outside this class can reach them.
     */
    private static final String ARG_LOOK      = "arg_look";
    private static final String ARG_PAGE      = "arg_page";
    public static final  String ARG_NB_PAGES  = "arg_nb_pages";
    public static final  String ARG_POSITION  = "arg_position";

    /**
     * Filled from the arguments in init. Nearly every other method dereferences them, so they stay
     * null and unusable when init returns early.
     */
    private           Look            mLook;
    private           LookGridPage    mPage;
    /**
     * Set only by initAsShow or initAsHauteCouture. For any other collection state it stays null,
     * and that null is passed as is to the stats event and to sharing.
     */
    private           String          mPageType;
    /**
     * Cloudinary URL of the first detailed video. It stays null when the look has no video, and
     * then initializePlayer returns at once.
     */
    private           String          mVideoUrl;

    @BindView(R.id.look_detail_image_linear)    LinearLayout    mDetailLinear;
    @BindView(R.id.look_detail_image)           ProgressImageView mMainImage;
    @BindView(R.id.look_detail_main_title)      TextView        mMainTitle;
    @BindView(R.id.look_detail_subtitle)        TextView        mSubTitle;
    @BindView(R.id.look_sheet_category)         TextView        mCategory;
    @BindView(R.id.look_detail_header)          View            mHeader;
    @BindView(R.id.look_detail_buttons)         View            mButtons;
    @BindView(R.id.look_sheet_arrow_left)       ImageView       mArrowLeft;
    @BindView(R.id.look_sheet_arrow_right)      ImageView       mArrowRight;
    @BindView(R.id.look_detail_video)           PlayerView      mPlayerView;
    @BindView(R.id.look_detail_previous)        FontTextView    mLookPrevious;
    @BindView(R.id.look_detail_next)            FontTextView    mLookNext;
    @BindView(R.id.look_detail_share)           TextView        mShare;

    /**
     * Created lazily in initializePlayer and released in onDestroy. Null means no video or already
     * released, so every playback method checks it first.
     */
    private SimpleExoPlayer mPlayer;
    private DefaultTrackSelector mTrackSelector;
    /**
     * Built once together with the player and reused for each media source prepared afterwards.
     */
    private DataSource.Factory mDataSourceFactory;

    // Video
    private boolean         mPlayerReady    = false;
    /**
     * Last full-visibility result seen by the scroll listener. Playback is toggled only when this
     * value flips, not on every scroll event; mPlayerReady above becomes true once the player
     * first reaches READY.
     */
    private boolean         mVideoVisible   = false;
    /**
     * The fragment's root view, cast in init. Visibility checks are measured against its hit rect.
     */
    private NestedScrollView mScroll;
    int mPosition = 0;

    // ----- NEW INSTANCE ----- //

    public static LookSheetFragment newInstance(Look look, LookGridPage page, int nbPages, int position) {
        // The look and page are wrapped with Parceler so they can go into the Bundle; init unwraps
        // them using the same keys.
        LookSheetFragment fragment = new LookSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOOK, Parcels.wrap(look));
        args.putParcelable(ARG_PAGE, Parcels.wrap(page));
        args.putInt(ARG_NB_PAGES, nbPages);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    // ----- CLICKS ----- //

    @OnClick(R.id.look_sheet_arrow_left)
    void onArrowLeft() {
        // true is posted by both "previous" controls and false by both "next" controls. This
        // fragment does not move the pager itself.
        LookSheetSwipeEvent.post(true);
    }

    @OnClick(R.id.look_sheet_arrow_right)
    void onArrowRight() {
        LookSheetSwipeEvent.post(false);
    }

    @OnClick(R.id.look_detail_previous)
    void onLookPrevious() {
        LookSheetSwipeEvent.post(true);
    }

    @OnClick(R.id.look_detail_next)
    void onLookNext() {
        LookSheetSwipeEvent.post(false);
    }

    @OnClick(R.id.look_detail_share)
    void onShare() {
        // The shared image is requested at screen width. The deep link path comes from the look's
        // detail URL with ".export." replaced by "-n" and ".json" by ".html", so
        // "a/b.export.c.json" becomes "a/b-nc.html". requireNonNull throws if the fragment is
        // detached.
        Transformation transformation = CloudinaryHelper.getTransformation(Constant.SCREEN_WIDTH);
        String imageUrl = ImageManager.generateCloudinaryUrl(mLook.getImageTag(), transformation, false);
        String deepLinkUrl = "https://www.brand.example/" + mLook.getDetailUrl().replace(".export.", "-n").replace(".json", ".html");
        String subType = DictionaryManager.getLabel("lookgrid-title-hc");
        ShareUtils.shareLook(Objects.requireNonNull(getActivity()), mLook.getCollection().getName(), mLook.getLookIndex(), subType, deepLinkUrl, imageUrl, mPageType);
    }

    // ----- INIT ----- //

    @Override
    protected void init(View v) {
        // When arguments or context are missing, nothing is set up and mLook and mPage stay null.
        Bundle args = getArguments();
        Context context = getContext();
        if (args == null || context == null) {
            return;
        }

        mLook = Parcels.unwrap(args.getParcelable(ARG_LOOK));
        mPage = Parcels.unwrap(args.getParcelable(ARG_PAGE));
        // Defaults of 1 page and position 0 apply when the keys are absent.
        int nbPages = args.getInt(ARG_NB_PAGES, 1);
        int index = args.getInt(ARG_POSITION, 0);
        mPosition = index;

        // Arrows
        if (nbPages < 2) {
            // With fewer than two pages both arrows hide. Otherwise only the left arrow hides on
            // the first page and only the right arrow on the last; for example, nbPages 5 and
            // index 4 hides just the right arrow.
            mArrowLeft.setVisibility(View.GONE);
            mArrowRight.setVisibility(View.GONE);
        } else if (index == 0) {
            mArrowLeft.setVisibility(View.GONE);
        } else if (index == nbPages - 1) {
            mArrowRight.setVisibility(View.GONE);
        }

        // Only SHOW and HAUTE_COUTURE set the labels and mPageType. Any other state keeps the
        // category and share texts from the layout.
        switch (mPage.getCollectionState()) {
            case SHOW:
                initAsShow();
                break;

            case HAUTE_COUTURE:
                initAsHauteCouture();
                break;

            default:
                break;
        }

        // The root view must be a NestedScrollView or this cast throws. Order matters: initScroll
        // needs mScroll, and initTitles sizes the main image before initLookImages may resize it
        // for looks that have no detail media.
        mScroll = (NestedScrollView) v;
        initScroll();
        initImage();
        initTitles();
        initLookVideo();
        initLookImages();
        initLookNumbers(index, nbPages);
    }

    // ----- LIFECYCLE ----- //

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        // Stops the video when the page leaves the screen. The next onFragmentShown decides again
        // whether to play.
        playerPause();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();

        // Moves accessibility focus to the title 500 ms after the page is shown.
        mMainTitle.postDelayed(this::setFocusAccessibility, 500);

        // This only starts playback if the player is READY (or buffering after its first READY)
        // and the video is fully visible.
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the player and clears the references, so a later initializePlayer would build a
        // new one.
        releasePlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_sheet;
    }

    @Override
    public void openFullscreen(float xRatio, float yRatio) {
        // xRatio and yRatio come from the touch gesture and are passed unchanged to the zoom
        // activity. The zoom image URL uses its own zoom transformation instead of the on-screen
        // one.
        StatsManager.sendEvent(mPageType, "zoom");

        String imageUrl = ImageManager.generateCloudinaryUrl(mLook.getImageTag(), CloudinaryHelper.getLookSheetZoomTransformation(), false);
        ZoomImageActivity.setTransitionName(mMainImage, 0, 0);
        ZoomImageActivity.start(getActivity(), mMainImage, 0, imageUrl, xRatio, yRatio);
    }

    @Override
    public void sendStats() {
        // The screen name joins its parts with " - ". For haute couture it is the axis, "pdp look"
        // and the look number, for example "A - pdp look - 12". For other states it is just "pdp
        // look - 12".
        Tracking tracking = mPage.getTracking();

        // Variables
        String axis = tracking.getAxis();
        // Stays empty for collection states other than SHOW and HAUTE_COUTURE.
        String category = "";
        String contentType = tracking.getContentType();
        String subCategoryLevel2 = tracking.getSubCategoryLevel2();
        String subCategoryLevel1 = "pdp";
        List<String> screenNameElements = new ArrayList<>();

        switch (mPage.getCollectionState()) {
            case SHOW:
                category = "collections";
                break;
            case HAUTE_COUTURE:
                category = "haute couture";
                break;
        }

        String lookNumber = mLook.getLookNumber();

        // Upper-cased with the device's default locale.
        String fshLookId = lookNumber.toUpperCase(Locale.getDefault());

        if (mPage.getCollectionState().isHauteCouture()) {
            screenNameElements.add(axis);
        }
        screenNameElements.add("pdp look");
        screenNameElements.add(lookNumber);
        String screenName = TextUtils.join(" - ", screenNameElements);

        StatBundle.getWithCommonVariables()
                .axis(axis)
                .category(category)
                .subCategoryLevel1(subCategoryLevel1)
                .subCategoryLevel2(subCategoryLevel2)
                .screenName(screenName)
                .fshCollection(tracking.getFshCollection(), true)
                .fshLookId(fshLookId)
                .contentType(contentType).send();
    }

    // ----- INIT ----- //

    public void setFocusAccessibility() {
        // Does nothing when accessibility is off or the fragment is detached.
        Context context = this.getContext();
        if (context == null || !Utils.isAccessibilityEnabled(context)) return;
        mMainTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void initAsShow() {
        // Used both as the stats page name (zoom event) and as the type passed to sharing.
        mPageType = "pdp look";
        mCategory.setText(DictionaryManager.getLabel("look-collection-available-soon"));
        mShare.setText(DictionaryManager.getLabel("share-look"));
    }

    private void initAsHauteCouture() {
        mPageType = "pdp haute couture look";
        mCategory.setText("");
        mShare.setText(DictionaryManager.getLabel("share-look"));
    }

    private boolean isViewVisible(View view) {
        // getLocalVisibleRect overwrites scrollBounds with the visible part of the view. "Fully
        // visible" means that part is as tall as the view: a 900 px player with 600 px on screen
        // counts as not visible and is paused.
        Rect scrollBounds = new Rect();
        mScroll.getHitRect(scrollBounds);

        boolean isVisible = view.getLocalVisibleRect(scrollBounds);
        boolean isFullyVisible = isVisible && (scrollBounds.height() >= view.getHeight());

        return isFullyVisible;
    }

    private void initScroll() {
        mScroll.setNestedScrollingEnabled(false);

        mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling has no effect until the player has reached READY at least once, so no play
            // call reaches a player still loading its first data.
            if (!mPlayerReady) {
                return;
            }

            boolean visible = isViewVisible(mPlayerView);
            // Only transitions act: the player resumes when the view becomes fully visible and
            // pauses as soon as any part leaves view.
            if (visible != mVideoVisible) {
                mVideoVisible = visible;

                if (mVideoVisible) {
                    playerResume();
                } else {
                    playerPause();
                }
            }
        });
    }

    private void initImage() {
        // The gesture calls back openFullscreen with the touch position as ratios.
        OpenFullscreenGesture gesture = new OpenFullscreenGesture(getContext(), this);
        mMainImage.setOnTouchListener(gesture);
    }

    private void initTitles() {
        // The main image takes 65% of screen height, so 2000 px gives 1300 px, and the image is
        // requested at exactly screen width by that height.
        int height = (int) (Constant.SCREEN_HEIGHT * 0.65f);
        ViewHelper.setHeight(mMainImage, height);

        Transformation transformation = CloudinaryHelper.getTransformation(Constant.SCREEN_WIDTH, height);
        String imageUrl = ImageManager.generateCloudinaryUrl(mLook.getImageTag(), transformation, false);
        ImageManager.get().loadImage(mMainImage, imageUrl);

        mMainTitle.setText(mLook.getLookTitle());
        mSubTitle.setText(mPage.getCollectionName());
    }

    public void showPlayerView() {
        // Keeps the view hidden for looks without detailed videos, even when called from outside
        // initLookVideo.
        if (!mLook.hasLookVideosDetailed())   return;
        mPlayerView.setVisibility(View.VISIBLE);
    }

    public void hidePlayerView() {
        mPlayerView.setVisibility(View.GONE);
    }

    private void initLookVideo() {
        if(!mLook.hasLookVideosDetailed()) {
            hidePlayerView();
            return;
        }
        showPlayerView();

        int width = Constant.SCREEN_WIDTH;
        // Height is 1.475 times width, so a 1080 px screen gives a 1593 px tall player.
        int height = (int) (width * 1.475f);
        ViewHelper.setSize(mPlayerView, width, height);

        // Only the first detailed video is played; any others are ignored.
        BSLookVideoDetailed video = mLook.getListLookVideoDetailed().get(0);
        String url = VideoManager.generateCloudinaryUrl(video.getFileReference().src, CloudinaryHelper.getVideoTransformation(Constant.SCREEN_WIDTH, height));
        mVideoUrl = url;
        // Prepares the player paused. Playback starts later from initPlayer or the scroll
        // listener.
        initializePlayer();
    }

    private void initLookImages() {
        // With neither detailed images nor video, the buttons hide and the main image fills the
        // screen below the header. The header height is only known after layout, so a one-shot
        // global layout listener removes itself and then does the sizing.
        if (!mLook.hasLookImagesDetailed() && !mLook.hasLookVideosDetailed()) {
            mButtons.setVisibility(View.GONE);
            mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // For example, a 2000 px screen with a 300 px header gives a 1700 px image
                    // that is center-cropped.
                    int imageHeight = Constant.SCREEN_HEIGHT - mHeader.getHeight();
                    mMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewHelper.setHeight(mMainImage, imageHeight);

                    Transformation transformation = CloudinaryHelper.getLookSheetTransformation(imageHeight);
                    String imageUrl = ImageManager.generateCloudinaryUrl(mLook.getImageTag(), transformation, false);
                    ImageManager.get().loadImage(mMainImage, imageUrl);
                }
            });
        } else {
            // Runs when either kind of detail media exists. Each image from the detailed list is
            // inserted just before the last child of the linear layout, so the images stack in
            // list order above that last child, each 1.475 times screen width tall.
            int width = Constant.SCREEN_WIDTH;
            int height = (int) (width * 1.475f);

            Transformation transformation = CloudinaryHelper.getTransformation(width);

            ProgressImageView imageView;

            for (BSLookDetailed look : mLook.getListLookDetailed()) {
                imageView = new ProgressImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mDetailLinear.addView(imageView, mDetailLinear.getChildCount() - 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

                String imageUrl = ImageManager.generateCloudinaryUrl(look.getFileReference().getSrc(), transformation, false);
                ImageManager.get().loadImage(imageView, imageUrl);
            }
        }
    }

    private void initLookNumbers(int position, int nbPages) {
        // Reads mPage.getLooks() at position - 1 and position + 1, so position and nbPages must
        // match that list. The labels are hidden with INVISIBLE so they keep their space.
        if (position == 0) {
            mLookPrevious.setVisibility(View.INVISIBLE);
        } else {
            Look previousLook = mPage.getLooks().get(position - 1);
            mLookPrevious.setText(previousLook.getLookTitle());
        }

        if ((position == nbPages - 1)) {
            mLookNext.setVisibility(View.INVISIBLE);
        } else {
            Look nextLook = mPage.getLooks().get(position + 1);
            mLookNext.setText(nextLook.getLookTitle());
        }
    }

    // ----- VIDEO ----- //

    private void initializePlayer() {
        // No video URL means no player is created, and every playback method becomes a no-op.
        if (mVideoUrl == null)   return;

        mPlayerView.requestFocus();

        Context context = Objects.requireNonNull(getContext());

        // The player, track selector, listener and data source factory are built only once; later
        // calls just prepare the source again.
        if (mPlayer == null) {
            mTrackSelector = new DefaultTrackSelector();
            mPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), mTrackSelector);
            // The video loops forever, so STATE_ENDED is not expected during normal playback.
            mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

            // Listeners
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
                    // Only READY has an effect. It sets mPlayerReady, which is never cleared
                    // afterwards and unlocks scroll-driven playback and the BUFFERING case in
                    // initPlayer.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                        {
                            break;
                        }

                        case Player.STATE_ENDED:
                        {
                            break;
                        }

                        case Player.STATE_IDLE:
                        {
                            break;
                        }

                        case Player.STATE_READY:
                        {
                            mPlayerReady = true;
                            break;
                        }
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

            // HTTP source with the default connect and read timeouts; the final true allows
            // redirects across protocols. The outer factory also resolves non-HTTP URIs.
            mDataSourceFactory = new DefaultDataSourceFactory(context, null,
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getString(R.string.app_name)), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
            );
        }

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(mDataSourceFactory).createMediaSource(Uri.parse(mVideoUrl));

        mPlayer.prepare(mediaSource);
        // Prepared paused; only initPlayer or playerResume starts playback.
        mPlayer.setPlayWhenReady(false);

        mPlayerView.setPlayer(mPlayer);
    }

    public void releasePlayer() {
        // mDataSourceFactory and mPlayerReady are kept. The player and track selector are dropped
        // so initializePlayer recreates them.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
        }
    }

    public void initPlayer() {
        boolean visible = isViewVisible(mPlayerView);

        if (mPlayer == null) {
            return;
        }

        // Play and pause are only applied in READY, or in BUFFERING after the first READY (a pause
        // made on hide while buffering). In any other state the call is ignored.
        if (mPlayer.getPlaybackState() == Player.STATE_READY
                || (mPlayerReady && mPlayer.getPlaybackState() == Player.STATE_BUFFERING)) {
            mPlayer.setPlayWhenReady(visible);
        }
    }

    public void playerPause() {
        if (mPlayer == null) {
            return;
        }

        // Pausing applies in READY and BUFFERING alike. In IDLE or ENDED the call is dropped.
        if (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void playerResume() {
        if (mPlayer == null) {
            return;
        }

        // Same state rule as playerPause. It is called by the scroll listener only once the view
        // is fully visible.
        if (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
            mPlayer.setPlayWhenReady(true);
        }
    }

}

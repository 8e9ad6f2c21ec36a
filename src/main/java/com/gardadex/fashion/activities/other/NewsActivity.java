package com.gardadex.fashion.activities.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.StatsConstant;
import com.gardadex.fashion.events.news.SwypeSlideshowEvent;
import com.gardadex.fashion.events.news.VideoEvent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.news.NewsAdapter;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.BaseNews;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.NewsPlayerAudio;
import com.gardadex.fashion.views.common.LockableScrollView;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.NavigationToolbar;
import com.ooyala.android.OoyalaPlayerLayout;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * News feed: a vertical list of articles, slideshows, videos and podcasts. The item nearest the
 * middle of the screen owns the info panel at the bottom (date, title, text, read more / close),
 * the slideshow counter, the video player laid over its row and the audio player.
 */
public class NewsActivity extends BaseNavigationActivity implements TemplateScreen, NewsPlayerAudio.AudioListener {

    private static final String ARG_ARTICLE_ID = "arg_article_id";

    /**
     * Opens the feed on its first article.
     */
    public static void start(Context context) {
        start(context, (String) null);
    }

    /**
     * Opens the feed on the article whose id is articleId (deeplink navigation/news/<id>); an
     * unknown id opens it on the first article.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra(ARG_ARTICLE_ID, articleId);
        start(context, intent);
    }

    // UI

    @BindView(R.id.news_recycler) RecyclerView mRecycler;
    @BindView(R.id.news_blend_top) View mBlendTop;
    @BindView(R.id.news_diapo_counter) FontTextView mDiapoCounter;
    @BindView(R.id.news_info_scroll) LockableScrollView mInfoScroll;
    @BindView(R.id.news_info_layout) View mInfoLayout;
    @BindView(R.id.news_info_read_close_background) View mInfoReadCloseBg;
    @BindView(R.id.news_info_read_close) FontTextView mInfoReadClose;
    @BindView(R.id.news_info_date) FontTextView mInfoDate;
    @BindView(R.id.news_info_title) FontTextView mInfoTitle;
    @BindView(R.id.news_info_description) FontTextView mInfoDescription;
    @BindView(R.id.news_video_player) OoyalaPlayerLayout mPlayerLayout;
    @BindView(R.id.news_audio_layout) NewsPlayerAudio mAudioLayout;

    private NewsAdapter mAdapter;
    private String mArticleId;
    /**
     * Adapter position of the item the info panel shows; -1 before the feed is loaded.
     */
    private int mCurrentPosition = -1;
    /**
     * Adapter position of the video row the player is laid over; -1 when no video plays. The
     * player stops when its row leaves the list.
     */
    private int mVideoPosition = -1;
    private boolean mInfoExpanded = false;

    // ===============================| Override/implements

    @Override
    protected @LayoutRes int getContentLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_TRANSPARENT;
    }

    @Override
    protected void initContent() {
        mArticleId = getIntent().getStringExtra(ARG_ARTICLE_ID);

        mAdapter = new NewsAdapter(mRecycler);
        mRecycler.setLayoutManager(mAdapter.getLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    onCentredItemChanged(findCentredPosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The player follows its row while the list moves.
                if (mVideoPosition != -1)
                    placeVideoPlayer();
            }
        });

        mAudioLayout.setAudioListener(this);
        mInfoReadClose.setText(DictionaryManager.getLabel(DictionaryManager.NEWS_READ_MORE));
        mInfoScroll.setScrollingEnabled(false);
        mInfoScroll.setVisibility(View.INVISIBLE);
        mInfoReadClose.setVisibility(View.INVISIBLE);
        mInfoReadCloseBg.setVisibility(View.INVISIBLE);

        registerToEventBus();
        loadNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAudioLayout.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAudioLayout.onResume();
    }

    @Override
    public void sendStats() {
        if (mCurrentPosition == -1)
            return;

        String articleLabel = mAdapter.getDataItem(mCurrentPosition).getTitleEn().toLowerCase(Locale.getDefault());

        StatBundle.getWithCommonVariables()
                .category(StatsConstant.PAGE_TYPE_NEWS)
                .subCategoryLevel1(articleLabel)
                .screenName(StatsConstant.PAGE_TYPE_NEWS + " - " + articleLabel)
                .contentType("edito")
                .send();
    }

    @Override
    public void onShowPlaylist() {
        // The open playlist takes the whole screen, so the article text steps aside.
        mInfoScroll.setVisibility(View.GONE);
        mInfoReadClose.setVisibility(View.GONE);
        mInfoReadCloseBg.setVisibility(View.GONE);
    }

    @Override
    public void onHidePlaylist() {
        mInfoScroll.setVisibility(View.VISIBLE);
        mInfoReadClose.setVisibility(View.VISIBLE);
        mInfoReadCloseBg.setVisibility(mInfoExpanded ? View.GONE : View.VISIBLE);
    }

    // ===============================| Clicks

    /**
     * Read more opens the whole text over the feed, scrollable; close shrinks it back to the
     * panel, scrolled to its top.
     */
    @OnClick(R.id.news_info_read_close)
    void onReadMore() {
        mInfoExpanded = !mInfoExpanded;

        if (mInfoExpanded) {
            mInfoReadClose.setText(DictionaryManager.getLabel(DictionaryManager.NEWS_CLOSE));
            mInfoReadCloseBg.setVisibility(View.GONE);
            ViewHelper.setHeight(mInfoScroll, getExpandedInfoHeight());
        } else {
            mInfoReadClose.setText(DictionaryManager.getLabel(DictionaryManager.NEWS_READ_MORE));
            mInfoReadCloseBg.setVisibility(View.VISIBLE);
            ViewHelper.setHeight(mInfoScroll, Resources.getDimensionInt(R.dimen.news_info_height));
            mInfoScroll.scrollTo(0, 0);
        }
        mInfoScroll.setScrollingEnabled(mInfoExpanded);
    }

    // ===============================| Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideshowSwiped(SwypeSlideshowEvent event) {
        if (mCurrentPosition != -1 && mAdapter.getDataItem(mCurrentPosition).isDiapo())
            mDiapoCounter.setText(getString(R.string.slide_show_counter, event.mPosition + 1, event.mCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideo(VideoEvent event) {
        if (event.mType == VideoEvent.VIDEO_TYPE.TYPE_START) {
            // Rows are tapped only when the list is still, so the tapped video is the centred one.
            if (mCurrentPosition == -1)
                return;
            BaseData data = mAdapter.getDataItem(mCurrentPosition);
            if (!data.isVideo())
                return;

            mVideoPosition = mCurrentPosition;
            placeVideoPlayer();
            if (mVideoPosition == -1)
                return;

            ViewHelper.setHeight(mPlayerLayout, data.getHeight());
            mPlayerLayout.setEmbedCode(data.getVideoId());
            mPlayerLayout.setPoster(data.getImageUrl(false));
            mPlayerLayout.setVisibility(View.VISIBLE);
            mPlayerLayout.play();
        } else {
            stopVideo();
        }
    }

    // ===============================| Utils

    /**
     * Loads the feed: the v4 feed when the configuration names one, else the v3 feed.
     */
    @SuppressLint("CheckResult")
    private void loadNews() {
        Configuration configuration = ConfigurationManager.getConfiguration();
        String urlV4 = configuration.getNewsUrlV4();

        if (!TextUtils.isEmpty(urlV4)) {
            AppNetworkManager.get().getNewsV4(urlV4).subscribe(this::onNewsLoaded);
        } else {
            AppNetworkManager.get().getNews(configuration.getNewsUrl()).subscribe(this::onNewsLoaded);
        }
    }

    private void onNewsLoaded(AppNetworkManager.NetworkData<? extends BaseNews> result) {
        // The screen may have been left while the feed was loading.
        if (isFinishing() || mRecycler == null)
            return;

        if (!result.isSuccessful()) {
            DisplayUtils.onRequestError(result.hasConnectionError() ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR);
            return;
        }

        mAdapter.refresh(result.data, false);
        if (mAdapter.getItemCount() > 0)
            scrollToArticle(mArticleId);
    }

    /**
     * Centres the article whose id is articleId (the first one when none matches) and shows it in
     * the info panel. The list starts with a spacer, so articles start at position 1.
     */
    private void scrollToArticle(String articleId) {
        int position = 1;
        if (!TextUtils.isEmpty(articleId)) {
            for (int i = 1; i < mAdapter.getItemCount(); i++) {
                if (articleId.equals(mAdapter.getDataItem(i).getArticleId())) {
                    position = i;
                    break;
                }
            }
        }

        BaseData data = mAdapter.getDataItem(position);
        if (data.isEmpty())
            return;

        int offset = (Constant.SCREEN_HEIGHT - data.getHeight()) >> 1;
        ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        onCentredItemChanged(position);
    }

    /**
     * Adapter position of the non-empty row whose middle is nearest the middle of the list, or -1
     * when none is laid out.
     */
    private int findCentredPosition() {
        int centre = mRecycler.getHeight() >> 1;
        int bestPosition = -1;
        int bestDistance = Integer.MAX_VALUE;

        for (int i = 0; i < mRecycler.getChildCount(); i++) {
            View child = mRecycler.getChildAt(i);
            int position = mRecycler.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.getDataItem(position).isEmpty())
                continue;

            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestPosition = position;
            }
        }
        return bestPosition;
    }

    /**
     * Moves the info panel, the slideshow counter and the audio player to the item at position.
     */
    private void onCentredItemChanged(int position) {
        if (position == -1 || position == mCurrentPosition)
            return;

        mCurrentPosition = position;
        BaseData data = mAdapter.getDataItem(position);

        if (mInfoExpanded)
            onReadMore();

        mInfoDate.setText(data.getDate());
        mInfoTitle.setText(data.getTitle());
        mInfoDescription.setText(StringUtils.fromHtml(data.getText()));
        mInfoScroll.scrollTo(0, 0);
        mInfoScroll.setVisibility(View.VISIBLE);
        mInfoReadClose.setVisibility(View.VISIBLE);
        mInfoReadCloseBg.setVisibility(View.VISIBLE);

        if (data.isDiapo()) {
            // The lead image comes first, then the slideshow images.
            int index = 0;
            View row = mRecycler.getLayoutManager().findViewByPosition(position);
            if (row instanceof PagerRecyclerView)
                index = Math.max(0, ((PagerRecyclerView) row).getCurrentItem());
            mDiapoCounter.setText(getString(R.string.slide_show_counter, index + 1, data.getSlideshow().size() + 1));
            mDiapoCounter.setVisibility(View.VISIBLE);
        } else {
            mDiapoCounter.setVisibility(View.GONE);
        }

        if (data.isAudio()) {
            mAudioLayout.setData(data);
            // Also labels the playlist button, which starts closed.
            mAudioLayout.hidePlaylist();
            mAudioLayout.setVisibility(View.VISIBLE);
        } else if (mAudioLayout.getVisibility() == View.VISIBLE) {
            // Leaving a podcast stops it.
            mAudioLayout.setData(null);
            mAudioLayout.setVisibility(View.GONE);
        }

        sendStats();
    }

    private void placeVideoPlayer() {
        View row = mRecycler.getLayoutManager().findViewByPosition(mVideoPosition);
        if (row == null) {
            stopVideo();
            return;
        }
        mPlayerLayout.setY(mRecycler.getY() + row.getTop());
    }

    private void stopVideo() {
        mVideoPosition = -1;
        mPlayerLayout.pause();
        mPlayerLayout.setVisibility(View.GONE);
    }

    /**
     * The open text fills the screen below the toolbar, above the audio player when one shows.
     */
    private int getExpandedInfoHeight() {
        int height = mRecycler.getHeight() - Resources.getDimensionInt(R.dimen.toolbar_height) - mInfoReadClose.getHeight();
        if (mAudioLayout.getVisibility() == View.VISIBLE)
            height -= mAudioLayout.getHeight();
        return Math.max(height, Resources.getDimensionInt(R.dimen.news_info_height));
    }
}

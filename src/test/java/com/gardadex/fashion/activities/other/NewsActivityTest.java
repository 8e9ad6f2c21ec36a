package com.gardadex.fashion.activities.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.adapters.news.NewsAdapter;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.network.Configuration;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.BaseNews;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        NewsTestSupport.startServer();
    }

    @Before
    public void setUp() {
        NewsTestSupport.loadStartData();
    }

    /**
     * The feed as the screen reads it: the v4 feed when the configuration names one, else v3.
     */
    private static BaseNews loadFeed() {
        Configuration configuration = ConfigurationManager.getConfiguration();
        AppNetworkManager.NetworkData<? extends BaseNews> result = TextUtils.isEmpty(configuration.getNewsUrlV4())
                ? NewsTestSupport.await(AppNetworkManager.get().getNews(configuration.getNewsUrl()))
                : NewsTestSupport.await(AppNetworkManager.get().getNewsV4(configuration.getNewsUrlV4()));
        assertTrue("news feed " + result.code + " " + result.link, result.isSuccessful());
        return result.data;
    }

    @Test
    public void newsDeeplinkOpensTheFeedOnTheLinkedArticle() {
        // The last item with an id and a title, so that the feed has to move to it.
        List<? extends BaseData> items = loadFeed().getData();

        // Robolectric's MediaPlayer decodes nothing: it is told the length of each podcast track
        // the server serves.
        NewsTestSupport.declareServedTracks(items);

        BaseData linked = null;
        for (BaseData item : items) {
            if (!item.isEmpty() && !TextUtils.isEmpty(item.getArticleId()) && !TextUtils.isEmpty(item.getTitle()))
                linked = item;
        }
        assertNotNull("the feed has no article with an id and a title", linked);
        assertTrue("the linked article should not be the first one", items.indexOf(linked) > 0);
        final String title = linked.getTitle();
        final String articleId = linked.getArticleId();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PushManager.get().handle(from, PushManager.DEEPLINK_NEWS + "/" + articleId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        try {
            checkFeedShowsLinkedArticle(controller.get(), title, articleId);
        } finally {
            // Left as the user leaves it: the audio player's progress task holds the app's serial
            // AsyncTask executor until the player leaves the window.
            controller.pause().stop().destroy();
        }
    }

    private static void checkFeedShowsLinkedArticle(NewsActivity activity, String title, String articleId) {
        TextView infoTitle = activity.findViewById(R.id.news_info_title);
        NewsTestSupport.waitUntil("info panel shows \"" + infoTitle.getText() + "\"",
                () -> title.equals(infoTitle.getText().toString()));

        // The linked article's row is laid out on screen.
        RecyclerView recycler = activity.findViewById(R.id.news_recycler);
        NewsAdapter adapter = (NewsAdapter) recycler.getAdapter();
        NewsTestSupport.waitUntil("the linked row is not laid out", () -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View child = recycler.getChildAt(i);
                int position = recycler.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && articleId.equals(adapter.getDataItem(position).getArticleId()))
                    return child.getBottom() > 0 && child.getTop() < recycler.getHeight();
            }
            return false;
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_info_scroll).getVisibility());
    }
}

/*
 * UI test for opening the news feed from a deep link: it picks the expected article from the stub
 * server's v4 news file, opens the link, and waits for the info panel to show that article's title
 * and for its row to be on screen away from the top.
 */
package com.gardadex.fashion.activities.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.TestServer;
import com.gardadex.fashion.lists.adapters.news.NewsAdapter;
import com.gardadex.fashion.managers.PushManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    /**
     * A news link (as a push notification opens it) opens the feed the configuration names (v4)
     * on the linked article: the last one the app shows, so that the feed has to move to it.
     */
    @Test
    public void newsDeeplinkOpensTheFeedOnTheLinkedArticle() throws Exception {
        JSONArray articles = new JSONObject(TestServer.data("app/news/v4/en_US.json")).getJSONArray("components");
        String articleId = null;
        String title = null;
        // The loop ends on the last article not hidden from the app, with the title of its title
        // component, which makes it the last article the feed shows.
        for (int i = 0; i < articles.length(); i++) {
            JSONObject properties = articles.getJSONObject(i).getJSONObject("properties");
            if (!properties.getBoolean("hideArticleOnFashionApp")) {
                articleId = properties.getString("guid");
                JSONArray parts = articles.getJSONObject(i).getJSONArray("components");
                for (int p = 0; p < parts.length(); p++) {
                    if ("title".equals(parts.getJSONObject(p).getString("type"))) {
                        title = parts.getJSONObject(p).getJSONObject("properties").getString("title");
                    }
                }
            }
        }

        mHost.openLink(PushManager.DEEPLINK_NEWS + "/" + articleId);
        NewsActivity news = mHost.waitFor(NewsActivity.class);
        TextView infoTitle = news.findViewById(R.id.news_info_title);
        // Copied into effectively final locals so the lambdas can read them.
        String shown = title;
        mHost.waitUntil("the info panel on \"" + title + "\"", () -> shown.equals(infoTitle.getText().toString()));
        assertEquals(View.VISIBLE, news.findViewById(R.id.news_info_scroll).getVisibility());

        // The linked article's row, not the first, is laid out on screen.
        RecyclerView recycler = news.findViewById(R.id.news_recycler);
        NewsAdapter adapter = (NewsAdapter) recycler.getAdapter();
        String linked = articleId;
        mHost.waitUntil("the linked row on screen", () -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View child = recycler.getChildAt(i);
                int position = recycler.getChildAdapterPosition(child);
                // A position above 0 shows the feed moved off the first row; the top and bottom
                // checks require the row to overlap the recycler's visible height.
                if (position != RecyclerView.NO_POSITION && linked.equals(adapter.getDataItem(position).getArticleId())) {
                    return position > 0 && child.getBottom() > 0 && child.getTop() < recycler.getHeight();
                }
            }
            return false;
        });
    }
}

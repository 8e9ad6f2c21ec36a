package com.gardadex.fashion.activities.other;

import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.managers.data.DictionaryManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public final AppHost mHost = AppHost.atHome();

    /**
     * Home's "Spring-Summer 2024" push opens the server's ss24 collection, whose video component
     * ("The show film", autoplay) has a row of its own, below the first screen.
     */
    @Test
    public void collectionVideoRowOpensVideoActivityWithTheComponentsTitle() {
        mHost.tap("Spring-Summer 2024");
        mHost.waitFor(CollectionsActivity.class);
        mHost.tap(mHost.scrollTo("The show film"));
        VideoActivity activity = mHost.waitFor(VideoActivity.class);

        assertEquals("The show film", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        // Autoplay: the button offers pause.
        assertEquals(DictionaryManager.getLabel(DictionaryManager.ACCESSIBILITY_PAUSE),
                activity.findViewById(R.id.video_play_pause).getContentDescription().toString());
        assertTrue(activity.findViewById(R.id.video_player).isShown());
    }
}

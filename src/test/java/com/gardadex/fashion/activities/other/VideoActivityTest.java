package com.gardadex.fashion.activities.other;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.AppHost;
import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.collections.CollectionsActivity;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.shadows.ShadowRealViewAnimator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRealViewAnimator.class)
public class VideoActivityTest {

    private AppHost mHost;

    @After
    public void close() {
        if (mHost != null)
            mHost.close();
    }

    /**
     * Home's "Spring-Summer 2024" push opens the server's ss24 collection, whose video component
     * ("The show film", autoplay) has a row of its own.
     */
    @Test
    public void collectionVideoRowOpensVideoActivityWithTheComponentsTitle() {
        mHost = AppHost.launch();
        mHost.waitFor(HomeActivity.class);
        mHost.tap("Spring-Summer 2024");
        mHost.waitFor(CollectionsActivity.class);

        // Its row is below the first screen: the user scrolls down to it.
        for (int i = 0; i < 8 && mHost.findText("The show film") == null; i++)
            swipeUp();
        mHost.tap("The show film");
        VideoActivity activity = mHost.waitFor(VideoActivity.class);

        assertEquals("The show film", ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        // Autoplay: the button offers pause.
        assertEquals(DictionaryManager.getLabel(DictionaryManager.ACCESSIBILITY_PAUSE),
                activity.findViewById(R.id.video_play_pause).getContentDescription().toString());
        assertTrue(activity.findViewById(R.id.video_player).isShown());
    }

    /**
     * Drags a finger up over half the screen, in the middle of the top window.
     */
    private void swipeUp() {
        View root = mHost.windows().get(0);
        float x = root.getWidth() / 2f;
        float from = root.getHeight() * 0.75f;
        float to = root.getHeight() * 0.25f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++)
            touch(root, down, down + step * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        touch(root, down, down + 330, MotionEvent.ACTION_UP, x, to);
        mHost.run(600);
    }

    private static void touch(View root, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}

/*
 * Drives a TouchImageView through its zoom calls and synthetic touch events under Robolectric,
 * then reads the result from its image matrix. Each test sets the 200x100 shape after setUp has
 * sized the view to 400x400, so the fitted matrix scale is 2 and a view zoom z shows as matrix
 * scale 2z. Animated zooms finish only when idle advances the main looper's clock, so each scale
 * check follows an idle call.
 */
package com.gardadex.fashion.views.common;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The zoom screen's image rules: a 200x100 image in a 400x400 view, fitted, is drawn at scale 2
 * (scale 1 of the view). The screen zooms in on the tapped point, the user double-taps and pans,
 * and a pinch below the fitted scale closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchImageViewTest {

    private TouchImageView mView;
    /**
     * Counts onMinScaleReached calls; JUnit builds a new instance for each test, so it starts at
     * 0.
     */
    private int mMinScaleReached;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        mView = new TouchImageView(activity);
        root.addView(mView, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        mView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
            }

            @Override
            public void onMinScaleReached() {
                mMinScaleReached++;
            }

            @Override
            public void onMaxScaleReached() {
            }
        });
        // Runs the tasks already queued on the main looper, such as the pending layout, so the
        // view has its size before a test sets a drawable.
        idle(0);
    }

    /**
     * Fitted into 400x400, the width limits: 400/200 = 2, so the image fills 400x200, with 100 px
     * empty above and below.
     */
    private static ShapeDrawable image() {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        return drawable;
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs what falls due, which is how the
     * zoom animations advance.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private float[] values() {
        float[] values = new float[9];
        mView.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void smoothZoomKeepsTheFocusPointInPlace() {
        mView.setImageDrawable(image());
        // View point (100, 200) shows image point (50, 50).
        mView.setSmoothZoom(3f, 100f, 200f);
        idle(500);
        float[] v = values();
        // Zoom 3 times the fitted scale 2; keeping the focus then needs translation 100 - 50*6 =
        // -200 on x and 200 - 50*6 = -100 on y.
        assertEquals(6f, v[Matrix.MSCALE_X], 0.001f);
        assertEquals(100f, v[Matrix.MTRANS_X] + 50f * 6f, 0.5f);
        assertEquals(200f, v[Matrix.MTRANS_Y] + 50f * 6f, 0.5f);
        assertEquals(0, mMinScaleReached);
    }

    @Test
    public void doubleTapZoomsInThenOut() {
        mView.setImageDrawable(image());
        // Two taps 100 ms apart in event time make a double tap; only the timestamps differ, the
        // clock is not moved.
        tap(200, 200, 0);
        tap(200, 200, 100);
        idle(500);
        assertEquals(6f, values()[Matrix.MSCALE_X], 0.001f);
        assertTrue(mView.canScrollHorizontally(1));
        assertTrue(mView.canScrollHorizontally(-1));

        // Starting 900 ms after the last tap keeps this pair apart from the first double tap; back
        // at scale 2 the image is exactly 400 wide, leaving no horizontal scroll.
        tap(200, 200, 1000);
        tap(200, 200, 1100);
        idle(500);
        assertEquals(2f, values()[Matrix.MSCALE_X], 0.001f);
        assertFalse(mView.canScrollHorizontally(1));
    }

    @Test
    public void dragPansAZoomedImageWithinItsEdges() {
        mView.setImageDrawable(image());
        // Matrix scale 4: the centred 800 px wide image sits at translation -200, so it can move
        // 200 px right before its left edge meets the view's.
        mView.setZoom(2f, 0.5f, 0.5f);
        long t = SystemClock.uptimeMillis();
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 200, 0));
        // The finger ends 700 px right of its start, far past that room.
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 900, 200, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 900, 200, 0));
        // Stops at the left edge of the image
        assertEquals(0f, values()[Matrix.MTRANS_X], 0.001f);
    }

    @Test
    public void pinchBelowTheFittedScaleReportsMinScale() {
        mView.setImageDrawable(image());
        // Span 600 down to 200 divides the scale by 3, taking the fitted 2 to about 0.67.
        pinch(600, 200);
        assertEquals(1, mMinScaleReached);
        idle(500);
        // Once the animation runs, the matrix is back at the fitted scale.
        assertEquals(2f, values()[Matrix.MSCALE_X], 0.001f);
    }

    private void tap(float x, float y, long offset) {
        // Event times are offset from the current uptime; the up follows the down by 10 ms.
        long t = SystemClock.uptimeMillis() + offset;
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Two fingers on a horizontal line through the centre, from span "from" to span "to".
     */
    private void pinch(float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // The first finger goes down alone, where pointer 0 sits at the starting span.
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200 - from / 2, 200, 0));
        int steps = 10;
        for (int s = 0; s <= steps; s++) {
            // Linear steps: from 600 to 200, s = 5 gives span 400.
            float span = from + (to - from) * s / steps;
            MotionEvent.PointerCoords[] coords = coords(span);
            // The first step adds the second finger as pointer index 1; later steps move both, 10
            // ms apart.
            int action = s == 0
                    ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + s * 10, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
        // Lifts pointer 1 at the final span, then pointer 0 alone at 200 - to/2.
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords(to), 0, 0, 1f, 1f, 0, 0, 0, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 200 - to / 2, 200, 0));
    }

    private static MotionEvent.PointerCoords[] coords(float span) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            // The pointers sit symmetric about x = 200, so the pinch stays centred on the view;
            // span 600 puts them at -100 and 500.
            coords[i].x = 200 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 200;
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return coords;
    }
}

package com.gardadex.fashion.activities.products;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gardadex.fashion.AppHost;

/** Gestures AppHost lacks: a drag across a view, and a tap at a point of it. */
final class Finger {

    private Finger() {
    }

    /** Drags from the centre of view by (dx, dy) px in ten moves of 16 ms, then lifts. */
    static void drag(AppHost host, View view, float dx, float dy) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            send(view, down, down + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        send(view, down, down + 176, MotionEvent.ACTION_UP, x + dx, y + dy);
        host.run(800);
    }

    /** Taps view at (x, y) px from its top left corner. */
    static void tapAt(AppHost host, View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        send(view, down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
        host.run(200);
    }

    private static void send(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}

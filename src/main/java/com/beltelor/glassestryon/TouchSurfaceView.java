package com.beltelor.glassestryon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the try-on is drawn on. The render thread makes its own EGL window surface from
 * getHolder(), and touches go to the listener the fragment sets.
 */
public class TouchSurfaceView extends SurfaceView {

    public TouchSurfaceView(Context context) {
        super(context);
    }

    public TouchSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

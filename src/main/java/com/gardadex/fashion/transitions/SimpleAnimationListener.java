package com.gardadex.fashion.transitions;

import android.view.animation.Animation;

/**
 * View animation listener that does nothing, so callers override only the events they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

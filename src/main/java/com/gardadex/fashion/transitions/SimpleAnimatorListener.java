package com.gardadex.fashion.transitions;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener that does nothing, so callers override only the events they need.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}

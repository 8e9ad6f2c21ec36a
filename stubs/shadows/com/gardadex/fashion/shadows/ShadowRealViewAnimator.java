package com.gardadex.fashion.shadows;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric shadow for android.widget.ViewAnimator (ViewFlipper) that leaves the framework's own
 * code in force. Robolectric's built-in shadow keeps the displayed index in a field of its own that
 * removeViewAt() never updates, so after a removal a flipper points past its last child (the menu
 * drawer's reset on close then finds no level). With no @Implementation, every call runs the real
 * class.
 */
@Implements(ViewAnimator.class)
public class ShadowRealViewAnimator extends ShadowViewGroup {
}

/*
 * Pairs a view with its own transition name for shared-element transitions, either as a Pair or
 * added straight to a fragment transaction.
 */
package com.gardadex.fashion.helpers;

import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;

public class TransitionHelper {

    public static Pair<View, String> getPair(View view) {
        return Pair.create(view, view.getTransitionName());
    }

    public static void addSharedElement(FragmentTransaction ft, View view) {
        // Animate while transitioning to next fragment
        ft.addSharedElement(view, view.getTransitionName());
    }
}

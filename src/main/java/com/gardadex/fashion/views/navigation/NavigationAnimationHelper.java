/*
 * Carries the settings for one header transition, built by get from a back-stack count and read
 * field by field by NavigationHeader.animate.
 */
package com.gardadex.fashion.views.navigation;

public class NavigationAnimationHelper
{
    public int        duration;
    public int        halfDuration;
    public boolean    removeViewAfterTransition;
    public boolean    isFromRoot;
    public boolean    isNextRoot;
    public String     nextText;

    public static NavigationAnimationHelper get(int duration, boolean removeViewAfterTransition, int stackCount, String nextText)
    {
        NavigationAnimationHelper helper = new NavigationAnimationHelper();
        helper.duration = duration;
        // Each fade plays two halves in sequence, and integer division drops the remainder, so a
        // duration of 301 gives 150 per half.
        helper.halfDuration = duration/2;
        helper.removeViewAfterTransition = removeViewAfterTransition;
        helper.isFromRoot = stackCount == 0;
        // Becomes true only when one entry remains and the current view is being removed, meaning
        // the transition ends at the root.
        helper.isNextRoot = stackCount == 1 && removeViewAfterTransition;
        helper.nextText = nextText;

        return helper;
    }
}

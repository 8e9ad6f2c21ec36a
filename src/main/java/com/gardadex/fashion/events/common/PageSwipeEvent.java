/*
 * Carries the direction of a page swipe, true for left, posted on the default EventBus.
 */
package com.gardadex.fashion.events.common;

import org.greenrobot.eventbus.EventBus;

public class PageSwipeEvent
{
    public boolean mToLeft;

    private PageSwipeEvent(final boolean toLeft)
    {
        mToLeft = toLeft;
    }

    public static void post(final boolean toLeft)
    {
        EventBus.getDefault().post(new PageSwipeEvent(toLeft));
    }
}

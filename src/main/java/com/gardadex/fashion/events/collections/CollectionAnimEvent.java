/*
 * Carries whether a collection animation is entering; post builds it and sends it on the default
 * EventBus.
 */
package com.gardadex.fashion.events.collections;

import org.greenrobot.eventbus.EventBus;

public class CollectionAnimEvent
{
    public boolean mIsEnter;

    private CollectionAnimEvent(final boolean isEnter)
    {
        mIsEnter = isEnter;
    }

    public static void post(final boolean isEnter)
    {
        EventBus.getDefault().post(new CollectionAnimEvent(isEnter));
    }
}

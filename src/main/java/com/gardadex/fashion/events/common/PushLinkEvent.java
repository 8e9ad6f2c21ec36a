/*
 * Wraps a PushLink for posting on the default EventBus. The public mConsumed flag starts false, so
 * a subscriber can set it to mark the link as handled.
 */
package com.gardadex.fashion.events.common;

import com.gardadex.fashion.models.entities.PushLink;

import org.greenrobot.eventbus.EventBus;

public class PushLinkEvent
{
    public PushLink pushLink;
    public boolean  mConsumed = false;

    private PushLinkEvent(final PushLink pushLink)
    {
        this.pushLink = pushLink;
    }

    public static void post(final PushLink pushLink)
    {
        EventBus.getDefault().post(new PushLinkEvent(pushLink));
    }
}

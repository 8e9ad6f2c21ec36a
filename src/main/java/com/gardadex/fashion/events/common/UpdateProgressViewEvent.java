/*
 * Posts a payload-free event on the default EventBus as a signal to update a progress view.
 */
package com.gardadex.fashion.events.common;

import org.greenrobot.eventbus.EventBus;

public class UpdateProgressViewEvent
{
  private UpdateProgressViewEvent()
  {
  }

  public static void post()
  {
    EventBus.getDefault().post(new UpdateProgressViewEvent());
  }
}

/*
 * Posts a payload-free event on the default EventBus as a signal to open home.
 */
package com.gardadex.fashion.events.common;

import org.greenrobot.eventbus.EventBus;

public class OpenHomeEvent
{
  private OpenHomeEvent()
  {
  }

  public static void post()
  {
    EventBus.getDefault().post(new OpenHomeEvent());
  }
}

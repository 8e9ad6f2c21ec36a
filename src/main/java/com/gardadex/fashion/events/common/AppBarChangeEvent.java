/*
 * Carries whether the app bar is expanded; only post, through the default EventBus, creates it.
 */
package com.gardadex.fashion.events.common;

import org.greenrobot.eventbus.EventBus;

public class AppBarChangeEvent
{
  public boolean expanded;

  private AppBarChangeEvent(boolean expanded)
  {
    this.expanded = expanded;
  }

  public static void post(boolean expanded)
  {
    EventBus.getDefault().post(new AppBarChangeEvent(expanded));
  }
}

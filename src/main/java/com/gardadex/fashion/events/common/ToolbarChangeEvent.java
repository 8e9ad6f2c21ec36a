/*
 * Carries whether the toolbar should hide; only post, on the default EventBus, creates it.
 */
package com.gardadex.fashion.events.common;

import org.greenrobot.eventbus.EventBus;

public class ToolbarChangeEvent
{
  public boolean hide;

  private ToolbarChangeEvent(boolean hide)
  {
    this.hide = hide;
  }

  public static void post(boolean hide)
  {
    EventBus.getDefault().post(new ToolbarChangeEvent(hide));
  }
}

/*
 * Asks for a drawer of a given type to be closed by posting this event on the default EventBus. It
 * carries an optional listener for when the drawer has closed. The private constructor means
 * instances come only from the two post methods.
 */
package com.gardadex.fashion.events.common;

import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.fragments.navigation.BaseDrawerFragment;

import org.greenrobot.eventbus.EventBus;

public class CloseDrawerEvent
{
  public BaseDrawerFragment.DrawerType                    type;
  public BaseNavigationActivity.OnDrawerClosedListener listener;

  private CloseDrawerEvent(final BaseDrawerFragment.DrawerType type, final BaseNavigationActivity.OnDrawerClosedListener listener)
  {
    this.type     = type;
    this.listener = listener;
  }

  /**
   * Same as the two-argument form but with a null listener, so subscribers must allow for none.
   */
  public static void post(BaseDrawerFragment.DrawerType type)
  {
    post(type, null);
  }

  public static void post(BaseDrawerFragment.DrawerType type, BaseNavigationActivity.OnDrawerClosedListener listener)
  {
    EventBus.getDefault().post(new CloseDrawerEvent(type, listener));
  }
}

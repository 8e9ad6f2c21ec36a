/*
 * Single callback asking a screen to refresh its notification elements.
 */
package com.gardadex.fashion.interfaces;

public interface NotificationScreen {

    void refreshNotificationElements();

}

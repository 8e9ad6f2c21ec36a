/*
 * Plugs into the push SDK's notification hooks while leaving almost everything empty: all hooks
 * except getMainIntent return null and do nothing else. getMainIntent only records an analytics
 * event for the notification being opened from outside the app, using the push bundle's
 * "collection" value as the event label. It then also returns null.
 */
package com.gardadex.fashion.presenters;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.ad4screen.sdk.service.modules.push.NotificationClientCreator;
import com.gardadex.fashion.managers.StatsManager;

public class ChanelNotificationClientCreator implements NotificationClientCreator {


    /////////////////////////
    /// NotificationClientCreator
    //////////////////////////

    @Override
    public NotificationCompat.Builder getNotificationBuilder(Context context, NotificationCompat.Builder builder, Bundle bundle) {
        return null;
    }

    @Override
    public Notification getNotification(Context context, Notification notification, Bundle bundle) {
        return null;
    }

    @Override
    public Intent getMainIntent(Context context, Bundle bundle) {
        // Both values are fixed, so every push open records the same page type and action, and
        // only the label changes.
        final String eventCtaTxt = "appopen";
        final String pageType = "notification_outsideapp";

        // If the key is missing, Bundle.getString gives null, and the event is then sent with a
        // null title.
        String title = bundle.getString("collection");

        StatsManager.sendEvent(context, pageType, eventCtaTxt, title);
        // The analytics call happens before the return, so the event is recorded no matter what
        // the SDK later does with the null intent.
        return null;
    }

    @Override
    public String getLargeIconUrl(Context context, Bundle bundle) {
        return null;
    }

    @Override
    public Bitmap getLargeIcon(Context context, Bundle bundle) {
        return null;
    }

    @Override
    public TaskStackBuilder getTaskStackBuilder(Context context, Bundle bundle) {
        return null;
    }



    @Override
    public Intent getIntentForButton(Context context, int i, Bundle bundle) {
        return null;
    }

    @Override
    public TaskStackBuilder getTaskStackBuilderForButton(Context context, int i, Bundle bundle) {
        return null;
    }

}

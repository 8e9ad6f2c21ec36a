/*
 * Stand-in for the Accengage (ad4screen) SDK's push-notification hook interface, which no package
 * registry serves. The SDK calls an implementation while building a push notification; the
 * stand-in SDK receives no pushes, so nothing calls it here.
 */
package com.ad4screen.sdk.service.modules.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public interface NotificationClientCreator {

    NotificationCompat.Builder getNotificationBuilder(Context context, NotificationCompat.Builder builder, Bundle bundle);

    Notification getNotification(Context context, Notification notification, Bundle bundle);

    Intent getMainIntent(Context context, Bundle bundle);

    String getLargeIconUrl(Context context, Bundle bundle);

    Bitmap getLargeIcon(Context context, Bundle bundle);

    TaskStackBuilder getTaskStackBuilder(Context context, Bundle bundle);

    Intent getIntentForButton(Context context, int buttonIndex, Bundle bundle);

    TaskStackBuilder getTaskStackBuilderForButton(Context context, int buttonIndex, Bundle bundle);
}

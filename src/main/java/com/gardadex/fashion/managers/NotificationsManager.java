/*
 * Keeps the user's per-segment notification choices in a map saved as JSON in preferences, and
 * syncs that map with the A4S SDK's static lists. The singleton loads the map when it is created.
 * recoverFromRemote fills the map from A4S only while it is empty. setSubscriptionLocal edits and
 * saves it. sendToRemote pushes every entry back as a subscribe or unsubscribe call.
 */
package com.gardadex.fashion.managers;

import android.content.Context;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.StaticList;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.models.network.Notification;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotificationsManager {

    // CALLBACKS

    public interface NotificationsStatusListener {

        public void onNotificationsStatusRecovered();
    }

    // CONSTANTS

    public static final String PREFS_NOTIFICATIONS_REGISTRY = "prefs_notifications_registry";
    public static final String SEGMENT_ALL = "ALL_CHANEL_APP";


    // ATTRIBUTES

    static private NotificationsManager instance;
    private Map<String,Boolean> notificationsRegistry;


    // STATIC GETTERS

    public static Notification getNotificationAll() {
        // Entry paired with SEGMENT_ALL; a new instance is made on each call.
        return new Notification("notifications-item-all", SEGMENT_ALL);
    }

    // STATIC EXCHANGES

    public static NotificationsManager get() {

        if(instance == null)
            instance = new NotificationsManager();

        return instance;
    }


    // CONSTRUCTORS

    private NotificationsManager() {

        //-- Initializing from local preferences...

        String notificationsRegistryRaw = Prefs.getString(PREFS_NOTIFICATIONS_REGISTRY, null);
        // With nothing saved yet the registry starts empty, and an empty registry is what makes
        // recoverFromRemote query A4S.
        if(notificationsRegistryRaw == null) {

            this.notificationsRegistry = new HashMap<>();

        } else {

            Type type = new TypeToken<Map<String,Boolean>>(){}.getType();
            this.notificationsRegistry = new Gson().fromJson(notificationsRegistryRaw, type);
        }
    }


    // METHODS

    private void saveToPrefs() {

        Type type = new TypeToken<Map<String,Boolean>>(){}.getType();
        String notificationsRegistryRaw = new Gson().toJson(this.notificationsRegistry,type);
        Prefs.putString(PREFS_NOTIFICATIONS_REGISTRY, notificationsRegistryRaw);
    }


    // EXCHANGES

    public void recoverFromRemote(Context ctx, final NotificationsStatusListener listener) {

        // Only an empty registry triggers the remote query. Once any segment is stored, local
        // values win and remote status is not fetched again.
        if(this.notificationsRegistry.isEmpty()) {

            // The query covers SEGMENT_ALL plus every segment listed in the configuration.
            List<StaticList> lists = new ArrayList<>();

            //-- Creating 'all' segment...
            lists.add( new StaticList(SEGMENT_ALL) );

            //-- Adding all segments from the configuration...
            for(Notification notif : ConfigurationManager.getConfiguration().getNotifications()) {
                lists.add( new StaticList( notif.getSegment()) );
            }

            A4S.get(ctx).getSubscriptionStatusForLists(lists, new A4S.Callback<List<StaticList>>() {
                @Override
                public void onResult(List<StaticList> result) {

                    // Remote results update the map in memory only. They reach preferences the
                    // next time setSubscriptionLocal saves.
                    if(result != null) {

                        for( StaticList list : result )
                            notificationsRegistry.put( list.getListId(), list.isSubscribed() );
                    }

                    // The listener is called on success, on a null result, on error and on the
                    // non-empty path, so it must not be null.
                    listener.onNotificationsStatusRecovered();
                }

                @Override
                public void onError(int code, String message) {
                    listener.onNotificationsStatusRecovered();
                }
            });
        }
        else
            listener.onNotificationsStatusRecovered();

    }


    public void sendToRemote(Context ctx) {

        List<StaticList> lToAdd = new ArrayList<>();
        List<StaticList> lToRemove = new ArrayList<>();

        Iterator<String> it = notificationsRegistry.keySet().iterator();
        while(it.hasNext()) {

            String segment = it.next();

            // Each stored segment lands in exactly one list: true values are subscribed and false
            // ones unsubscribed.
            if (notificationsRegistry.get(segment))
                lToAdd.add(new StaticList(segment));
            else
                lToRemove.add(new StaticList(segment));
        }

        // Both calls are made even when a list is empty, and the whole map is sent each time, not
        // just the changes.
        A4S.get(ctx).subscribeToLists(lToAdd);
        A4S.get(ctx).unsubscribeFromLists(lToRemove);
    }


    // SETTERS

    public void setSubscriptionLocal(String segment, boolean isSubscribed) {

        // Saved straight after each change so the choice survives a restart.
        this.notificationsRegistry.put(segment,isSubscribed);
        saveToPrefs();
    }


    // GETTERS

    public boolean isSubscribedLocal(String segment) {

        Boolean isSubscribed = this.notificationsRegistry.get(segment);
        // Segments never stored, including every segment before any recovery, read as not
        // subscribed.
        if(isSubscribed  == null) return false;

        return isSubscribed;
    }



    // STATISTICS EVENTS

    public void sendCheckEventFromInvitation(boolean isInBoutique, boolean isAllNotifCheck) {

        // The action is "upcoming in boutique home" or "upcoming show home", and the label is "on"
        // or "off".
        StatsManager.sendEvent("notifications",
                isInBoutique ? String.format("upcoming %s home", "in boutique") : String.format("upcoming %s home", "show"),
                isAllNotifCheck ? "on" : "off"
        );
    }

}

/*
 * Receives an incoming link intent, rewrites it into the app's deeplink form and finishes. When
 * App reports no previous activity, the deeplink is stored in PushManager and the app is
 * restarted; otherwise PushManager handles it at once.
 */
package com.gardadex.fashion.activities.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.gardadex.fashion.application.App;
import com.gardadex.fashion.managers.PushManager;

/**
 * Intercepts web links and forwards them as application deeplinks.
 */
public class FirebaseDeeplinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri data = getIntent().getData();

        if (data != null) {
            String deeplink = computeAsDeeplink(data.toString());

            // With no previous activity the deeplink is kept in PushManager, so it is still
            // available after restartApp.
            if (App.getPreviousActivity() == null) {
                PushManager.get().setDeeplink(deeplink);
                App.get().restartApp();
            } else {
                PushManager.get().handle(deeplink);
            }

            finish();
        }
    }

    /**
     * Convert web link to application deeplink url
     *
     * @param data web link
     * @return deeplink parsing result
     */
    private String computeAsDeeplink(String data) {
        // The http prefix is checked before the https one. replace swaps every occurrence of the
        // matched prefix for PushManager.BASE_DEEPLINK, and a link with neither prefix is returned
        // unchanged.
        if (data.contains("http://brand-deeplink.example/")) {
            data = data.replace("http://brand-deeplink.example/", PushManager.BASE_DEEPLINK);
        } else if (data.contains("https://brand-deeplink.example/")) {
            data = data.replace("https://brand-deeplink.example/", PushManager.BASE_DEEPLINK);
        }
        return data;
    }
}

/*
 * Sends analytics events through Firebase Analytics and keeps navigation state used to label them.
 * The instance must be created with initialize before get, which throws otherwise, and its
 * constructor gathers device and app values into a StatBundle that getCommonVariables returns. The
 * static sendEvent overloads need no instance: they lowercase keys and values and log under
 * "uaevent". Instance methods keep a stack of menu labels entered and a map from visible child
 * label to parent label; buildMenuSections fills them and sendMenuClosed clears them.
 */
package com.gardadex.fashion.managers;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.gardadex.fashion.application.App;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.models.stat.StatBundle;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StatsManager {

    // region Initialize
    private static StatsManager mInstance;

    /**
     * Each call replaces the instance, dropping its menu state.
     */
    public static void initialize() {
        mInstance = new StatsManager();
    }

    public static StatsManager get() {
        if (mInstance == null)
            throw new RuntimeException("You have to initialize StatsManager in the LauncherActivity onCreate");
        return mInstance;
    }
    // endregion

    private StatBundle commonVariables;

    /**
     * Stack of root labels, one pushed per buildMenuSections call; index 0 is the first menu
     * opened.
     */
    private List<String> menuEntered = new ArrayList<>();
    /**
     * Maps each visible child label to its parent label; a duplicate child label keeps the last
     * parent seen.
     */
    private HashMap<String, String> menuSection = new HashMap<>();

    /**
     * Both key and value are lowercased, so "Shop" and "shop" report as the same value.
     */
    private static void addParam(Bundle bundle, String key, String value) {
        bundle.putString(key.toLowerCase(), value.toLowerCase());
    }

    /**
     * Passes a null label, which the overload below leaves out.
     */
    public static void sendEvent(String eventCategory, String eventAction) {
        StatsManager.sendEvent(eventCategory, eventAction, null);
    }

    public static void sendEvent(String eventCategory, String eventAction, String eventLabel) {
        Bundle bundle = new Bundle();
        addParam(bundle, "eventcategory", eventCategory);
        addParam(bundle, "eventaction", eventAction);
        // A null or empty label adds no eventlabel key at all.
        if (eventLabel != null && !eventLabel.isEmpty())
            addParam(bundle, "eventlabel", eventLabel);
        // Uses App's current activity as the context.
        sendEvent(App.getActivity(), "uaevent", bundle);
    }

    public static void sendEvent(Context context, String eventCategory, String eventAction, String eventLabel) {
        Bundle bundle = new Bundle();
        addParam(bundle, "eventcategory", eventCategory);
        addParam(bundle, "eventaction", eventAction);
        if (eventLabel != null && !eventLabel.isEmpty())
            addParam(bundle, "eventlabel", eventLabel);
        sendEvent(context, "uaevent", bundle);
    }

    /**
     * Looks up FirebaseAnalytics for the context on each call and logs params under eventName as
     * given, without lowercasing.
     */
    public static void sendEvent(Context context, String eventName, Bundle params) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    private StatsManager() {
        String language = BSNetworkManager.get().getLocale();
        // This is the English country name of the default locale, such as "France", not a code.
        String country = Locale.getDefault().getDisplayCountry(Locale.ENGLISH);
        String appVersion = getAppVersion();
        String osVersion = Build.VERSION.RELEASE;
        String deviceModel = getDeviceModel();
        String resolution = getScreenResolution();

        commonVariables = new StatBundle()
                .site("publicapp")
                .division("fashion")
                .language(language)
                .country(country)
                .appVersion(appVersion)
                .os("Android")
                .osVersion(osVersion)
                .deviceModel(deviceModel)
                .screenResolution(resolution)
                .event("openScreen");
    }

    public StatBundle getCommonVariables() {
        return commonVariables;
    }

    /**
     * Keeps the text before the first hyphen, so "1.2-rc" becomes "1.2"; a version without a
     * hyphen is returned whole.
     */
    private String getAppVersion() {
        String version = "3.7.1";
        int index = version.indexOf("-");
        if (index == -1)
            return version;
        return version.substring(0, index);
    }

    private String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private String getScreenResolution() {
        // Formats as width*height, for example "1080*1920".
        return String.valueOf(Constant.SCREEN_WIDTH) + "*" + String.valueOf(Constant.SCREEN_HEIGHT);
    }

    // region Menu entered
    public void buildMenuSections(BSParentEntry root) {
        // Reads only two levels: children of root that are parents, and those parents' children
        // that shouldShowEntry accepts.
        for (BSSimpleEntry entry : root.components) {
            if (entry.isParent()) {
                BSParentEntry parent = (BSParentEntry) entry;
                for (BSSimpleEntry component : parent.components) {
                    if (component.shouldShowEntry())
                        menuSection.put(component.getDefaultLabel(), entry.getDefaultLabel());
                }
            }
        }
        // Pushed once per call after the map is filled, even when root has no parent children.
        menuEntered.add(root.getDefaultLabel());
    }

    public String getMenuCategory(String pageLabel) {
        // The first menu label is used only when more than one menu is stacked; with 0 or 1
        // entries the page label is returned.
        return menuEntered.size() > 1 ? menuEntered.get(0) : pageLabel;
    }

    public void removeLastMenuEntered() {
        // Pops the latest label. On an empty list remove(-1) throws IndexOutOfBoundsException, so
        // each call must follow a buildMenuSections call.
        menuEntered.remove(menuEntered.size() - 1);
    }

    public void clearMenuEntered() {
        menuEntered.clear();
        menuSection.clear();
    }

    public String getSection(String label) {
        // Returns null for a label that no visible child mapped.
        return menuSection.get(label);
    }

    public void sendMenuClosed() {
        String category = "menu";
        // If the first menu is "Fashion", the category becomes "Fashion menu", sent as "fashion
        // menu" after lowercasing; with no menus it stays "menu".
        if (menuEntered.size() >= 1)
            category = menuEntered.get(0) + " " + category;
        StatsManager.sendEvent(category, "close");
        // Clears both the stack and the section map after the close event is sent.
        clearMenuEntered();
    }
    // endregion
}

/*
 * Collects screen-view parameters as string entries in a Bundle. Each setter writes one key and
 * returns this, so calls chain. send posts a copy of the bundle through StatsManager under the
 * template name. getWithCommonVariables starts from the common variables held by StatsManager, so
 * the per-screen setters change only this instance.
 */
package com.gardadex.fashion.models.stat;

import android.os.Bundle;

import com.gardadex.fashion.application.App;
import com.gardadex.fashion.application.StatsConstant;
import com.gardadex.fashion.managers.StatsManager;

/**
 * Screen-view parameters, set through chained setters under the StatsConstant keys and sent as
 * one "openscreen" event.
 */
public class StatBundle {

    /**
     * Only written through put; never exposed, so send's copy is the only way the entries leave.
     */
    private final Bundle mBundle;

    public StatBundle() {
        // Starts empty; callers that want the common variables use getWithCommonVariables instead.
        mBundle = new Bundle();
    }

    private StatBundle(StatBundle source) {
        // Bundle's copy constructor copies the entries, so later puts on this instance do not
        // reach the source.
        mBundle = new Bundle(source.mBundle);
    }

    /**
     * A new bundle holding a copy of the common variables (site, language, app version...), so
     * the setters don't change them for the next screens.
     */
    public static StatBundle getWithCommonVariables() {
        return new StatBundle(StatsManager.get().getCommonVariables());
    }

    private StatBundle put(String key, String value) {
        // A second call with the same key overwrites the earlier value, so the last setter called
        // wins.
        mBundle.putString(key, value);
        return this;
    }

    public StatBundle site(String value) {
        return put(StatsConstant.SITE, value);
    }

    public StatBundle division(String value) {
        return put(StatsConstant.DIVISION, value);
    }

    public StatBundle language(String value) {
        return put(StatsConstant.LANGUAGE, value);
    }

    public StatBundle country(String value) {
        return put(StatsConstant.COUNTRY, value);
    }

    public StatBundle appVersion(String value) {
        return put(StatsConstant.APP_VERSION, value);
    }

    public StatBundle os(String value) {
        return put(StatsConstant.OS, value);
    }

    public StatBundle osVersion(String value) {
        return put(StatsConstant.OS_VERSION, value);
    }

    public StatBundle deviceModel(String value) {
        return put(StatsConstant.DEVICE_MODEL, value);
    }

    public StatBundle screenResolution(String value) {
        return put(StatsConstant.SCREEN_RESOLUTION, value);
    }

    public StatBundle event(String value) {
        return put(StatsConstant.EVENT, value);
    }

    public StatBundle axis(String value) {
        return put(StatsConstant.AXIS, value);
    }

    public StatBundle category(String value) {
        return put(StatsConstant.CATEGORY, value);
    }

    public StatBundle contentType(String value) {
        return put(StatsConstant.CONTENT_TYPE, value);
    }

    public StatBundle screenName(String value) {
        return put(StatsConstant.SCREEN_NAME, value);
    }

    public StatBundle subCategoryLevel1(String value) {
        return put(StatsConstant.SUB_CATEGORY_LEVEL1, value);
    }

    public StatBundle subCategoryLevel2(String value) {
        return put(StatsConstant.SUB_CATEGORY_LEVEL2, value);
    }

    public StatBundle fshCategory(String value) {
        return put(StatsConstant.FSH_CATEGORY, value);
    }

    /**
     * Callers pass true with a collection code and false with a collection name; either is sent
     * as the collection.
     */
    public StatBundle fshCollection(String value, boolean isCode) {
        return put(StatsConstant.FSH_COLLECTION, value);
    }

    public StatBundle fshColorCode(String value) {
        return put(StatsConstant.FSH_COLORCODE, value);
    }

    public StatBundle fshFilter(String value) {
        return put(StatsConstant.FSH_FILTER, value);
    }

    public StatBundle fshLdp(String value) {
        return put(StatsConstant.FSH_LDP, value);
    }

    public StatBundle fshLookId(String value) {
        return put(StatsConstant.FSH_LOOKID, value);
    }

    public StatBundle fshMaterialCode(String value) {
        return put(StatsConstant.FSH_MATERIALCODE, value);
    }

    public StatBundle fshModelCode(String value) {
        return put(StatsConstant.FSH_MODELCODE, value);
    }

    public StatBundle fshSkuLuxotica(String value) {
        return put(StatsConstant.FSH_SKU_LUXOTICA, value);
    }

    public StatBundle fshVisual(String value) {
        return put(StatsConstant.FSH_VISUAL, value);
    }

    /**
     * Takes text, so a numeric count must be converted by the caller before it is set.
     */
    public StatBundle resultCount(String value) {
        return put(StatsConstant.RESULTCOUNT, value);
    }

    public StatBundle searchQuery(String value) {
        return put(StatsConstant.SEARCHQUERY, value);
    }

    public StatBundle skuCode(String value) {
        return put(StatsConstant.SKU_CODE, value);
    }

    /**
     * Sends the screen view. The bundle can be changed and sent again.
     */
    public void send() {
        // The copy means setter calls made after this one cannot alter the event already handed to
        // StatsManager.
        StatsManager.sendEvent(App.get(), StatsConstant.TEMPLATE_NAME, new Bundle(mBundle));
    }
}

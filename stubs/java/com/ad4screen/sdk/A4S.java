/*
 * Stand-in for the Accengage (ad4screen) marketing SDK's entry point, which no package registry
 * serves. Written from the app's calls only. It is a marketing service with no subscriptions:
 * subscribing and unsubscribing do nothing, and a status request answers at once that none of the
 * asked lists is subscribed.
 */
package com.ad4screen.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class A4S {

    private static A4S sInstance;

    /**
     * Receives the answer of an asynchronous request.
     */
    public interface Callback<T> {
        void onResult(T result);

        void onError(int code, String message);
    }

    public static synchronized A4S get(Context context) {
        if (sInstance == null) {
            sInstance = new A4S();
        }
        return sInstance;
    }

    private A4S() {
    }

    /**
     * Answers with one unsubscribed list per asked list.
     */
    public void getSubscriptionStatusForLists(List<StaticList> lists, Callback<List<StaticList>> callback) {
        callback.onResult(new ArrayList<>(lists));
    }

    public void subscribeToLists(List<StaticList> lists) {
    }

    public void unsubscribeFromLists(List<StaticList> lists) {
    }
}

/*
 * Stand-in for the Accengage (ad4screen) SDK's static (segment) list, which no package registry
 * serves: a list id and its subscription status, never subscribed here.
 */
package com.ad4screen.sdk;

public class StaticList {

    private final String mListId;

    public StaticList(String listId) {
        mListId = listId;
    }

    public String getListId() {
        return mListId;
    }

    public boolean isSubscribed() {
        return false;
    }
}

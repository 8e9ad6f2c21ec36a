package com.gardadex.fashion.application;

/**
 * Values shared by the whole app and known only at start-up.
 */
public class Constant {

    /**
     * Screen size in pixels, set once by App.onCreate from the display metrics, before any
     * screen or size helper reads them.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
}

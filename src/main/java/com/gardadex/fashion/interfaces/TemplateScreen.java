/*
 * Single callback asking a screen to send its stats.
 */
package com.gardadex.fashion.interfaces;

public interface TemplateScreen {

    void sendStats();

}

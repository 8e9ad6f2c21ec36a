/*
 * Single callback asking a screen to display its legal mention.
 */
package com.gardadex.fashion.interfaces;

public interface LegalPriceScreen {

    void displayLegalMention();

}

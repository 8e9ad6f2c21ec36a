/*
 * Callback pair telling a listener whether an image download finished or failed.
 */
package com.gardadex.fashion.interfaces;

public interface DownloadImagesListener {

    void onDownloadFinished();

    void onDownloadError();

}

/*
 * Binds the video banner holder's still image and player view fields from the inflated layout, and
 * each lookup fails when its view is missing or of the wrong type. On unbind both fields are
 * nulled after the stored target is cleared, so a second unbind throws IllegalStateException and
 * does not touch the holder again.
 */
package com.gardadex.fashion.lists.adapters.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.google.android.exoplayer2.ui.PlayerView;

public class BaseGridAdapter$BannerVideoHolder_ViewBinding implements Unbinder {
    private BaseGridAdapter.BannerVideoHolder target;

    @UiThread
    public BaseGridAdapter$BannerVideoHolder_ViewBinding(BaseGridAdapter.BannerVideoHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_video_picture, "field 'mImage'", ProgressImageView.class);
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.item_video_player, "field 'mPlayerView'", PlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseGridAdapter.BannerVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mPlayerView = null;
    }
}

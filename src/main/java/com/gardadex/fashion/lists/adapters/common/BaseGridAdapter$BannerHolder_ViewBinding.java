/*
 * Binds the banner holder's image field to the view with id item_image_picture, failing when that
 * view is missing or of another type, and nulls the field on unbind. Because unbind clears the
 * stored target first, a second unbind throws IllegalStateException.
 */
package com.gardadex.fashion.lists.adapters.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;

public class BaseGridAdapter$BannerHolder_ViewBinding implements Unbinder {
    private BaseGridAdapter.BannerHolder target;

    @UiThread
    public BaseGridAdapter$BannerHolder_ViewBinding(BaseGridAdapter.BannerHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image_picture, "field 'mImage'", ProgressImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseGridAdapter.BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
    }
}

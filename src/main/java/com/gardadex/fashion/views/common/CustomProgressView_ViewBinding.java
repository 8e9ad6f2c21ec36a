/*
 * Binds the progress child of a CustomProgressView by id and clears it again on unbind.
 */
package com.gardadex.fashion.views.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;

public class CustomProgressView_ViewBinding implements Unbinder {
    private CustomProgressView target;

    @UiThread
    public CustomProgressView_ViewBinding(CustomProgressView target) {
        this(target, target);
    }

    @UiThread
    public CustomProgressView_ViewBinding(CustomProgressView target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, naming the field in the message.
        target.mProgress = Utils.findRequiredView(source, R.id.custom_progress, "field 'mProgress'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomProgressView target = this.target;
        // unbind works once; a second call throws, and after the first call the target's progress
        // field is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
    }
}

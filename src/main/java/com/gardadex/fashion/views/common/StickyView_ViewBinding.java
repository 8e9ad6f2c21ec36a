/*
 * Binds the thumbnail and label children of a StickyView by id and clears them on unbind.
 */
package com.gardadex.fashion.views.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class StickyView_ViewBinding implements Unbinder {
    private StickyView target;

    @UiThread
    public StickyView_ViewBinding(StickyView target) {
        this(target, target);
    }

    @UiThread
    public StickyView_ViewBinding(StickyView target, View source) {
        this.target = target;

        // Throws if either id is missing or the view found is not of the expected type, naming the
        // field in the message.
        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.sticky_thumbnail, "field 'mThumbnail'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.sticky_label, "field 'mLabel'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StickyView target = this.target;
        // unbind can run once; calling it again throws, and after the first call both fields are
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
        target.mLabel = null;
    }
}

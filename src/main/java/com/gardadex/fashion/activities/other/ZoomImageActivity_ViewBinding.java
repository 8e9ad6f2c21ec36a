/*
 * Binds ZoomImageActivity's view fields by id and wires the close button, searching the activity's
 * decor view when no root is given. Root and zoom image are required and throw if absent, while
 * thumbnails and progress may be null, matching the two layouts. unbind clears every field and the
 * click listener; a second call throws IllegalStateException.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.TouchImageView;

public class ZoomImageActivity_ViewBinding implements Unbinder
{
    private ZoomImageActivity target;

    /**
     * Kept so unbind can detach the close button's listener.
     */
    private View view2131362426;

    @UiThread
    public ZoomImageActivity_ViewBinding(ZoomImageActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZoomImageActivity_ViewBinding(final ZoomImageActivity target, View source)
    {
        this.target = target;

        View view;
        target.mRoot = Utils.findRequiredView(source, R.id.zoom_root, "field 'mRoot'");
        target.mZoomImage = Utils.findRequiredViewAsType(source, R.id.zoom_image, "field 'mZoomImage'", TouchImageView.class);
        target.mThumbnails = Utils.findOptionalViewAsType(source, R.id.zoom_thumbnails, "field 'mThumbnails'", LinearLayout.class);
        target.mProgress = source.findViewById(R.id.zoom_progress);
        view = Utils.findRequiredView(source, R.id.zoom_close, "method 'onClose'");
        view2131362426 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before calling onClose.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ZoomImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.mRoot = null;
        target.mZoomImage = null;
        target.mThumbnails = null;
        target.mProgress = null;

        view2131362426.setOnClickListener(null);
        view2131362426 = null;

    }
}

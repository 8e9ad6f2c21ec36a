/*
 * Binds VtoActivity's container, progress selector, tap label, CTA view and action layout by id.
 * It wires the CTA, the left header view and the screenshot button to onOneCtaClick, onClose and
 * onScreenshot. Every lookup throws if its id is missing or the view has another type, so the
 * layout must contain all seven ids. Only the three clickable views are remembered, so that unbind
 * can detach their listeners.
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
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.font.FontTextView;
import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * Connects the try-on screen's views and its close, screenshot and CTA clicks. unbind releases
 * them again.
 */
public class VtoActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which uses that to refuse a second call.
     */
    private VtoActivity target;

    private View viewVtoAction;
    private View viewHeaderLeft;
    private View viewVtoScreenshot;

    @UiThread
    public VtoActivity_ViewBinding(VtoActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VtoActivity_ViewBinding(final VtoActivity target, View source)
    {
        this.target = target;

        View view;
        // mContainer is bound as a plain View, so no type check is made for it.
        target.mContainer = Utils.findRequiredView(source, R.id.vto_container, "field 'mContainer'");
        target.mSelector = Utils.findRequiredViewAsType(source, R.id.vto_selector, "field 'mSelector'", DonutProgress.class);
        target.mVtoTap = Utils.findRequiredViewAsType(source, R.id.vto_tap, "field 'mVtoTap'", FontTextView.class);
        // One lookup feeds both the CTA field and the click binding; the cast checks that the view
        // is a CTAView.
        view = Utils.findRequiredView(source, R.id.vto_action, "field 'mCTAView' and method 'onOneCtaClick'");
        target.mCTAView = Utils.castView(view, R.id.vto_action, "field 'mCTAView'", CTAView.class);
        viewVtoAction = view;
        // The clicked view is handed to the method, cast to the type its parameter declares.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The name and index arguments are used only in the exception message raised when
                // p0 is not a CTAView.
                target.onOneCtaClick(Utils.castParam(p0, "doClick", 0, "onOneCtaClick", 0, CTAView.class));
            }
        });
        target.mVtoActionLayout = Utils.findRequiredViewAsType(source, R.id.vto_actions_layout, "field 'mVtoActionLayout'", LinearLayout.class);
        // Close is bound to component_header_left rather than to a vto id, so the layout must
        // include a view with that id.
        view = Utils.findRequiredView(source, R.id.component_header_left, "method 'onClose'");
        viewHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.vto_screenshot, "method 'onScreenshot'");
        viewVtoScreenshot = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onScreenshot();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        VtoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mSelector = null;
        target.mVtoTap = null;
        target.mCTAView = null;
        target.mVtoActionLayout = null;

        // Each listener is removed because each anonymous listener holds target.
        viewVtoAction.setOnClickListener(null);
        viewVtoAction = null;
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
        viewVtoScreenshot.setOnClickListener(null);
        viewVtoScreenshot = null;
    }
}

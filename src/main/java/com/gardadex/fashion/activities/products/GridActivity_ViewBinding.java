/*
 * Butter Knife binding that finds GridActivity's pager in the layout after the base binding has
 * bound the shared navigation views, and clears it again on unbind. The one-argument constructor
 * uses the window's decor view as the search root. unbind works once; a second call throws
 * IllegalStateException because target has already been nulled.
 */
package com.gardadex.fashion.activities.products;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;

public class GridActivity_ViewBinding extends BaseNavigationActivity_ViewBinding
{
    private GridActivity target;

    @UiThread
    public GridActivity_ViewBinding(GridActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GridActivity_ViewBinding(GridActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // Fails fast if product_grid_pager is missing from the layout or is not a ViewPager.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.product_grid_pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        GridActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPager = null;
        super.unbind();
    }
}

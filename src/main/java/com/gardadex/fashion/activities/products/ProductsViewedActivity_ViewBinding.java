/*
 * Butter Knife binding that finds ProductsViewedActivity's recycler in the layout after the base
 * binding has bound the navigation views, and nulls it on unbind. The one-argument constructor
 * uses the window's decor view as the root. unbind is single-use; calling it again throws
 * IllegalStateException because target was cleared the first time.
 */
package com.gardadex.fashion.activities.products;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;

public class ProductsViewedActivity_ViewBinding extends BaseNavigationActivity_ViewBinding
{
    private ProductsViewedActivity target;

    @UiThread
    public ProductsViewedActivity_ViewBinding(ProductsViewedActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductsViewedActivity_ViewBinding(ProductsViewedActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // Fails fast if products_viewed_recycler is missing from the layout or is not a
        // RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.products_viewed_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        ProductsViewedActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecycler = null;
        super.unbind();
    }
}

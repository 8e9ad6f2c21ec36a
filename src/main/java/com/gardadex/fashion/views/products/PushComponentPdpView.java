/*
 * Holds a push component on the product detail page: it inflates item_product_push into itself
 * when constructed, and setup() creates a PushComponentPresenter for this view and origin page and
 * binds the component to it.
 */
package com.gardadex.fashion.views.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.presenters.PushComponentPresenter;

public class PushComponentPdpView extends FrameLayout {

    public PushComponentPdpView(Context context) {
        // The shorter constructors chain down to the three-argument one, so the layout is inflated
        // once whichever constructor is used.
        this(context, null);
    }

    public PushComponentPdpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushComponentPdpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_product_push, this, true);
    }

    public void setup(BSPushComponent component, String originPage) {
        // Each call creates a new presenter that is not stored; the view keeps no reference to it.
        PushComponentPresenter presenter = new PushComponentPresenter(this, originPage);
        presenter.bind(component);
    }
}

/*
 * Vertical list of a look's products: setup inflates a label and a container into this view, binds
 * them, shows or hides the look name, then adds one ProductInfoView per product with a campaign
 * stat event; refreshWishlist later asks each such child to refresh its wishlist state.
 */
package com.gardadex.fashion.views.look;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.products.ProductInfoView;

public class LookProductsView extends LinearLayout {

    /**
     * Both fields stay null until setup binds them, which is why refreshWishlist checks mContainer
     * first.
     */
    @BindView(R.id.look_products_label) FontTextView mLabel;
    @BindView(R.id.look_products_container) LinearLayout mContainer;

    public LookProductsView(Context context) {
        super(context);

        init();
    }
    public LookProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LookProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Inflates with attachToRoot true, so each call appends another copy of the layout and another
     * set of product rows to this view.
     */
    public void setup(Look look, boolean shouldDisplayTitle, boolean shouldShowLastDivider, String campaignCode, String section) {
        Context context = this.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_look_products, this, true);
        // With attachToRoot true, inflate returns this view itself, so the binding searches this
        // view's whole tree.
        ButterKnife.bind(this, view);

        if (shouldDisplayTitle) {
            mLabel.setText(look.getName());
        } else {
            mLabel.setVisibility(View.GONE);
        }

        // Counts products so the last one can be found: with three products only index 2 gets the
        // divider, and only when shouldShowLastDivider is true.
        int cpt = 0;
        for (Product product : look.getProducts()) {
            ProductInfoView productInfoView = new ProductInfoView(context);
            // The first StatEvent argument joins the campaign code, e.g. code C1 gives
            // campaigns_C1, and the third appends the product code; the final setup argument is
            // always false here.
            productInfoView.setup(
                    product,
                    new StatEvent("campaigns_" + campaignCode, section, "view full details_" + product.getCode()),
                    shouldShowLastDivider && cpt == look.getProducts().size() - 1,
                    false);
            mContainer.addView(productInfoView);
            cpt++;
        }
    }

    /**
     * Does nothing before setup has bound mContainer; children that are not ProductInfoView are
     * skipped.
     */
    public void refreshWishlist() {
        if (mContainer != null) {
            for (int i = 0; i < mContainer.getChildCount(); ++i) {
                View view = mContainer.getChildAt(i);
                if (view instanceof ProductInfoView) {
                    ((ProductInfoView) view).refreshWishlist();
                }
            }
        }
    }
}

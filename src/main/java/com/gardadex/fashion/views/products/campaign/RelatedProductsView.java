/*
 * Related-products carousel that shows a legal price notice only while the current product's price
 * is displayed. The adapter reports each position's price state through a listener, and the view
 * stores the result per position in mShowLegal. The notice is refreshed when the current position
 * reports or when the page changes. It also places the arrows at a fixed Y and grows the pager
 * when any item offers VTO.
 */
package com.gardadex.fashion.views.products.campaign;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.PriceHelper;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.views.products.LegalPriceText;

public class RelatedProductsView extends CampaignView {

    @BindView(R.id.campaign_legal_price)
    LegalPriceText mLegal;

    /**
     * Maps a pager position to whether its price is shown; positions that have not reported read
     * as false, so their notice is hidden.
     */
    private SparseBooleanArray mShowLegal = new SparseBooleanArray();

    public RelatedProductsView(Context context) {
        this(context, null);
    }

    public RelatedProductsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initUi() {
        super.initUi();

        mLegal.setupAsPriceLegalMention();

        mAdapter.setProductPriceChangedListener((state, position) -> {
            mShowLegal.put(position, state == PriceHelper.PriceState.SHOW_PRICE);
            if (position == mRecycler.getCurrentItem()) {
                onProductChanged(position);
            }
        });

        // Added alongside the base page listener, so a swipe both sends the analytics event and
        // refreshes the notice.
        mRecycler.addOnPageChangeListener(position -> onProductChanged(position));
    }

    @Override
    protected void initArrowsPosition() {
        int arrowY = SizeManager.getProductPagerHelper().ARROW_Y;
        mArrowLeft.setY(arrowY);
        mArrowRight.setY(arrowY);
    }

    @Override
    protected int getRecyclerHeight() {
        for (PCElement element : mElements) {
            if (element instanceof PCItemElement && ((PCItemElement) element).getEmblematicVariant().isVtoAvailable()) {
                return SizeManager.getProductPagerHelper().PAGER_HEIGHT_VTO;
            }
        }
        return SizeManager.getProductPagerHelper().PAGER_HEIGHT;
    }

    private void onProductChanged(int position) {
        // INVISIBLE instead of GONE keeps the notice's space, so the carousel does not move when
        // the notice toggles.
        if (mShowLegal.get(position, false)) {
            mLegal.setVisibility(VISIBLE);
        } else {
            mLegal.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_campaign_related_products;
    }

    @Override
    protected String getPushName() {
        return "related products";
    }

    @Override
    protected String getTitleDictionaryKey() {
        return "product-related-products";
    }
}

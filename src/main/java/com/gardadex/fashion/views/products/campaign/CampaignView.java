/*
 * Shows a titled, horizontally paged carousel of product elements with left/right arrows and an
 * optional "n / total" counter, leaving the layout, pager height, title key and analytics name to
 * subclasses. A caller passes the elements to setup(), which inflates the subclass layout, binds
 * its views and runs initUi(). initUi() builds the CampaignPagerAdapter and registers a page
 * listener that sends a "swipe" event and calls onItemDisplayed(). Subclasses extend initUi() and
 * onItemDisplayed() and must call the super versions. refreshWishlistElements() does nothing until
 * setup() has created the adapter.
 */
package com.gardadex.fashion.views.products.campaign;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.pagers.products.CampaignPagerAdapter;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.List;

/**
 * Each subclass supplies the analytics name and the dictionary key for the title, and may override
 * the layout, the pager height and the arrow placement.
 */
public abstract class CampaignView extends FrameLayout {

    @BindView(R.id.campaign_title)
    FontTextView mTitle;

    /**
     * Nullable because a layout may leave out the counter view; onItemDisplayed() checks it for
     * null.
     */
    @BindView(R.id.campaign_count)
    @Nullable
    FontTextView mCount;

    @BindView(R.id.campaign_arrow_left)
    View mArrowLeft;

    @BindView(R.id.campaign_recycler)
    PagerRecyclerView mRecycler;

    @BindView(R.id.campaign_arrow_right)
    View mArrowRight;

    /**
     * Set once by setup(); read by the subclasses' getLayoutResId(), getRecyclerHeight() and
     * onItemDisplayed().
     */
    protected List<PCElement> mElements;
    protected CampaignPagerAdapter mAdapter;

    public CampaignView(Context context) {
        this(context, null);
    }

    public CampaignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampaignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mElements is stored before inflating because a subclass's getLayoutResId() can pick its
     * layout from the element count. With attachToRoot true, inflate returns this view, so the
     * bindings resolve against the new children.
     */
    public void setup(List<PCElement> elements) {
        mElements = elements;

        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true));
        initUi();
    }

    /**
     * Null before setup() runs, so calling this early does nothing.
     */
    public void refreshWishlistElements() {
        if (mAdapter != null) {
            mAdapter.refreshWishlistElements();
        }
    }

    @OnClick(R.id.campaign_arrow_left)
    void onArrowLeft() {
        mRecycler.selectPreviousItem();
    }

    @OnClick(R.id.campaign_arrow_right)
    void onArrowRight() {
        mRecycler.selectNextItem();
    }

    @CallSuper
    protected void initUi() {
        initArrowsPosition();
        ViewHelper.setHeight(mRecycler, getRecyclerHeight());

        mAdapter = new CampaignPagerAdapter(mRecycler);
        mAdapter.setElements(mElements);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(mAdapter.getLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecycler.addOnPageChangeListener(position -> {
            sendEvent("swipe");
            onItemDisplayed(position);
        });
        mTitle.setText(DictionaryManager.getLabel(getTitleDictionaryKey()));

        onItemDisplayed(0);
    }

    protected int getRecyclerHeight() {
        return SizeManager.getProductPagerHelper().PAGER_HEIGHT;
    }

    protected void initArrowsPosition() {
        ViewHelper.setLayoutGravity(mArrowLeft, Gravity.CENTER_VERTICAL);
        ViewHelper.setLayoutGravity(mArrowRight, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @CallSuper
    protected void onItemDisplayed(int position) {
        int count = mElements.size();
        if (mCount != null && count > 1) {
            mCount.setText((position + 1) + " / " + count);
        }
        mArrowLeft.setVisibility((position == 0) ? INVISIBLE : VISIBLE);
        mArrowRight.setVisibility((position == count - 1) ? INVISIBLE : VISIBLE);
    }

    /**
     * The event is tagged with the subclass's getPushName() and the given site, for example
     * "swipe" or "view details".
     */
    protected void sendEvent(String site) {
        StatsManager.sendEvent("pdp acc", getPushName(), site);
    }

    protected int getLayoutResId() {
        return R.layout.view_campaign_pager;
    }

    protected abstract String getPushName();

    protected abstract String getTitleDictionaryKey();
}

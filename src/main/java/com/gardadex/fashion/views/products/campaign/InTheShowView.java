/*
 * Campaign carousel of show looks that displays the current look's name and collection and opens a
 * details screen. getLayoutResId() picks its layout from the number of elements. onItemDisplayed()
 * fills the optional name and collection views for look-group elements. Tapping the details view
 * collects every look-group element into LookGrid entries and opens LookRtwSheetActivity at the
 * pager's current item.
 */
package com.gardadex.fashion.views.products.campaign;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.looks.LookRtwSheetActivity;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class InTheShowView extends CampaignView {

    /**
     * Nullable, like mCollection, because the chosen layout may not contain it; both are
     * null-checked before use.
     */
    @BindView(R.id.campaign_name)
    @Nullable
    FontTextView mName;

    @BindView(R.id.campaign_collection)
    @Nullable
    FontTextView mCollection;

    @BindView(R.id.campaign_details)
    FontTextView mDetails;

    @OnClick(R.id.campaign_details)
    void onSeeDetails() {
        List<LookGrid> list = new ArrayList<>();
        for (PCElement element : mElements) {
            if (element instanceof PCLookProductGroupElement) {
                list.add(LookGrid.from((PCLookProductGroupElement) element));
            }
        }

        int index = mRecycler.getCurrentItem();
        sendEvent("view details");
        LookRtwSheetActivity.start(getContext(), list, index, null);
    }

    public InTheShowView(Context context) {
        this(context, null);
    }

    public InTheShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InTheShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initUi() {
        super.initUi();

        mDetails.setText(DictionaryManager.getLabel("global-view-details"));
    }

    @Override
    protected int getLayoutResId() {
        return mElements.size() > 1 ? R.layout.view_campaign_in_the_show_multiple : R.layout.view_campaign_in_the_show;
    }

    @Override
    protected void onItemDisplayed(int position) {
        super.onItemDisplayed(position);

        PCElement element = mElements.get(position);
        if (element instanceof PCLookProductGroupElement) {
            PCLookProductGroupElement groupElement = (PCLookProductGroupElement) element;
            if (mName != null) mName.setText(groupElement.getName());
            if (mCollection != null) mCollection.setText(groupElement.getCollectionName());
        }
    }

    @Override
    protected String getPushName() {
        return "in the show";
    }

    @Override
    protected String getTitleDictionaryKey() {
        return "product-in-the-show";
    }
}

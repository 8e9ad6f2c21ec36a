/*
 * Campaign carousel whose pager height is the item size from the general pager helper, not the
 * product pager height. Its analytics name is "in the campaign", and its title comes from the
 * "product-in-the-campaign" dictionary label.
 */
package com.gardadex.fashion.views.products.campaign;

import android.content.Context;
import android.util.AttributeSet;

import com.gardadex.fashion.managers.SizeManager;

public class InTheCampaignView extends CampaignView {

    public InTheCampaignView(Context context) {
        super(context);
    }

    public InTheCampaignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InTheCampaignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRecyclerHeight() {
        return SizeManager.getPagerHelper().ITEM_SIZE;
    }

    @Override
    protected String getPushName() {
        return "in the campaign";
    }

    @Override
    protected String getTitleDictionaryKey() {
        return "product-in-the-campaign";
    }
}

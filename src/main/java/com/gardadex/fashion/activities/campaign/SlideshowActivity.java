/*
 * A campaign gallery variant that shows each image's credits text and reports page changes under
 * the "brochures" category, without the product config. It keeps the base flow and only extends
 * onImageChanged to update the credits and to send stats after the first selection.
 */
package com.gardadex.fashion.activities.campaign;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.models.entities.Campaign;
import com.gardadex.fashion.models.page.CampaignPage;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.views.font.FontTextView;

public class SlideshowActivity extends BaseCampaignActivity {

    @BindView(R.id.campaign_credits) FontTextView mCredits;

    public static void start(Context context, CampaignPage page, CollectionPage collectionPage) {
        Intent intent = new Intent(context, SlideshowActivity.class);

        BaseCampaignActivity.start(context, intent, page, collectionPage);
    }

    @Override
    protected void onImageChanged(int position) {
        super.onImageChanged(position);
        int oldIndex = mCurrentIndex;
        mCurrentIndex = position;

        // getItem reads mCurrentIndex, so the index is set first.
        Campaign item = getItem(mCurrentIndex);

        mCredits.setText(item.getCredits());

        if (oldIndex != -1) { // no stats for the initial selection
            sendStats();
        }
    }

    @Override
    protected @LayoutRes int getContentLayoutId() {
        return R.layout.activity_slideshow;
    }

    @Override
    protected String getEventCategory() {
        return "brochures";
    }

    @Override
    protected boolean useProductConfig() {
        return false;
    }
}

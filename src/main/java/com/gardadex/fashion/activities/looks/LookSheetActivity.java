/*
 * Look sheet pager over the looks of a single LookGridPage, which start parcels into the intent
 * with the position and an optional pivot. initContent unwraps the page, builds the adapter from
 * the page and its looks, picks the stats label from the page's collection state and sets mNbLooks
 * before the base initContent. Back finishes through the activity transition.
 */
package com.gardadex.fashion.activities.looks;

import android.content.Context;
import android.content.Intent;

import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.pagers.looks.LookSheetPagerAdapter;

import java.util.List;

import org.parceler.Parcels;

public class LookSheetActivity extends BaseLookSheetActivity {

    private String              mPageType;
    private LookSheetPagerAdapter mAdapter;

    private static final String ARG_PAGE = "arg_look_grid";

    /* ****************************************************************************************************************/
    // region PUBLIC STATIC METHODS

    public static void start(Context context, LookGridPage page, int position, float[] pivot) {

        Intent intent = new Intent(context, LookSheetActivity.class);
        intent.putExtra(ARG_PAGE, Parcels.wrap(page));
        intent.putExtra("arg_position", position);

        // Pivot extras are written only when a pivot is given; pivot[0] is x, pivot[1] is y, and
        // the array needs at least two entries.
        if (pivot != null) {
            intent.putExtra("arg_pivot_x", pivot[0]);
            intent.putExtra("arg_pivot_y", pivot[1]);
        }

        BaseActivity.start(context, intent);
    }

    // endregion

    /* ****************************************************************************************************************/
    // region INIT METHODS

    @Override
    protected void initContent() {
        registerToEventBus();

        LookGridPage page = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PAGE));
        List<Look> looks = page.getLooks();

        mAdapter = new LookSheetPagerAdapter(getSupportFragmentManager(), page, looks);

        mPager.setAdapter(mAdapter);

        // SHOW and HAUTE_COUTURE get their own labels; any other state leaves an empty label, and
        // getPageType then reports that empty label.
        switch (page.getCollectionState()) {
            case SHOW:
                mPageType = "pdp look";
                break;
            case HAUTE_COUTURE:
                mPageType = "pdp haute couture look";
                break;
            default:
                mPageType = "";
                break;
        }

        mNbLooks = looks.size();

        // Called last so the base class finds the adapter already set when it restores the start
        // position.
        super.initContent();
    }

    // endregion

    /* ****************************************************************************************************************/
    // region GETTER

    @Override
    protected String getPageType() {
        return mPageType;
    }

    // endregion

    @Override
    public void onBack() {
        // Replaces the base back handling: supportFinishAfterTransition runs the exit transition
        // before the activity closes.
        supportFinishAfterTransition();
    }
}

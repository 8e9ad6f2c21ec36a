/*
 * Look sheet pager for a list of LookGrid items, built on BaseLookSheetActivity. The start
 * overloads all lead to one that parcels the list and writes the position, the menu flag, the menu
 * label and optional pivot coordinates as extras. The shorter overloads supply a one-item list at
 * position 0, or fromMenu false with an empty label. initContent builds the adapter from those
 * extras, sets mNbLooks and then hands over to the base class; back presses go first to the
 * current page's fragment.
 */
package com.gardadex.fashion.activities.looks;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.fragments.looks.LookRtwSheetFragment;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.pagers.looks.LookRtwSheetPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class LookRtwSheetActivity extends BaseLookSheetActivity {

    private LookRtwSheetPagerAdapter mAdapter;

    /* ****************************************************************************************************************/
    // region PUBLIC STATIC METHODS

    public static void start(Context context, @NonNull LookGrid lookGrid, @Nullable float[] pivot) {
        List<LookGrid> looksGrid = new ArrayList<>();
        looksGrid.add(lookGrid);
        start(context, looksGrid, 0, pivot);
    }

    public static void start(
            @NonNull Context context,
            @NonNull List<LookGrid> looksGrid,
            int position,
            @Nullable float[] pivot) {
        start(context, looksGrid, position, pivot, false, "");
    }

    public static void start(
            @NonNull Context context,
            @NonNull List<LookGrid> looksGrid,
            int position,
            @Nullable float[] pivot,
            boolean fromMenu,
            @NonNull String menuEntryLabel) {

        Intent intent = new Intent(context, LookRtwSheetActivity.class);
        intent.putExtra("arg_looks_grid", Parcels.wrap(looksGrid));
        intent.putExtra("arg_position", position);
        intent.putExtra("arg_from_menu", fromMenu);
        intent.putExtra("arg_menu_entry_label", menuEntryLabel);

        // Pivot extras are written only when a pivot is given; pivot[0] is x and pivot[1] is y, so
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
        List<LookGrid> looks = Parcels.unwrap(getIntent().getParcelableExtra("arg_looks_grid"));

        mAdapter = new LookRtwSheetPagerAdapter(getSupportFragmentManager(),
                looks,
                getIntent().getBooleanExtra("arg_from_menu", false),
                getIntent().getStringExtra("arg_menu_entry_label"));
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the newly selected position; the toolbar event carries whether that
                // fragment is in zoom mode, and a null fragment posts nothing.
                LookRtwSheetFragment lookSheetFragment = (LookRtwSheetFragment) mAdapter.getItem(position);
                if (lookSheetFragment != null) {
                    ToolbarChangeEvent.post(lookSheetFragment.isInZoomMode());
                }
            }
        });

        // mNbLooks bounds forward swipes in the base onSwipe.
        mNbLooks = looks.size();

        // Called last so the base class finds the adapter already in place when it sets the start
        // item.
        super.initContent();
    }

    // endregion

    /* ****************************************************************************************************************/
    // region PUBLIC METHODS

    @Override
    public void onBackPressed() {
        // If the current fragment's onBackPressed returns true, it has consumed the press and the
        // activity stays; otherwise the default back handling runs.
        if (mAdapter.getItem(mPager.getCurrentItem()).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    // endregion

    @Override
    protected String getPageType() {
        // Fixed stats label for slide events from this pager.
        return "pdp rtw";
    }
}

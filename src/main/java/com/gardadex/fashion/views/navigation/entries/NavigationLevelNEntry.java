/*
 * Deeper-level row for a simple entry, drawn with a light font and the level-N vertical padding.
 * After the base setup assigns the label, click handling and arrow, it can reveal a subtitle
 * holding the collection's availability text. It also sets an end-side drawable chosen from the
 * entry's icon name.
 */
package com.gardadex.fashion.views.navigation.entries;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.models.stat.StatEvent;

public class NavigationLevelNEntry extends BaseComponentNavigationEntry<BSSimpleEntry> {
    public NavigationLevelNEntry(Context context) {
        this(context, null);
    }

    public NavigationLevelNEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLevelNEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup(BSSimpleEntry entry, EntryListener listener, StatEvent statEvent) {
        super.setup(entry, listener, statEvent);

        // The collection is fetched before hasCollection is checked but used only after that check
        // passes, so a missing collection is never dereferenced.
        BSCollection collection = mEntry.getCollection();
        if (mEntry.hasCollection() && collection.isSubtitleAvailable()) {
            // The subtitle is only shown here and never hidden, so a row without an available
            // subtitle keeps the layout's default visibility.
            mSubtitle.setVisibility(VISIBLE);
            mSubtitle.setText(collection.getCollectionAvailabilityLabel());
        }

        // Uses the entry argument, the same object that super.setup stored in mEntry.
        ViewHelper.setDrawable(Gravity.END, mText, BSHelper.getDrawableRes(entry.getIconName(), true));
    }

    @Override
    @FontRes
    protected int getFontResId() {
        return R.font.helvetica_light;
    }

    @Override
    @DimenRes
    protected int getVerticalPaddingResId() {
        return R.dimen.navigation_level_n_entry_margin_vertical;
    }
}

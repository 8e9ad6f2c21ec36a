/*
 * Row wrapping a BSPushComponent and reporting the push component view type; its spacing matches
 * EmptyItem's, filling all four outRect sides with the products gap instead of using the grid
 * margin split.
 */
package com.gardadex.fashion.lists.items.product;

import android.graphics.Rect;
import android.view.View;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.tools.Resources;

public class PushComponentItem extends BaseItem
{
    private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.products_gap_separator);

    private BSPushComponent mComponent;

    public PushComponentItem(BSPushComponent component)
    {
        mComponent = component;
    }

    public BSPushComponent getComponent()
    {
        return mComponent;
    }

    @Override
    public int getViewType()
    {
        return ViewTypes.TYPE_PUSH_COMPONENT;
    }

    @Override
    public void getItemOffsets(int position, Rect outRect, View view)
    {
        int margin = ITEMS_MARGIN;
        // A gap of 12 gives an inset of 12 on the left, right, top and bottom alike.
        outRect.left = outRect.right = outRect.top = outRect.bottom = margin;
    }
}

/*
 * Empty-state row that writes the products gap into all four outRect sides; unlike the grid cells,
 * it fills outRect instead of setting view margins.
 */
package com.gardadex.fashion.lists.items.product;

import android.graphics.Rect;
import android.view.View;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.tools.Resources;

public class EmptyItem extends BaseItem
{
	private static final int ITEMS_MARGIN= Resources.getDimensionInt(R.dimen.products_gap_separator);


    @Override
    public void getItemOffsets(int position, Rect outRect, View view)
    {
        int margin = ITEMS_MARGIN;
        // A gap of 8 yields an inset of 8 on every side.
        outRect.left = outRect.right = outRect.top = outRect.bottom = margin;
    }

	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_EMPTY;
	}
}

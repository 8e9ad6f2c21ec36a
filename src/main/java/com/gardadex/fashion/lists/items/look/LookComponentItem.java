/*
 * Look grid cell that holds a Look and a position index, which stays 0 until setPosition is
 * called, and feeds the looks gap dimension into the inherited grid margin split.
 */
package com.gardadex.fashion.lists.items.look;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.common.BaseLookItem;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.tools.Resources;

public class LookComponentItem extends BaseLookItem
{
	private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.looks_gap_separator);

	private Look mLook;

	private int mPosition;

	public LookComponentItem(Look look)
	{
		mLook = look;
	}

	public Look getLook()
	{
		return mLook;
	}
	
	public void setPosition(int position) {
		mPosition = position;
	}

	public int getPosition() {
		return mPosition;
	}
	
	@Override
	protected int getItemMargin() {
		return ITEMS_MARGIN;
	}
}

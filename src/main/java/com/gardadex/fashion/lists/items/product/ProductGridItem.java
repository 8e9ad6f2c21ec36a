/*
 * Product grid cell that adds a mutable position index, 0 until setPosition is called, and
 * supplies the products gap dimension, read once at class initialization, as the margin the grid
 * base splits.
 */
package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.common.BaseProductGridItem;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.tools.Resources;

public class ProductGridItem extends BaseProductGridItem
{
	private static final int ITEMS_MARGIN = Resources.getDimensionInt(R.dimen.products_gap_separator);

	private int mPosition;

	public ProductGridItem(Product product)
	{
		super(product);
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

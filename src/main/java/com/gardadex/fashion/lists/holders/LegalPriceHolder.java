/*
 * Holder for a list row that shows the legal price mention. Creating it inflates the row and sets
 * the text up as a price legal mention once. Each display then shows or hides that text from the
 * bound item.
 */
package com.gardadex.fashion.lists.holders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.common.LegalPriceItem;
import com.gardadex.fashion.views.products.LegalPriceText;

public class LegalPriceHolder extends BaseHolder<LegalPriceItem> {

    @BindView(R.id.item_legal_price) LegalPriceText mLegalPrice;

    public LegalPriceHolder(ViewGroup parent) {
        super(parent, R.layout.item_legal_price);
        mLegalPrice.setupAsPriceLegalMention();
    }

    @Override
    public void display() {
        // GONE instead of INVISIBLE, so a hidden mention takes no space in the list.
        mLegalPrice.setVisibility(mItem.isShowned() ? View.VISIBLE : View.GONE);
    }
}

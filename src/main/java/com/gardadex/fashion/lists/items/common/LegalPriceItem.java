/*
 * Legal-price row with a show flag that starts false; each toggleShow call flips it, and isShowned
 * reports the current state.
 */
package com.gardadex.fashion.lists.items.common;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class LegalPriceItem extends BaseItem {
    private boolean mShow = false;

    public LegalPriceItem(){

    }

    public boolean isShowned(){
        return mShow;
    }
    public void toggleShow(){
        mShow = !mShow;
    }

    @Override
    public int getViewType(){
        return ViewTypes.TYPE_LEGAL_PRICE;
    }
}

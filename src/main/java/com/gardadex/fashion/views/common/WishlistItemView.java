/*
 * Wishlist toggle icon that binds to either a look or a product, reads its listed status from
 * WishlistManager, and shows a filled or empty picto with a spoken description. A setup method
 * picks the ItemState, and refresh and each click then use the matching look, accessory or eyewear
 * calls. A click toggles through the manager, redraws from the returned status and posts a
 * WishlistItemEvent with the code, state and location. Until a setup method runs the state stays
 * UNDEFINED, so clicks show the unlisted picto and post nothing.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.wishlist.WishlistItemEvent;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;

/**
 * Uniformisation du bouton de Wishlist pour :
 * - liste look
 * - liste produits
 * - fiche produit
 */

public class WishlistItemView extends AppCompatImageView {

	/**
	 * UNDEFINED is the default. The switches in refresh and toggle have no case for it, so
	 * isListed stays false.
	 */
	private ItemState mState = ItemState.UNDEFINED;
	private ItemLocation mLocation = ItemLocation.UNDEFINED;
	private Look mLook;
	private Product mProduct;
	private String mPageType;

	public WishlistItemView(@NonNull Context context) {
		this(context, null);
	}

	public WishlistItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WishlistItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Every constructor reaches this one, so the click handler is always installed.
		setOnClickListener(v -> toggle());

		// The layout editor preview has no manager data, so only the default unlisted picto is
		// drawn there.
		if (isInEditMode()) {
			setImageResource(R.drawable.picto_wishlist_1);
		}
	}

	public void setupAsLook(Look look, ItemLocation location, String pageType) {
		mLook = look;
		mState = ItemState.LOOK;
		mLocation = location;
		mPageType = pageType;
		boolean isListed = WishlistManager.get().isLookListed(mLook.getCode());
		displayState(isListed);
	}

	public void setupAsProduct(Product product, ItemLocation location, String pageType) {
		mProduct = product;
		mLocation = location;
		mPageType = pageType;
		boolean isListed;
		// A product line of "EYE" in any letter case means eyewear. Any other value, null
		// included, goes to the accessory list.
		if (isEyewear(mProduct.getProductline())) {
			mState = ItemState.EYEWEAR;
			isListed = WishlistManager.get().isEyewearListed(mProduct.getCode());
		} else {
			mState = ItemState.ACCESSORY;
			isListed = WishlistManager.get().isAccessoryListed(mProduct.getCode());
		}
		displayState(isListed);
	}

	/**
	 * Re-reads the listed status for the bound item, for example after another view changed the
	 * wishlist. With no setup yet it shows the unlisted state.
	 */
	public void refresh() {
		boolean isListed = false;
		switch (mState) {
			case LOOK:
				isListed = WishlistManager.get().isLookListed(mLook.getCode());
				break;
			case ACCESSORY:
				isListed = WishlistManager.get().isAccessoryListed(mProduct.getCode());
				break;
			case EYEWEAR:
				isListed = WishlistManager.get().isEyewearListed(mProduct.getCode());
				break;
		}
		displayState(isListed);
	}

	private void displayState(final boolean isListed) {
		setImageResource(isListed ? R.drawable.picto_wishlist_6 : R.drawable.picto_wishlist_1);
		// The product is checked first. The setup methods never clear the other field, so a view
		// set up as a look and then as a product describes the product.
		if (mProduct != null) {
			setContentDescription(mProduct.getName() + ", " + DictionaryManager.getLabel(isListed ? "acc_wishlist_add" : "acc_wishlist_remove"));
		} else if (mLook != null) {
			setContentDescription(mLook.getName() + ", " + DictionaryManager.getLabel(isListed ? "acc_wishlist_add" : "acc_wishlist_remove"));
		}
	}

	private void toggle() {
		boolean isListed = false;
		// Stays empty only for UNDEFINED, and in that case no event is posted.
		String code = "";
		switch (mState) {
			case LOOK:
				isListed = WishlistManager.get().toggleLook(mLook, mPageType);
				code = mLook.getCode();
				break;
			case ACCESSORY:
				isListed = WishlistManager.get().toggleAccessory(mProduct, mPageType);
				code = mProduct.getCode();
				break;
			case EYEWEAR:
				isListed = WishlistManager.get().toggleEyewear(mProduct, mPageType);
				code = mProduct.getCode();
				break;
		}
		// Draws the value returned by the manager's toggle rather than flipping the old picto, so
		// the icon follows the manager's result.
		displayState(isListed);
		if (mState != ItemState.UNDEFINED) {
			WishlistItemEvent.post(code, mState, mLocation);
		}
	}

	private boolean isEyewear(String productline) {
		return "EYE".equalsIgnoreCase(productline);
	}

	public enum ItemState {
		UNDEFINED,
		LOOK,
		ACCESSORY,
		EYEWEAR
	}

	public enum ItemLocation {
		UNDEFINED,
		GRID,
		GRID_WISHLIST,
		LAST_PRODUCTS,
		DETAIL
	}
}

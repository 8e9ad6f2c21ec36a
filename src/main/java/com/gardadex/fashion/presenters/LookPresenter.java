/*
 * Presents a look tile: a fixed-size image, an index label and an optional wishlist control. The
 * constructor sizes the image once from the look grid helper. bind shows the wishlist control only
 * when setupWishlist was called with a location other than UNDEFINED, and it passes that same flag
 * into the image URL builder. The image is then loaded into the sized view.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

public class LookPresenter extends WishlistablePresenter {


    //////////////////////
    /// Vars
    //////////////////////

    @BindView(R.id.item_image_picture) ProgressImageView mImage;
    /**
     * Text view for the look's index number.
     */
    @BindView(R.id.item_text_index) FontTextView mIndex;


    //////////////////////
    /// Constructor
    //////////////////////

    public LookPresenter(View itemView) {

        super(itemView);


        // Params

        int width = SizeManager.getLookGridHelper().ITEM_WIDTH;
        // Width and height both come from the grid helper, so every look tile has the same fixed
        // image box whatever the image's own proportions.
        int height = SizeManager.getLookGridHelper().ITEM_HEIGHT;

        ViewHelper.setSize(mImage, width, height);
    }


    //////////////////////
    /// Bind
    //////////////////////

    public void bind(Look look) {


        // Wishlist

        boolean showWishlist = (mLocation != WishlistItemView.ItemLocation.UNDEFINED);
        // UNDEFINED is the default from WishlistablePresenter, so a presenter that was never set
        // up shows no wishlist. GONE also removes the control's space.
        mWishlist.setVisibility(showWishlist ? View.VISIBLE : View.GONE);

        if (showWishlist) {
            // The location and page type set earlier through setupWishlist go to the wishlist view
            // along with the look.
            mWishlist.setupAsLook(look, mLocation, mPageType);
        }


        // Index

        mIndex.setText(look.getLookIndex());


        // Image

        String url = ImageManager.generateCloudinaryUrl(look.getImageTag(), CloudinaryHelper.getLookGridTransformation(), showWishlist);

        // The URL depends on showWishlist, so the same look can get a different image URL
        // depending on whether the wishlist control is shown.
        ImageManager.get().loadImage(mImage, url);
    }

}

/*
 * Provides one row of an options list: an optional thumbnail beside a text label, at a fixed
 * height with side padding. Each constructor inflates view_item into this layout and binds its
 * children, so a row can be built from code or from XML. setup fills the row, and setAsSelected or
 * setAsNotSelected restyle the label. ItemsListView builds one of these per option and picks the
 * style by comparing the row index with the current item.
 */
package com.gardadex.fashion.views.products.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.font.FontManager;
import com.gardadex.fashion.views.font.FontTextView;

public class ItemView extends LinearLayout {

    @BindView(R.id.item_image)
    ImageView mImage;
    @BindView(R.id.item_label)
    FontTextView mLabel;


    public ItemView(Context context) {
        super(context);
        init();
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // and binding must come after that so the ids can be found.
        View view = inflater.inflate(R.layout.view_item, this, true);
        ButterKnife.bind(this, view);
        // Every row gets the same height from the products list dimension, whatever its content.
        ViewHelper.setHeight(this, getResources().getDimensionPixelOffset(R.dimen.products_list_item_height));
        int marginLeftRight = getResources().getDimensionPixelOffset(R.dimen.products_detail_margin);
        setPadding(marginLeftRight, 0, marginLeftRight, 0);
    }

    public void setup(String imageURL, String label) {
        // A null or empty URL hides the image entirely, leaving a label-only row.
        if (imageURL!= null && !imageURL.isEmpty()) {
            mImage.setVisibility(VISIBLE);
            // The raw URL is rewritten with the product-page thumbnail transformation before
            // loading.
            imageURL = ImageManager.generateCloudinaryUrl(imageURL, CloudinaryHelper.getPdpThumbnailTransformation(), true);
            ImageManager.get().loadImage(mImage, imageURL);
        } else {
            mImage.setVisibility(GONE);
        }
        mLabel.setText(StringUtils.capitalizeFirstLetter(label));
    }

    public void setAsSelected() {
        // The selected row is shown in the roman weight and black, and other rows in the light
        // weight and grey.
        FontManager.getInstance().setTypeface(mLabel, R.font.helvetica_roman);
        mLabel.setTextColor(Resources.getColor(R.color.black));
    }

    public void setAsNotSelected() {
        FontManager.getInstance().setTypeface(mLabel, R.font.helvetica_light);
        mLabel.setTextColor(Resources.getColor(R.color.greyD));
    }
}

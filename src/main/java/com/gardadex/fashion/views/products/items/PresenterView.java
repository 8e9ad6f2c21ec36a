/*
 * Shows a summary row for one ItemType: a title, a thumbnail and name of the current option, and
 * an arrow when there is a choice. Calls must follow the order setup, setData, setCurrentItem.
 * setup picks the labels that setData puts in the title, and setCurrentItem reads the lists stored
 * by setData. When there is more than one option, a tap on the row posts a toolbar change and
 * opens the shared ItemsListView. The list is given the current index and the stored lists, so the
 * option chosen there can be fed back through setCurrentItem.
 */
package com.gardadex.fashion.views.products.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class PresenterView extends FrameLayout {

    @BindView(R.id.presenter_thumbnail)
    ImageView mItemThumbnail;
    @BindView(R.id.presenter_title)
    FontTextView mTitle;
    @BindView(R.id.presenter_current)
    FontTextView mItemText;
    @BindView(R.id.presenter_arrow)
    View mArrow;

    private ItemType mItemType;
    private ItemsListView mItemsListView;
    /**
     * Index of the displayed option, passed to the list so that row is marked current.
     */
    private int mCurrentItem;
    /**
     * Image URLs from setData, indexed in parallel with mItemNames.
     */
    private List<String> mItemTags;
    private List<String> mItemNames;
    private String mLabelSingular;
    private String mLabelPlural;

    public PresenterView(Context context) {
        super(context);
        init();
    }

    public PresenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PresenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Defaults to full width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = inflater.inflate(R.layout.view_presenter, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(ItemsListView itemsListView, ItemType itemType) {
        mItemsListView = itemsListView;
        mItemType = itemType;
        // LENSES_SIZE uses empty labels, so its title is just the count and a space, such as "3 ",
        // or empty for one option.
        switch (mItemType) {
            case MATERIALS:
                mLabelSingular = DictionaryManager.getLabel("product-material");
                mLabelPlural = DictionaryManager.getLabel("product-materials");
                break;
            case COLORS:
                mLabelSingular = DictionaryManager.getLabel("product-color");
                mLabelPlural = DictionaryManager.getLabel("product-colors");
                break;
            case FITS:
                mLabelSingular = DictionaryManager.getLabel("product-fit");
                mLabelPlural = DictionaryManager.getLabel("product-fits");
                break;
            case LENSES_SIZE:
                mLabelSingular = "";
                mLabelPlural = "";
                break;
        }
    }

    public void setData(@NonNull List<String> data) {
        // The overload without images passes an empty URL list, so every thumbnail stays hidden.
        setData(new ArrayList<String>(), data);
    }

    public void setData(@NonNull List<String> imagesURL, @NonNull List<String> labels) {
        mItemTags = imagesURL;
        mItemNames = labels;
        int count = mItemNames.size();
        String title;
        // For example, 3 labels with the plural "colors" give the title "3 colors", a visible
        // arrow and a click that opens the list. One label shows the singular label with no arrow
        // and no click.
        if (count > 1) {
            title = count + " " + mLabelPlural;
            mArrow.setVisibility(VISIBLE);
            // The listener reads the fields when tapped, so later setCurrentItem or setData calls
            // are reflected.
            setOnClickListener(v -> {
                if (mItemsListView != null) {
                    ToolbarChangeEvent.post(true);
                    mItemsListView.show(mCurrentItem, mItemTags, mItemNames, mItemType);
                }
            });
        } else {
            title = mLabelSingular;
            mArrow.setVisibility(View.GONE);
            setOnClickListener(null);
        }
        mTitle.setText(title);
    }

    public void setCurrentItem(int position) {
        mCurrentItem = position;
        // An index past the end of the image list yields null, which hides the thumbnail.
        String thumbnailURL = getItem(mItemTags, mCurrentItem);
        if (thumbnailURL != null && !thumbnailURL.isEmpty()) {
            mItemThumbnail.setVisibility(VISIBLE);
            thumbnailURL = ImageManager.generateCloudinaryUrl(thumbnailURL, CloudinaryHelper.getPdpThumbnailTransformation(), true);
            ImageManager.get().loadImage(mItemThumbnail, thumbnailURL);
        } else {
            mItemThumbnail.setVisibility(GONE);
        }
        mItemText.setText(StringUtils.capitalizeFirstLetter(getItem(mItemNames, mCurrentItem)));
    }

    /**
     * Returns null for an index past the end of the list instead of throwing.
     */
    private <T> T getItem(List<T> list, int index) {
        if (index < list.size()) {
            return list.get(index);
        } else {
            return null;
        }
    }
}

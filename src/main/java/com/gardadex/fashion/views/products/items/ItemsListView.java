/*
 * Shows a white panel listing the options of one ItemType as ItemView rows, standing in for the
 * product view while it is open. setup must run before show or hide, because both toggle the
 * product view's visibility. show rebuilds the rows and slides the panel up. Tapping a row other
 * than the current one, or the close button, slides it down again. A tap on a row reports its
 * index and the type to the listener. Opening, closing and choosing each send a stats event built
 * from the type of the last show.
 */
package com.gardadex.fashion.views.products.items;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.tools.AnimUtils;

import java.util.List;

public class ItemsListView extends FrameLayout {

    @BindView(R.id.items_list_container)
    LinearLayout mContainer;

    /**
     * Type of the options shown last, passed with selections and used to name stats events.
     */
    private ItemType mItemType;
    private View mProductView;
    private OnClickListener mElementClickListener;
    /**
     * Guards show and hide, so repeated calls neither re-animate nor resend the open event.
     */
    private ViewState mState;
    public interface ItemsListListener {
        void onItemSelected(int selectedItem, ItemType type);
    }
    private ItemsListListener mItemsListListener;

    private enum ViewState {
        HIDDEN, SHOWN
    }

    public ItemsListView(Context context) {
        super(context);
        init();
    }

    public ItemsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // At runtime the panel starts INVISIBLE, so it is still laid out, while the layout editor
        // shows it as GONE.
        setVisibility(isInEditMode()? View.GONE : View.INVISIBLE);
        mState = ViewState.HIDDEN;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_items_list, this, true);
        ButterKnife.bind(this, view);
        // Shared by every non-current row, which reads its position from the tag set in display.
        // For example, with current item 1, tapping row 3 hides the panel, sends "choose new" and
        // calls onItemSelected(3, type).
        mElementClickListener = v -> {
            int position = (int) v.getTag();
            hide();
            if (mItemsListListener != null) {
                sendListEvent("choose new");
                mItemsListListener.onItemSelected(position, mItemType);
            }
        };
    }

    public void setup(View productView, ItemsListListener listener) {
        mProductView = productView;
        mItemsListListener = listener;
    }

    @OnClick(R.id.items_list_close)
    void onClose() {
        sendListEvent("close");
        hide();
    }

    public boolean isVisible() {
        return mState == ViewState.SHOWN;
    }

    public void show(int currentItem, @NonNull List<String> imagesURL, @NonNull List<String> labels, ItemType itemType) {
        mItemType = itemType;
        display(currentItem, imagesURL, labels);
        // If the panel is already shown, only the rows are refreshed.
        if (mState != ViewState.SHOWN) {
            mState = ViewState.SHOWN;
            AnimUtils.translateUp(this, false);
            sendListEvent("open");
            // The product view is hidden while the list covers it, and hide makes it visible
            // again.
            mProductView.setVisibility(View.INVISIBLE);
        }
    }

    public void hide() {
        if (mState != ViewState.HIDDEN) {
            mState = ViewState.HIDDEN;
            mProductView.setVisibility(View.VISIBLE);
            AnimUtils.translateDown(this, true);
        }
    }

    private void display(int currentItem, @NonNull List<String> imagesURL, @NonNull List<String> labels) {
        // Old rows are cleared first so repeated shows never accumulate rows.
        mContainer.removeAllViews();
        // The labels decide the row count, and a shorter image list is tolerated. With 3 labels
        // and 1 URL, rows 1 and 2 get a null URL and show no image.
        for (int i = 0; i < labels.size(); i++) {
            ItemView itemView = new ItemView(getContext());
            itemView.setTag(i);
            itemView.setup(getItem(imagesURL, i), getItem(labels, i));
            if (i == currentItem) {
                // The current row gets no listener, so tapping it does nothing. This also clears a
                // listener the row might otherwise hold.
                itemView.setOnClickListener(null);
                itemView.setAsSelected();
            } else {
                itemView.setOnClickListener(mElementClickListener);
                itemView.setAsNotSelected();
            }
            mContainer.addView(itemView, i);
        }
    }

    /**
     * Returns null past the end of the list instead of throwing.
     */
    private <T> T getItem(List<T> list, int index) {
        if (index < list.size()) {
            return list.get(index);
        } else {
            return null;
        }
    }

    private void sendListEvent(String event) {
        String item = null;
        switch (mItemType) {
            case MATERIALS:
                item = "materials";
                break;
            case COLORS:
                item = "colors";
                break;
            case FITS:
                item = "fits";
                break;
            case LENSES_SIZE:
                item = "lenses sizes";
                break;
        }
        // Sends the stats category, the option kind and the action name.
        StatsManager.sendEvent("pdp acc", item, event);
    }
}

/*
 * A panel listing product-line filters grouped by division, built from the shared FilterManager
 * singleton. refresh rebuilds the rows from FilterManager's division list and checks each product
 * line whose id appears, ignoring case, in the saved filter index. It checks a division header
 * when all of that division's lines are checked, hands the groups to the FilterAdapter created in
 * init, and writes the checked set back to the index. On the first refresh the first division is
 * fully checked. The OK button saves the current checks to the index and then notifies the
 * FilterListener.
 */
package com.gardadex.fashion.storelocator.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.adapters.FilterAdapter;
import com.gardadex.fashion.storelocator.managers.DictionaryManager;
import com.gardadex.fashion.storelocator.managers.FilterManager;
import com.gardadex.fashion.storelocator.models.Division;
import com.gardadex.fashion.storelocator.models.FilterItem;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.storelocator.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {
    /********************************************************
     * - VARIABLES AND INTERFACES
     ********************************************************/
    private FilterAdapter mFilterAdapter;

    /**
     * Called after the OK button has saved the checked lines into FilterManager's index.
     */
    public interface FilterListener {
        void onFilterValidate();
    }

    /********************************************************
     * - PRIVATE VARIABLES
     ********************************************************/
    private FilterListener mListener;

    /********************************************************
     * - PUBLIC METHODS
     ********************************************************/
    public FilterView(Context context) {
        super(context);
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFilterListener(FilterListener listener) {
        mListener = listener;
    }

    /**
     * Returns false only when some item is OFF, so any other state counts as checked and an empty
     * list returns true.
     */
    private boolean isAllTrue(List<FilterItem> itemList) {
        for (FilterItem i: itemList) {
            if (i.checked == FilterItem.CheckState.OFF) {
                return false;
            }
        }
        return true;
    }

    public void refresh() {
        List<Pair<FilterItem, List<FilterItem>>> listAll = new ArrayList<>();
        for (Division d : FilterManager.get().mDivisionList) {
            List<FilterItem> listChild = new ArrayList<>();
            // The header carries only the division name; its state is derived from its children
            // below.
            FilterItem itemHeader = new FilterItem(d.name);
            for (Product p : d.productLines) {
                FilterItem item = new FilterItem(p.name, p.id);
                // Linear scan of the saved index for each product line; the first id match,
                // compared ignoring case, checks the line.
                for (Product ip : FilterManager.get().mFilterIndex) {
                    if (ip.id.equalsIgnoreCase(item.mId)) {
                        item.checked = FilterItem.CheckState.ON;
                        break;
                    }
                }
                listChild.add(item);
            }
            // A division with no product lines also gets a checked header, because isAllTrue
            // returns true for an empty list.
            if (isAllTrue(listChild)) {
                itemHeader.checked = FilterItem.CheckState.ON;
            }
            listAll.add(new Pair<>(itemHeader, listChild));
        }
        // One-time default: if there is at least one division, the first division and all its
        // lines are checked whatever the index held, and the flag is cleared so later refreshes
        // follow the index.
        if (FilterManager.get().mFirstEntrance && !listAll.isEmpty()) {
            FilterManager.get().mFirstEntrance = false;
            listAll.get(0).first.checked = FilterItem.CheckState.ON;
            for (FilterItem i: listAll.get(0).second) {
                i.checked = FilterItem.CheckState.ON;
            }
        }

        mFilterAdapter.setData(listAll, 0);

        // The index is rebuilt from the adapter, so the first-entrance defaults are saved and any
        // saved id that matches no current line is dropped.
        FilterManager.get().mFilterIndex = getListIndexChecked();
    }

    /**
     * Builds a new Product, holding only name and id, for each checked child in group order and
     * then child order; headers are never included.
     */
    private List<Product> getListIndexChecked() {

        List<Product> indexCheckList = new ArrayList<>();
        for (int i = 0; i < mFilterAdapter.getGroupCount(); ++i) {
            List<FilterItem> childList = mFilterAdapter.getChildren(i);

            for (int j = 0; j < childList.size();  ++j) {
                if (childList.get(j).checked == FilterItem.CheckState.ON) {
                    Product p = new Product();
                    p.name = childList.get(j).mName;
                    p.id = childList.get(j).mId;
                    indexCheckList.add(p);
                }
            }
        }
        return indexCheckList;
    }
    /********************************************************
     * - PRIVATE METHODS
     ********************************************************/
    private void init(){

        Context context = getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.view_filter, this, true);
        v.setBackgroundColor(Color.WHITE);

        RecyclerView expListView = v.findViewById(R.id.filter_list);
        expListView.setNestedScrollingEnabled(false);
        expListView.setLayoutManager(new LinearLayoutManager(context));
        mFilterAdapter = new FilterAdapter();
        mFilterAdapter.setCheckedListener(new FilterAdapter.CheckedListener() {
            @Override
            public void onCheckedNone() {
                // The adapter reports that no line is left checked; only a popup is shown, and the
                // cast requires this view's context to be an Activity.
                DisplayUtils.popup((Activity)getContext(), "", DictionaryManager.getLabel("sl-error-one-filter"));
            }

            @Override
            public void onChildCheckedChange(int groupPos, FilterItem.CheckState checked) {
                // Stores the state the adapter reports for the group on its header, then redraws
                // that row.
                FilterItem item = (FilterItem) mFilterAdapter.getHeader(groupPos);
                item.checked = checked;
                mFilterAdapter.notifyItemChanged(groupPos);
            }
        });
        expListView.setAdapter(mFilterAdapter);

        // List taps are saved to FilterManager only here and in refresh, not on each change.
        v.findViewById(R.id.filter_ok).setOnClickListener(view -> {
            FilterManager.get().mFilterIndex = getListIndexChecked();
            if (mListener != null) {
                mListener.onFilterValidate();
            }
        });
    }
}

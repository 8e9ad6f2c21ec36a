/*
 * Shows a side panel that lists refine facets as expandable groups and reports the user's choices
 * as events. display() stores a Parcels-wrapped facet list and a position. init() builds a
 * RefineAdapter whose child clicks post RefineProductEvent with that position, and the
 * clear-filters button posts RefineClearFiltersEvent. update() rebuilds the adapter data with
 * special facets placed first. It expands the special groups plus any category that was expanded
 * before the rebuild. update() uses mAdapter, so it can run only after init() has created the
 * adapter.
 */
package com.gardadex.fashion.dialogs.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.dialogs.ImmersiveDialogFragment;
import com.gardadex.fashion.events.products.RefineClearFiltersEvent;
import com.gardadex.fashion.events.products.RefineProductEvent;
import com.gardadex.fashion.lists.adapters.ExpandableAdapter;
import com.gardadex.fashion.lists.adapters.product.RefineAdapter;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.product.CategoryItem;
import com.gardadex.fashion.lists.items.product.FacetItem;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.tools.Resources;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ProductRefineDialog extends ImmersiveDialogFragment
{
    /**
     * Tag under which show() registers the fragment.
     */
    private static final String DIALOG_TAG = ProductRefineDialog.class.getSimpleName();

    private static final String ARG_FACETS = "arg_facets";
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.refine_clear_filters)
    TextView mClearFilters;

    @BindView(R.id.refine_list)
    RecyclerView mRecycler;

    @BindView(R.id.refine_cta)
    TextView mCta;

    /**
     * Created in init() only when the facets argument exists; update() depends on it.
     */
    private RefineAdapter mAdapter;
    /**
     * Caller-supplied value echoed in every posted event.
     */
    private int mPosition;

    /**
     * Display the dialog
     *
     * @param fm     the FragmentManager
     * @param facets list of PCFacet
     */
    public static ProductRefineDialog display(FragmentManager fm, List<PCFacet> facets, int position)
    {
        ProductRefineDialog dialog = new ProductRefineDialog();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        args.putParcelable(ARG_FACETS, Parcels.wrap(facets));
        args.putInt(ARG_POSITION, position);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.show(fm, DIALOG_TAG);

        return dialog;
    }

    //--------------------------------------------------------------------------
    // Clicks
    //--------------------------------------------------------------------------

    @OnClick(R.id.refine_clear_filters)
    void onClearFilters()
    {
        StatsManager.sendEvent("refine", "clear filters");

        // The dialog stays open; whatever receives the event clears the filters.
        RefineClearFiltersEvent.post(mPosition);
    }

    @OnClick(R.id.refine_close)
    void onClose()
    {
        onBack();
    }

    @OnClick(R.id.refine_cta)
    void onCta()
    {
        // Closes like the close button; each selection was already posted as an event when its
        // item was clicked.
        onBack();
    }

    //--------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------

    @Override
    protected void setWindow(Window window)
    {
        // Makes the panel navigation_width wide and full height, anchored at the start edge.
        WindowManager.LayoutParams params = window.getAttributes();

        params.windowAnimations = R.style.RefineProductDialogAnimation;
        params.width = Resources.getDimensionInt(R.dimen.navigation_width);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.START;
    }

    @Override
    protected void init(View view)
    {
        Bundle args = getArguments();
        List<PCFacet> facets;

        // Without facet arguments nothing is set up, and mAdapter stays null.
        if (args != null && args.containsKey(ARG_FACETS)) {
            facets = Parcels.unwrap(args.getParcelable(ARG_FACETS));
            // Position defaults to 0 when absent.
            mPosition = args.getInt(ARG_POSITION, 0);

            mClearFilters.setText(DictionaryManager.getLabel("grid-refine-clear-filters"));
            mCta.setText(DictionaryManager.getLabel("grid-refine-cta"));

            mAdapter = new RefineAdapter(mRecycler);
            // A child click looks up its header's category id and its facet item. The event is
            // posted only for a FacetItem holding a PCFacetItem; the category stays empty when the
            // header is not a CategoryItem.
            mAdapter.setOnChildClickedListener((groupPosition, childPosition) -> {
                BaseItem header = mAdapter.getHeader(groupPosition);
                String category = "";

                if (header instanceof CategoryItem) {
                    category = ((CategoryItem) header).getCategoryId();
                }

                BaseItem item = mAdapter.getChild(groupPosition, childPosition);
                PCFacetItem facetItem = null;

                if (item instanceof FacetItem) {
                    facetItem = ((FacetItem) item).getPCFacetItem();
                }

                if (facetItem != null) {
                    RefineProductEvent.post(mPosition, facetItem.getHref(), facetItem.getName(), category, facetItem.getId());
                }
            });
            mAdapter.setGroupDividerRes(R.layout.item_refine_group_divider, ExpandableAdapter.DIVIDER_ALL);
            mRecycler.setAdapter(mAdapter);
            mRecycler.setLayoutManager(mAdapter.getLayoutManager(getActivity()));

            // update() also does the first fill; with no earlier expansion to restore, only the
            // special groups start expanded.
            update(facets);
        }
    }

    //--------------------------------------------------------------------------
    // Override Methods
    //--------------------------------------------------------------------------

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_refine_product;
    }

    //--------------------------------------------------------------------------
    // Business Methods
    //--------------------------------------------------------------------------

    /**
     * Update data if needed
     *
     * @param facets new list of PCFacet
     */
    public void update(List<PCFacet> facets)
    {
        // Saves which categories are expanded, keyed by getCategory() rather than by position,
        // because the rebuild can move groups.
        List<BaseItem> oldHeaders = mAdapter.getHeaders();
        List<String> savedExpandedGroups = new ArrayList<>();

        if (oldHeaders != null) {
            for (BaseItem item : oldHeaders) {
                if (item instanceof CategoryItem && mAdapter.isGroupExpanded(item.getGroupPosition())) {
                    String id = ((CategoryItem) item).getCategory();
                    savedExpandedGroups.add(id);
                }
            }
        }

        List<BaseItem> headers = new ArrayList<>();
        List<List<BaseItem>> children = new ArrayList<>();
        List<Integer> specials = new ArrayList<>();

        // Fills the three empty lists in place.
        buildData(facets, headers, children, specials);

        int[] expandedGroups = buildDefaultExpandedGroups(headers, specials, savedExpandedGroups);

        mAdapter.setData(headers, children, expandedGroups);
    }

    /**
     * Build the data for the adapter
     *
     * @param facets      list of PCFacet
     * @param headers     list of headers
     * @param children    list of children (types)
     * @param specialPositions list of special headers position
     */
    private void buildData(List<PCFacet> facets, @NonNull List<BaseItem> headers, @NonNull List<List<BaseItem>> children, @NonNull List<Integer> specialPositions)
    {
        // Number of special headers placed so far, and the insert index for the next one. This
        // keeps specials at the top in input order: facets [A, S1, B, S2] with S special give [S1,
        // S2, A, B] and special positions [0, 1].
        int position = 0;

        for (PCFacet facet : facets) {
            CategoryItem header = null;
            List<BaseItem> items = new ArrayList<>();
            // Special facets are kept at the top, the others are appended
            int index = position;

            // A special facet yields one header holding its single special item. When that item is
            // null the facet is skipped and position does not advance.
            if (PCFacet.isSpecialFacet(facet)) {
                PCFacetItem item = facet.getSpecialFacetItem();

                if (item != null) {
                    String category = facet.getType();
                    header = new CategoryItem(category, facet.getId());
                    items.add(new FacetItem(item, category));

                    specialPositions.add(position);
                    position++;
                }
            }
            else {
                // Non-special facets are appended after everything placed so far.
                index = headers.size();
                String category = facet.getName();
                header = new CategoryItem(category, facet.getId());

                // A null value list still yields a header, with no children.
                List<PCFacetItem> facetItems = facet.getValues();

                if (facetItems != null) {
                    for (PCFacetItem item : facetItems) {
                        items.add(new FacetItem(item, category));
                    }
                }
            }

            // header stays null only for a skipped special facet.
            if (header != null) {
                // Headers and children are inserted at the same index, so both lists stay aligned
                // by group position.
                headers.add(index, header);
                children.add(index, items);
            }
        }
    }

    /**
     * Build default expanded groups positions
     *
     * @param headers       list of headers
     * @param specialPositions list of specials headers positions
     * @param lastExpansion list of previously expanded categories
     * @return list of expanded group positions
     */
    private int[] buildDefaultExpandedGroups(List<BaseItem> headers, List<Integer> specialPositions, List<String> lastExpansion)
    {
        List<Integer> groupPositions = new ArrayList<>();
        int groupPosition = 0;

        for (BaseItem item : headers) {
            String id = "";
            boolean keep = false;

            // Special groups always start expanded; other groups expand only if their
            // getCategory() was saved. With specials [0, 1], a saved "Color", and "Color" at index
            // 3, the result is [0, 1, 3].
            if (specialPositions.contains(groupPosition)) {
                keep = true;
            }
            else {
                if (item instanceof CategoryItem) {
                    id = ((CategoryItem) item).getCategory();
                    keep = lastExpansion.contains(id);
                }
            }

            if (keep) {
                groupPositions.add(groupPosition);
            }

            groupPosition++;
        }

        // Copies the Integer list into the int[] that setData takes.
        int[] groups = new int[groupPositions.size()];
        int position = 0;

        for (int expandedPosition : groupPositions) {
            groups[position] = expandedPosition;
            position++;
        }

        return groups;
    }
}

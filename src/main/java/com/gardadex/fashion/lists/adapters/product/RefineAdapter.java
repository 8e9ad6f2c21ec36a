/*
 * Lists refine facets as expandable groups, each a category header row followed by facet child
 * rows, with divider rows between groups. Headers and children are registered with the base
 * adapter on creation so it can route clicks and expanded state to them. Categories flagged by
 * PCFacet.isSpecialFacet have their header collapsed to zero height, and their facets use
 * header-sized padding instead. Header arrows rotate to reflect the group's expanded state, and
 * dividers add top padding only below an expanded, non-special group.
 */
package com.gardadex.fashion.lists.adapters.product;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.ExpandableAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.holders.base.ChildHolder;
import com.gardadex.fashion.lists.holders.base.HeaderHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.common.GroupDividerItem;
import com.gardadex.fashion.lists.items.product.CategoryItem;
import com.gardadex.fashion.lists.items.product.FacetItem;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCFacetItem;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.font.FontTextView;

public class RefineAdapter extends ExpandableAdapter {

    public RefineAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.TYPE_EXPANDABLE_GROUP_DIVIDER: {
                return new RefineGroupDividerHolder(parent, getGroupDividerRes());
            }
            case ViewTypes.TYPE_REFINE_FACET: {
                FacetHolder holder = new FacetHolder(parent);
                // Registration lets the base adapter deliver child clicks to this holder.
                registerChildHolder(holder);
                return holder;
            }
            case ViewTypes.TYPE_REFINE_CATEGORY: {
                CategoryHolder holder = new CategoryHolder(parent);
                // Registration lets the base adapter deliver header clicks and expansion to this
                // holder.
                registerHeaderHolder(holder);
                return holder;
            }
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    public class CategoryHolder extends HeaderHolder<CategoryItem> {

        /**
         * Arrow rotation animation length in milliseconds.
         */
        private static final int PICTO_ROTATION_DURATION = 300;

        @BindView(R.id.item_title)
        FontTextView mTitle;

        @BindView(R.id.item_picto)
        ImageView mPicto;

        private CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_refine_header);
        }

        @Override
        public void display() {
            final String category = mItem.getCategory();

            int height;
            // A special facet's header gets height 0, hiding it while its children stay in the
            // list; its title and arrow are not updated.
            if (PCFacet.isSpecialFacet(category)) {
                height = 0;
            } else {
                mTitle.setText(category);
                float pictoRotation = getPictoRotation();
                mPicto.setRotation(pictoRotation);
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Height is set on every bind because holders are recycled between special and normal
            // categories.
            ViewHelper.setHeight(itemView, height);
        }

        /**
         * Animates linearly over 300 ms to the angle matching the group's expanded state as read
         * when the click is handled.
         */
        @Override
        protected void onHeaderClicked() {
            float pictoRotation = getPictoRotation();
            mPicto.animate()
                    .rotation(pictoRotation)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(PICTO_ROTATION_DURATION)
                    .start();
        }

        private float getPictoRotation() {
            int groupPosition = mItem.getGroupPosition();
            // 0 degrees when the group is expanded and 180 when collapsed.
            return isGroupExpanded(groupPosition) ? 0f : 180f;
        }
    }

    public class FacetHolder extends ChildHolder<FacetItem> {

        @BindView(R.id.item_title)
        FontTextView mTitle;

        @BindView(R.id.item_indicator)
        View mIndicator;

        private FacetHolder(ViewGroup parent) {
            super(parent, R.layout.item_refine_child);
        }

        @Override
        public void display() {
            final PCFacetItem item = mItem.getPCFacetItem();
            final String category = mItem.getCategory();

            final boolean selected = item.isSelected();
            final boolean specialFacet = PCFacet.isSpecialFacet(category);

            // The indicator's activated state mirrors the facet's selection.
            mIndicator.setActivated(selected);
            mTitle.setText(item.getName());

            int margin;
            // Facets under a special category use the header margin, which may stand in for the
            // hidden header's spacing.
            if (specialFacet) {
                margin = Resources.getDimensionInt(R.dimen.refine_margin_header_tb);
            } else {
                margin = Resources.getDimensionInt(R.dimen.refine_margin_row_tb);
            }

            // Equal top and bottom padding; no horizontal padding.
            itemView.setPadding(0, margin, 0, margin);
        }

        @Override
        protected void onChildClicked() {
            // Flips only the visible indicator; the next display resets it from item.isSelected().
            mIndicator.setActivated(!mIndicator.isActivated());
        }
    }

    /**
     * Divider between groups whose top padding depends on the group above it.
     */
    public class RefineGroupDividerHolder extends HeaderHolder<GroupDividerItem> {

        public RefineGroupDividerHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void display() {
            // Default is no padding, which applies unless every check below passes.
            int margin = 0;
            int groupPositionBelow = mItem.getGroupPositionBelow();
            // The divider belongs to the group below it, so the group above is one less: a divider
            // with groupPositionBelow 2 checks group 1.
            int groupPosition = groupPositionBelow - 1;

            boolean expanded = isGroupExpanded(groupPosition);
            if (expanded) {
                BaseItem header = getHeader(groupPosition);
                // Only a CategoryItem header supplies a category; other header types leave the
                // padding at 0.
                if (header instanceof CategoryItem) {
                    String category = ((CategoryItem) header).getCategory();
                    // Padding is added only when the group above is expanded and its category is
                    // non-null and not special.
                    if (category != null && !PCFacet.isSpecialFacet(category)) {
                        margin = Resources.getDimensionInt(R.dimen.refine_margin_header_tb);
                    }
                }
            }

            itemView.setPadding(0, margin, 0, 0);
        }
    }
}

package com.gardadex.fashion.storelocator.expandable;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.expandable.holders.BaseHolder;
import com.gardadex.fashion.storelocator.expandable.holders.ChildDividerHolder;
import com.gardadex.fashion.storelocator.expandable.holders.ChildHolder;
import com.gardadex.fashion.storelocator.expandable.holders.GroupDividerHolder;
import com.gardadex.fashion.storelocator.expandable.holders.HeaderHolder;
import com.gardadex.fashion.storelocator.expandable.items.BaseItem;
import com.gardadex.fashion.storelocator.expandable.items.ChildDividerItem;
import com.gardadex.fashion.storelocator.expandable.items.ChildItem;
import com.gardadex.fashion.storelocator.expandable.items.GroupDividerItem;
import com.gardadex.fashion.storelocator.expandable.items.HeaderItem;
import com.gardadex.fashion.storelocator.expandable.listeners.OnChildClickedListener;
import com.gardadex.fashion.storelocator.expandable.listeners.OnHeaderClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter implementation of RecyclerView.Adapter providing specific methods
 * and behavior to make the implementation of an expandable tree easier. The
 * implementation keeps track of the data set with the help of groups objects,
 * each group being a collection of a header holding value and its list of child
 * holding value. A group can be expanded so that its child items are shown, or
 * collapsed the other way around.
 *
 * @param <HeaderType> The type of the object to display for the header.
 * @param <ChildType> The type of the object to display for the child items.
 */
public abstract class ExpandableAdapter<HeaderType, ChildType> extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Divider modes that can be used to tell where dividers should be
     * displayed. A mode can be a combination of the different flags.
     */
    public static final int DIVIDER_NONE = 0; // not shown
    /**
     * The flags are distinct bits (1, 2, 4), so modes can be OR-combined. DIVIDER_ALL is 7.
     */
    public static final int DIVIDER_BEGINNING = 1; // shown before the items
    public static final int DIVIDER_END = 4; // shown after the items
    public static final int DIVIDER_MIDDLE = 2; // shown between the items
    public static final int DIVIDER_ALL = DIVIDER_BEGINNING | DIVIDER_END | DIVIDER_MIDDLE;

    /**
     * List holding all the items that the adapter displays. This is the list
     * that is used to provide items to RecyclerView.
     */
    private List<BaseItem> mItems;

    /**
     * Internal listener to be called when a header holder has been clicked.
     */
    private OnHeaderClickedListener mInternalOnHeaderClickedListener;

    /**
     * External listener to be called when a header holder has been clicked.
     */
    private OnHeaderClickedListener mOnHeaderClickedListener;

    /**
     * Internal listener to be called when a child holder has been clicked.
     */
    private OnChildClickedListener mInternalOnChildClickedListener;

    /**
     * External listener to be called when a child holder has been clicked.
     */
    private OnChildClickedListener mOnChildClickedListener;

    /**
     * Modes telling when to display a divider between group and child items.
     */
    private int mShowGroupDividers;
    private int mShowChildDividers;

    /**
     * Layouts to inflate and use as the dividers.
     */
    @LayoutRes
    private int mGroupDividerRes;
    @LayoutRes
    private int mChildDividerRes;

    /**
     * List of groups; a group represents a header and its child items.
     */
    private List<Pair<HeaderType, List<ChildType>>> mGroups;

    /**
     * Expansion state of each group, keyed by the group index.
     */
    private SparseBooleanArray mExpandedGroups;

    /**
     * Create the adapter.
     */
    protected ExpandableAdapter() {
        mItems = new ArrayList<>();
        mShowGroupDividers = DIVIDER_NONE;
        mShowChildDividers = DIVIDER_NONE;

        // The expansion is toggled before the external listener runs, so that listener sees the
        // updated isGroupExpanded value and item positions.
        mInternalOnHeaderClickedListener = groupPosition -> {
            updateData(groupPosition);
            if (mOnHeaderClickedListener != null) {
                mOnHeaderClickedListener.onClick(groupPosition);
            }
        };

        mInternalOnChildClickedListener = (groupPosition, childPosition) -> {
            if (mOnChildClickedListener != null) {
                mOnChildClickedListener.onClick(groupPosition, childPosition);
            }
        };
    }

    /**
     * Set the group divider layout, shown between group items.
     *
     * @param dividerRes The layout resource to use for the divider.
     */
    public void setGroupDividerRes(@LayoutRes int dividerRes) {
        // The one-argument form shows dividers only between groups, not before the first or after
        // the last.
        this.setGroupDividerRes(dividerRes, DIVIDER_MIDDLE);
    }

    /**
     * Tell where to display the dividers by providing a mode.
     *
     * @param dividerRes The layout resource to use for the divider.
     * @param dividerMode The mode to use to know where to show the
     *                    dividers between group items.
     */
    public void setGroupDividerRes(@LayoutRes int dividerRes, int dividerMode) {
        // Both divider setters reject DIVIDER_NONE. NONE is only the state the constructor starts
        // with.
        if (dividerMode == DIVIDER_NONE) {
            throw new RuntimeException("dividerMode must not be DIVIDER_NONE");
        }
        mGroupDividerRes = dividerRes;
        mShowGroupDividers = dividerMode;
    }

    /**
     * Set the child divider layout, shown between child items.
     *
     * @param dividerRes The layout resource to use for the divider.
     */
    public void setChildDividerRes(@LayoutRes int dividerRes) {
        // The default is dividers only between children of an expanded group.
        this.setChildDividerRes(dividerRes, DIVIDER_MIDDLE);
    }

    /**
     * Tell where to display the child dividers by providing a mode.
     *
     * @param dividerRes The layout resource to use for the divider.
     * @param dividerMode The mode to use to know where to show the
     *                    dividers between child items.
     */
    public void setChildDividerRes(@LayoutRes int dividerRes, int dividerMode) {
        if (dividerMode == DIVIDER_NONE) {
            throw new RuntimeException("dividerMode must not be DIVIDER_NONE");
        }
        mChildDividerRes = dividerRes;
        mShowChildDividers = dividerMode;
    }

    /**
     * Set the header onClick listener.
     *
     * @param listener Listener to set.
     */
    public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {
        mOnHeaderClickedListener = listener;
    }

    /**
     * Set the child onClick listener.
     *
     * @param listener Listener to set.
     */
    public void setOnChildClickedListener(OnChildClickedListener listener) {
        mOnChildClickedListener = listener;
    }

    /**
     * Check if a group is expanded, i.e. its child items are currently displayed.
     *
     * @param groupPosition Position of the group to know its expansion state.
     * @return True if the group is expanded; false if it is collapsed.
     */
    public boolean isGroupExpanded(int groupPosition) {
        // Unlike getHeader and getChild, an out-of-range position throws here rather than
        // returning null. setData must have been called first, since mGroups starts unset.
        if (groupPosition < 0 || groupPosition >= mGroups.size()) {
            throw new RuntimeException("groupPosition is not correct.");
        }
        return mExpandedGroups.get(groupPosition);
    }

    /**
     * Update the data set with the {@code groups}.
     *
     * @param groups Groups to set as the data set.
     */
    public void setData(@NonNull List<Pair<HeaderType, List<ChildType>>> groups) {
        this.internalSetData(groups);
    }

    /**
     * Update the data set with the {@code groups}.
     *
     * @param groups         Groups to set as the data set.
     * @param expandedGroups Expanded groups' indexes.
     */
    public void setData(@NonNull List<Pair<HeaderType, List<ChildType>>> groups, int... expandedGroups) {
        this.internalSetData(groups, expandedGroups);
    }

    /**
     * Returns the header object located at {@code groupPosition}, or null if
     * none found.
     *
     * @param groupPosition Position of the group header to return.
     * @return The holded header of the associate group, or null if none found
     *         or if groupPosition is not in range.
     */
    public HeaderType getHeader(int groupPosition) {
        // Returns null for negative or too large positions, for data not set yet, and for null
        // group entries.
        if (groupPosition < 0) {
            return null;
        }

        if (mGroups != null && mGroups.size() > groupPosition) {
            Pair<HeaderType, List<ChildType>> group = mGroups.get(groupPosition);
            if (group != null) {
                return group.first;
            }
        }

        return null;
    }

    /**
     * Returns the child object located at {@code childPosition} in the group
     * at position {@code groupPosition}, or null if none found.
     *
     * @param groupPosition Position of the group.
     * @param childPosition Position of the child.
     * @return The holded child object of the associate group/child
     *         combination, or null if none found or if one of the position
     *         is not in range.
     */
    public ChildType getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || childPosition < 0) {
            return null;
        }

        if (mGroups != null && mGroups.size() > groupPosition) {
            Pair<HeaderType, List<ChildType>> group = mGroups.get(groupPosition);
            if (group != null) {
                List<ChildType> children = group.second;
                if (children != null && children.size() > childPosition) {
                    return children.get(childPosition);
                }
            }
        }

        return null;
    }

    /**
     * Returns the list of children objects located in the group at position
     * {@code groupPosition}, or null if none found.
     *
     * @param groupPosition Position of the group.
     * @return The child objects of the associate group, or null if none
     *         found or if groupPosition is not in range.
     */
    public List<ChildType> getChildren(int groupPosition) {
        if (groupPosition < 0) {
            return null;
        }

        if (mGroups != null && mGroups.size() > groupPosition) {
            Pair<HeaderType, List<ChildType>> group = mGroups.get(groupPosition);
            if (group != null) {
                // This is the group's own list as stored, not a copy.
                return group.second;
            }
        }

        return null;
    }

    /**
     * Notifies that the child items of one group have changed, so that the
     * RecyclerView item range containing the children of that group is
     * refreshed. Does nothing if the group is collapsed.
     *
     * @param groupPosition Group with changed children.
     */
    public void notifyChildrenChanged(int groupPosition) {
        // Collapsed groups have no child items in the adapter, so there is nothing to refresh.
        // Out-of-range positions throw through isGroupExpanded.
        if (isGroupExpanded(groupPosition)) {
            List<ChildType> children = this.getChildren(groupPosition);
            if (children != null) {
                // The refreshed range starts right after the group header and covers
                // the children and their dividers.
                notifyItemRangeChanged(computeGroupHeaderPosition(groupPosition) + 1, computeChildRowCount(children.size()));
            }
        }
    }

    /**
     * Returns the number of groups; it does not match the itemCount of
     * {@link RecyclerView.Adapter}, which counts all the displayed items.
     *
     * @return The number of groups in the adapter's groups list.
     */
    public int getGroupCount() {
        return mGroups.size();
    }

    /**
     * Content of item at position {@code position}.
     *
     * @param position Position of the item to return.
     * @return The item object located at adapter's item's position.
     *         One of {@link HeaderItem}, {@link ChildItem},
     *         {@link GroupDividerItem}, {@link ChildDividerItem}.
     */
    private BaseItem getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Initialization method for data set.
     *
     * @param groups Groups to set as the data set.
     * @param expandedGroups Groups to expand on start.
     */
    private void internalSetData(@NonNull List<Pair<HeaderType, List<ChildType>>> groups, int... expandedGroups) {
        // The caller's list is stored as is, not copied. Later changes to it are not reflected in
        // the items until setData is called again.
        mGroups = groups;
        final int groupsCount = mGroups.size();

        mExpandedGroups = new SparseBooleanArray(groupsCount);
        for (int i = 0; i < groupsCount; ++i) {
            boolean isExpandedGroup = false;
            // Called without varargs, expandedGroups is an empty array, so every group starts
            // collapsed. Indexes outside 0..groupsCount-1 never match and are ignored, and
            // duplicates have no extra effect.
            if (expandedGroups != null) {
                for (int expandedGroup : expandedGroups) {
                    if (expandedGroup == i) {
                        isExpandedGroup = true;
                        break;
                    }
                }
            }
            // Keys are added in increasing order, which append needs to keep the sparse array
            // sorted.
            mExpandedGroups.append(i, isExpandedGroup);
        }

        initializeItems();
    }

    /**
     * Initialization method for items list.
     */
    private void initializeItems() {
        // The whole item list is rebuilt from mGroups and mExpandedGroups, which is why a full
        // dataset change is notified at the end.
        mItems.clear();

        if (showDividerBeginning(mShowGroupDividers)) {
            mItems.add(new GroupDividerItem());
        }

        int groupPosition = 0;
        for (Pair<HeaderType, List<ChildType>> group : mGroups) {
            // add header item
            mItems.add(new HeaderItem(groupPosition, group.first));

            if (mExpandedGroups.get(groupPosition) && group.second != null) {
                List<ChildType> list = group.second;

                int childPosition = 0;
                if (showDividerBeginning(mShowChildDividers)) {
                    mItems.add(new ChildDividerItem());
                }
                for (ChildType item : list) {
                    mItems.add(new ChildItem<>(groupPosition, childPosition, item));
                    childPosition += 1;
                    // childPosition has already been incremented, so no middle divider follows the
                    // last child.
                    if (showDividerMiddle(mShowChildDividers) && childPosition < list.size()) {
                        mItems.add(new ChildDividerItem());
                    }
                }
                if (showDividerEnd(mShowChildDividers)) {
                    mItems.add(new ChildDividerItem());
                }
            }

            // A middle group divider goes after every group except the last.
            if (showDividerMiddle(mShowGroupDividers) && groupPosition < mGroups.size() - 1) {
                mItems.add(new GroupDividerItem());
            }

            groupPosition += 1;
        }

        if (showDividerEnd(mShowGroupDividers)) {
            mItems.add(new GroupDividerItem());
        }

        notifyDataSetChanged();
    }

    /**
     * Update the data set values to show the child items or hide them.
     *
     * @param groupPosition Position of the group to collapse or expand.
     */
    private synchronized void updateData(int groupPosition) {
        boolean isCurrentlyExpanded = mExpandedGroups.get(groupPosition);

        List<ChildType> childList = mGroups.get(groupPosition).second;
        // A group with no children is never toggled, so its expansion state stays as setData left
        // it and no range is notified.
        if (childList == null || childList.isEmpty()) {
            return;
        }

        int groupHeaderPosition = computeGroupHeaderPosition(groupPosition);

        // Number of adapter items a fully expanded group occupies below its header: the children,
        // plus one leading divider, n-1 in-between dividers and one trailing divider, depending on
        // the child mode. With 3 children and DIVIDER_ALL this is 3 + 1 + 2 + 1 = 7. It must match
        // what initializeItems and the expand branch insert, or removals and notifications go out
        // of step.
        int rangeCount = childList.size();
        if (showDividerBeginning(mShowChildDividers)) {
            rangeCount += 1;
        }
        if (showDividerMiddle(mShowChildDividers)) {
            rangeCount += childList.size() - 1;
        }
        if (showDividerEnd(mShowChildDividers)) {
            rangeCount += 1;
        }

        if (isCurrentlyExpanded) {
            int startRange = groupHeaderPosition + 1;
            mExpandedGroups.put(groupPosition, false);
            // Collapsing drops exactly rangeCount items right after the header. The expansion flag
            // is cleared before the removal is notified, so isGroupExpanded already reports the
            // new state.
            mItems.subList(startRange, startRange + rangeCount).clear();
            notifyItemRangeRemoved(startRange, rangeCount);
        } else {
            int startRange = groupHeaderPosition + 1;
            mExpandedGroups.put(groupPosition, true);
            // itemIndex tracks the insertion offset after the header, so children and dividers
            // keep the same order initializeItems produces. When the loop ends, itemIndex + 1 or
            // itemIndex equals rangeCount, depending on the end divider.
            int itemIndex = 0;
            int childPosition = 0;
            if (showDividerBeginning(mShowChildDividers)) {
                mItems.add(startRange + itemIndex, new ChildDividerItem());
                itemIndex += 1;
            }
            for (ChildType item: childList) {
                mItems.add(startRange + itemIndex, new ChildItem<>(groupPosition, childPosition, item));
                childPosition += 1;
                itemIndex += 1;
                if (showDividerMiddle(mShowChildDividers) && childPosition < childList.size()) {
                    mItems.add(startRange + itemIndex, new ChildDividerItem());
                    itemIndex += 1;
                }
            }
            if (showDividerEnd(mShowChildDividers)) {
                mItems.add(startRange + itemIndex, new ChildDividerItem());
            }
            notifyItemRangeInserted(startRange, rangeCount);
        }
    }

    /**
     * Retrieve the position that a header group can have in the
     * adapter's list of items. Note that the list is dynamically
     * updated to add/remove children when a collapsing/expanding
     * happens.
     *
     * @param groupPosition Group to look for.
     * @return The position of the group at groupPosition in the
     *         internal mItems list.
     */
    private int computeGroupHeaderPosition(int groupPosition) {
        // Walks the groups before groupPosition and adds up the items each one takes. Each group
        // adds its header, its visible children and child dividers if expanded, and one group
        // divider in middle mode. For example, with group dividers at beginning and middle and
        // group 0 expanded with 2 children and middle child dividers: 1 + 2 + 1 + 1 + 1 = 6, so
        // group 1's header sits at index 6.
        int groupHeaderPosition = showDividerBeginning(mShowGroupDividers) ? 1 : 0;
        for (int i = 0; i < groupPosition; ++i) {
            // take children count into account, not header
            if (mExpandedGroups.get(i) && mGroups.get(i).second != null) {
                groupHeaderPosition += computeChildRowCount(mGroups.get(i).second.size());
            }
            // take the header into account
            groupHeaderPosition += 1;

            if (showDividerMiddle(mShowGroupDividers)) {
                groupHeaderPosition += 1;
            }
        }
        return groupHeaderPosition;
    }

    /**
     * Rows the children of an expanded group take in the list: the children and their dividers.
     */
    private int computeChildRowCount(int childSize) {
        int rows = childSize;
        if (showDividerBeginning(mShowChildDividers)) {
            rows += 1;
        }
        if (showDividerMiddle(mShowChildDividers) && childSize > 0) {
            rows += childSize - 1;
        }
        if (showDividerEnd(mShowChildDividers)) {
            rows += 1;
        }
        return rows;
    }

    /**
     * Creates a header holder instance.
     *
     * @param parent Parent view for the created holder.
     */
    protected abstract HeaderHolder createHeaderHolder(ViewGroup parent);

    /**
     * Creates a child holder instance.
     *
     * @param parent Parent view for the created holder.
     */
    protected abstract ChildHolder createChildHolder(ViewGroup parent);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four ViewTypes constants produce a holder. Any other view type leaves this
        // null.
        BaseHolder holder = null;
        switch (viewType) {
            case ViewTypes.TYPE_HEADER:
                HeaderHolder headerHolder = createHeaderHolder(parent);
                // Header and child holders get the internal listeners, which then forward to the
                // external ones, so setting an external listener later still reaches holders
                // already created.
                headerHolder.setOnClickListener(mInternalOnHeaderClickedListener);
                holder = headerHolder;
                break;
            case ViewTypes.TYPE_CHILD:
                ChildHolder childHolder = createChildHolder(parent);
                childHolder.setOnClickListener(mInternalOnChildClickedListener);
                holder = childHolder;
                break;
            case ViewTypes.TYPE_GROUP_DIVIDER:
                holder = new GroupDividerHolder(parent, mGroupDividerRes);
                break;
            case ViewTypes.TYPE_CHILD_DIVIDER:
                holder = new ChildDividerHolder(parent, mChildDividerRes);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The item is bound before display is called, so display works on the item for this
        // position.
        holder.bind(getItem(position));
        holder.display();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    /**
     * Check if a dividers should be displayed at the beginning of the
     * RecyclerView.
     *
     * @param mode Divider to use.
     * @return True if {@code mode} contains the beginning flag.
     */
    private boolean showDividerBeginning(int mode) {
        // A bit test on the mode. Both group and child modes go through these helpers.
        return mode != DIVIDER_NONE
                && (mode & DIVIDER_BEGINNING) == DIVIDER_BEGINNING;
    }

    /**
     * Check if a dividers should be displayed at the ending of the
     * RecyclerView.
     *
     * @param mode Divider to use.
     * @return True if {@code mode} contains the end flag.
     */
    private boolean showDividerEnd(int mode) {
        return mode != DIVIDER_NONE
                && (mode & DIVIDER_END) == DIVIDER_END;
    }

    /**
     * Check if dividers should be displayed at the middle of the
     * RecyclerView.
     *
     * @param mode Divider to use.
     * @return True if {@code mode} contains the middle flag.
     */
    private boolean showDividerMiddle(int mode) {
        return mode != DIVIDER_NONE
                && (mode & DIVIDER_MIDDLE) == DIVIDER_MIDDLE;
    }

}

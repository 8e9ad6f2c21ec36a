/*
 * Flattens a list of group headers and their per-group child lists into the single row list of a
 * RecyclerView adapter. Rows are header rows, child rows for expanded groups only, and optional
 * divider rows between or around groups and children. setData stores the header and child lists as
 * the model and calls initializeItems to rebuild the rows. addGroup, removeGroup, addChildren,
 * removeChildren and updateData then edit the model and the rows together and send matching range
 * notifications. Row indexes are never stored; they are recomputed from the expanded flags, list
 * sizes and the two divider masks, so those must agree with the rows present.
 */
package com.gardadex.fashion.lists.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.holders.base.ChildDividerHolder;
import com.gardadex.fashion.lists.holders.base.ChildHolder;
import com.gardadex.fashion.lists.holders.base.GroupDividerHolder;
import com.gardadex.fashion.lists.holders.base.HeaderHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.common.ChildDividerItem;
import com.gardadex.fashion.lists.items.common.GroupDividerItem;
import com.gardadex.fashion.lists.listeners.OnChildClickedListener;
import com.gardadex.fashion.lists.listeners.OnHeaderClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Header and child holders are not built here; holders passed to registerHeaderHolder and
 * registerChildHolder get their clicks routed through this adapter's internal listeners.
 */
public abstract class ExpandableAdapter extends BaseRecyclerAdapter<BaseItem> {

    /**
     * Sentinels passed to internalSetData in place of group indexes. Being negative, they never
     * equal a real group position, so ALL_GROUPS_COLLAPSED matches no group and every group starts
     * collapsed.
     */
    private static final int ALL_GROUPS_EXPANDED = -98;
    private static final int ALL_GROUPS_COLLAPSED = -99;

    /**
     * Bit flags, combinable with |, for where divider rows appear: BEGINNING before the first
     * item, MIDDLE between neighbours, END after the last. One mask applies to groups and a
     * separate one to the children of an expanded group.
     */
    public static final int DIVIDER_NONE = 0;
    public static final int DIVIDER_BEGINNING = 1 << 0;
    public static final int DIVIDER_MIDDLE = 1 << 1;
    public static final int DIVIDER_END = 1 << 2;
    public static final int DIVIDER_ALL = DIVIDER_BEGINNING | DIVIDER_MIDDLE | DIVIDER_END;

    /**
     * Layouts inflated by the divider holders in onCreateViewHolder; they only matter once the
     * matching setter has also set a mode.
     */
    @LayoutRes
    private int mGroupDividerRes;
    @LayoutRes
    private int mChildDividerRes;

    /**
     * Masks read both when rows are built and when row indexes are recomputed. Changing one after
     * setData leaves the existing rows built with the old mask until initializeItems runs again,
     * while the index arithmetic already uses the new one.
     */
    private int mShowGroupDividers = DIVIDER_NONE;
    private int mShowChildDividers = DIVIDER_NONE;

    /**
     * Parallel lists indexed by group position, where mChildren.get(i) holds the children of
     * mHeaders.get(i) and may be null. They are the caller's own lists, which addGroup,
     * removeGroup and addChildren edit in place.
     */
    private List<BaseItem> mHeaders;
    private List<List<BaseItem>> mChildren;

    /**
     * One flag per group, indexed like mHeaders. internalSetData rebuilds it; addGroup,
     * removeGroup and updateData keep it in step.
     */
    private List<Boolean> mExpandedGroups;

    private OnHeaderClickedListener mOnHeaderClickedListener;
    private OnChildClickedListener mOnChildClickedListener;

    /**
     * Toggles the group first, so the outer listener already sees the new state through
     * isGroupExpanded.
     */
    private OnHeaderClickedListener mInternalOnHeaderClickedListener = groupPosition -> {
        updateData(groupPosition);
        if (mOnHeaderClickedListener != null) {
            mOnHeaderClickedListener.onClick(groupPosition);
        }
    };

    /**
     * Only forwards the click; child clicks change no adapter state.
     */
    private OnChildClickedListener mInternalOnChildClickedListener = (groupPosition, childPosition) -> {
        if (mOnChildClickedListener != null) {
            mOnChildClickedListener.onClick(groupPosition, childPosition);
        }
    };

    protected ExpandableAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Builds holders only for the two divider view types; any other type returns null here.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {
        // divider view types
        switch (type) {
            case ViewTypes.TYPE_EXPANDABLE_GROUP_DIVIDER:
                return new GroupDividerHolder(parent, getGroupDividerRes());

            case ViewTypes.TYPE_EXPANDABLE_CHILD_DIVIDER:
                return new ChildDividerHolder(parent, getChildDividerRes());

            default:
                return null;
        }
    }

    public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {
        mOnHeaderClickedListener = listener;
    }

    public void setOnChildClickedListener(OnChildClickedListener listener) {
        mOnChildClickedListener = listener;
    }

    /**
     * A header click through this listener expands or collapses its group.
     */
    protected void registerHeaderHolder(HeaderHolder holder) {
        holder.setOnClickListener(mInternalOnHeaderClickedListener);
    }

    protected void registerChildHolder(ChildHolder holder) {
        holder.setOnClickListener(mInternalOnChildClickedListener);
    }

    /**
     * Defaults to dividers between groups only.
     */
    public void setGroupDividerRes(@LayoutRes int groupDividerRes) {
        setGroupDividerRes(groupDividerRes, DIVIDER_MIDDLE);
    }

    /**
     * DIVIDER_NONE is rejected. Rows already built keep their dividers; the new mask shapes rows
     * from the next rebuild, but index arithmetic uses it at once.
     */
    public void setGroupDividerRes(@LayoutRes int groupDividerRes, int dividerMode) {
        if (dividerMode == DIVIDER_NONE) {
            throw new RuntimeException("dividerMode must not be DIVIDER_NONE");
        }
        mGroupDividerRes = groupDividerRes;
        mShowGroupDividers = dividerMode;
    }

    /**
     * Defaults to dividers between children only.
     */
    public void setChildDividerRes(@LayoutRes int childDividerRes) {
        setChildDividerRes(childDividerRes, DIVIDER_MIDDLE);
    }

    public void setChildDividerRes(@LayoutRes int childDividerRes, int dividerMode) {
        if (dividerMode == DIVIDER_NONE) {
            throw new RuntimeException("dividerMode must not be DIVIDER_NONE");
        }
        mChildDividerRes = childDividerRes;
        mShowChildDividers = dividerMode;
    }

    @LayoutRes
    protected int getGroupDividerRes() {
        return mGroupDividerRes;
    }

    @LayoutRes
    protected int getChildDividerRes() {
        return mChildDividerRes;
    }

    /**
     * Out-of-range positions count as collapsed. mHeaders is null until setData has run, so this
     * needs data first.
     */
    public boolean isGroupExpanded(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mHeaders.size()) {
            return false;
        }
        return mExpandedGroups.get(groupPosition);
    }

    /**
     * Starts with every group collapsed; the literal false selects the boolean overload.
     */
    public void setData(@NonNull List<BaseItem> headers, @NonNull List<List<BaseItem>> children) {
        setData(headers, children, false);
    }

    /**
     * Expands each listed group; positions matching no group are ignored, and duplicates have no
     * extra effect.
     */
    public void setData(@NonNull List<BaseItem> headers, @NonNull List<List<BaseItem>> children, int... expandedGroupPositions) {
        internalSetData(headers, children, expandedGroupPositions);
    }

    /**
     * Maps the flag to a sentinel that matches every group or none.
     */
    public void setData(@NonNull List<BaseItem> headers, @NonNull List<List<BaseItem>> children, boolean expandAll) {
        internalSetData(headers, children, expandAll ? ALL_GROUPS_EXPANDED : ALL_GROUPS_COLLAPSED);
    }

    /**
     * Returns the live model list, so edits made through it skip the row list and its
     * notifications.
     */
    public List<BaseItem> getHeaders() {
        return mHeaders;
    }

    /**
     * Returns null for negative or out-of-range positions and before any data is set.
     */
    public BaseItem getHeader(int groupPosition) {
        if (groupPosition < 0) {
            return null;
        }
        if (mHeaders != null && mHeaders.size() > groupPosition) {
            return mHeaders.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns null instead of throwing for negative or out-of-range positions, and for a group
     * whose child list is null.
     */
    public BaseItem getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || childPosition < 0) {
            return null;
        }
        if (mChildren != null && mChildren.size() > groupPosition) {
            List<BaseItem> groupChildren = mChildren.get(groupPosition);
            if (groupChildren != null && groupChildren.size() > childPosition) {
                return groupChildren.get(childPosition);
            }
        }
        return null;
    }

    public List<BaseItem> getChildren(int groupPosition) {
        if (groupPosition < 0) {
            return null;
        }
        if (mChildren != null && mChildren.size() > groupPosition) {
            return mChildren.get(groupPosition);
        }
        return null;
    }

    public List<List<BaseItem>> getAllChildren() {
        return mChildren;
    }

    /**
     * Inserts a group into the model at groupPosition, which may equal the group count to append,
     * then adds its rows with a single range notification. Each header and child from
     * groupPosition on is renumbered, so lookups by an item's stored group position stay right.
     */
    public void addGroup(final BaseItem header, final List<BaseItem> children,
                         int groupPosition, boolean expanded) {
        mHeaders.add(groupPosition, header);
        mChildren.add(groupPosition, children);

        for (int i = groupPosition; i < mHeaders.size(); i++) {
            BaseItem headerToRefresh = mHeaders.get(i);
            List<BaseItem> childrenToRefresh = mChildren.get(i);
            headerToRefresh.setGroupPosition(i);
            if (childrenToRefresh != null) {
                for (BaseItem cdto : childrenToRefresh) {
                    cdto.setGroupPosition(i);
                }
            }
        }

        // Kept aligned with mHeaders so later groups still read their own flag.
        mExpandedGroups.add(groupPosition, expanded);

        // Example: MIDDLE group dividers, no child dividers, rows H0, divider, H1. Adding an
        // expanded group with two children at position 1 puts its header at row 2, its children at
        // rows 3 and 4 and a divider at row 5, then notifies 4 rows from row 2.
        int insertGroupChanges = 1; // the header is always inserted
        int headerPositionInList = computeHeaderPositionInList(groupPosition);
        int firstInsertedRow = headerPositionInList;
        // A new last group brings the divider that the group above it lacked; the header's row
        // already counts it.
        if (groupPosition > 0 && groupPosition == mHeaders.size() - 1 && showDividerMiddle(mShowGroupDividers)) {
            addGroupDivider(groupPosition, headerPositionInList - 1);
            insertGroupChanges++;
            firstInsertedRow--;
        }
        int currentPositionInList = headerPositionInList + 1;

        addItem(headerPositionInList, header);

        // A group without children gets no child rows or child dividers, even when expanded is
        // true.
        boolean expand = expanded;
        if (children == null || children.isEmpty()) {
            expand = false;
        }

        if (expand && showDividerBeginning(mShowChildDividers)) {
            addChildDivider(0, currentPositionInList);
            currentPositionInList++;
            insertGroupChanges++;
        }

        if (children != null) {
            int childPosition = 0;
            for (BaseItem cdto : children) {
                cdto.setGroupPosition(groupPosition);
                cdto.setChildPosition(childPosition);
                childPosition++;
                if (expand) {
                    addItem(currentPositionInList, cdto);
                    currentPositionInList++;
                    insertGroupChanges++;
                    // Middle dividers go only between children, never after the last one.
                    if (showDividerMiddle(mShowChildDividers) && childPosition < children.size()) {
                        addChildDivider(childPosition, currentPositionInList);
                        currentPositionInList++;
                        insertGroupChanges++;
                    }
                }
            }
        }
        if (expand && showDividerEnd(mShowChildDividers)) {
            addChildDivider(children.size(), currentPositionInList);
            currentPositionInList++;
            insertGroupChanges++;
        }
        // Each group except the new last one is followed by its middle divider; a new last group
        // got its divider above it instead.
        if (groupPosition != mHeaders.size() - 1 && showDividerMiddle(mShowGroupDividers)) {
            addGroupDivider(groupPosition, currentPositionInList);
            insertGroupChanges++;
        }

        notifyItemRangeInserted(firstInsertedRow, insertGroupChanges);
    }

    /**
     * Uses the item's stored group position, which addGroup and removeGroup keep current.
     */
    public void removeGroup(@NonNull final BaseItem toRemove) {
        removeGroup(toRemove.getGroupPosition());
    }

    /**
     * Removes a group's rows first and its model entries after. The row count and the header row
     * are read while the group is still in mHeaders, mChildren and mExpandedGroups. Example: with
     * MIDDLE for both masks, an expanded group at position 1 with three children spans the header,
     * three children and two child dividers. That is six rows, plus the group divider above, so
     * seven rows go from the row before the header.
     */
    public void removeGroup(int groupPosition) {
        List<BaseItem> children = getChildren(groupPosition);

        int groupChanges = 1; // in every case this is done to remove header
        boolean expanded = isGroupExpanded(groupPosition);
        // Collapsed or childless groups occupy only their header row.
        if (expanded && children != null && !children.isEmpty()) {
            int childrenCount = children.size();
            groupChanges = 1;
            if (showDividerBeginning(mShowChildDividers)) {
                groupChanges++;
            }
            if (showDividerMiddle(mShowChildDividers)) {
                groupChanges += childrenCount - 1;
            }
            if (showDividerEnd(mShowChildDividers)) {
                groupChanges++;
            }
            groupChanges += childrenCount;
        }

        int position = computeHeaderPositionInList(groupPosition);
        // The group divider just above the header goes with the group (the one below it for the
        // first group), so two dividers never end up adjacent.
        if (groupPosition > 0 && getItem(position - 1) instanceof GroupDividerItem) {
            position--;
            groupChanges++;
        } else if (groupPosition == 0 && mHeaders.size() > 1 && showDividerMiddle(mShowGroupDividers)) {
            groupChanges++;
        }
        removeItems(position, position + groupChanges);
        notifyItemRangeRemoved(position, groupChanges);

        mHeaders.remove(groupPosition);
        mChildren.remove(groupPosition);
        mExpandedGroups.remove(groupPosition);

        // Shifts the stored group position of every later header and child down by one.
        for (int i = groupPosition; i < mHeaders.size(); i++) {
            BaseItem headerToRefresh = mHeaders.get(i);
            List<BaseItem> childrenToRefresh = mChildren.get(i);
            headerToRefresh.setGroupPosition(i);
            if (childrenToRefresh != null) {
                for (BaseItem cdto : childrenToRefresh) {
                    cdto.setGroupPosition(i);
                }
            }
        }
    }

    /**
     * Inserts newChild at childPosition in the group's model list and renumbers the children after
     * it. Rows are added only when the group is expanded. A null child list is replaced by a new
     * list stored in mChildren.
     */
    public void addChildren(BaseItem newChild, int groupPosition, int childPosition) {
        List<BaseItem> children = getChildren(groupPosition);
        if (children == null) {
            children = new ArrayList<>();
            mChildren.set(groupPosition, children);
        }

        newChild.setGroupPosition(groupPosition);
        newChild.setChildPosition(childPosition);
        children.add(childPosition, newChild);

        for (int i = childPosition + 1; i < children.size(); i++) {
            children.get(i).setChildPosition(i);
        }

        boolean expanded = isGroupExpanded(groupPosition);
        if (!expanded) {
            return;
        }

        // The row depends only on earlier groups and childPosition, so reading it after the model
        // insert is fine. With MIDDLE dividers, a divider is inserted right after the new child,
        // or right before it when it is the last child.
        int position = computeChildPositionInList(groupPosition, childPosition);
        // Example: header at row 0, MIDDLE child dividers, C0 at row 1, divider at row 2, C1 at
        // row 3. Appending at childPosition 2 computes row 5 and steps back to 4. The child is
        // inserted at row 4, then a divider at row 4 pushes it to 5, giving C1, divider, new
        // child.
        boolean isLast = childPosition == children.size() - 1;
        if (isLast && childPosition > 0 && showDividerMiddle(mShowChildDividers)) {
            position--;
        }
        addItem(position, newChild);
        int currentGroupChanges = 1;
        // A lone child needs no middle divider.
        if (showDividerMiddle(mShowChildDividers) && children.size() > 1) {
            addChildDivider(childPosition, isLast ? position : position + 1);
            currentGroupChanges++;
        }

        notifyItemRangeInserted(position, currentGroupChanges);
    }

    public void removeChildren(BaseItem child) {
        removeChildren(child.getGroupPosition(), child.getChildPosition());
    }

    /**
     * Removes one child from the model and, if the group is expanded, its row together with one
     * neighbouring middle divider. Child positions at or past the list size are ignored. The row
     * is computed before the list shrinks.
     */
    public void removeChildren(int groupPosition, int childPosition) {
        List<BaseItem> children = getChildren(groupPosition);
        if (children == null || children.size() <= childPosition) {
            return;
        }
        int position = computeChildPositionInList(groupPosition, childPosition);
        children.remove(childPosition);

        for (int i = childPosition; i < children.size(); i++) {
            children.get(i).setChildPosition(i);
        }

        boolean expanded = isGroupExpanded(groupPosition);
        if (!expanded) {
            return;
        }

        // also remove the divider right before the child, or right after it for the first child
        int groupChanges = 1;
        // Example: C0 at row 1, divider at row 2, C1 at row 3. Removing child 1 starts at row 3,
        // steps back to the divider at row 2 and removes 2 rows.
        if (childPosition > 0 && getItem(position - 1) instanceof ChildDividerItem) {
            position--;
            groupChanges++;
        } else if (childPosition == 0 && !children.isEmpty() && showDividerMiddle(mShowChildDividers)) {
            groupChanges++;
        }

        removeItems(position, position + groupChanges);
        notifyItemRangeRemoved(position, groupChanges);
    }

    /**
     * Always flips the state; updateData leaves groups without children unchanged.
     */
    public void toggleGroup(int groupPosition) {
        updateData(groupPosition);
    }

    /**
     * Acts only on a collapsed group; a childless group stays collapsed.
     */
    public void expandGroup(int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            updateData(groupPosition);
        }
    }

    public void collapseGroup(int groupPosition) {
        if (isGroupExpanded(groupPosition)) {
            updateData(groupPosition);
        }
    }

    /**
     * Keeps the given lists by reference, builds one expanded flag per group and rebuilds every
     * row. A group is expanded when any entry equals its index or ALL_GROUPS_EXPANDED; a null
     * array leaves all groups collapsed. A size mismatch throws before any state changes.
     */
    protected void internalSetData(@NonNull List<BaseItem> headers, @NonNull List<List<BaseItem>> children,
                                   int... expandedGroupPositions) {
        if (headers.size() != children.size()) {
            throw new RuntimeException("Headers and children must have same size");
        }
        mHeaders = headers;
        mChildren = children;

        int groupCount = mHeaders.size();
        mExpandedGroups = new ArrayList<>(groupCount);
        for (int i = 0; i < groupCount; i++) {
            boolean isGroupExpanded = false;
            if (expandedGroupPositions != null) {
                for (int j = 0; j < expandedGroupPositions.length; j++) {
                    if (expandedGroupPositions[j] == i || expandedGroupPositions[j] == ALL_GROUPS_EXPANDED) {
                        isGroupExpanded = true;
                        break;
                    }
                }
            }
            mExpandedGroups.add(isGroupExpanded);
        }
        initializeItems();
    }

    /**
     * Rebuilds the whole row list from the model in display order and notifies a full data change.
     * Along the way it writes group and child positions into each header and child, and lookups by
     * item depend on those. Group dividers carry the index of the group after them (the group
     * count for the end divider); child dividers carry the index of the child after them.
     */
    protected void initializeItems() {
        clearItems();
        if (showDividerBeginning(mShowGroupDividers)) {
            addGroupDivider(0);
        }
        int groupPosition = 0;
        while (groupPosition < mHeaders.size()) {
            BaseItem header = mHeaders.get(groupPosition);
            List<BaseItem> children = mChildren.get(groupPosition);

            header.setGroupPosition(groupPosition);

            addItem(header);
            // An expanded group with an empty but non-null child list still gets its beginning and
            // end child dividers, which matches what computeHeaderPositionInList counts.
            if (isGroupExpanded(groupPosition) && children != null) {
                if (showDividerBeginning(mShowChildDividers)) {
                    addChildDivider(0);
                }
                int childPosition = 0;
                for (BaseItem cdto : children) {
                    cdto.setGroupPosition(groupPosition);
                    cdto.setChildPosition(childPosition);
                    addItem(cdto);
                    childPosition++;
                    if (showDividerMiddle(mShowChildDividers)
                            && childPosition < children.size()) {
                        addChildDivider(childPosition);
                    }

                }
                if (showDividerEnd(mShowChildDividers)) {
                    addChildDivider(childPosition);
                }
            }
            groupPosition++;

            if (showDividerMiddle(mShowGroupDividers)&& groupPosition < mHeaders.size()) {
                addGroupDivider(groupPosition);
            }
        }
        if (showDividerEnd(mShowGroupDividers)) {
            addGroupDivider(groupPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one group between collapsed and expanded by removing or inserting the block of rows
     * right after its header. Groups with a null or empty child list are left alone, flag
     * included. moveIndex must be a valid group index, because this flag read throws where
     * isGroupExpanded would return false.
     */
    protected synchronized void updateData(int moveIndex) {
        boolean isExpanded = mExpandedGroups.get(moveIndex);

        List<BaseItem> children = getChildren(moveIndex);
        if (children == null || children.isEmpty()) {
            return;
        }

        // adjust position in real items list including dividers
        int start = computeHeaderPositionInList(moveIndex);

        // Example: three children with BEGINNING, MIDDLE and END child dividers give 3 + 1 + 2 + 1
        // = 7 rows.
        int childrenCount = children.size();
        int insertedOrRemovedCount = childrenCount;
        if (showDividerBeginning(mShowChildDividers)) {
            insertedOrRemovedCount++;
        }
        if (showDividerMiddle(mShowChildDividers)) {
            insertedOrRemovedCount += childrenCount - 1;
        }
        if (showDividerEnd(mShowChildDividers)) {
            insertedOrRemovedCount++;
        }
        int childPosition = 0;
        int topNeighbour;
        int bottomNeighbour;
        if (isExpanded) {
            // In both branches start becomes the first row after the header.
            start += 1;

            mExpandedGroups.set(moveIndex, false);

            int end = start + insertedOrRemovedCount;
            removeItems(start, end);
            notifyItemRangeRemoved(start, insertedOrRemovedCount);

            // These are the row above the header and the row now following it, where neighbouring
            // group dividers would sit.
            topNeighbour = start - 2;
            bottomNeighbour = start;
        } else {
            start += 1;

            mExpandedGroups.set(moveIndex, true);

            // insert the children and their dividers after the header
            int realPosition = 0;
            if (showDividerBeginning(mShowChildDividers)) {
                addChildDivider(realPosition, start + realPosition);
                realPosition++;
            }
            for (BaseItem cdto : children) {
                cdto.setGroupPosition(moveIndex);
                cdto.setChildPosition(childPosition);
                addItem(start + realPosition, cdto);
                childPosition++;
                realPosition++;
                if (showDividerMiddle(mShowChildDividers)
                        && childPosition < children.size()) {
                    addChildDivider(childPosition, start + realPosition);
                    realPosition++;
                }
            }
            if (showDividerEnd(mShowChildDividers)) {
                addChildDivider(childPosition, start + realPosition);
            }

            notifyItemRangeInserted(start, insertedOrRemovedCount);
            topNeighbour = start - 2;
            bottomNeighbour = start + insertedOrRemovedCount;
        }

        // Neighbouring group divider rows are reported as changed so their holders are bound
        // again.
        if (topNeighbour >= 0 && getItem(topNeighbour) instanceof GroupDividerItem) {
            notifyItemChanged(topNeighbour);
        }
        if (bottomNeighbour < getItemCount() && getItem(bottomNeighbour) instanceof GroupDividerItem) {
            notifyItemChanged(bottomNeighbour);
        }
    }

    /**
     * Appends at the end of the rows, for sequential building in initializeItems; the two-argument
     * forms insert at a given row.
     */
    protected void addGroupDivider(int groupPosition) {
        GroupDividerItem groupDividerItem = new GroupDividerItem(groupPosition);
        addItem(groupDividerItem);
    }

    protected void addGroupDivider(int groupPosition, int positionInList) {
        GroupDividerItem groupDividerItem = new GroupDividerItem(groupPosition);
        addItem(positionInList, groupDividerItem);
    }

    protected void addChildDivider(int childPosition) {
        ChildDividerItem childDividerItem = new ChildDividerItem(childPosition);
        addItem(childDividerItem);
    }

    protected void addChildDivider(int childPosition, int positionInList) {
        ChildDividerItem childDividerItem = new ChildDividerItem(childPosition);
        addItem(positionInList, childDividerItem);
    }

    /**
     * Relies on the item's stored group position being current.
     */
    protected int computeHeaderPositionInList(BaseItem header) {
        return computeHeaderPositionInList(header.getGroupPosition());
    }

    /**
     * Counts the rows before the header: an optional leading group divider, then for each earlier
     * group its header, a middle group divider if enabled, and when expanded its children with
     * their child dividers. Example: MIDDLE for both masks, group 0 expanded with three children,
     * group 1 collapsed. Group 0 adds 3 + 2 + 1 + 1 = 7 and group 1 adds 2, so the header of group
     * 2 is row 9.
     */
    protected int computeHeaderPositionInList(int groupPosition) {
        int position = 0;
        if (showDividerBeginning(mShowGroupDividers)) {
            position++;
        }
        for (int i = 0; i < groupPosition; i++) {
            boolean isExpanded = isGroupExpanded(i);
            if (isExpanded) {
                int childrenCount = 0;
                if (getChildren(i) != null) {
                    childrenCount = getChildren(i).size();
                    if (showDividerBeginning(mShowChildDividers)) {
                        position++;
                    }
                    // There is one middle divider fewer than children, and none for an empty list.
                    if (showDividerMiddle(mShowChildDividers) && childrenCount > 0) {
                        position += childrenCount - 1;
                    }
                    if (showDividerEnd(mShowChildDividers)) {
                        position++;
                    }
                }
                position += childrenCount;
            }
            if (showDividerMiddle(mShowGroupDividers)) {
                position++;
            }
            position++;
        }
        return position;
    }

    protected int computeChildPositionInList(BaseItem child) {
        return computeChildPositionInList(child.getGroupPosition(), child.getChildPosition());
    }

    /**
     * Header row plus one, then childPosition earlier children, one beginning divider if enabled
     * and one middle divider per earlier child. Example: header at row 0 with MIDDLE only puts
     * child 2 at 0 + 1 + 2 + 2 = row 5. The size of the group's own list is not read, so the
     * result holds before or after editing that list.
     */
    protected int computeChildPositionInList(int groupPosition, int childPosition) {
        int position = computeHeaderPositionInList(groupPosition) + 1 + childPosition;
        if (showDividerBeginning(mShowChildDividers)) {
            position++;
        }
        if (showDividerMiddle(mShowChildDividers)) {
            position += childPosition;
        }
        return position;
    }

    /**
     * Tests one bit of a divider mask; DIVIDER_NONE always gives false.
     */
    protected boolean showDividerBeginning(int mode) {
        if (mode == DIVIDER_NONE) {
            return false;
        }
        return (mode & DIVIDER_BEGINNING) == DIVIDER_BEGINNING;
    }

    protected boolean showDividerEnd(int mode) {
        if (mode == DIVIDER_NONE) {
            return false;
        }
        return (mode & DIVIDER_END) == DIVIDER_END;
    }

    protected boolean showDividerMiddle(int mode) {
        if (mode == DIVIDER_NONE) {
            return false;
        }
        return (mode & DIVIDER_MIDDLE) == DIVIDER_MIDDLE;
    }
}

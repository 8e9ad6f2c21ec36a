/*
 * Drives a two-level filter list whose headers and children are both FilterItem check boxes,
 * keeping each item's checked state in the model and reporting changes to a CheckedListener.
 * Ticking a child recomputes its group's state as ON, OFF or PARTIAL and sends it to the listener.
 * Ticking a header copies its state to every child of that group and asks the base adapter to
 * redraw them. After either change, the listener hears onCheckedNone when no child in any group is
 * ON. Headers also turn an arrow to show whether their group is open.
 */
package com.gardadex.fashion.storelocator.adapters;

import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.expandable.ExpandableAdapter;
import com.gardadex.fashion.storelocator.expandable.holders.ChildHolder;
import com.gardadex.fashion.storelocator.expandable.holders.HeaderHolder;
import com.gardadex.fashion.storelocator.expandable.items.ChildItem;
import com.gardadex.fashion.storelocator.expandable.items.HeaderItem;
import com.gardadex.fashion.storelocator.models.FilterItem;
import com.gardadex.fashion.storelocator.views.font.FontCheckBox;
import com.gardadex.fashion.storelocator.views.font.FontManager;

import java.util.List;

import static com.gardadex.fashion.storelocator.models.FilterItem.CheckState.OFF;
import static com.gardadex.fashion.storelocator.models.FilterItem.CheckState.ON;
import static com.gardadex.fashion.storelocator.models.FilterItem.CheckState.PARTIAL;

public class FilterAdapter extends ExpandableAdapter<FilterItem, FilterItem>
{
	/**
	 * Optional; when null, check changes still update the model but nothing is reported.
	 */
	private CheckedListener mListener;

	@Override
	protected HeaderHolder createHeaderHolder(ViewGroup parent)
	{
		return new FilterHeaderHolder(parent);
	}

	@Override
	protected ChildHolder createChildHolder(ViewGroup parent)
	{
		return new FilterChildHolder(parent);
	}

	public void setCheckedListener(CheckedListener listener)
	{
		mListener = listener;
	}

    /**
     * Scans every group's children and returns true once any child is ON. The break leaves only
     * the inner loop, so later groups are still visited but cannot turn a true result back to
     * false.
     */
    private boolean isAtLeastOneBoxChecked()
    {
        boolean checked = false;
        for (int i = 0; i < getGroupCount(); i++)
        {
            List<FilterItem> filterItems = getChildren(i);
            for (FilterItem item : filterItems)
            {
                if (item.checked == ON)
                {
                    checked = true;
                    break;
                }
            }
        }
        return checked;
    }

	public interface CheckedListener
	{
		void onChildCheckedChange(int groupPosition, FilterItem.CheckState state);

		void onCheckedNone();
	}

	/**
	 * Maps a model state to a check box value, so PARTIAL counts as checked, like ON.
	 */
	private boolean setCheck(FilterItem.CheckState checkState)
	{
		return checkState != OFF;
	}

	private FilterItem.CheckState getCheckedState(boolean checked)
	{
		return checked ? ON : OFF;
	}

	class FilterChildHolder extends ChildHolder<FilterItem>
	{
		FontCheckBox mChildCheck;

		FilterChildHolder(ViewGroup parent)
		{
			super(parent, R.layout.filter_child);
			mChildCheck = itemView.findViewById(R.id.filter_child_check);
			mChildCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
			{
                // Changes fired while the box is not attached to a window are ignored, so they
                // neither rewrite the model nor reach the listener.
                if (!buttonView.isAttachedToWindow())
                    return;
                // The tag set in display() links this reused box to the child item currently bound
                // to it.
                ChildItem item = (ChildItem) buttonView.getTag();
				((FilterItem) item.getChild()).checked = getCheckedState(isChecked);
                if (mListener != null)
                {
                    List<FilterItem> filterItems = getChildren(item.getGroupPosition());
                    // Example: a group with three children, two ON and one OFF, fails both tests
                    // and is reported as PARTIAL. An empty group passes isAllTrue and is reported
                    // as ON.
                    if (isAllTrue(filterItems))
                        mListener.onChildCheckedChange(item.getGroupPosition(), ON);
                    else if (isAllFalse(filterItems))
                        mListener.onChildCheckedChange(item.getGroupPosition(), OFF);
                    else
                        mListener.onChildCheckedChange(item.getGroupPosition(), PARTIAL);
                    if (!isAtLeastOneBoxChecked())
                        mListener.onCheckedNone();
                }
			});
			FontManager.getInstance().setTypeface(mChildCheck, R.font.sl_ab_chanel_extralight);
		}

		/**
		 * Returns false as soon as a child is OFF, so a PARTIAL child does not stop the group from
		 * counting as all true.
		 */
		private boolean isAllTrue(List<FilterItem> filterItems)
		{
			boolean checked = true;
			for (FilterItem item : filterItems)
				if (item.checked == OFF)
				{
					checked = false;
					break;
				}
			return checked;
		}

		/**
		 * Mirrors isAllTrue: only an ON child makes this false, so PARTIAL children count as
		 * unchecked.
		 */
		private boolean isAllFalse(List<FilterItem> filterItems)
		{
			boolean checked = true;
			for (FilterItem item : filterItems)
				if (item.checked == ON)
				{
					checked = false;
					break;
				}
			return checked;
		}

		@Override
		public void display()
		{
			mChildCheck.setTag(mItem);
			mChildCheck.setText(((FilterItem) ((ChildItem) mItem).getChild()).mName);
			mChildCheck.setChecked(setCheck(((FilterItem) ((ChildItem) mItem).getChild()).checked));
		}
	}

	class FilterHeaderHolder extends HeaderHolder<FilterItem>
	{
		private static final int PICTO_ROTATION_DURATION = 300;
		FontCheckBox            mHeaderCheck;
		ImageView               mArrow;

		FilterHeaderHolder(ViewGroup parent)
		{
			super(parent, R.layout.filter_header);
			mHeaderCheck = itemView.findViewById(R.id.filter_header_check);
			mArrow = itemView.findViewById(R.id.filter_header_arrow);
			mHeaderCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
			{
				if (!buttonView.isAttachedToWindow())
					return;
				mHeaderCheck.setChecked(isChecked);
				// Restores the normal box drawable, since display() may have put the partial one
				// in place for this header.
				mHeaderCheck.setButtonDrawable(R.drawable.sl_checkbox_custom);
				((FilterItem) ((HeaderItem) mItem).getHeader()).checked = getCheckedState(isChecked);
				// Apply the header state to every child item of this header
				List<FilterItem> filterItems = FilterAdapter.this.getChildren(((HeaderItem) mItem).getPosition());
                // With no children list, the header's new state is kept, but the listener is not
                // told and no children are redrawn.
                if (filterItems == null)
                    return;
                for (FilterItem item : filterItems)
					item.checked = getCheckedState(isChecked);
				if (mListener != null)
					if (!isAtLeastOneBoxChecked())
						mListener.onCheckedNone();
				// Rebinds the group's children so their boxes show the states just copied to them.
				notifyChildrenChanged(((HeaderItem) mItem).getPosition());
			});
			FontManager.getInstance().setTypeface(mHeaderCheck, R.font.sl_ab_chanel_semibold);
		}

		@Override
		public void display()
		{
			mHeaderCheck.setText(((FilterItem) ((HeaderItem) mItem).getHeader()).mName);
			// A PARTIAL header is drawn unchecked, with a separate drawable marking the mixed
			// state.
			if (((FilterItem) ((HeaderItem) mItem).getHeader()).checked == PARTIAL)
			{
				mHeaderCheck.setChecked(false);
				mHeaderCheck.setButtonDrawable(R.drawable.sl_picto_checkbox_partial);
			}
			else if (((FilterItem) ((HeaderItem) mItem).getHeader()).checked == ON)
			{
				mHeaderCheck.setChecked(true);
				mHeaderCheck.setButtonDrawable(R.drawable.sl_checkbox_custom);
			}
			else
			{
				mHeaderCheck.setChecked(false);
				mHeaderCheck.setButtonDrawable(R.drawable.sl_checkbox_custom);
			}
			float rotation = getPictoRotation();
			mArrow.setRotation(rotation);
		}

		@Override
		protected void onHeaderClicked()
		{
			// Animates the arrow over 300 ms to the angle for the group's expanded state at this
			// moment: 180 degrees when open, 0 when closed.
			float rotation = getPictoRotation();
			mArrow.animate()
					.rotation(rotation)
					.setInterpolator(new LinearInterpolator())
					.setDuration(PICTO_ROTATION_DURATION)
					.start();
		}

		private float getPictoRotation()
		{
			return FilterAdapter.this.isGroupExpanded(((HeaderItem) mItem).getPosition()) ? 180.f : 0.f;
		}
	}
}

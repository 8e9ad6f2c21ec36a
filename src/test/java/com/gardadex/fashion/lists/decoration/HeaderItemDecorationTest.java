package com.gardadex.fashion.lists.decoration;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 30 rows of 100 px in a 1000 px list; rows 0, 5 and 12 are headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderItemDecorationTest {

    private RecyclerView mRecycler;
    private final List<Integer> mBound = new ArrayList<>();
    private final List<Integer> mHeaderClicks = new ArrayList<>();
    private int mRowClicks;

    private static boolean isHeaderRow(int position) {
        return position == 0 || position == 5 || position == 12;
    }

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        mRecycler = new RecyclerView(activity);
        root.addView(mRecycler, new FrameLayout.LayoutParams(500, 1000));
        activity.setContentView(root);

        mRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                view.setOnClickListener(v -> mRowClicks++);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        mRecycler.addItemDecoration(new HeaderItemDecoration(mRecycler, new HeaderItemDecoration.StickyHeaderInterface() {
            @Override
            public int getHeaderPositionForItem(int itemPosition) {
                for (int i = itemPosition; i >= 0; i--) {
                    if (isHeaderRow(i)) return i;
                }
                return 0;
            }

            @Override
            public int getHeaderLayout(int headerPosition) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindHeaderData(View header, int headerPosition) {
                mBound.add(headerPosition);
                ((TextView) header).setText("header " + headerPosition);
            }

            @Override
            public boolean isHeader(int itemPosition) {
                return isHeaderRow(itemPosition);
            }

            @Override
            public void onHeaderClicked(int headerPosition) {
                mHeaderClicks.add(headerPosition);
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void draw() {
        mRecycler.draw(new Canvas(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888)));
    }

    private void tap(float y) {
        long t = SystemClock.uptimeMillis();
        mRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        mRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinsTheHeaderOfTheTopRowAndTakesTapsOnIt() {
        mRecycler.scrollBy(0, 750);
        shadowOf(Looper.getMainLooper()).idle();
        draw();
        // Top row is 7: its header is row 5
        assertEquals(Integer.valueOf(5), mBound.get(mBound.size() - 1));

        tap(10);
        assertEquals(1, mHeaderClicks.size());
        assertEquals(Integer.valueOf(5), mHeaderClicks.get(0));
        assertEquals(0, mRowClicks);

        // A tap below the pinned copy reaches the row
        tap(500);
        assertEquals(1, mRowClicks);
        assertEquals(1, mHeaderClicks.size());

        mRecycler.scrollBy(0, 500);
        shadowOf(Looper.getMainLooper()).idle();
        draw();
        // Top row is 12, a header itself
        assertEquals(Integer.valueOf(12), mBound.get(mBound.size() - 1));
    }
}

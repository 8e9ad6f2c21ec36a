package com.gardadex.fashion.pagers;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePagerAdapterTest {

    public static class PageFragment extends Fragment {
    }

    private static class Adapter extends BasePagerAdapter<String, PageFragment> {
        int built;

        Adapter(FragmentManager fm) {
            super(fm, Arrays.asList("a", "b", "c", "d"));
        }

        @Override
        protected PageFragment buildFragment(int position, String data) {
            built++;
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("data", data);
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private ViewPager mPager;
    private Adapter mAdapter;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mPager = new ViewPager(activity);
        mPager.setId(View.generateViewId());
        activity.setContentView(mPager);
        mAdapter = new Adapter(activity.getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getItemReturnsTheLiveFragmentOrNull() {
        assertEquals(4, mAdapter.getCount());
        PageFragment first = mAdapter.getItem(0);
        assertNotNull(first);
        assertTrue(first.isAdded());
        assertEquals("a", first.getArguments().getString("data"));
        assertSame(first, mAdapter.getItem(0));
        assertNotNull(mAdapter.getItem(1));
        // Not built by the pager yet: nothing to call methods on, and asking builds nothing
        assertNull(mAdapter.getItem(3));
        assertEquals(2, mAdapter.built);

        mPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        PageFragment last = mAdapter.getItem(3);
        assertNotNull(last);
        assertTrue(last.isAdded());
        assertEquals(3, last.getArguments().getInt("position"));
        assertNull(mAdapter.getItem(0));
    }
}

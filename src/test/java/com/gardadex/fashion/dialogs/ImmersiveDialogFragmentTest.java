package com.gardadex.fashion.dialogs;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImmersiveDialogFragmentTest {

    public static class TestDialog extends ImmersiveDialogFragment {
        View initView;
        int backs;
        boolean sidePanel;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void init(View view) {
            initView = view;
        }

        @Override
        protected void setWindow(Window window) {
            if (sidePanel) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = 321;
                params.gravity = Gravity.START;
            }
        }

        @Override
        protected void onBack() {
            backs++;
            super.onBack();
        }
    }

    private FragmentActivity mActivity;
    private int mDismissed;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private TestDialog show(boolean fullscreen, boolean sidePanel) {
        TestDialog dialog = new TestDialog();
        dialog.sidePanel = sidePanel;
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", fullscreen);
        dialog.setArguments(args);
        dialog.show(mActivity.getSupportFragmentManager(), "test");
        dialog.setListener(d -> mDismissed++);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void fullscreenDialogFillsTheScreenThenSetWindowApplies() {
        TestDialog dialog = show(true, false);
        assertNotNull(dialog.initView);
        assertTrue(dialog.getDialog().isShowing());
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertTrue((dialog.getDialog().getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        TestDialog panel = show(true, true);
        params = panel.getDialog().getWindow().getAttributes();
        assertEquals(321, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(Gravity.START, params.gravity);
    }

    @Test
    public void backKeyGoesThroughOnBackAndDismissalReachesTheListener() {
        TestDialog dialog = show(true, false);
        Dialog window = dialog.getDialog();
        window.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.backs);
        assertFalse(window.isShowing());
        assertEquals(1, mDismissed);
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("test"));
    }

    @Test
    public void closeDialogDismissesAfterTheDelay() {
        TestDialog dialog = show(false, false);
        dialog.closeDialog(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(dialog.getDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, mDismissed);
    }
}

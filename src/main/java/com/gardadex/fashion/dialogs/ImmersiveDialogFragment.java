package com.gardadex.fashion.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs. The content comes from getLayoutId(), is bound with ButterKnife and
 * then handed to init(View). With "arg_is_fullscreen" set to true the dialog has no frame, fills
 * the screen and keeps the system bars hidden (immersive), as the activities below it do.
 */
public abstract class ImmersiveDialogFragment extends DialogFragment {

    private static final String ARG_IS_FULLSCREEN = "arg_is_fullscreen";

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private DialogInterface.OnDismissListener mListener;
    private Unbinder mUnbinder;

    // region LIFECYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullscreen()) {
            setStyle(STYLE_NO_FRAME, 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The back key goes through onBack(), so subclasses can add their own behaviour there.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBack();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The content view is set on the dialog here; window settings made before would be reset
        // by a floating dialog theme, so the window is set up after it and before the dialog shows.
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }

        if (isFullscreen()) {
            // The frameless theme drops the usual dialog behaviour of closing on a tap outside
            // (only a window narrower than the screen has an outside).
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }

        setWindow(window);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        boolean immersive = isFullscreen() && window != null;

        // A focusable window would bring the system bars back when it is added, so the window is
        // shown not focusable and made focusable again once it is on screen.
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.onStart();

        if (immersive) {
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(dialog);
        }
    }

    // endregion

    // region PUBLIC METHODS

    /**
     * Called on every dismissal, whatever closed the dialog (back, close button, cancel).
     */
    public void setListener(DialogInterface.OnDismissListener listener) {
        mListener = listener;
    }

    // endregion

    // region SUBCLASSES

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called once the content is inflated and bound.
     */
    protected abstract void init(View view);

    /**
     * Last chance to change the window before the dialog shows (size, gravity, animations). Runs
     * after the full-screen setup.
     */
    protected void setWindow(Window window) {
    }

    /**
     * Back key and close buttons. Closes the dialog by default.
     */
    protected void onBack() {
        closeDialog(0);
    }

    /**
     * Dismisses the dialog after delay ms (at once for 0 or less).
     */
    protected void closeDialog(int delay) {
        View view = getView();
        if (delay > 0 && view != null) {
            view.postDelayed(this::dismissAllowingStateLoss, delay);
        } else {
            dismissAllowingStateLoss();
        }
    }

    // endregion

    private boolean isFullscreen() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_IS_FULLSCREEN, false);
    }
}

package com.gardadex.fashion.helpers;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Helpers that change a view's layout params, tint and compound drawables.
 */
public class ViewHelper {

    /**
     * Sets width and height in pixels (or MATCH_PARENT / WRAP_CONTENT). A view without layout
     * params, not yet added to a parent, gets new ones.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        setSize(view, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, height);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        setSize(view, width, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
    }

    /**
     * Margins in pixels; the view's parent must give it margin layout params.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Sets layout_gravity of a view inside a FrameLayout or a LinearLayout.
     */
    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    /**
     * Puts the drawable before (Gravity.START) or after (Gravity.END) the text; 0 removes it.
     */
    public static void setDrawable(int gravity, TextView textView, @DrawableRes int drawableRes) {
        int start = gravity == Gravity.START ? drawableRes : 0;
        int end = gravity == Gravity.END ? drawableRes : 0;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0);
    }

    public static void setTint(ImageView imageView, @ColorInt int color) {
        setTintList(imageView, ColorStateList.valueOf(color));
    }

    public static void setTintList(ImageView imageView, ColorStateList colors) {
        ImageViewCompat.setImageTintList(imageView, colors);
    }

    /**
     * True when the list cannot scroll further down.
     */
    public static boolean isMaxScrollReached(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * The centre of the item view on screen, {x, y} in pixels.
     */
    public static float[] getPivotFromAdapter(View itemView) {
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        return new float[]{location[0] + itemView.getWidth() / 2f, location[1] + itemView.getHeight() / 2f};
    }
}

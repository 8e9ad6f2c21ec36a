package com.gardadex.fashion.tools;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FontRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

import com.gardadex.fashion.application.App;

/**
 * Lookups go through the application context from App.get(), so colors and drawables resolve
 * against the application theme, not an activity's.
 */
public class Resources {

	/**
	 * Get a color value from a resource ID.
	 */
	public static int getColor(@ColorRes int id) {
		return ContextCompat.getColor(App.get(), id);
	}

	/**
	 * Get a color ColorStateList from a resource ID.
	 */
	public static ColorStateList getColorList(@ColorRes int id) {
		return ContextCompat.getColorStateList(App.get(), id);
	}

	/**
	 * Get a dimension value from a resource ID.
	 */
	public static float getDimension(@DimenRes int id) {
		return App.get().getResources().getDimension(id);
	}
	
	public static int getDimensionInt(@DimenRes int id) {
		// The pixel offset truncates the scaled value: 10.7px becomes 10, while getDimension
		// returns 10.7.
		return App.get().getResources().getDimensionPixelOffset(id);
	}

	/**
	 * Get a drawable from a resource ID.
	 */
	public static Drawable getDrawable(@DrawableRes int id) {
		return ContextCompat.getDrawable(App.get(), id);
	}

	/**
	 * Get a string value from a resource ID.
	 */
	public static String getString(@StringRes int id) {
		return App.get().getString(id);
	}

	/**
	 * Get a font resource using its identifier.
	 */
	public static Typeface getFont(@FontRes int fontId) {
		return ResourcesCompat.getFont(App.get(), fontId);
	}

	/**
	 * Get an integer value from a resource ID.
	 */
	public static int getInteger(@IntegerRes int id) {
		return App.get().getResources().getInteger(id);
	}

}

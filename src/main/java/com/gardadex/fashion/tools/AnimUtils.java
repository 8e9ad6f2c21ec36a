/*
 * Static helpers that start view animations: slide-and-fade transitions that also set the final
 * visibility, an endless spin around the centre, and plain alpha fades. Each helper has a short
 * overload that supplies a default Parameters object, whose duration (400 ms by default) and
 * optional listener feed the animations. Slide distances are fractions of the view's own size, so
 * a factor of 1 moves it by exactly its height.
 */
package com.gardadex.fashion.tools;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {


	public static void translateDown(View view, boolean hide) {
		translateDown(view, hide, new Parameters());
	}
	
	public static void translateDown(View view, boolean hide, Parameters params) {
		if (params == null)
			params = new Parameters();
		
		int duration = params.duration;
		Animation.AnimationListener listener = params.listener;
		
		// Hiding slides the view down from its place by one full height (Y 0 to 1) while fading
		// alpha from 1 to 0.
		if (hide) {
			TranslateAnimation transOut = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f);
			transOut.setAnimationListener(listener);
			// The true argument makes the set share one interpolator with both children, and
			// setDuration on the set gives both children the same duration.
			AnimationSet transSet = new AnimationSet(true);
			transSet.addAnimation(transOut);
			transSet.addAnimation(new AlphaAnimation(1f, 0f));
			transSet.setDuration(duration);
			
			view.startAnimation(transSet);
			// Visibility is set as soon as the animation starts, so the view ends INVISIBLE even
			// while the slide is still playing.
			view.setVisibility(View.INVISIBLE);
			
		} else {
			// Showing slides in from one height above (Y -1 to 0) while fading in.
			TranslateAnimation transIn = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, -1f,
					Animation.RELATIVE_TO_SELF, 0f);
			transIn.setAnimationListener(listener);
			AnimationSet transSet = new AnimationSet(true);
			transSet.addAnimation(transIn);
			transSet.addAnimation(new AlphaAnimation(0f, 1f));
			transSet.setDuration(duration);
			
			view.startAnimation(transSet);
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void translateUp(View view, boolean hide) {
		translateUp(view, hide, new Parameters());
	}
	
	public static void translateUp(View view, boolean hide, Parameters params) {
		if (params == null)
			params = new Parameters();
		
		int duration = params.duration;
		Animation.AnimationListener listener = params.listener;
		
		// Mirror of translateDown: hiding moves up to Y -1, showing enters from Y 1 below.
		if (hide) {
			TranslateAnimation transOut = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1f);
			transOut.setAnimationListener(listener);
			AnimationSet transSet = new AnimationSet(true);
			transSet.addAnimation(transOut);
			transSet.addAnimation(new AlphaAnimation(1f, 0f));
			transSet.setDuration(duration);
			
			view.startAnimation(transSet);
			view.setVisibility(View.INVISIBLE);
			
		} else {
			TranslateAnimation transIn = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f);
			transIn.setAnimationListener(listener);
			AnimationSet transSet = new AnimationSet(true);
			transSet.addAnimation(transIn);
			transSet.addAnimation(new AlphaAnimation(0f, 1f));
			transSet.setDuration(duration);
			
			view.startAnimation(transSet);
			view.setVisibility(View.VISIBLE);
		}
	}

   public static void infiniteRotate(View view) {
      infiniteRotate(view, new Parameters());
   }

   public static void infiniteRotate(View view, Parameters params) {
      // A pivot at 0.5, 0.5 of the view's own size spins it about its centre, 0 to 360 degrees per
      // cycle.
      RotateAnimation anim = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
      anim.setDuration(params.duration);
      // Linear interpolation keeps the speed constant, so repeated cycles join without slowing at
      // each full turn.
      anim.setInterpolator(new LinearInterpolator());
      anim.setRepeatCount(Animation.INFINITE);
      view.startAnimation(anim);
   }

   public static void fadeView(View view, boolean fadeIn) {
      fadeView(view, fadeIn, new Parameters());
   }

   public static void fadeView(View view, boolean fadeIn, Parameters params) {
      // Only a view that is already VISIBLE is faded; any other view is left untouched.
      if (view.getVisibility() != View.VISIBLE)
         return;

      Animation anim;
      if (fadeIn)
         anim = new AlphaAnimation(0f, 1f);
      else
         anim = new AlphaAnimation(1f, 0f);

      anim.setDuration(params.duration);
      // Fill-after keeps the end alpha once the animation finishes; visibility is not changed, so
      // a fade-out leaves the view VISIBLE but fully transparent.
      anim.setFillAfter(true);
      view.startAnimation(anim);
   }

	/**
	 * Bundles an animation duration in milliseconds with an optional listener; every constructor
	 * chains to the two-argument one, with 400 and null as defaults.
	 */
	public static class Parameters {
		public static final int DEFAULT_ANIM_DURATION = 400;
		
		public int duration;
		public Animation.AnimationListener listener;
		
		public Parameters() {
			this(DEFAULT_ANIM_DURATION);
		}
		
		public Parameters(int duration) {
			this(duration, null);
		}
		
		public Parameters(Animation.AnimationListener listener) {
			this(DEFAULT_ANIM_DURATION, listener);
		}
		
		public Parameters(int duration, Animation.AnimationListener listener) {
			this.duration = duration;
			this.listener = listener;
		}
	}
}

/*
 * Provides a drawer header that cross-fades between a text label, a logo and a back button as the
 * user moves through a navigation stack. The constructor inflates the layout, binds the child
 * views, sets their accessibility labels and calls reset. setShowLogoFirst and setDrawerType
 * configure the header, and animate then applies one NavigationAnimationHelper to three
 * independent animations. The logo and close clicks post drawer events tagged with the drawer type
 * that was stored.
 */
package com.gardadex.fashion.views.navigation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.common.CloseDrawerEvent;
import com.gardadex.fashion.events.common.OpenHomeEvent;
import com.gardadex.fashion.fragments.navigation.BaseDrawerFragment;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.transitions.SimpleAnimatorListener;
import com.gardadex.fashion.views.font.FontTextView;

public class NavigationHeader extends FrameLayout
{
    @BindView(R.id.navigation_header_label) FontTextView mLabel;
    @BindView(R.id.navigation_header_logo) ImageView mLogo;
    @BindView(R.id.navigation_header_back) View mBack;
    @BindView(R.id.navigation_header_close) View mClose;

    /**
     * Decides whether resetLogo shows the logo over a hidden label or removes the logo from the
     * layout.
     */
    private boolean mShowLogo = false;
    /**
     * Sent with every close event, so setDrawerType should be called before either click can
     * happen.
     */
    private BaseDrawerFragment.DrawerType mDrawerType;
    private NavigationCloseListener mListener;

    @OnClick(R.id.navigation_header_logo)
    void onLogo()
    {
        // Posts the close event for this drawer and passes OpenHomeEvent::post as a callback along
        // with it.
        CloseDrawerEvent.post(mDrawerType, OpenHomeEvent::post);
    }

    @OnClick(R.id.navigation_header_close)
    void onClose()
    {
        // The listener is optional, and it is notified before the close event is posted.
        if(mListener != null)
        {
            mListener.onNavigationClose();
        }

        CloseDrawerEvent.post(mDrawerType);
    }

    public NavigationHeader(@NonNull Context context)
    {
        this(context, null, 0);
    }

    public NavigationHeader(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigationHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_navigation_header, this);
        ButterKnife.bind(this, this);

        mBack.setContentDescription(DictionaryManager.getLabel("acc_back"));
        mLogo.setContentDescription(DictionaryManager.getLabel("fermer"));
        mClose.setContentDescription(DictionaryManager.getLabel("acc_close"));

        // Puts the back button into its hidden, non-clickable starting state and applies the logo
        // setting.
        reset();
    }

    public void setCloseListener(NavigationCloseListener listener)
    {
        mListener = listener;
    }

    public void setDrawerType(BaseDrawerFragment.DrawerType drawerType)
    {
        mDrawerType = drawerType;
    }

    public void setShowLogoFirst(boolean showLogo)
    {
        mShowLogo = showLogo;
        resetLogo();
    }

    /**
     * Saves and restores clickability because setOnClickListener makes a view clickable, which
     * would enable a back button that reset left hidden.
     */
    public void setBackListener(OnClickListener listener)
    {
        boolean clickable = mBack.isClickable();
        mBack.setOnClickListener(listener);
        mBack.setClickable(clickable);
    }

    public void setLabel(String label)
    {
        mLabel.setText(label);
    }

    public void reset()
    {
        resetBack();
        resetLogo();
    }

    private void resetBack()
    {
        // Sets the view INVISIBLE rather than GONE, so the back button keeps its space and the
        // label does not shift when it fades in.
        mBack.setVisibility(INVISIBLE);
        mBack.setAlpha(0f);
        mBack.setClickable(false);
    }

    private void resetLogo()
    {
        // When the logo shows first, the label's alpha goes to zero so that the logo alone is
        // visible at the root.
        if(mShowLogo)
        {
            mLogo.setVisibility(VISIBLE);
            mLogo.setAlpha(1f);
            mLogo.setClickable(true);
            mLabel.setAlpha(0f);
        }
        else
        {
            mLogo.setVisibility(GONE);
        }
    }

    /**
     * The three animations start together and are not linked, so the label and logo halves overlap
     * with the back fade, which lasts only halfDuration.
     */
    public void animate(NavigationAnimationHelper helper)
    {
        animateLabel(helper);
        animateLogo(helper);
        animateBackAlpha(helper);
    }

    private void animateLabel(NavigationAnimationHelper helper)
    {
        // The label is hidden at the root, so it starts at 0 there. For example, with stackCount 0
        // the first half fades from 0 to 0, and the second half fades the new text in to 1.
        float from = helper.isFromRoot ? 0f : 1f;
        float to = helper.isNextRoot ? 0f : 1f;

        Animator labelIn = ObjectAnimator.ofFloat(mLabel, "alpha", from, 0f).setDuration(helper.halfDuration);
        Animator labelOut = ObjectAnimator.ofFloat(mLabel, "alpha", 0f, to).setDuration(helper.halfDuration);
        labelOut.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // The text changes when the second half starts, while the alpha is 0, so the swap
                // is never visible.
                mLabel.setText(helper.nextText);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(labelIn, labelOut);
        set.start();
    }

    private void animateLogo(NavigationAnimationHelper helper)
    {
        // The logo mirrors the label: it is fully visible at the root and hidden deeper. Leaving
        // the root fades it from 1 to 0 and keeps it at 0.
        float from = helper.isFromRoot ? 1f : 0f;
        float to = helper.isNextRoot ? 1f : 0f;

        Animator logoIn = ObjectAnimator.ofFloat(mLogo, "alpha", from, 0f).setDuration(helper.halfDuration);
        Animator logoOut = ObjectAnimator.ofFloat(mLogo, "alpha", 0f, to).setDuration(helper.halfDuration);

        mLogo.setClickable(false);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                mLogo.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        });

        set.playSequentially(logoIn, logoOut);
        set.start();

        // This runs right after start and does not wait for the animation, so the logo becomes
        // clickable at once when the transition goes to the root.
        mLogo.setClickable(helper.isNextRoot);
    }

    private void animateBackAlpha(NavigationAnimationHelper helper)
    {
        float from = helper.isFromRoot ? 0f : 1f;
        float to = helper.isNextRoot ? 0f : 1f;

        // Made visible before the fade so that the alpha change can be seen after resetBack set it
        // INVISIBLE.
        mBack.setVisibility(VISIBLE);

        Animator animator = ObjectAnimator.ofFloat(mBack, "alpha", from, to).setDuration(helper.halfDuration);
        animator.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // When the back fade ends, accessibility focus moves to the label so that the new
                // title is announced.
                mLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        });
        // Clickability is set at the start of the fade. At the root the button becomes unclickable
        // while it is still fading out.
        mBack.setClickable(!helper.isNextRoot);
        animator.start();
    }

    public interface NavigationCloseListener
    {
        void onNavigationClose();
    }
}

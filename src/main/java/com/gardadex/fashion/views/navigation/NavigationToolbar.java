/*
 * Provides a top toolbar with back, navigation, search, account and share icons, and forwards the
 * first four taps to a NavigationListener. The constructor only inflates and binds the views.
 * initialize must be called before use to set the listener, accessibility labels, colors and the
 * starting back state. animateToolbar then fades only the back icon, leaving its layout and
 * clickability unchanged.
 */
package com.gardadex.fashion.views.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.tools.Resources;

public class NavigationToolbar extends FrameLayout
{
    @BindView(R.id.toolbar_back) ImageView mBack;
    @BindView(R.id.toolbar_navigation) ImageView mNavigation;
    @BindView(R.id.toolbar_search) ImageView mSearch;
    @BindView(R.id.toolbar_account) ImageView mAccount;
    @BindView(R.id.toolbar_share) ImageView mShare;
    @BindView(R.id.toolbar_gradient) View mGradient;

    /**
     * The listener stays null until initialize runs, and taps are ignored until then.
     */
    private NavigationListener mListener;

    @OnClick(R.id.toolbar_back)
    void onBack()
    {
        if(mListener != null)
        {
            mListener.onBack();
        }
    }

    @OnClick(R.id.toolbar_navigation)
    void onNavigation()
    {
        if(mListener != null)
        {
            mListener.onNavigation();
        }
    }

    @OnClick(R.id.toolbar_search)
    void onSearch()
    {
        if(mListener != null)
        {
            mListener.onSearch();
        }
    }

    @OnClick(R.id.toolbar_account)
    void onAccount()
    {
        if(mListener != null)
        {
            mListener.onAccount();
        }
    }

    public NavigationToolbar(@NonNull Context context)
    {
        this(context, null);
    }

    public NavigationToolbar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigationToolbar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_navigation_toolbar, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Colors come from the theme. The two DARK themes pick the black base tint and the dark
     * selector, and the two TRANSPARENT themes get a transparent background. For example,
     * LIGHT_BLACK gives a white tint, the light selector and a white background.
     */
    public void initialize(NavigationListener listener, boolean showBackFirst, NavTheme theme, boolean showGradient)
    {
        mListener = listener;

        mGradient.setVisibility(showGradient ? VISIBLE : GONE);

        mBack.setContentDescription(DictionaryManager.getLabel("acc_back"));
        mNavigation.setContentDescription(DictionaryManager.getLabel("acc_burger"));
        mSearch.setContentDescription(DictionaryManager.getLabel("acc_search"));
        mAccount.setContentDescription(DictionaryManager.getLabel("acc_account"));
        mShare.setContentDescription(DictionaryManager.getLabel("acc_share"));

        // A back icon that is hidden at start is only transparent, so it still takes taps and
        // keeps its layout space.
        mBack.setAlpha(showBackFirst ?  1f : 0f);

        if(!showBackFirst)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNavigation.getLayoutParams();
            // Removing END_OF lets the navigation icon take the back icon's position instead of
            // sitting to its right. The rule stays removed, so a later animateToolbar that fades
            // back in will overlap the two icons.
            params.removeRule(RelativeLayout.END_OF);
            mNavigation.setLayoutParams(params);
        }

        boolean useWhite = theme == NavTheme.DARK_TRANSPARENT || theme == NavTheme.DARK_WHITE;
        @ColorInt int baseTint = Resources.getColor(useWhite ? R.color.black : R.color.white);
        @ColorInt int baseBackground = Resources.getColor(theme == NavTheme.DARK_TRANSPARENT || theme == NavTheme.LIGHT_TRANSPARENT ? R.color.transparent : R.color.white);

        ColorStateList buttonList = Resources.getColorList(useWhite ? R.color.selector_button_home_dark : R.color.selector_button_home);

        ViewHelper.setTint(mBack, baseTint);
        ViewHelper.setTintList(mNavigation, buttonList);
        ViewHelper.setTintList(mSearch, buttonList);
        ViewHelper.setTintList(mAccount, buttonList);
        ViewHelper.setTintList(mShare, buttonList);

        setBackgroundColor(baseBackground);

        // Share is hidden here in every theme, and the class never shows it again. Callers reach
        // it only through getShareView.
        mShare.setVisibility(GONE);
    }

    /**
     * The animate flag chooses between a ViewPropertyAnimator fade and an instant alpha change.
     * Both end at 1 for forward and 0 for backward.
     */
    public void animateToolbar(boolean animateForward, boolean animate, int duration)
    {
        float alpha = animateForward ? 1f : 0f;

        if(animate)
        {
            mBack.animate().setDuration(duration).alpha(alpha).start();
        }
        else
        {
            mBack.setAlpha(alpha);
        }
    }

    /**
     * These getters expose the bound views so callers can position or animate against them.
     */
    public View getBackView()
    {
        return mBack;
    }

    public View getNavigationView()
    {
        return mNavigation;
    }

    public View getSearchView()
    {
        return mSearch;
    }

    public View getAccountView()
    {
        return mAccount;
    }

    public View getShareView()
    {
        return mShare;
    }

    public enum NavTheme
    {
        DARK_WHITE, DARK_TRANSPARENT, LIGHT_BLACK, LIGHT_TRANSPARENT
    }

    public interface NavigationListener
    {
        void onBack();

        void onNavigation();

        void onSearch();

        void onAccount();
    }
}

/*
 * Builds the display data for one push card from either of two component types; the container
 * hands it to each PushComponentView. The static get factories pick a gradient drawable from the
 * component's flags, compute the collapsed image crop offset through CropHelper, and wrap the
 * component in the matching PushModel. The private constructor then derives whether the card shows
 * only a title. Fields are not changed after construction.
 */
package com.gardadex.fashion.views.common.push.models;

import android.support.annotation.DrawableRes;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.helpers.CropHelper;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.models.network.designs.CropYSmall;

public class PushPresenter
{
    private String mTitle;
    private String mCategory;
    private String mImageSrc;
    private int mCollapsedImageY;
    private PushModel mComponent;
    private boolean mIsTitleOnly;
    @DrawableRes
    private int mGradientRes;
    private boolean mDisplayTitleAsMain;

    public static PushPresenter get(BSPushComponent csPushComponent, CropYSmall cropYSmall)
    {
        final int gradientRes;

        // Medium is checked before strong, so a component flagged as both gets the medium
        // gradient; with neither flag set, the default gradient is used.
        if (csPushComponent.isGradientMedium())
        {
            gradientRes = R.drawable.gradient_medium;
        }
        else if (csPushComponent.isGradientStrong())
        {
            gradientRes = R.drawable.gradient_strong;
        }
        else
        {
            gradientRes = R.drawable.gradient_default;
        }

        String imageSrc = csPushComponent.getImageSrc();
        // The crop is computed against the home push size helper, whereas the FH factory uses the
        // accessories helper.
        int imageY = CropHelper.getCrop(cropYSmall, imageSrc, SizeManager.getPushHpHelper());

        // The title becomes the main text only when the component's display setting equals
        // "title", ignoring case.
        return new PushPresenter(
                csPushComponent.getMainTitle(),
                csPushComponent.getSubTitle(),
                csPushComponent.getDisplayAsMain().equalsIgnoreCase("title"),
                imageSrc,
                imageY,
                gradientRes,
                new Push(csPushComponent));
    }

    public static PushPresenter get(BSPushFHComponent csPushFHComponent, CropYSmall cropYSmall)
    {
        final int gradientRes;

        if (csPushFHComponent.isGradientMedium())
        {
            gradientRes = R.drawable.gradient_medium;
        }
        else if (csPushFHComponent.isGradientStrong())
        {
            gradientRes = R.drawable.gradient_strong;
        }
        else
        {
            gradientRes = R.drawable.gradient_default;
        }

        String imageSrc = csPushFHComponent.getImageSrc();
        int imageY = CropHelper.getCrop(cropYSmall, imageSrc, SizeManager.getPushAccessoriesHelper());

        // FH pushes pass no category and never show the title as main, so the constructor always
        // marks them title-only.
        return new PushPresenter(
                csPushFHComponent.getTitles().getMainTitle(),
                null,
                false,
                imageSrc,
                imageY,
                gradientRes,
                new FhPush(csPushFHComponent));
    }

    private PushPresenter(String title,
                          String category,
                          boolean displayTitleAsMain,
                          String imageSrc,
                          int imageY,
                          @DrawableRes int gradientRes,
                          PushModel component)
    {
        mTitle = title;
        mCategory = category;
        mDisplayTitleAsMain = displayTitleAsMain;
        mImageSrc = imageSrc;
        mCollapsedImageY = imageY;
        // True when the category is null or empty.
        mIsTitleOnly = category == null || category.isEmpty();
        mGradientRes = gradientRes;
        mComponent = component;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getCategory()
    {
        return mCategory;
    }

    public String getImageSrc()
    {
        return mImageSrc;
    }

    /**
     * Vertical crop offset for the image while the card is collapsed, as computed by CropHelper in
     * the factory.
     */
    public int getCollapsedImageY()
    {
        return mCollapsedImageY;
    }

    public boolean isTitleOnly()
    {
        return mIsTitleOnly;
    }

    @DrawableRes
    public int getGradientRes()
    {
        return mGradientRes;
    }

    public PushModel getComponent()
    {
        return mComponent;
    }

    public boolean isDisplayTitleAsMain()
    {
        return mDisplayTitleAsMain;
    }
}

/*
 * Adapts an FH push component to PushModel, taking both labels from its nested titles object and
 * the link fields directly from the component.
 */
package com.gardadex.fashion.views.common.push.models;

import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;

public class FhPush extends PushModel<BSPushFHComponent>
{
    public FhPush(BSPushFHComponent component)
    {
        super(component);
    }

    @Override
    public String getLabel()
    {
        return mComponent.getTitles().getMainTitle();
    }

    @Override
    public String getDefaultLabel()
    {
        return mComponent.getTitles().getDefaultMainTitle();
    }

    @Override
    public String getLink()
    {
        return mComponent.getLink();
    }

    @Override
    public String getLinkType()
    {
        return mComponent.getLinkType();
    }

    @Override
    public String getLinkTargetType()
    {
        return mComponent.getLinkTargetType();
    }
}

/*
 * Adapts a plain push component to PushModel, using its main title as the label and passing the
 * link fields straight through.
 */
package com.gardadex.fashion.views.common.push.models;

import com.gardadex.fashion.backstage.models.component.BSPushComponent;

public class Push extends PushModel<BSPushComponent>
{
    public Push(BSPushComponent component)
    {
        super(component);
    }

    @Override
    public String getLabel()
    {
        return mComponent.getMainTitle();
    }

    @Override
    public String getDefaultLabel()
    {
        return mComponent.getDefaultMainTitle();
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

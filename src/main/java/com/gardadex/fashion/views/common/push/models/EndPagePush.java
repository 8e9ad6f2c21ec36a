/*
 * Adapts a navigation entry to PushModel for the end-page entries below the pushes, passing its
 * label and link fields straight through.
 */
package com.gardadex.fashion.views.common.push.models;

import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;

public class EndPagePush extends PushModel<BSSimpleEntry>
{
    public EndPagePush(BSSimpleEntry component)
    {
        super(component);
    }

    @Override
    public String getLabel()
    {
        return mComponent.getLabel();
    }

    @Override
    public String getDefaultLabel()
    {
        return mComponent.getDefaultLabel();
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
        return "";
    }
}

/*
 * Base for the models behind clickable push views: it holds the wrapped component, of any type,
 * and each subclass supplies labels and link data from it.
 */
package com.gardadex.fashion.views.common.push.models;

public abstract class PushModel<ComponentType>
{
    protected ComponentType mComponent;

    public PushModel(ComponentType component)
    {
        mComponent = component;
    }

    public ComponentType getComponent()
    {
        return mComponent;
    }

    public abstract String getLabel();

    public abstract String getDefaultLabel();

    public abstract String getLink();

    public abstract String getLinkType();

    public abstract String getLinkTargetType();
}

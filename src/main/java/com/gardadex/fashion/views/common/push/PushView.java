/*
 * Lets click handling read the model behind a child view.
 */
package com.gardadex.fashion.views.common.push;

import com.gardadex.fashion.views.common.push.models.PushModel;

public interface PushView
{
    PushModel getPushModel();
}

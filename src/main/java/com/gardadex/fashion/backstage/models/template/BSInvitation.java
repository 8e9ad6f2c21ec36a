/*
 * Page model that pairs the inherited page fields with one BSInvitationInfo, which defaults to a
 * new instance.
 */
package com.gardadex.fashion.backstage.models.template;

import com.gardadex.fashion.backstage.models.component.BSInvitationInfo;

public class BSInvitation extends BSPage {
    public BSInvitationInfo invitation = new BSInvitationInfo();

    public BSInvitationInfo getInvitation() {
        return invitation;
    }
}

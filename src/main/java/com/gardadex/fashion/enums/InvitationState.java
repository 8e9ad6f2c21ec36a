/*
 * Lists invitation states: an undefined value and three named kinds.
 */
package com.gardadex.fashion.enums;

public enum InvitationState
{
    UNDEFINED,
    HC_SHOW,
    IN_BOUTIQUES,
    NEWS
}

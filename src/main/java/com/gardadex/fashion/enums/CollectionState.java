/*
 * Lists a collection's states, with checks for the haute couture and in-boutiques values.
 */
package com.gardadex.fashion.enums;

public enum CollectionState
{
    UNDEFINED,
    HAUTE_COUTURE,
    SHOW,
    IN_BOUTIQUES;

    public boolean isHauteCouture()
    {
        return this == HAUTE_COUTURE;
    }

    public boolean isInBoutiques()
    {
        return this == IN_BOUTIQUES;
    }
}

/*
 * Groups five BSLabel values and one BSFileReference, each set to an empty instance so the getters
 * return non-null objects unless a field is reassigned. getImageSrc reads the source through the
 * file reference. It carries no @Parcel annotation, unlike the other models here.
 */
package com.gardadex.fashion.backstage.models.component;

public class BSInvitationInfo {

    public BSLabel pushSegment = new BSLabel();

    public BSLabel segmentDescription = new BSLabel();

    public BSLabel subscribeLabel = new BSLabel();

    public BSLabel unsubscribeLabel = new BSLabel();

    public BSLabel confirmationLabel = new BSLabel();

    public BSFileReference fileReference = new BSFileReference();

    public BSInvitationInfo() {
    }

    public BSLabel getPushSegment() {
        return pushSegment;
    }

    public BSLabel getSegmentDescription() {
        return segmentDescription;
    }

    public BSLabel getSubscribeLabel() {
        return subscribeLabel;
    }

    public BSLabel getUnsubscribeLabel() {
        return unsubscribeLabel;
    }

    public BSLabel getConfirmationLabel() {
        return confirmationLabel;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    /**
     * Returns an empty string when fileReference is null.
     */
    public String getImageSrc() {
        return fileReference != null ? fileReference.getSrc() : "";
    }
}

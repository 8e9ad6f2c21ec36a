/*
 * Holds a notification component's content: a titles block, an image reference, a push segment
 * label, subscribe and unsubscribe labels, and a flag with a string for the availability label.
 * Each object field starts as a fresh empty instance, so getters return non-null values on a new
 * object. getMainTitle and getImageSrc fall back to an empty string when their source object has
 * been set to null.
 */
package com.gardadex.fashion.backstage.models.component;

public class BSNotificationComponent extends BSBaseComponent {

    public BSTitle titles = new BSTitle();

    public BSFileReference fileReference = new BSFileReference();

    public BSLabel pushSegment = new BSLabel();

    public BSLabel subscribeLabel = new BSLabel();

    public BSLabel unsubscribeLabel = new BSLabel();

    /**
     * Starts false, with overridingAvailabilityLabel empty.
     */
    public boolean overridePagePropertiesAvailabilityLabel = false;

    public String overridingAvailabilityLabel = "";



    public BSNotificationComponent() {}

    public BSTitle getTitles() {
        return titles;
    }

    public BSLabel getPushSegment() {
        return pushSegment;
    }

    public BSLabel getSubscribeLabel() {
        return subscribeLabel;
    }

    public BSLabel getUnsubscribeLabel() {
        return unsubscribeLabel;
    }

    public BSFileReference getFileReference() {
        return fileReference;
    }

    public boolean isOverridePagePropertiesAvailabilityLabel() {
        return overridePagePropertiesAvailabilityLabel;
    }

    public String getOverridingAvailabilityLabel() {
        return overridingAvailabilityLabel;
    }

    /**
     * Returns "" rather than null when titles is null, so callers can use the result without
     * checking.
     */
    public String getMainTitle() {
        if (titles != null) {
            return titles.getMainTitle();
        }

        return "";
    }

    public String getImageSrc() {
        if (fileReference != null) {
            return fileReference.getSrc();
        }

        return "";
    }
}

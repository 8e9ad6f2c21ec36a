/*
 * Groups BSPushFHComponent entries under a title and an image; from() wraps a single push as a
 * one-element group.
 */
package com.gardadex.fashion.backstage.models.component;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BSPushFHGroupComponent extends BSComponent {

    public BSTitle titles = new BSTitle();

    public BSFileReference fileReference = new BSFileReference();

    public List<BSPushFHComponent> components = new ArrayList<>();

    public BSPushFHGroupComponent() {

    }

    /**
     * Copies name and dates from the push and reuses, rather than copies, its titles and
     * fileReference objects, so a change to either shows in both. The push itself becomes the only
     * list element.
     */
    public static BSPushFHGroupComponent from(BSPushFHComponent pushFHComponent) {
        BSPushFHGroupComponent group = new BSPushFHGroupComponent();
        group.name = pushFHComponent.name;
        group.created = pushFHComponent.created;
        group.lastModified = pushFHComponent.lastModified;
        group.titles = pushFHComponent.titles;
        group.fileReference = pushFHComponent.fileReference;
        group.components.add(pushFHComponent);
        return group;
    }

    public BSTitle getTitles() {
        return titles;
    }
    public BSFileReference getFileReference() {
        return fileReference;
    }
    public String getImageSrc() {
        if (fileReference != null) {
            return fileReference.getSrc();
        }
        return "";
    }
    public List<BSPushFHComponent> getComponents() {
        return components;
    }

}

/*
 * Holds a page's title and subtitle plus their default variants. One build copies all four
 * straight from a page response. The other takes the titles from a push component and, for the
 * subtitles, prefers the push component's text over the page's when it is non-empty.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.template.BSPage;

import org.parceler.Parcel;

@Parcel
public class PageTitle {
    /**
     * No initializers, so a PageTitle made with new has all four strings null until build or a
     * parcel read fills them.
     */
    String title;
    String defaultTitle;
    String subtitle;
    String defaultSubtitle;

    public static PageTitle build(BSPage bsPage) {
        PageTitle pageTitle = new PageTitle();
        pageTitle.title = bsPage.getPageTitle();
        pageTitle.defaultTitle = bsPage.getDefaultPageTitle();
        pageTitle.subtitle = bsPage.getSubtitle();
        pageTitle.defaultSubtitle = bsPage.getDefaultSubtitle();

        return pageTitle;
    }

    /**
     * The titles always come from the push component. Only the subtitles can fall back to the
     * page.
     */
    public static PageTitle build(BSPage bsPage, BSPushFHComponent bsPushFHComponent) {
        PageTitle pageTitle = new PageTitle();

        pageTitle.title = bsPushFHComponent.getMainTitle();
        pageTitle.defaultTitle = bsPushFHComponent.getDefaultMainTitle();
        // For example, page subtitle "Bags" with an empty push subtitle gives "Bags", while a push
        // subtitle "New in" gives "New in".
        pageTitle.subtitle = get(bsPage.getSubtitle(), bsPushFHComponent.getSubtitle());
        pageTitle.defaultSubtitle = get(bsPage.getDefaultSubtitle(), bsPushFHComponent.getDefaultSubtitle());

        return pageTitle;
    }

    /**
     * Returns defaultValue unless it is empty, in which case it returns value. defaultValue must
     * not be null, because isEmpty is called on it.
     */
    private static String get(String value, String defaultValue) {
        if (defaultValue.isEmpty())
            return value;
        else
            return defaultValue;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDefaultSubtitle() {
        return defaultSubtitle;
    }
}

/*
 * Holds the navigation, footer and account menus, their titles and the end-of-page pushes, all
 * copied in from a BSNavigation by setData. setData must run before any link lookup, because the
 * lookups iterate the navigation list. The three public lookups share getLinks. It walks the
 * top-level navigation entries and asks getParent for the group whose leaf matches the given code.
 * It then returns values gathered from every entry of that group. When no group matches, the
 * result is a one-element list holding the code itself.
 */
package com.gardadex.fashion.managers.data;

import android.support.annotation.Nullable;

import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.navigation.BSNavigation;
import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.backstage.models.navigation.BSSimpleEntry;
import com.gardadex.fashion.views.common.push.models.EndPagePush;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager {

    private static NavigationManager mInstance;

    private List<BSComponent> mNavigation;
    private List<BSComponent> mFooter;
    private List<BSComponent> mAccount;
    private String mNavigationTitle;
    private String mAccountTitle;
    private List<EndPagePush> mEndPagePushes;
    private String mLastEntrySelected;

    public static NavigationManager get()
    {
        if(mInstance == null)
        {
            mInstance = new NavigationManager();
        }
        return mInstance;
    }

    private NavigationManager() {

    }

    /**
     * A null navigation leaves earlier data untouched; otherwise every field except the last
     * selected entry is replaced with what the navigation returns.
     */
    public void setData(BSNavigation navigation)
    {
        if(navigation == null)
            return;

        mNavigation = navigation.getNavigationEntries();
        mFooter = navigation.getFooterEntries();
        mAccount = navigation.getAccountEntries();
        mEndPagePushes = buildEndPagePushes(navigation.getEndPagePushes());
        mNavigationTitle = navigation.getNavigationMenuTitle();
        mAccountTitle = navigation.getAccountMenuTitle();
    }

    /**
     * Keeps only simple entries, wrapping each in an EndPagePush. A null input gives an empty
     * list, so after setData the pushes are never null.
     */
    private List<EndPagePush> buildEndPagePushes(List<BSComponent> components)
    {
        List<EndPagePush> pushes = new ArrayList<>();

        if(components != null)
        {
            for(BSComponent component : components)
            {
                if(component instanceof BSSimpleEntry)
                    pushes.add(new EndPagePush((BSSimpleEntry)component));
            }
        }

        return pushes;
    }

    //  ---------------------------------------------------------------------------
    //	Getters
    //  ---------------------------------------------------------------------------
    public List<BSComponent> getNavigationData() { return mNavigation; }
    public List<BSComponent> getFooterData() { return mFooter; }
    public List<BSComponent> getAccountData() { return mAccount; }
    public List<EndPagePush> getEndPagePushes() { return mEndPagePushes; }

    public String getNavigationTitle() { return mNavigationTitle; }
    public String getAccountTitle() { return mAccountTitle; }

    public List<String> getCollectionLinks(String code)
    {
        // Matches a leaf whose link equals the code, then collects the links of the group's
        // entries typed collectionHP or invitation.
        return getLinks(code, new String[] { "collectionHP", "invitation"}, LinkLocation.LINK, null);
    }

    public List<String> getLookGridLinks(String code)
    {
        // No link types are needed here, because the look grid branch of getLinks never reads
        // them.
        return getLinks(code, null, LinkLocation.LOOK_GRID, null);
    }

    public List<String> getProductLinks(String code, String category, String name)
    {
        // The name narrows the match to the leaf with that name, and only links whose type equals
        // the category are collected.
        return getLinks(code, new String[] {category}, LinkLocation.LINK, name);
    }

    private List<String> getLinks(String code, @Nullable String[] linkTypes, LinkLocation location, @Nullable String name)
    {
        // Stays null until a group is found, which is how the fallback below tells "no match"
        // apart from "a match with nothing to collect". A matched group with no usable links
        // returns an empty list, not the code.
        List<String> result = null;
        for(BSComponent component : mNavigation)
        {
            BSParentEntry parentEntry = null;

            // A top-level simple entry is wrapped in a fresh parent of its own, so getParent can
            // search it the same way as a real group.
            if(component.isParentEntry())
                parentEntry = (BSParentEntry)component;
            else if(component.isSimpleEntry())
            {
                parentEntry = new BSParentEntry();
                parentEntry.getComponents().add((BSSimpleEntry)component);
            }

            // Top-level components that are neither parents nor simple entries are skipped.
            if(parentEntry == null)
                continue;

            // We have the parent, then we have all her children
            parentEntry = getParent(parentEntry, code, location, name);
            if(parentEntry != null)
            {
                result = new ArrayList<>();

                for(BSSimpleEntry entry : parentEntry.getComponents())
                {
                    // Collect links
                    if(location == LinkLocation.LINK)
                    {
                        String linkType = entry.getLinkType();
                        for(String linkTypeName : linkTypes)
                        {
                            if(linkTypeName.equals(linkType))
                            {
                                String link = entry.getLink();
                                // Empty links are left out, so a group whose matching entries all
                                // have empty links yields an empty result.
                                if(!link.isEmpty())
                                    result.add(link);
                            }
                        }
                    }
                    // Collect look grids
                    else if(location == LinkLocation.LOOK_GRID)
                    {
                        if(entry.hasCollection())
                        {
                            String lookgrid = entry.getCollection().getLookGrid();
                            // Empty look grids are left out in the same way as empty links.
                            if(!lookgrid.isEmpty())
                                result.add(lookgrid);
                        }
                    }
                }

                // The first top-level component that yields a group wins, and later ones are not
                // searched. For example, if groups A and B both hold a leaf linked to the code,
                // only A's entries are collected.
                break;
            }
        }

        // Not found : returns the given code
        if(result == null)
        {
            result = new ArrayList<>();
            result.add(code);
        }

        return result;
    }

    @Nullable
    private BSParentEntry getParent(BSParentEntry parentEntry, String code, LinkLocation location, @Nullable String name)
    {
        for(BSSimpleEntry entry : parentEntry.getComponents())
        {
            if(entry.isParent())
            {
                BSParentEntry parent = getParent((BSParentEntry)entry, code, location, name);
                if(parent != null)
                    return parent;
            }
            else
            {
                // The name filter applies only to leaves; nested parents are searched whatever
                // their name.
                if(name != null)
                {
                    if(!name.equals(entry.getName()))
                    {
                        continue;
                    }
                }

                if(location == LinkLocation.LINK)
                {
                    if(entry.getLink().equals(code))
                        return parentEntry;
                }
                else if(location == LinkLocation.LOOK_GRID)
                {
                    if(entry.hasCollection())
                    {
                        if(entry.getCollection().getLookGrid().equals(code))
                            return parentEntry;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Selects which field of a leaf getParent compares with the code, and which field getLinks
     * collects.
     */
    private enum LinkLocation
    {
        LINK,
        LOOK_GRID
    }


}

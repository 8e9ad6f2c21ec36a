/*
 * Fills a grid of ready-to-wear looks from lister results that the base grid class loads, and
 * supplies the tracking values that class asks for. Each lister keeps only its look-group
 * elements, mapped to Look objects. An unfiltered result resets the adapter with the page and
 * looks, while a filtered one goes through addElements. The tracking getters give fixed or null
 * values while a filter is active.
 */
package com.gardadex.fashion.fragments.looks;

import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.lists.adapters.look.LookGridRtwAdapter;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.mappers.LookMapper;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;

import java.util.ArrayList;
import java.util.List;

public class LookRtwGridFragment extends BaseGridFragment<LookGridRtwAdapter> {

    @Override
    protected LookGridRtwAdapter buildAdapter() {
        return new LookGridRtwAdapter(mRecycler, mPage);
    }

    @Override
    protected void onListerReady(PCLister lister, boolean noFilter) {
        super.onListerReady(lister, noFilter);

        //Parsing
        List<Look> looks = getLooksFromLister(lister);

        //Filling adapter
        if (noFilter) mAdapter.setData(mPage, looks);
        else mAdapter.addElements(looks);

        mIsInitialized = true;

        //Stats
        sendStats();
    }

    @Override
    protected String getScreenName(boolean isFiltered) {
        return isFiltered ? "plp acc - rtw - filtered" : mPage.getTracking().getScreenName();
    }

    @Override
    protected String getFshCollection(boolean isFiltered) {
        return isFiltered ? null : mPage.getTracking().getFshCollection();
    }

    @Override
    protected String getFshCategory(boolean isFiltered) {
        // The sub-category is dropped both when filtered and when the page type reports it came
        // from a push.
        return isFiltered || mPage.getPageType().isFromPush() ? null : mPage.getTracking().getSubCategoryLevel2();
    }

    @Override
    protected String getFshLdp(boolean isFiltered) {
        return "rtw";
    }

    @Override
    protected String getQuery(String query) {
        return ConfigurationManager.addQueryPLPLook(query);
    }

    private List<Look> getLooksFromLister(PCLister lister) {
        List<Look> looks = new ArrayList<>();

        for (PCElement element : lister.getElements()) {
            // Elements of any other type are skipped, so the returned list can be shorter than the
            // lister's elements or empty.
            if (!(element instanceof PCLookProductGroupElement)) continue;
            looks.add(LookMapper.from((PCLookProductGroupElement) element));
        }

        return looks;
    }
}

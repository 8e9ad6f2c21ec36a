/*
 * Downloads one or more product list pages and opens the grid activity with them. The public entry
 * points turn a single link or push component into a list, and all of them reach preloadPlp, which
 * starts a BSPageDownloadManager. On success its listener pairs each downloaded page with a push
 * component, and start builds one GridPage per pair and launches GridActivity at the start
 * position. On failure the progress indicator is hidden and the error goes to the caller's
 * listener or to a generic error display.
 */
package com.gardadex.fashion.helpers;

import android.content.Context;

import com.gardadex.fashion.activities.products.GridActivity;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.gardadex.fashion.backstage.models.template.BSProducts;
import com.gardadex.fashion.backstage.network.BSPageDownloadManager;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.tools.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GridHelper {

    /**
     * A single link opens at position 0 with an empty title.
     */
    public static void preloadFromLink(final Context context, String link, final BaseGridFragment.PCPageType type, final GridDownloadErrorListener listener) {
        List<String> links = new ArrayList<>();
        links.add(link);
        preloadFromLinks(context, links, 0, type, "", listener);
    }

    public static void preloadFromLinks(final Context context, List<String> links, int position, final BaseGridFragment.PCPageType type, final String title, final GridDownloadErrorListener listener) {
        preloadPlp(context, links, null, position, type, title, listener);
    }

    public static void preloadFromProduct(final Context context, BSPushFHComponent component, final BaseGridFragment.PCPageType type) {
        List<BSPushFHComponent> list = new ArrayList<>();
        list.add(component);
        preloadFromProducts(context, list, 0, type);
    }

    /**
     * Each push contributes its own PLP link, so links and pushes share indices. No error listener
     * is passed, so failures use the generic error display.
     */
    public static void preloadFromProducts(final Context context, List<BSPushFHComponent> pushes, int position, final BaseGridFragment.PCPageType type) {
        List<String> links = new ArrayList<>();
        for (BSPushFHComponent push : pushes) {
            links.add(push.getProducts().getPlpHref());
        }
        preloadPlp(context, links, pushes, position, type, "", null);
    }

    private static void preloadPlp(final Context context, final List<String> links, final List<BSPushFHComponent> pushes, final int position, final BaseGridFragment.PCPageType type, final String title, final GridDownloadErrorListener listener) {
        // Computed now for use in the later callback. When no pushes are given, they are built
        // from the downloaded pages.
        final boolean emptyPushes = pushes == null;
        final BSPageDownloadManager<BSProductListPage> manager = new BSPageDownloadManager<>();
        manager.setStartPosition(position);
        manager.setup(links, new BSPageDownloadManager.DownloadListener() {

            @Override
            public void onDownloadStarted() {
                ProgressManager.show();
            }

            @Override
            public void onDownloadFinished() {
                // Hidden before the pages are built, so the indicator clears even if start rejects
                // the data.
                ProgressManager.hide();
                List<BSProductListPage> plpList = manager.getData();
                // Read back from the manager rather than taken from the captured argument.
                int startPosition = manager.getStartPosition();

                List<BSPushFHComponent> validPushes;
                if (emptyPushes) {
                    // One new push per page, holding only that page's products, keeps both lists
                    // the same length.
                    validPushes = new ArrayList<>();
                    for (BSProductListPage plp : plpList) {
                        BSPushFHComponent pushComponent = new BSPushFHComponent();
                        pushComponent.products = plp.getProducts();
                        validPushes.add(pushComponent);
                    }
                } else {
                    validPushes = pushes;
                }

                GridHelper.start(context, plpList, validPushes, startPosition, type, title);
            }

            @Override
            public void onDownloadError(boolean isNetworkError) {
                ProgressManager.hide();
                // A caller's listener replaces the generic error display entirely.
                if (listener != null) {
                    listener.onDownloadError();
                } else {
                    DisplayUtils.onRequestError(isNetworkError ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR);
                }
            }
        });
        manager.startDownload();
    }

    private static void start(final Context context, List<BSProductListPage> plpList, List<BSPushFHComponent> pushes, final int position, final BaseGridFragment.PCPageType type, final String title) {
        // Mismatched lengths, such as three supplied pushes but two downloaded pages, show a
        // server error and no activity starts.
        if(plpList == null || pushes == null || plpList.size() != pushes.size()) {
            DisplayUtils.onServerError();
            return;
        }

        List<GridPage> pages = new ArrayList<>();
        // After the guard both lists are non-null and equal in size, so this is their shared size
        // and every index yields both a page and a push.
        int total = getCount(plpList, pushes);
        for (int i = 0; i < total; i++) {
            BSProductListPage plp = getFromList(plpList, i);
            BSPushFHComponent push = getFromList(pushes, i);
            BSProducts products = push.getProducts();
            // The push's own products decide the RTW query and are preferred for the product href.
            pages.add(GridPage.build(plp, push, getUrl(getFredhopperUrl(plp, products), products.isRtw()), type, title));
        }

        GridActivity.start(context, pages, position);
    }

    /**
     * Returns the larger size when both lists exist, one list's size when the other is null, and 0
     * when both are null.
     */
    private static int getCount(List plpList, List pushes) {
        if (plpList != null && pushes != null) {
            return Math.max(plpList.size(), pushes.size());
        } else if (plpList != null) {
            return plpList.size();
        } else if (pushes != null) {
            return pushes.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns null instead of throwing for a null list or an index past the end.
     */
    private static <T> T getFromList(List<T> list, int index) {
        if (list != null && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    /**
     * Prefers a non-empty href from the push's products, then one from the page's products, and
     * returns an empty string when neither has one.
     */
    private static String getFredhopperUrl(BSProductListPage plp, BSProducts products) {
        if (products != null) {
            String href = products.getFredhopperProductHref();
            if (href != null && !href.isEmpty()) {
                return href;
            }
        }

        if (plp != null) {
            String href = plp.getProducts().getFredhopperProductHref();
            if (href != null && !href.isEmpty()) {
                return href;
            }
        }

        return "";
    }

    private static String getUrl(String fredhopperHref, boolean isRtw) {
        String url;
        if (isRtw) {
            url = ConfigurationManager.addQueryPLPLook(fredhopperHref);
        } else {
            url = ConfigurationManager.addQueryPLP(fredhopperHref);
        }
        // Every URL starts at page offset 0, after the RTW look query or the plain PLP query has
        // been added.
        return ConfigurationManager.addPageOffset(url, 0);
    }

    /**
     * Lets callers of the link-based entry points handle download failures instead of the generic
     * error display.
     */
    public interface GridDownloadErrorListener {
        void onDownloadError();
    }
}

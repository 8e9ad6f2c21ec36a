/*
 * Shows one pager page of highlighted push components: a header with pager arrows and titles, then
 * a container filled from the page's group component plus the navigation's end-page pushes. init
 * unwraps the ProductListPage and then sets up the header and the container in that order, since
 * the container's sizing uses the measured header height. A click on a push is tracked and then
 * routed by its link type and target to a webview, the external browser, a grid of related
 * accessories or a PushLinkEvent. sendStats builds its tracking bundle from the page's tracking
 * data and default collection name.
 */
package com.gardadex.fashion.fragments.products;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.events.common.PushLinkEvent;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.GridHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.NavigationManager;
import com.gardadex.fashion.managers.pages.CollectionsManager;
import com.gardadex.fashion.models.entities.PushLink;
import com.gardadex.fashion.models.page.ProductListPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.PageHeaderView;
import com.gardadex.fashion.views.common.push.PushComponentsContainer;
import com.gardadex.fashion.views.common.push.models.EndPagePush;
import com.gardadex.fashion.views.common.push.models.FhPush;
import com.gardadex.fashion.views.common.push.models.PushModel;
import com.gardadex.fashion.views.common.push.models.PushPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * - List of highlighted components
 * - Content created from page object
 */
public class ProductsListFragment extends BasePagerFragment implements
        PushComponentsContainer.PushComponentsContainerListener, TemplateScreen {

    /**
     * Bundle keys for the wrapped page, its pager position and the total page count.
     */
    private static final String ARG_PAGE = "arg_page";
    private static final String ARG_POSITION = "arg_position";
    private static final String ARG_NB_PAGES = "arg_nb_pages";

    // UI
    @BindView(R.id.product_push_page_header) PageHeaderView mHeader;
    /**
     * Holds the push components and reports clicks back through onPushClicked.
     */
    @BindView(R.id.product_push_container) PushComponentsContainer mPushComponentsContainer;

    // Data
    private ProductListPage mPage;

    // ---------------------------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------------------------

    public static ProductsListFragment newInstance(final ProductListPage page,
                                                   final int position, final int nbPages) {
        // The page is wrapped with Parceler; position and count go to the header arrows.
        final ProductsListFragment fragment = new ProductsListFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE, Parcels.wrap(page));
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_NB_PAGES, nbPages);
        fragment.setArguments(args);
        return fragment;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products_list;
    }

    @Override
    protected void init(final View view) {
        // Without arguments or a context the method returns early, leaving mPage unset and the
        // views empty.
        final Bundle args = getArguments();
        final Context context = getContext();
        if (args == null || context == null) return;
        mPage = Parcels.unwrap(args.getParcelable(ARG_PAGE));
        // Missing values default to position 0 of 1 page.
        initHeader(args.getInt(ARG_POSITION, 0), args.getInt(ARG_NB_PAGES, 1));
        initContainer();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Focus is requested after a 500 ms delay rather than at once.
        mHeader.postDelayed(this::setFocusAccessibility, 500);
    }

    // ---------------------------------------------------------------------------------------------
    // PushComponentsContainerListener
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onPushClicked(final PushModel model) {
        // End-page pushes are tracked under "footer" and the rest under "accessories homepage",
        // both labelled with the push's default label.
        if (model instanceof EndPagePush)
            StatsManager.sendEvent("footer", "accessories homepage", model.getDefaultLabel());
        else StatsManager.sendEvent("accessories homepage", model.getDefaultLabel());

        // Routing is checked in order and is case-insensitive. "external" opens a webview; "other"
        // with "_externalwebview" opens a webview; "other" with "_externalbrowser" opens the
        // browser. Only after these does an FhPush open a grid, so an FhPush with an external link
        // still goes to the webview. Anything else is posted as a PushLink event.
        if (model.getLinkType().equalsIgnoreCase("external"))
            WebviewActivity.start(getContext(), Utils.checkScheme(model.getLink()));
        else if (model.getLinkType().equalsIgnoreCase("other")
                && model.getLinkTargetType().equalsIgnoreCase("_externalwebview"))
            WebviewActivity.start(getContext(), Utils.checkScheme(model.getLink()));
        else if (model.getLinkType().equalsIgnoreCase("other")
                && model.getLinkTargetType().equalsIgnoreCase("_externalbrowser"))
            Utils.openExternalBrowser(getContext(), Utils.checkScheme(model.getLink()));
        else if (model instanceof FhPush) startGrid(((FhPush) model).getComponent());
            else PushLinkEvent.post(new PushLink().link(model.getLink())
                    .linkType(model.getLinkType())
                    .linkTargetType(model.getLinkTargetType())
                    .openLinkOnly(false));
    }

    // ---------------------------------------------------------------------------------------------
    // TemplateScreenListener
    // ---------------------------------------------------------------------------------------------

    @Override
    public void sendStats() {
        // Reads mPage, so it relies on init having set the page.
        final Tracking tracking = mPage.getTracking();
        final String collection = tracking.getFshCollection();
        // E.g. a default collection name "Bags" gives "products homepage - bags".
        final String screenName = "products homepage - "
                + mPage.getDefaultCollectionName().toLowerCase(Locale.getDefault());

        // The collection goes in upper case as sub-category level 2 and is also passed as the fsh
        // collection.
        StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category("products")
                .subCategoryLevel1("homepage")
                .subCategoryLevel2(collection.toUpperCase(Locale.getDefault()))
                .screenName(screenName)
                .fshCollection(collection, true)
                .contentType("products")
                .send();
    }

    // ---------------------------------------------------------------------------------------------

    public void setFocusAccessibility() {
        // Focuses the header's sub-group view so screen readers start there.
        mHeader.getSubGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    // ---------------------------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------------------------

    private void initHeader(final int position, final int total) {
        // Titles come from the page's group component, the same one whose children fill the
        // container.
        final BSPushFHGroupComponent component = mPage.getPushFHGroupComponent();
        // Arrows reflect this page's position among the total passed to newInstance.
        mHeader.setupArrows(position, total);
        mHeader.setupLabels(component.getTitles().getMainTitle(), component.getTitles().getSubTitle());
    }

    private void initContainer() {
        // The header is measured by hand at full screen width, with height at most the screen
        // height, so its height is known before layout.
        mHeader.measure(View.MeasureSpec.makeMeasureSpec(Constant.SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Constant.SCREEN_HEIGHT, View.MeasureSpec.AT_MOST));
        final int headerHeight = mHeader.getMeasuredHeight();
        mPushComponentsContainer.setPushSizeHelper(SizeManager.getPushAccessoriesHelper());
        mPushComponentsContainer.setImageTransformation(CloudinaryHelper.getAccessoriesTransformation());
        mPushComponentsContainer.setListener(this);
        // The area left for end-page pushes is screen height minus toolbar minus header, e.g. 1920
        // - 168 - 300 = 1452 px.
        mPushComponentsContainer.setHeightAreaForEndPush(Constant.SCREEN_HEIGHT -
                Resources.getDimensionInt(R.dimen.toolbar_height) - headerHeight);
        // The group's pushes come first, followed by the end-page pushes from NavigationManager.
        mPushComponentsContainer.setComponents(
                buildPushComponentsModels(mPage.getPushFHGroupComponent().getComponents()),
                NavigationManager.get().getEndPagePushes());
    }

    @NonNull
    private List<PushPresenter> buildPushComponentsModels(final List<BSPushFHComponent> components) {
        // One presenter per component, in the same order, each using the page's small crop value.
        final List<PushPresenter> pushPresenterModels = new ArrayList<>();

        for (BSPushFHComponent component : components)
            pushPresenterModels.add(PushPresenter.get(component, mPage.getCropYSmall()));

        return pushPresenterModels;
    }

    // ---------------------------------------------------------------------------------------------
    // Grid
    // ---------------------------------------------------------------------------------------------

    private void startGrid(final BSPushFHComponent component) {
        // getRelatedAccessories fills this list and returns the position of the clicked component
        // in it, which the grid preload opens at as a PUSH page.
        final ArrayList<BSPushFHComponent> components = new ArrayList<>();
        final int position = CollectionsManager.get().getRelatedAccessories(components, component);
        GridHelper.preloadFromProducts(getContext(), components, position, BaseGridFragment.PCPageType.PUSH);
    }
}

/*
 * Shows the detail sheet of one product inside a pager, identified by its grid entry and pager
 * position. init registers on the event bus and loads the detail from a URL built from the product
 * code. On success, loadProduct picks the material, colour and fit indices (by default the
 * variants marked selected), stores the ProductDetail and calls refreshProduct, which rebuilds the
 * ProductDetailView from scratch. Bus events carry a product position and are ignored unless it
 * equals mPosition, so several sheets can live side by side. Stats, the viewed-products history
 * and accessibility focus are gated on mIsShown, so they act only for the visible sheet.
 */
package com.gardadex.fashion.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.ZoomImageActivity;
import com.gardadex.fashion.events.common.AppBarChangeEvent;
import com.gardadex.fashion.events.products.ImageIndexChangedEvent;
import com.gardadex.fashion.events.products.ProductLoadedEvent;
import com.gardadex.fashion.events.products.RefreshProductEvent;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.ProductsViewedManager;
import com.gardadex.fashion.mappers.NetworkStateMapper;
import com.gardadex.fashion.mappers.product.ProductDetailMapper;
import com.gardadex.fashion.models.entities.product.ProductDetail;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.models.page.ProductDetailPage;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.products.ProductDetailView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * - Product detail content
 * - Events called when the fragment is selected in the ViewPager
 */
public class ProductSheetFragment extends BasePagerFragment implements WishlistScreen, TemplateScreen {
    /**
     * Bundle keys for the wrapped product grid entry and its pager position.
     */
    private static final String ARG_PRODUCT_GRID = "arg_product_grid";
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.product_sheet_container) FrameLayout mDetailContainer;
    @BindView(R.id.product_sheet_error_label) FontTextView mErrorLabel;

    // Product
    private ProductGrid mProductGrid;
    /**
     * Pager position of this sheet. It filters bus events, is posted in ProductLoadedEvent and is
     * passed to the detail view and the zoom screen.
     */
    private int mPosition;
    /**
     * Null until the first successful load. refreshProduct replaces it with a new view each time,
     * so callers check for null first.
     */
    public ProductDetailView mDetailView = null;
    /**
     * Set only by onProductDetailReady. refreshProduct builds the page from it, including when a
     * RefreshProductEvent asks for other variant indices.
     */
    public ProductDetail mProductDetail = null;
    /**
     * Rebuilt on every refreshProduct. While null, addToProductsViewed does nothing.
     */
    private ProductDetailPage mPage = null;

    // ---------------------------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------------------------

    public static ProductSheetFragment newInstance(final ProductGrid productGrid, final int position) {
        // The grid entry is wrapped with Parceler so it can travel in the arguments bundle and be
        // restored by handleArgs.
        final ProductSheetFragment fragment = new ProductSheetFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT_GRID, Parcels.wrap(productGrid));
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sheet;
    }

    @Override
    protected void handleArgs(@NonNull final Bundle bundle) {
        // Restores what newInstance stored. The position defaults to 0 if it is missing.
        mProductGrid = Parcels.unwrap(bundle.getParcelable(ARG_PRODUCT_GRID));
        mPosition = bundle.getInt(ARG_POSITION);
    }

    @Override
    protected void init(final View view) {
        // Registration comes before the load so that events posted during or after loading reach
        // this sheet.
        registerToEventBus();
        // -1 for both indices means the variants marked selected in the response are used.
        loadProduct(-1, -1);
    }

    // ---------------------------------------------------------------------------------------------
    // EventBus
    // ---------------------------------------------------------------------------------------------

    @Subscribe
    public void onImageIndexChanged(final ImageIndexChangedEvent event) {
        // Events for other pager positions are ignored.
        if (event.productPosition != mPosition) return;
        if (mDetailView != null) mDetailView.setImagePosition(event.imagePosition);
    }

    @Subscribe
    public void onRefreshProduct(final RefreshProductEvent event) {
        if (event.productPosition != mPosition) return;
        // Rebuilds the detail view with the variant indices carried by the event, reusing the
        // stored ProductDetail rather than reloading.
        refreshProduct(event.materialIndex, event.colorIndex, event.fitIndex);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // A sheet loaded while off-screen is only added to the viewed history here, when it
        // becomes visible.
        addToProductsViewed();
        setFocusAccessibility();
    }

    // ---------------------------------------------------------------------------------------------
    // WishlistScreenListener
    // ---------------------------------------------------------------------------------------------

    @Override
    public void refreshWishlistElements() {
        if (mDetailView != null) mDetailView.refreshWishlistElements();
    }

    // ---------------------------------------------------------------------------------------------
    // TemplateScreenListener
    // ---------------------------------------------------------------------------------------------

    @Override
    public void sendStats() {
        // Does nothing while the sheet is hidden or not yet loaded.
        if (!mIsShown || mDetailView == null) return;
        mDetailView.sendStats();
    }

    // ---------------------------------------------------------------------------------------------

    public boolean onBackPressed() {
        // Returns false while no detail view exists, leaving the back press to the caller.
        return mDetailView != null && mDetailView.onBackPressed();
    }

    public void setFocusAccessibility() {
        // requireNonNull throws if the fragment has no context, so this must run while attached.
        if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(getContext()))) return;

        if (!mIsShown) return;

        // Focuses the product title so screen readers start from it.
        if (mDetailView != null) mDetailView.getTitle().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void hideStickyView() {
        if (mDetailView != null) mDetailView.hideStickyView();
    }

    // ---------------------------------------------------------------------------------------------
    // Errors
    // ---------------------------------------------------------------------------------------------

    private void onRequestFinished(final NetworkState networkState) {
        // A null label leaves the error text unchanged.
        final String label = DisplayUtils.getErrorLabel(networkState);
        if (label != null) mErrorLabel.setText(label);
    }

    // ---------------------------------------------------------------------------------------------
    // Detail
    // ---------------------------------------------------------------------------------------------

    private int getFirstMaterial(final List<PCVariant> materials) {
        // Returns the index of the first PCItemVariant marked selected. Other variant types are
        // skipped, and 0 is returned if none matches. E.g. [other, selected item] gives 1.
        for (int i = 0; i < materials.size(); i++) {
            final PCVariant material = materials.get(i);
            if (material instanceof PCItemVariant && ((PCItemVariant) material).isSelected()) return i;
        }

        return 0;
    }

    private int getFirstColor(final PCItemVariant material) {
        // Same rule for colours: the first selected colour index, else 0.
        for (int i = 0; i < material.getVariants().size(); i++)
            if (material.getVariants().get(i).isSelected()) return i;

        return 0;
    }

    private int getFirstFit(final PCProductVariant color) {
        // Same rule for fits: the first selected fit index, else 0.
        for (int i = 0; i < color.getVariants().size(); i++)
            if (color.getVariants().get(i).isSelected()) return i;

        return 0;
    }

    @SuppressLint("CheckResult")
    public void loadProduct(final int initialMaterialIndex, final int initialColorIndex) {
        // The URL depends on both the product code and whether the product is eyewear.
        final String url = ConfigurationManager.getProductUrl(mProductGrid.getCode(), mProductGrid.isEyewear());
        PCNetworkManager.get().getPageDetail(url).subscribe(result -> {
            // Stays false unless the response is a style element with at least one variant. A
            // false value ends in a server error label.
            boolean hasSuccess = false;

            int materialIndex = initialMaterialIndex;
            int colorIndex = initialColorIndex;

            if (result.isSuccessful()) {
                final PCDetail detail = result.data;
                final PCElement element = detail.getElement();

                if (element instanceof PCStyleElement) {
                    final PCStyleElement styleElement = (PCStyleElement) element;

                    // A style element with no variants counts as a failed load.
                    if (!styleElement.getVariants().isEmpty()) {
                        hasSuccess = true;

                        // A material given by the caller is used as it is; only -1 triggers the
                        // lookup of the selected one.
                        if (materialIndex == -1)
                            materialIndex = getFirstMaterial(styleElement.getVariants());

                        // Material and colour are cast to their concrete types, so the indices
                        // must point at an item variant and a product variant.
                        final PCItemVariant material = (PCItemVariant) styleElement.getVariants().get(materialIndex);

                        if (colorIndex == -1) colorIndex = getFirstColor(material);

                        final PCProductVariant color = (PCProductVariant) material.getVariants().get(colorIndex);

                        // The fit is always the selected one of the chosen colour; callers cannot
                        // pass a fit index here.
                        final int fitIndex = getFirstFit(color);

                        onProductDetailReady(ProductDetailMapper.from(detail), materialIndex, colorIndex, fitIndex);
                    }
                }
            }

            // Any failure above is reported as SERVER_ERROR. On success the response's own network
            // state is mapped and passed on as well.
            if (!hasSuccess) onRequestFinished(NetworkState.SERVER_ERROR);
            else onRequestFinished(NetworkStateMapper.from(result.getNetworkState()));
        });
    }

    private void onProductDetailReady(final ProductDetail detail, final int materialIndex, final int colorIndex,
                                      final int fitIndex) {
        // Other screens are notified of this position before the detail is stored and the view
        // built.
        ProductLoadedEvent.post(mPosition);
        mProductDetail = detail;
        refreshProduct(materialIndex, colorIndex, fitIndex);
    }

    public void refreshProduct(final int materialIndex, final int colorIndex, final int fitIndex) {
        // The response or event can arrive after the fragment was removed; building views then is
        // skipped.
        if (!isAdded()) return;

        AppBarChangeEvent.post(true);

        // The page is rebuilt for the requested material and colour before the old view is thrown
        // away.
        mPage = ProductDetailPage.build(mProductDetail, materialIndex, colorIndex);
        // Only one detail view is kept in the container at a time.
        mDetailContainer.removeAllViews();
        mDetailView = new ProductDetailView(getContext());
        mDetailContainer.addView(mDetailView);

        // Tapping an image opens the zoom screen with this sheet's position, so its image-index
        // events come back to the right sheet.
        mDetailView.setup(mPosition, mPage, materialIndex, colorIndex, fitIndex,
                (iv, images, index, originalX, originalY) ->
                        ZoomImageActivity.start(getActivity(), iv, mPosition, images, index, originalX, originalY));

        // These three calls are each gated on visibility, so a sheet rebuilt off-screen sends
        // nothing.
        addToProductsViewed();
        sendStats();
        setFocusAccessibility();
    }

    // ---------------------------------------------------------------------------------------------
    // Features
    // ---------------------------------------------------------------------------------------------

    private void addToProductsViewed() {
        // Records the product only when the sheet is visible and a page has been built.
        if (!mIsShown || mPage == null) return;
        ProductsViewedManager.get().addProduct(mPage.getProduct());
    }
}

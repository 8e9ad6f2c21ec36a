/*
 * Shows the user's wishlist by downloading product-list pages for the locally saved looks,
 * accessories and eyewear. It then reconciles the local wishlist with what came back and places a
 * WishlistView in the container. initContent subscribes to the event bus and starts the download;
 * fetchWishlistItems builds three URLs in the fixed order looks, accessories, eyewear, and the
 * finish callback reads the results back by the same indexes. Until the WishlistView exists,
 * refresh, stats and wishlist events do nothing. A download error hides the progress view and
 * shows an error label.
 */
package com.gardadex.fashion.activities.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.events.wishlist.WishlistItemEvent;
import com.gardadex.fashion.helpers.network.PCHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.mappers.LookMapper;
import com.gardadex.fashion.mappers.product.ProductMapper;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.product.network.PCPageDownloadManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.navigation.NavigationToolbar;
import com.gardadex.fashion.views.wishlist.WishlistView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wishlist screen activity
 */
public class WishlistActivity extends BaseNavigationActivity implements WishlistScreen, TemplateScreen {

    // Products categories

    private static final int LOOKS = 0;
    /**
     * These constants act both as categories and as indexes into the URL list and the downloaded
     * results, so their values must match the order of the urls.add calls.
     */
    private static final int ACCESSORIES = 1;
    private static final int EYEWEAR = 2;

    /**
     * Method used to start the activity
     *
     * @param context the current activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WishlistActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second wishlist screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    // UI

    @BindView(R.id.wishlist_container) FrameLayout mDetailContainer;
    @BindView(R.id.wishlist_progress) View mProgress;
    @BindView(R.id.wishlist_error_label) FontTextView mErrorLabel;
    /**
     * Created only after a successful download, so it is null until then.
     */
    private WishlistView mWishlistView;

    // ===============================| Override/implements

    @Override
    protected NavigationToolbar.NavTheme getNavTheme() {
        return NavigationToolbar.NavTheme.DARK_WHITE;
    }

    @Override
    protected void initContent() {
        // Runs before registerToEventBus, because a sticky subscriber receives any still-posted
        // WishlistItemEvent as soon as it registers.
        WishlistItemEvent.clearEvents();
        registerToEventBus();
        enableScrollBehavior();
        // Fetch wishlist items
        fetchWishlistItems();
    }

    @Override
    public void refreshWishlistElements() {
        if (mWishlistView != null) {
            mWishlistView.refreshWishlistElements();
        }
    }

    @Override
    public void sendStats() {
        if (mWishlistView != null) {
            mWishlistView.sendStats();
        }
    }

    // On wishlist item saved event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onItemWishlisted(WishlistItemEvent event) {
        // Events that arrive while mWishlistView is still null are not applied.
        if (mWishlistView != null) {
            String id = event.id;
            WishlistItemView.ItemState state = event.state;
            WishlistItemView.ItemLocation itemLocation = event.location;
            // Only the LOOK, ACCESSORY and EYEWEAR states are handled; any other state does
            // nothing.
            switch (state) {
                case LOOK: mWishlistView.onLookWishlisted(id, itemLocation); break;
                case ACCESSORY:
                case EYEWEAR:
                    mWishlistView.onProductWishlisted(id, state, itemLocation);
                    break;
            }
        }
    }

    // ===============================| Utils

    /**
     * Method used to fetch all wishlisted items data
     */
    @SuppressLint("CheckResult")
    private void fetchWishlistItems() {
        // Get urls
        List<String> urls = new ArrayList<>();
        urls.add(ConfigurationManager.getProductsListUrl(getCodes(LOOKS), false));
        urls.add(ConfigurationManager.getProductsListUrl(getCodes(ACCESSORIES), false));
        // Only the eyewear URL passes true as the second argument; the list order here defines the
        // result indexes read in onDownloadFinished.
        urls.add(ConfigurationManager.getProductsListUrl(getCodes(EYEWEAR), true));
        // Create download manager
        PCPageDownloadManager manager = new PCPageDownloadManager<>();
        manager.setup(urls, new PCPageDownloadManager.DownloadListener() {
            @Override
            public void onDownloadStarted() {

            }

            @Override
            public void onDownloadFinished() {
                // Skips the work if the activity is already closing when the download ends.
                if (!isFinishing()) {
                    List listers = manager.getData();
                    // Results are used only when all three pages came back; any other count
                    // creates no WishlistView.
                    if (listers != null && listers.size() == 3) {
                        // Manage data
                        ArrayList<Look> looks = getLooksFromLister((PCLister) listers.get(LOOKS));
                        ArrayList<Product> accessories = getProductsFromLister((PCLister) listers.get(ACCESSORIES));
                        ArrayList<Product> eyewear = getProductsFromLister((PCLister) listers.get(EYEWEAR));
                        // Check if a wishlisted element has been removed
                        int savedItemsCount = WishlistManager.get().getItemSavedCount();
                        // For example, if 5 items are saved locally but the pages return 2 looks,
                        // 1 accessory and 1 eyewear, then 4 != 5, so countChanged is true and is
                        // passed to setup.
                        boolean countChanged = savedItemsCount != (looks.size() + accessories.size() + eyewear.size());
                        // Update local saved data
                        WishlistManager.get().updateWishlist(looks, accessories, eyewear);
                        // Create view
                        mDetailContainer.removeAllViews();
                        // The container is emptied first so that a repeated download replaces the
                        // view instead of stacking a second one.
                        mWishlistView = new WishlistView(WishlistActivity.this);
                        mDetailContainer.addView(mWishlistView);
                        mWishlistView.setup(countChanged);
                        // Send stat
                        sendStats();
                    }
                }
            }

            @Override
            public void onDownloadError(boolean networkError) {
                // A network failure and a server failure map to different states, so each gets its
                // own label from DisplayUtils.
                NetworkState state = networkError ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR;
                onRequestFinished(state);
            }
        });
        // Start download
        manager.startDownload();
    }

    /**
     * Method used to get product codes for a given category
     */
    private List<String> getCodes(int category) {
        // Builds the request codes from the locally saved wishlist, one code per saved item, in
        // the saved order.
        List<String> codes = new ArrayList<>();
        // Get wishlisted looks
        if (category == LOOKS) {
            for (Look look : WishlistManager.get().getListedLooks()) {
                // Look codes lose every hyphen and are lowercased with the root locale, so
                // "AB-12-C" becomes "ab12c".
                codes.add(look.getCode().replaceAll("-", "").toLowerCase(Locale.ROOT));
            }
        }
        // Get wishlisted accessories or eyewear
        else {
            List<Product> products;
            // Any category other than LOOKS and ACCESSORIES reads the eyewear list.
            if (category == ACCESSORIES) {
                products = WishlistManager.get().getListedAccessories();
            } else {
                products = WishlistManager.get().getListedEyewear();
            }
            for (Product product : products) {
                String code = product.getCode();
                // Product codes are the model code followed by the material code, lowercased with
                // the root locale.
                codes.add((PCHelper.getModelCode(code) + PCHelper.getMaterialCode(code)).toLowerCase(Locale.ROOT));
            }
        }
        return codes;
    }

    /**
     * Method called when a request is finished
     *
     * @param state the request result state
     */
    private void onRequestFinished(NetworkState state) {
        mProgress.setVisibility(View.GONE);
        String error = DisplayUtils.getErrorLabel(state);
        // A null label leaves the error text as it was, though the progress view is hidden either
        // way.
        if (error != null) {
            mErrorLabel.setText(error);
        }
    }

    /**
     * Method used to get looks data from a product list page
     *
     * @return the list of looks for the given product list page
     */
    private ArrayList<Look> getLooksFromLister(PCLister lister) {
        ArrayList<Look> looks = new ArrayList<>();
        for (PCElement element : lister.getElements()) {
            // Only look-group elements become looks; every other element type on the page is
            // skipped.
            if (element instanceof PCLookProductGroupElement) {
                looks.add(LookMapper.from((PCLookProductGroupElement) element));
            }
        }
        return looks;
    }

    /**
     * Method used to get products data from a product list page
     *
     * @return the list of products for the given product list page
     */
    private ArrayList<Product> getProductsFromLister(PCLister lister) {
        ArrayList<Product> products = new ArrayList<>();
        for (PCElement element : lister.getElements()) {
            // Only item elements become products; other element types on the page are ignored.
            if (element instanceof PCItemElement) {
                products.add(ProductMapper.fromItem((PCItemElement) element));
            }
        }
        return products;
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.activity_wishlist;
    }
}

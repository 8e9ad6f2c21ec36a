/*
 * Shows a product's declinations as tabs over a horizontal, swipeable row of variant images, plus
 * a count label and a link to the store locator. setData hides the whole view when there is
 * nothing to choose. Otherwise it builds one tab per declination, preselects the tab holding the
 * current product's code, requests every variant image and fills DeclinationAdapter with the
 * selected tab's variants. Tab changes reload the adapter, finished downloads rebind every row,
 * and tapping an image posts a RefreshProductEvent with that variant's material and color indices.
 * The listeners read mProductPage, so they depend on setData having stored it.
 */
package com.gardadex.fashion.views.products.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.StoreLocatorActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.events.products.RefreshProductEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.decoration.linear.EndOffsetItemDecoration;
import com.gardadex.fashion.helpers.decoration.linear.StartOffsetItemDecoration;
import com.gardadex.fashion.interfaces.DownloadImagesListener;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Declination;
import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.page.ProductDetailPage;
import com.gardadex.fashion.product.models.variant.PCProductVariant;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.cloudinary.Transformation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DeclinationView extends LinearLayout {

    /**
     * Passed unchanged as the first value of each RefreshProductEvent.
     */
    private int mProductPosition;
    /**
     * Item width in pixels, used both for each row's width and for the image transformation, so
     * fetched images match their slot.
     */
    private int mPictureWidth;
    private ProductDetailPage mProductPage;
    private Transformation mTransformation;
    private DeclinationAdapter mDeclinationAdapter;

    private TabLayout.OnTabSelectedListener mTabSelectionListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Reads the position from mTabs instead of the tab argument; the stats action is the
            // declination's English label.
            Declination declination = mProductPage.getDeclinations().get(mTabs.getSelectedTabPosition());
            setSelectedItem(mTabs.getSelectedTabPosition());
            sendStatsEvent(declination.getLabelEn(), null);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }

        @Override
        public void onTabReselected(TabLayout.Tab tab) { }
    };

    /**
     * Creates a new observer for each download batch. Per-file results are ignored, and only the
     * end of the stream, success or error, is forwarded to mDownloadListener.
     */
    private Observer<File> getDownloadObserver() {
        return new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {

            }

            @Override
            public void onError(Throwable e) {
                mDownloadListener.onDownloadError();
            }

            @Override
            public void onComplete() {
                mDownloadListener.onDownloadFinished();
            }
        };
    }

    private DownloadImagesListener mDownloadListener = new DownloadImagesListener() {
        @Override
        public void onDownloadFinished() {
            // Rebinds every row so onBindViewHolder loads each image again once the downloads have
            // ended.
            mDeclinationAdapter.notifyItemRangeChanged(0, mDeclinationAdapter.getItemCount());
        }

        @Override
        public void onDownloadError() {

        }
    };

    @BindView(R.id.declination_number)
    TextView mNumber;

    @BindView(R.id.declination_items)
    RecyclerView mDeclinations;

    @BindView(R.id.declination_tabs_separator)
    View mTabsSeparator;

    @BindView(R.id.declination_items_separator)
    View mItemsSeparator;

    @BindView(R.id.declination_tabs)
    TabLayout mTabs;

    @BindView(R.id.declination_more_product)
    TextView mMoreProductText;


    @OnClick(R.id.declination_more_product)
    public void onMoreProductClick() {
        // Logs the tap before opening the store locator screen.
        sendStatsEvent("more products in boutique", null);

        StoreLocatorActivity.start(getContext());
    }

    /**
     * 20dp in pixels, computed once; used for the list's start and end offsets and subtracted from
     * the screen width for item sizing.
     */
    private static int LIST_MARGIN_START_END = Utils.dpToPx(20);

    public DeclinationView(Context context) {
        super(context);
        init();
    }

    public DeclinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeclinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflates view_declination into this view and binds the annotated fields; everything
        // below uses them, so this must come first.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_declination, this, true));
        // Fits two and a half items across: a 1080px screen with a 60px margin gives (1080 - 60) /
        // 2.5 = 408px per image.
        mPictureWidth = (int) ((Constant.SCREEN_WIDTH - LIST_MARGIN_START_END) / 2.5f);

        mTransformation = CloudinaryHelper.getTransformation(mPictureWidth);

        // Shows the label with a count of 0 until data arrives.
        displayNumber(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mDeclinations.setLayoutManager(layoutManager);

        mDeclinationAdapter = new DeclinationAdapter();
        mDeclinations.setAdapter(mDeclinationAdapter);
        mDeclinations.addItemDecoration(new StartOffsetItemDecoration(LIST_MARGIN_START_END));
        mDeclinations.addItemDecoration(new EndOffsetItemDecoration(LIST_MARGIN_START_END));

        mDeclinations.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the separator margins are recomputed; the start of a drag
                // is logged with the selected declination's English label and "swipe".
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        setItemsSeparator();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        sendStatsEvent(mProductPage.getDeclinations().get(mTabs.getSelectedTabPosition()).getLabelEn(), "swipe");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        mDeclinations.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                // During a move the parent is asked not to intercept, so an enclosing scroll
                // container does not take over horizontal swipes. Returning false leaves event
                // handling to the RecyclerView itself.
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        OverScrollDecoratorHelper.setUpOverScroll(mDeclinations, 1);

    }

    public void setData(@NonNull ProductDetailPage product, int productPosition) {

        List<Declination> declinations = product.getDeclinations();

        // No declinations, or a single declination with a single variant, leaves nothing to pick,
        // so the view is hidden and the method returns before mProductPage is stored.
        if (declinations.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        if (declinations.size() == 1 && declinations.get(0).getVariants().size() == 1) {
            setVisibility(GONE);
            return;
        }

        mProductPage = product;
        mProductPosition = productPosition;

        // Tabs are built first because the adapter refresh below reads the selected tab position
        // they set.
        addTabs(declinations);
        List<String> variants = new ArrayList<>();
        List<String> mItems = new ArrayList<>();

        // Collects every non-empty image URL for download, duplicates included, and the distinct
        // variant codes in first-seen order. Two declinations that both list codes A and B give
        // four URLs but a count of 2.
        for (Declination declination: declinations) {
            List<PCProductVariant> declinationVariant = declination.getVariants();
            for (PCProductVariant productVariant : declinationVariant) {
                String url = getImageUrl(productVariant);
                if (!url.equals("")) {
                    variants.add(url);
                }

                if (!mItems.contains(productVariant.code)) {
                    mItems.add(productVariant.code);
                }
            }
        }

        // Requests downloads for the images of all declinations, not only the selected tab's;
        // completion triggers a full rebind.
        ImageManager.get().downloadOnly(getDownloadObserver(), variants.toArray(new String[]{}));

        displayNumber(mItems.size());

        // If no tab matched the product code, TabLayout has selected the first tab added, so this
        // falls back to declination 0.
        mDeclinationAdapter.refresh(declinations.get(mTabs.getSelectedTabPosition()).getVariants());

        // Eyewear pages use the boutique-finder label, others the more-pieces label.
        String moreProductTxt = DictionaryManager.getLabel(mProductPage.isEyewear() ? "product-find-boutique" : "product-more-pieces");

        // The label may carry a {product} placeholder, which is turned into %s and filled with the
        // product line label; without it the label is shown as is.
        if (moreProductTxt.contains("{product}")) {
            moreProductTxt = moreProductTxt.replace("{product}", "%s");
            moreProductTxt = String.format(moreProductTxt, product.getProductlineLabel());
        }

        mMoreProductText.setText(moreProductTxt);

    }

    private String getImageUrl(PCProductVariant productVariant) {
        return ImageManager.generateCloudinaryUrl(productVariant.getFirstImageTag(), mTransformation, true);
    }

    /**
     * Selects the first tab whose declination contains the current product's code; isSelected
     * stops the search in later declinations.
     */
    private void addTabs(List<Declination> declinations) {

        boolean isSelected = false;

        for (Declination declination : declinations) {
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(declination.getLabel());

            mTabs.addTab(tab);

            if (!isSelected) {
                List<PCProductVariant> declinationVariant = declination.getVariants();
                for (PCProductVariant productVariant : declinationVariant) {
                    if (productVariant.code.equals(mProductPage.getProduct().getCode())) {
                        tab.select();
                        isSelected = true;
                    }
                }
            }

        }

        // A single tab offers no choice, so the tab bar is hidden and neither the listener nor the
        // margins are set up.
        if (mTabs.getTabCount() == 1) {
            mTabs.setVisibility(GONE);
            return;
        }

        // Added only after the initial selection above, so building the tabs triggers no adapter
        // refresh or stats event.
        mTabs.addOnTabSelectedListener(mTabSelectionListener);

        int margin = Resources.getDimensionInt(R.dimen.products_detail_margin);
        // Half of margin (16 gives 8), so neighbouring tabs are a full margin apart and the outer
        // edges also get a full margin.
        int halfMargin = margin >> 1;

        // Takes TabLayout's first child as the strip that holds one view per tab, in tab order.
        ViewGroup tabSlidingStrip = (ViewGroup) mTabs.getChildAt(0);

        for (int i = 0; i < mTabs.getTabCount(); i++) {
            View tabItem = tabSlidingStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams tabItemLayoutParams = (ViewGroup.MarginLayoutParams) tabItem.getLayoutParams();

            if (i == 0) { // first
                tabItemLayoutParams.setMargins(margin, 0, halfMargin, 0);
            } else if (i == mTabs.getTabCount() - 1) { // last
                tabItemLayoutParams.setMargins(halfMargin, 0, margin, 0);
            } else {
                tabItemLayoutParams.setMargins(halfMargin, 0, halfMargin, 0);
            }
            tabItem.requestLayout();
        }

    }

    private void displayNumber(int value) {

        // Swaps the {nb} placeholder for %s and formats in the count.
        String number = DictionaryManager.getLabel("fap-product-declination-label").replace("{nb}", "%s");

        number = String.format(number, value);

        // Everything from the first " (" to the end is greyed, so "N items (note)" greys "
        // (note)"; without a " (" the text stays plain.
        int parenthesisPos = number.indexOf(" (");

        if (parenthesisPos == -1) {
            mNumber.setText(number);
            return;
        }

        SpannableString spannableString = new SpannableString(number);
        spannableString.setSpan(new ForegroundColorSpan(Resources.getColor(R.color.greyK)), parenthesisPos, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mNumber.setText(spannableString);

    }

    private void setSelectedItem(int tabPosition) {
        // Returns to the first item before swapping in the chosen declination's variants.
        mDeclinations.scrollToPosition(0);
        mDeclinationAdapter.refresh(mProductPage.getDeclinations().get(tabPosition).getVariants());
    }

    private void setItemsSeparator() {
        final int margin = Resources.getDimensionInt(R.dimen.products_detail_margin);
        // The separator gets the margin only on a side where the list cannot scroll further; at
        // the left edge with more items to the right, start is the margin and end is 0.
        final int start = mDeclinations.canScrollHorizontally(-1) ? 0 : margin;
        final int end = mDeclinations.canScrollHorizontally(1) ? 0 : margin;

        ViewHelper.setMargin(mItemsSeparator, start, 0, end, 0);
    }

    private void sendStatsEvent(@NonNull String action, @Nullable String name) {
        // The event category combines a fixed prefix with the product line.
        StatsManager.sendEvent("pdp acc_" + mProductPage.getProductline(), action, name);
    }

    /**
     * Holds its own list of variants, replaced wholesale by refresh, which copies the given items
     * in and redraws every row.
     */
    class DeclinationAdapter extends RecyclerView.Adapter<DeclinationAdapter.DeclinationViewHolder> {

        List<PCProductVariant> productList = new ArrayList<>();

        class DeclinationViewHolder extends RecyclerView.ViewHolder {

            ProgressImageView imageView;

            DeclinationViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.product_declination);
                imageView.setOnClickListener(v -> {

                    // The position comes from the tag set in onBindViewHolder and indexes the
                    // current productList.
                    int position = Integer.parseInt(v.getTag(R.id.key_position).toString());
                    String code = productList.get(position).getCode();

                    int[] materialAndColorPos = getMaterialAndColorPosition(code);
                    // The click is logged with the variant code, then the product at
                    // mProductPosition is asked to switch to the matching material and color.
                    sendStatsEvent(mProductPage.getDeclinations().get(mTabs.getSelectedTabPosition()).getLabelEn(), code);
                    RefreshProductEvent.post(mProductPosition, materialAndColorPos[0], materialAndColorPos[1], 0);

                });
            }

            /**
             * Walks the materials and their colors in order and returns the first match; a code
             * that is the third color of the second material gives {1, 2}, and if no color
             * matches, {0, 0} is returned.
             */
            private int[] getMaterialAndColorPosition(String code) {
                int[] materialAndColor = new int[2]; // 0 -> material position // 1 -> color position

                int materialIndex = 0;
                final List<Material> materialList = mProductPage.getListMaterials();

                for (Material material : materialList) {
                    int colorIndex = 0;
                    final List<Product> colorList = material.getColors();
                    for (Product product : colorList) {
                        if (product.getCode().equals(code)) {
                            materialAndColor[0] = materialIndex;
                            materialAndColor[1] = colorIndex;
                            return materialAndColor;
                        }
                        colorIndex++;
                    }
                    materialIndex++;
                }

                return materialAndColor;
            }

        }

        protected void refresh(List<PCProductVariant> variants) {
            productList.clear();
            productList.addAll(variants);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DeclinationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_declination_item, parent, false);
            // Fixes each item's width to mPictureWidth so about two and a half fit across.
            ViewHelper.setWidth(v, mPictureWidth);

            return new DeclinationViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull DeclinationViewHolder holder, int position) {
            // Stores the position for the click listener. The URL comes from getImageUrl, as for
            // the downloads, so both use the same transformation.
            holder.imageView.setTag(R.id.key_position, position);
            ImageManager.get().loadImage(holder.imageView, getImageUrl(productList.get(position)));

        }

        @Override
        public int getItemCount() {
            return productList.size();
        }
    }

}

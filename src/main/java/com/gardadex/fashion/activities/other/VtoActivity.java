/*
 * Runs a virtual try-on screen for eyewear. start() asks for storage and camera permissions, then
 * launches the screen with a parceled product list, a start product and a start color index.
 * init() embeds a VtoFragment and a horizontal snapping list that shows either one thumbnail per
 * model or the VTO-enabled colors of the current model, and mDisplayGlasses chooses which.
 * Choosing a model fetches its page detail once to build its color list. Choosing a color
 * downloads its face images on a background task and then its layer bitmaps through Glide. When
 * the last layer is handled, the shared Glasses object goes to the fragment.
 */
package com.gardadex.fashion.activities.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.dialogs.VtoFileDialog;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.network.PCHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.vto.GlassesAdapter;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.VtoManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.mappers.product.MaterialMapper;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.VtoGlasses;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.product.models.template.PCDetail;
import com.gardadex.fashion.product.models.template.PCStyleElement;
import com.gardadex.fashion.product.models.variant.PCItemVariant;
import com.gardadex.fashion.product.models.variant.PCVariant;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionEnum;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionManager;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionUtils;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.vto.fragments.VtoFragment;
import com.gardadex.fashion.vto.models.Glasses;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class VtoActivity extends BaseActivity implements TemplateScreen {

    //TIME
    private static final int ANIMATION_DURATION = 500;

    // VTO
    private static final String ASSETS_FOLDER = "sunglasses";
    /**
     * Key handed to VtoFragment.newInstance when init creates the fragment.
     */
    private static final String VTO_KEY = "YOUR_VTO_LICENSE_KEY";

    // ARG
    private static final String ARG_PRODUCTS = "arg_products";
    /**
     * Intent extra keys that startVto writes and init reads back. A missing start color index
     * reads as -1, which means no start color.
     */
    private static final String ARG_START_PRODUCT = "arg_start_product";
    private static final String ARG_START_COLOR = "arg_start_color_index";

    @BindView(R.id.vto_container)
    View mContainer;
    @BindView(R.id.vto_selector)
    DonutProgress mSelector;
    @BindView(R.id.vto_tap)
    FontTextView mVtoTap;
    @BindView(R.id.vto_action)
    CTAView mCTAView;
    @BindView(R.id.vto_actions_layout)
    LinearLayout mVtoActionLayout;

    /**
     * Holds one entry per model, in list order. loadVtoAssets may swap an entry for that model's
     * emblematic color product, which then carries the model's color list.
     */
    private List<Product> mProducts;

    /**
     * Set in onStart, so onStop can report whole seconds on screen. For example, 95,400 ms is
     * reported as "95".
     */
    private long mCurrentTime;
    /**
     * Time of the last "adjust" stat that was sent. onAdjustGlasses compares against it to send at
     * most one event per 30 seconds.
     */
    private long mLastAdjustEvent;

    private VtoFragment mVtoFragment;
    /**
     * Ends with a separator, so file names can be appended directly, as in clearFiles and both
     * writers.
     */
    private String mAssetsPath;

    private Product mCurrentProduct;
    /**
     * Reused for every product. The download task resets and fills the face paths, loadVtoImages
     * copies the tuning values, and the Glide callbacks fill the layer paths before
     * terminateLoading hands it to the fragment.
     */
    private Glasses mGlasses = new Glasses();
    private GlassesAdapter mGlassesAdapter;
    private RecyclerView mRecyclerView;
    private LinearSnapHelper mSnapHelper;
    /**
     * Thumbnail URLs for models mode, at the same indexes as mProducts.
     */
    private List<String> mListGlasses = new ArrayList<>();

    /**
     * Stays -1 until the first loadVtoAssets call. The color index is set by loadVtoAssetsPdp and
     * reset to -1 when the user goes back to models.
     */
    private int mCurrentIndexGlasses = -1;
    private int mCurrentIndexColor = -1;
    /**
     * Layer images still waiting to be handled for the current product. The last one handled
     * triggers terminateLoading.
     */
    private int mNbImages;
    /**
     * True while the list shows models, false while it shows the current model's colors.
     * loadProduct and loadProductColor each return early in the other mode.
     */
    private boolean mDisplayGlasses = true;
    /**
     * Color index requested by the caller. The first page fetch uses it once and then resets it to
     * -1. init also resets it when the start product is not in the list.
     */
    private int mStartColor = -1;

    /**
     * The context is cast to Activity, so callers must pass one. If permissions were refused
     * before, a popup offers the app settings page. The screen opens only when every requested
     * permission is granted; otherwise nothing happens.
     */
    public static void start(final Context context, List<Product> products, Product startProduct, int startColor) {
        final Activity activity = (Activity) context;
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                .askAgain(true)
                .askAgainCallback(response -> {
                    DisplayUtils.popup(activity,
                            activity.getString(R.string.app_name),
                            DictionaryManager.getLabel("vto-authorization-settings"),
                            activity.getString(android.R.string.ok),
                            (dialog, which) -> {
                                PermissionUtils.openApplicationSettings(activity, activity.getPackageName());
                            },
                            activity.getString(android.R.string.cancel), (dialog, which) -> {
                            }, false);
                })
                .callback(allPermissionsGranted -> {
                    if (allPermissionsGranted) {
                        startVto(context, products, startProduct, startColor);
                    }
                })
                .ask(activity);
    }

    /**
     * Parcels.wrap turns the product list and start product into Parcelable extras, which init
     * turns back with Parcels.unwrap.
     */
    private static void startVto(final Context context, List<Product> products, Product startProduct, int startColor) {
        Intent intent = new Intent(context, VtoActivity.class);
        intent.putExtra(ARG_PRODUCTS, Parcels.wrap(products));
        intent.putExtra(ARG_START_PRODUCT, Parcels.wrap(startProduct));
        intent.putExtra(ARG_START_COLOR, startColor);
        context.startActivity(intent);
    }

    /**
     * Goes through onBackPressed, so the header close button also sends the close stat and the
     * product redirect.
     */
    @OnClick(R.id.component_header_left)
    void onClose() {
        onBackPressed();
    }

    /**
     * The progress indicator shown here is hidden in the fragment listener's onScreenshot. The
     * shared name uses the model name in models mode or the snapped color's name in colors mode,
     * for example "<share label> - Name.jpg".
     */
    @OnClick(R.id.vto_screenshot)
    void onScreenshot() {
        ProgressManager.show();
        String productName = mDisplayGlasses ? mProducts.get(mCurrentIndexGlasses).getName() :
                mProducts.get(mCurrentIndexGlasses).getListColorsVto().get(getSnapItem()).getName();
        String shareName = getString(R.string.share_chanel) + " - " + productName + ".jpg";
        mVtoFragment.setScreenshotName(shareName);
        mVtoFragment.screenShot();
    }

    /**
     * mDisplayGlasses must flip before loadProductColor or loadProduct is called, because each
     * returns early in the wrong mode. Going to colors loads the selected color. Going back clears
     * the color index and reloads the model, which reuses its cached color list.
     */
    @OnClick(R.id.vto_action)
    void onOneCtaClick(CTAView CTAView) {
        if (mDisplayGlasses) {
            StatsManager.sendEvent("vto_page", "see other colors", mCurrentProduct.getCode());
            mDisplayGlasses = false;
            displayColors();
            loadProductColor(getSelectedPosition());
        } else {
            StatsManager.sendEvent("vto_page_colors", "back to all models");
            mCurrentIndexColor = -1;
            mDisplayGlasses = true;
            displayGlasses();
            loadProduct(mCurrentIndexGlasses);
        }

        // Refreshes the button label for the new mode.
        displayCTA();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vto;
    }

    @Override
    protected void init() {
        // Extras come from startVto. The color index defaults to -1 when absent.
        mProducts = Parcels.unwrap(getIntent().getParcelableExtra(ARG_PRODUCTS));
        Product startProduct = Parcels.unwrap(getIntent().getParcelableExtra(ARG_START_PRODUCT));
        mStartColor = getIntent().getIntExtra(ARG_START_COLOR, -1);

        // Points to a "sunglasses" folder under the app's private files directory. The downloaded
        // faces and layer PNGs are written there.
        mAssetsPath = getFilesDir().getPath() + File.separator + ASSETS_FOLDER + File.separator;
        mLastAdjustEvent = 0;

        // Created here, so the listener and the screenshot and camera calls all act on the same
        // fragment instance.
        mVtoFragment = VtoFragment.newInstance(VTO_KEY);

        // Resize the container to keep initial aspect ratio
        mVtoActionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mVtoActionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Keeps a 1080:1440 portrait ratio, capped by the space left above the actions.
                // For example, width 1080 gives 1440; with a 1920 screen and a 600 action layout
                // the cap is 1320, so the container gets 1320.
                final int size = Constant.SCREEN_WIDTH * 1440 / 1080;
                final int height = Constant.SCREEN_HEIGHT - mVtoActionLayout.getHeight();

                ViewHelper.setHeight(mContainer, size > height ? height : size);
            }
        });

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.vto_container, mVtoFragment)
                .commit();

        // All fragment callbacks arrive here: screenshot result, adjust gesture and swipes.
        mVtoFragment.setListener(new VtoFragment.VtoListener() {

            @Override
            public void onScreenshot(String imagePath, boolean success) {
                ProgressManager.hide();
                if (success) {
                    StatsManager.sendEvent("vto", "snapshot");

                    // The dialog gets the model in models mode, or the centered color in colors
                    // mode.
                    Product productVto = mProducts.get(mCurrentIndexGlasses);
                    Product productPage = mDisplayGlasses ? productVto : productVto.getListColorsVto().get(getSnapItem());
                    VtoFileDialog.display(getSupportFragmentManager(), imagePath, productPage);
                } else {
                    DisplayUtils.snackbar(DictionaryManager.getLabel("vto-snapshot-error"));
                }
            }

            @Override
            public void onAdjustGlasses() {
                long currentTime = System.currentTimeMillis();
                // Throttles to one event per 30,000 ms. For example, events at 0 s and 31 s are
                // sent, but one at 10 s is dropped.
                if (currentTime - mLastAdjustEvent > 1000 * 30) {
                    mLastAdjustEvent = currentTime;
                    StatsManager.sendEvent("vto_page", "adjust");
                }
            }

            @Override
            public void onSwipeLeft() {
                // loadProduct and loadProductColor bounds-check the index, so swiping past either
                // end does nothing.
                if (mDisplayGlasses) {
                    loadProduct(mCurrentIndexGlasses + 1);
                } else {
                    loadProductColor(getSnapItem() + 1);
                }
            }

            @Override
            public void onSwipeRight() {
                if (mDisplayGlasses) {
                    loadProduct(mCurrentIndexGlasses - 1);
                } else {
                    loadProductColor(getSnapItem() - 1);
                }
            }
        });

        // Camera button
        View cameraButton = findViewById(R.id.vto_camera_flip);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the device lacks
        // a front or rear camera.
        cameraButton.setVisibility(Utils.hasCameraFront(this) && Utils.hasCameraRear() ? View.VISIBLE : View.INVISIBLE);
        cameraButton.setOnClickListener(v -> {
            mVtoFragment.reverseCamera();
            StatsManager.sendEvent("vto", "camera reverse");
        });

        // List
        mGlassesAdapter = new GlassesAdapter();
        // A tap scrolls and then loads. The idle scroll listener calls loadCurrent again, and
        // loadCurrent skips an index that is already current, so the item is not loaded twice.
        mGlassesAdapter.setItemClickListener(position -> {
            mRecyclerView.smoothScrollToPosition(position);
            loadCurrent();
        });

        mRecyclerView = findViewById(R.id.vto_list);

        // The snap helper centers one item after each fling. getSnapItem reads that centered item
        // as the current selection.
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mGlassesAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads whatever item is centered once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) loadCurrent();
            }
        });

        mRecyclerView.setHasFixedSize(true);
        // Pads both ends so the first and last items can also sit in the center.
        mRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this));

        // The screen starts in models mode.
        displayGlasses();

        mVtoTap.setText(DictionaryManager.getLabel("vto-take-photo"));
        // Stays hidden until terminateLoading calls displayCTA for the first loaded product.
        mCTAView.setVisibility(View.INVISIBLE);

        // Display screen with product
        int productPos = 0;
        // Matches each product's code against the start product's emblematic code, or against its
        // own code when the emblematic code is empty. If nothing matches, productPos ends equal to
        // the list size.
        if (startProduct != null) {
            for (Product product : mProducts) {
                if (startProduct.getEmblematicCode().equals("")) {
                    if (product.getCode().equals(startProduct.getCode())) {
                        break;
                    }
                } else {
                    if (product.getCode().equals(startProduct.getEmblematicCode())) {
                        break;
                    }
                }
                productPos++;
            }
        }

        // No match, for example 3 products and productPos 3, falls back to the first model and
        // drops the start color, since it belonged to another product.
        if (productPos >= mProducts.size()) {
            productPos = 0;
            mStartColor = -1;
        }

        loadProduct(productPos);

        // The "take photo" hint fades out over 500 ms after 3 seconds.
        mVtoTap.postDelayed(() -> mVtoTap.animate().setDuration(ANIMATION_DURATION).alpha(0).start(), 3000);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrentTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the time since the last onStart, in seconds.
        StatsManager.sendEvent("timer", "quit", String.valueOf((System.currentTimeMillis() - mCurrentTime) / 1000));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen. The redirect below then passes VtoManager the
        // current model index and color.
        StatsManager.sendEvent("vto_page", "close");
        super.onBackPressed();

        // In models mode, the color is the one flagged selected, or mCurrentProduct when the model
        // has no color list. In colors mode, it is the color last loaded.
        if (mDisplayGlasses) {
            List<Product> colors = mProducts.get(mCurrentIndexGlasses).getListColorsVto();
            Product currentColor = colors.isEmpty() ? mCurrentProduct : colors.get(getSelectedPosition());
            VtoManager.get().startRedirectProduct(this, mCurrentIndexGlasses, currentColor);
        } else {
            Product currentColor = mProducts.get(mCurrentIndexGlasses).getListColorsVto().get(mCurrentIndexColor);
            VtoManager.get().startRedirectProduct(this, mCurrentIndexGlasses, currentColor);
        }
    }

    @Override
    public void finishAfterTransition() {
        // Replaces the exit animation with a slide to the right.
        super.finishAfterTransition();
        overridePendingTransition(R.anim.slide_in_right_custom, R.anim.slide_out_right);
    }

    @Override
    public void sendStats() {
        // Stats are sent only once a product has loaded. The uppercased code is split by PCHelper
        // into model, material and color codes.
        if (mCurrentProduct != null) {
            String uppercaseCode = mCurrentProduct.getCode().toUpperCase(Locale.getDefault());
            String screenName = "vto page - " + uppercaseCode;
            String modelCode = PCHelper.getModelCode(uppercaseCode);
            String materialCode = PCHelper.getMaterialCode(uppercaseCode);
            String colorCode = PCHelper.getColorCode(uppercaseCode);
            StatBundle
                    .getWithCommonVariables()
                    .axis("eye")
                    .category("vto")
                    .subCategoryLevel1("page")
                    .subCategoryLevel2(uppercaseCode)
                    .screenName(screenName)
                    .fshCollection(mCurrentProduct.getCollection().getDefaultName(), false)
                    .fshLdp("sun")
                    .fshCategory(mCurrentProduct.getDefaultName())
                    .skuCode(uppercaseCode)
                    .fshSkuLuxotica(mCurrentProduct.getEyewear().getManufacturerAid())
                    .fshModelCode(modelCode)
                    .fshMaterialCode(materialCode)
                    .fshColorCode(colorCode)
                    .contentType("products")
                    .send();
        }
    }

    /**
     * Returns the index of the first color flagged selected. If none is flagged, it returns the
     * list size, for example 4 for four unselected colors.
     */
    private int getSelectedPosition() {
        int position = 0;
        for (Product color : mProducts.get(mCurrentIndexGlasses).getListColorsVto()) {
            if (color.isSelected()) break;
            position++;
        }
        return position;
    }

    /**
     * Returns RecyclerView.NO_POSITION when there is no layout manager or no view to snap to.
     */
    private int getSnapItem() {
        int centerItem = RecyclerView.NO_POSITION;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View centerView = mSnapHelper.findSnapView(layoutManager);
            if (centerView != null) {
                centerItem = mRecyclerView.getChildLayoutPosition(centerView);
            }
        }
        return centerItem;
    }

    private void displayCTA() {
        // Visible only when the model has more than one VTO color, since switching to a single
        // color would add nothing.
        mCTAView.setVisibility(mProducts.get(mCurrentIndexGlasses).getListColorsVto().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        mCTAView.setText(DictionaryManager.getLabel(mDisplayGlasses ? "vto-other-colors-cta" : "vto-back-models-cta"));
    }

    private void displayGlasses() {
        // Display list of models
        mListGlasses.clear();
        // Builds one thumbnail URL per model from its VTO thumbnail, sized to the list item
        // dimension.
        for (Product product : mProducts) {
            mListGlasses.add(ImageManager.generateCloudinaryUrl(product.getVtoThumbnail(),
                    CloudinaryHelper.getVtoTransformation(Resources.getDimensionInt(R.dimen.vto_item_size)), true));
        }

        mGlassesAdapter.setData(mListGlasses);
    }

    private void displayColors() {
        List<String> listUrlGlasses = new ArrayList<>();
        // Color thumbnails use each color's image tag rather than a VTO thumbnail.
        for (Product product : mProducts.get(mCurrentIndexGlasses).getListColorsVto()) {
            listUrlGlasses.add(ImageManager.generateCloudinaryUrl(product.getImageTag(),
                    CloudinaryHelper.getVtoTransformation(Resources.getDimensionInt(R.dimen.vto_item_size)), true));
        }

        mGlassesAdapter.setData(listUrlGlasses);
    }

    private void clearFiles() {
        // Deletes every file listed directly in the folder, or creates the folder when it does not
        // exist yet.
        File dir = new File(mAssetsPath);

        if (dir.exists()) {
            String[] children = dir.list();
            if (children != null) {
                for (String aChildren : children) {
                    new File(mAssetsPath + aChildren).delete();
                }
            }
        } else dir.mkdirs();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker.
     * onPostExecute chains to loadVtoImages, so layer loading starts only after every face has
     * been attempted.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadAssetsTask extends AsyncTask<Void, Void, Void> {
        private Product pdpProduct;

        DownloadAssetsTask(Product pdpProduct) {
            this.pdpProduct = pdpProduct;
        }

        @Override
        protected void onPreExecute() {
            ProgressManager.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes the previous product's files before writing this product's files.
            clearFiles();
            // A face that is missing or fails below stays null, so VtoFragment.loadGlasses uses the bundled faces.
            mGlasses.uri_posX = mGlasses.uri_negX = mGlasses.uri_posY = null;
            mGlasses.uri_negY = mGlasses.uri_posZ = mGlasses.uri_negZ = null;

            // Each accepted face is saved as "<type>.jpg", for example "pos-x.jpg", overwriting
            // nothing because the folder was just cleared.
            for (Image current : pdpProduct.getVtoGlasses().imagesAssets) {
                if (isValidAsset(current)) {
                    InputStream input = null;
                    FileOutputStream out = null;

                    try {
                        URLConnection connection = new URL(current.getTag()).openConnection();
                        String type = current.getType();
                        input = connection.getInputStream();

                        String fileName = type + ".jpg";
                        String filePath = mAssetsPath + fileName;
                        out = new FileOutputStream(filePath);

                        copyFile(input, out);
                        out.flush();

                        // isValidAsset admits only the six exact names, so each contains check
                        // matches exactly one branch.
                        if (type.contains("pos-x")) {
                            mGlasses.uri_posX = filePath;
                        } else if (type.contains("neg-x")) {
                            mGlasses.uri_negX = filePath;
                        } else if (type.contains("pos-y")) {
                            mGlasses.uri_posY = filePath;
                        } else if (type.contains("neg-y")) {
                            mGlasses.uri_negY = filePath;
                        } else if (type.contains("pos-z")) {
                            mGlasses.uri_posZ = filePath;
                        } else if (type.contains("neg-z")) {
                            mGlasses.uri_negZ = filePath;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed whether the copy succeeded or not.
                        try {
                            if (input != null) input.close();
                            if (out != null) out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Copies in 1024-byte chunks until read returns -1 at end of stream.
         */
        private void copyFile(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ProgressManager.hide();
            loadVtoImages(pdpProduct);
        }

        private boolean isValidAsset(Image current) {
            // Exact, case-sensitive match on the six cube-face names. Any other asset type is
            // skipped.
            switch (current.getType()) {
                case "pos-x":
                case "neg-x":
                case "pos-y":
                case "neg-y":
                case "pos-z":
                case "neg-z":
                    return true;
                default:
                    return false;
            }
        }
    }

    private void loadProduct(int index) {
        // Ignored in colors mode and for out-of-range indexes. The scroll uses
        // mCurrentIndexGlasses, which loadVtoAssets has just set to this index.
        if (!mDisplayGlasses) return;

        if (index >= 0 && index < mProducts.size()) {
            loadVtoAssets(index);
            mRecyclerView.scrollToPosition(mCurrentIndexGlasses);
        }
    }

    private void loadProductColor(int index) {
        if (mDisplayGlasses) return;

        // The bound is the current model's color list, so the same swipe logic works on either
        // list.
        if (index >= 0 && index < mProducts.get(mCurrentIndexGlasses).getListColorsVto().size()) {
            loadVtoAssetsPdp(index);
            mRecyclerView.scrollToPosition(index);
        }
    }

    @SuppressLint("CheckResult")
    private void loadVtoAssets(int index) {
        // Sets the current model first, because every later step, including the network callback,
        // reads mCurrentIndexGlasses.
        if (mProducts.size() <= index) return;

        mCurrentIndexGlasses = index;
        // If vto assets have already been fetched, use it
        if (!mProducts.get(mCurrentIndexGlasses).getListColorsVto().isEmpty()) {
            loadVtoAssetsPdp(-1);
            return;
        }

        // The fetch below is needed only the first time a model is shown. Later calls take the
        // cached branch above.
        ProgressManager.show();

        Product product = mProducts.get(mCurrentIndexGlasses);

        String url = ConfigurationManager.getProductUrl(product.getCode(), product.isEyewear());

        PCNetworkManager.get().getPageDetail(url).subscribe(response -> {
            ProgressManager.hide();
            if (response.isSuccessful()) {
                PCDetail detail = response.data;

                // Only style pages are turned into a color list. Any other element leaves the
                // model without colors.
                if (detail.getElement() instanceof PCStyleElement) {
                    PCStyleElement style = (PCStyleElement) detail.getElement();

                    List<Product> listColors = new ArrayList<>();
                    Product pdpProduct = null;

                    // indexMaterial counts every variant, so it stays aligned with the positions
                    // MaterialMapper reads. indexColor counts only VTO-enabled colors of that
                    // material. For example, colors c1(vto), c2(no), c3(vto) get indexColor 0 and
                    // 1.
                    int indexMaterial = 0;
                    for (PCVariant variant : style.variants) {
                        if (variant instanceof PCItemVariant) {
                            int indexColor = 0;
                            for (Product color : MaterialMapper.from(style, indexMaterial, true).getColors()) {
                                if (color.getVtoGlasses().isVtoEnabled()) {
                                    listColors.add(color);
                                    color.setIndexMaterial(indexMaterial);
                                    color.setIndexColor(indexColor);
                                    // If several colors are emblematic, the last one seen wins.
                                    if (color.isEmblematic()) pdpProduct = color;
                                    indexColor++;
                                }
                            }
                        }
                        indexMaterial++;
                    }

                    // If emblematic, update list and then use it
                    if (pdpProduct != null) {
                        // The emblematic color takes the model's place at the same index and
                        // carries the whole color list.
                        pdpProduct.setListColorsVto(listColors);
                        mProducts.remove(mCurrentIndexGlasses);
                        mProducts.add(mCurrentIndexGlasses, pdpProduct);
                    }
                    // Else, set the list of colors on the current model
                    else {
                        mProducts.get(mCurrentIndexGlasses).setListColorsVto(listColors);
                    }

                    // If a start color have been set, load it
                    if (mStartColor != -1 && listColors.size() > 1) {
                        // The mode is switched before loadProductColor, which returns early in
                        // models mode. A start color applies only when there is more than one
                        // color to choose from.
                        mDisplayGlasses = false;
                        displayColors();
                        loadProductColor(mStartColor);
                        mStartColor = -1;
                    } else {
                        mStartColor = -1;
                        loadVtoAssetsPdp(-1);
                    }

                    // With a single model, refresh the list of models
                    if (mProducts.size() == 1) {
                        displayGlasses();
                    }
                }
            }
        });
    }

    private void loadVtoAssetsPdp(int index) {
        // -1 means "the color flagged selected". Otherwise the index is a position in the current
        // model's color list.
        mCurrentIndexColor = index == -1 ? getSelectedPosition() : index;
        Product pdpProduct = mProducts.get(mCurrentIndexGlasses).getListColorsVto().get(mCurrentIndexColor);
        if (pdpProduct == null) return;
        new DownloadAssetsTask(pdpProduct).execute();
    }

    private void loadVtoImages(Product product) {
        // Set before the stats calls, because sendStats reads mCurrentProduct.
        mCurrentProduct = product;

        // Send stats
        StatsManager.sendEvent("vto_model", mCurrentProduct.getCode());
        sendStats();

        VtoGlasses vtoGlasses = mCurrentProduct.getVtoGlasses();

        // Tuning values are copied before any layer arrives, so the object handed over by
        // terminateLoading carries them.
        mGlasses.scale = vtoGlasses.scale;
        mGlasses.transparency = vtoGlasses.transparency;
        mGlasses.temples = vtoGlasses.temples;
        mGlasses.shadow = vtoGlasses.shadow;

        downloadImages(vtoGlasses);
    }

    private void loadCurrent() {
        // Skips an index that is already loaded, so repeated idle scroll events and taps on the
        // current item do not trigger a reload.
        int snapItem = getSnapItem();
        if (snapItem != RecyclerView.NO_POSITION) {
            if (mDisplayGlasses) {
                if (snapItem == mCurrentIndexGlasses) return;
                loadProduct(snapItem);
            } else {
                if (snapItem == mCurrentIndexColor) return;
                loadProductColor(snapItem);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void downloadImages(VtoGlasses vtoGlasses) {
        // This counts every image, valid or not, so the counter reaches zero only when each one
        // has been handled. A valid image is counted down when its bitmap arrives or fails to
        // load; an invalid one is counted down at once.
        mNbImages = vtoGlasses.getImages().size();

        for (final Image image : vtoGlasses.getImages()) {
            if (isValid(image)) {
                // Each valid layer is requested with the VTO configuration transformation.
                String url = ImageManager.generateCloudinaryUrl(image.getTag(), CloudinaryHelper.getVtoConfigTransformation(), true);
                GlideApp.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                String type = image.getType();
                                // Writes the bitmap to "glasses_<type>.png" in the assets folder.
                                // The matching field receives that path.
                                String path = copyBitmapToFolder(type, resource);

                                if (type.contains("VTO_FRAME")) mGlasses.uri_frame = path;
                                else if (type.contains("VTO_GLASSES")) mGlasses.uri_lens = path;
                                else if (type.contains("VTO_LEFT_BRANCH")) mGlasses.uri_leg_left = path;
                                else if (type.contains("VTO_RIGHT_BRANCH")) mGlasses.uri_leg_right = path;
                                else if (type.contains("VTO_SHADOW")) mGlasses.uri_shadow = path;

                                // The last image handled, loaded or failed, hands the finished
                                // glasses to the fragment. Bitmaps can arrive in any order.
                                mNbImages--;
                                if (mNbImages == 0) terminateLoading();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                mNbImages--;
                                if (mNbImages == 0) terminateLoading();
                            }
                        });
            } else {
                mNbImages--;
                if (mNbImages == 0) terminateLoading();
            }
        }
    }

    private void terminateLoading() {
        // Hides the progress indicator shown by loadVtoAssets or the download task, then refreshes
        // the button for the loaded model.
        ProgressManager.hide();
        displayCTA();
        mVtoFragment.loadGlasses(mGlasses);
    }

    private boolean isValid(final Image image) {
        // Exact, case-sensitive match on the five layer names. Other image types are counted down
        // without loading.
        switch (image.getType()) {
            case "VTO_FRAME":
            case "VTO_GLASSES":
            case "VTO_LEFT_BRANCH":
            case "VTO_RIGHT_BRANCH":
            case "VTO_SHADOW":
                return true;
            default:
                return false;
        }
    }

    private String copyBitmapToFolder(String type, Bitmap bitmap) {
        FileOutputStream out = null;
        String fileName = "glasses_" + type + ".png";
        String filePath = mAssetsPath + fileName;

        try {
            out = new FileOutputStream(filePath);
            // Marks the bitmap as having alpha before PNG compression, so transparent areas around
            // the frame stay transparent. PNG is lossless, so the quality value of 100 has no
            // effect.
            bitmap.setHasAlpha(true);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even when writing failed and the error was only logged.
        return filePath;
    }

    /**
     * Horizontal list whose left and right padding equals half the screen minus half an item. For
     * example, a 1080 screen and a 200 item give 540 - 100 = 440, so the end items can reach the
     * center where the snap helper looks.
     */
    public class CenterLinearLayoutManager extends LinearLayoutManager {
        private int mPadding;

        CenterLinearLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
            int width = getResources().getDimensionPixelOffset(R.dimen.vto_item_size);
            mPadding = Math.round((Constant.SCREEN_WIDTH / 2f) - (width / 2f));
        }

        @Override
        public int getPaddingLeft() {
            return mPadding;
        }

        @Override
        public int getPaddingRight() {
            return mPadding;
        }
    }
}

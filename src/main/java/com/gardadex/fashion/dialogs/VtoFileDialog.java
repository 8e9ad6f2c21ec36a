/*
 * Shows a full-screen dialog with one image decoded from a file path, and lets the user save a
 * copy to the public Pictures directory, share it with product details, or close. display() packs
 * the path and a Parcels-wrapped Product into the fragment arguments. init() reads them back into
 * mBitmapFile and mProduct, which downloadFile(), shareFile() and sendStats() then use. init()
 * also registers a listener that deletes the source file when the base dialog invokes it. A
 * successful save copies the bytes, asks the media scanner to index the copy, shows a snackbar and
 * closes the dialog.
 */
package com.gardadex.fashion.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.helpers.network.PCHelper;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.views.font.FontTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcels;

/**
 * various dialog with just one image
 */

public class VtoFileDialog extends ImmersiveDialogFragment implements TemplateScreen
{
    /**
     * Tag under which show() registers the fragment: the class's simple name.
     */
    private static final String DIALOG_TAG = VtoFileDialog.class.getSimpleName();

    /**
     * Argument keys written by display() and read back in init().
     */
    private static final String ARG_PATH = "arg_path";
    private static final String ARG_PRODUCT = "arg_product";

    @BindView(R.id.vto_file_download)
    FontTextView mDownloadView;

    @BindView(R.id.vto_file_share)
    FontTextView mShareView;

    /**
     * Set in init() only when a non-null path argument exists; while it is null, download and
     * share return at once.
     */
    private File mBitmapFile;
    /**
     * Unwrapped from the arguments; when it is absent, sendStats() sends nothing.
     */
    private Product mProduct;

    /**
     * Display the dialog
     *
     * @param fm       the FragmentManager
     * @param filePath the file path
     * @param product  the Product
     */
    public static VtoFileDialog display(FragmentManager fm, String filePath, Product product)
    {
        // Inputs go into the arguments Bundle rather than fields, so they survive the framework
        // recreating the fragment.
        VtoFileDialog dialog = new VtoFileDialog();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        args.putString(ARG_PATH, filePath);
        // Parcels.wrap turns the Product into a Parcelable; init() reverses this with
        // Parcels.unwrap.
        args.putParcelable(ARG_PRODUCT, Parcels.wrap(product));
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.show(fm, DIALOG_TAG);

        return dialog;
    }

    //--------------------------------------------------------------------------
    // Clicks
    //--------------------------------------------------------------------------

    @OnClick(R.id.vto_file_close)
    void onClose()
    {
        // The close button goes through onBack(), so it dismisses the dialog and logs the close
        // event like any other caller of onBack().
        onBack();
    }

    @OnClick(R.id.vto_file_download)
    void onDownload()
    {
        downloadFile();
    }

    @OnClick(R.id.vto_file_share)
    void onShare()
    {
        shareFile();
    }

    //--------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------

    @Override
    protected void setWindow(Window window)
    {
        // Only the animation style changes; size and placement keep the window's existing
        // attributes.
        window.getAttributes().windowAnimations = R.style.VtoDialogAnimation;
    }

    @Override
    protected void init(View view)
    {
        ImageView imageView = view.findViewById(R.id.vto_file_picture);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_PATH)) {
                String path = args.getString(ARG_PATH);
                if (path != null) {
                    // The File is assigned even when the path does not exist; only the decode
                    // below is skipped then, which leaves the ImageView empty.
                    mBitmapFile = new File(path);
                    if (mBitmapFile.exists()) {
                        // decodeFile returns null for an undecodable file, which also leaves the
                        // ImageView blank.
                        Bitmap saved = BitmapFactory.decodeFile(mBitmapFile.getAbsolutePath());
                        imageView.setImageBitmap(saved);
                    }
                }
            }
            if (args.containsKey(ARG_PRODUCT)) {
                mProduct = Parcels.unwrap(args.getParcelable(ARG_PRODUCT));
            }
        }

        setListener(dialog -> mBitmapFile.delete());

        // Set labels
        mDownloadView.setText(DictionaryManager.getLabel("vto-download-picture").replaceAll("<br/>", "\n"));
        // Both labels come from the dictionary, with each <br/> tag turned into a newline so the
        // text breaks onto separate lines.
        mShareView.setText(DictionaryManager.getLabel("vto-share-picture").replaceAll("<br/>", "\n"));
    }

    //--------------------------------------------------------------------------
    // Override Methods
    //--------------------------------------------------------------------------

    @Override
    protected void onBack()
    {
        // The close stat is sent after closeDialog(0) has been called.
        closeDialog(0);
        StatsManager.sendEvent("vto_photo", "close");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_vto_file;
    }

    //--------------------------------------------------------------------------
    // Stats
    //--------------------------------------------------------------------------

    /**
     * Send screen stats
     */
    @Override
    public void sendStats()
    {
        // Stats are sent only once a Product has been unwrapped; otherwise this does nothing.
        if (mProduct != null) {
            // The upper-cased product code serves as SKU, title suffix and PCHelper input; a code
            // "ab12" gives the title "vto photo - AB12".
            String ean = mProduct.getCode().toUpperCase(Locale.getDefault());
            String title = "vto photo - " + ean;

            String modelCode = PCHelper.getModelCode(ean);
            String materialCode = PCHelper.getMaterialCode(ean);
            String colorCode = PCHelper.getColorCode(ean);

            // Builds one stat from the common variables plus product fields and sends it; axis,
            // category, line and content type are fixed for this screen.
            StatBundle.getWithCommonVariables()
                    .axis("eye")
                    .category("vto")
                    .subCategoryLevel1("photo")
                    .subCategoryLevel2(ean)
                    .screenName(title)
                    .fshCollection(mProduct.getCollection().getDefaultName(), false)
                    .fshLdp("sun")
                    .fshCategory(mProduct.getDefaultName())
                    .skuCode(ean)
                    .fshSkuLuxotica(mProduct.getEyewear().getManufacturerAid())
                    .fshModelCode(modelCode)
                    .fshMaterialCode(materialCode)
                    .fshColorCode(colorCode)
                    .contentType("products")
                    .send();
        }
    }

    //--------------------------------------------------------------------------
    // Actions
    //--------------------------------------------------------------------------

    /**
     * Save picture in the phone gallery
     */
    protected void downloadFile()
    {
        // Nothing to save when no path was passed in.
        if (mBitmapFile == null) {
            return;
        }

        // Declared outside the try so the finally block can close whichever streams were opened.
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(mBitmapFile);

            String filePath;
            String fileName;
            // The "00" pattern pads each date part to two digits, so 5 becomes "05"; the
            // four-digit year passes through unchanged.
            DecimalFormat df = new DecimalFormat("00");

            Calendar c = Calendar.getInstance();

            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File chanelPictures = new File(picturesDir, "Chanel");
            // The result of mkdir() is ignored: an existing folder just returns false, and a
            // folder that cannot be made makes the FileOutputStream below throw an IOException,
            // which is caught.
            chanelPictures.mkdir();

            // The name is day, month, year, hour, minute, second; Calendar.MONTH counts from zero,
            // so 1 is added. Two saves within the same second get the same name, and the later
            // save overwrites the earlier file.
            fileName = "VTO_ScreenShot_" + df.format(c.get(Calendar.DAY_OF_MONTH))
                    + df.format(c.get(Calendar.MONTH) + 1)
                    + df.format(c.get(Calendar.YEAR))
                    + df.format(c.get(Calendar.HOUR_OF_DAY))
                    + df.format(c.get(Calendar.MINUTE))
                    + df.format(c.get(Calendar.SECOND))
                    + ".jpg";
            // The directory appears here through File.toString(), which is its path.
            filePath = chanelPictures + "/" + fileName;
            outStream = new FileOutputStream(filePath);

            copyFile(inStream, outStream);

            outStream.flush();

            // The stat, media scan, snackbar and dismissal run only after the copy finished; an
            // IOException skips all of them.
            StatsManager.sendEvent("vto", "download", "picture");

            // requireContext() throws if the fragment is no longer attached.
            refreshAndroidGallery(requireContext(), filePath);

            DisplayUtils.snackbar(DictionaryManager.getLabel("vto-screenshot-copied"));

            closeDialog(0);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }

                if (outStream != null) {
                    outStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Share picture
     */
    protected void shareFile()
    {
        // Without a file this does nothing, as in downloadFile().
        if (mBitmapFile == null) {
            return;
        }

        // requireNonNull throws when the dialog has no context.
        Context context = Objects.requireNonNull(getContext());
        StatsManager.sendEvent("vto", "share", "pictures");

        // Subject and body combine a string resource with the product's name, item code and
        // manufacturer identifier.
        String subject = context.getString(R.string.share_chanel) + " Try-on - " + mProduct.getName();
        String text = context.getString(R.string.share_chanel) + " - " + mProduct.getItemCode() + " " + mProduct.getEyewear().getManufacturerAid() + "\n";

        // Passes the file, texts and product share link to ShareUtils from the app's current
        // activity; the dialog stays open afterwards.
        ShareUtils.shareWithFile(App.getActivity(), subject, text, mBitmapFile, ShareUtils.getProductShareLink(mProduct), null);

    }

    //--------------------------------------------------------------------------
    // Business Methods
    //--------------------------------------------------------------------------

    /**
     * Ask the media scanner to index the saved file
     */
    private void refreshAndroidGallery(Context context, String fileFullPath)
    {
        File file = new File(fileFullPath);
        Uri contentUri = Uri.fromFile(file);
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media store to
        // index the new file so galleries list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
    }

    /**
     * Copy the input stream into the output stream.
     */
    private void copyFile(InputStream in, OutputStream out)
            throws IOException
    {
        // Copies in 1024-byte chunks until read() returns -1 at end of stream, writing only
        // bytesRead bytes each time; a 2500-byte file is read as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }
}

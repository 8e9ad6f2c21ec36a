/*
 * Builds and starts Android share sheets for plain text, a local file or a remote image, and
 * builds page and product links. The file and image entry points first ask for storage write
 * permission. After that, a file becomes a shareable URI, and an image is downloaded with Glide
 * and written to the media store. Every path ends in doShare, which shortens the link, opens a
 * chooser and, on API 22 and later, learns the picked app through ApplicationSelectorReceiver so a
 * share stat can be sent. The page type for that stat lives in one static field, so it always
 * reflects the most recent doShare call.
 */
package com.gardadex.fashion.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gardadex.fashion.R;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.network.ShortenUrl;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionEnum;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionManager;
import com.gardadex.fashion.storelocator.utils.PermissionUtils.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class ShareUtils {

    /**
     * Written by doShare before the chooser opens and read later by sendStat when the receiver
     * fires. Two shares in a row therefore report the second page type.
     */
    private static String mPageType;

    public static class ApplicationSelectorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast has no extras, requireNonNull throws outside the try. Any extra
            // that is not a ComponentName fails the cast, and the catch only prints the trace.
            for (String key : Objects.requireNonNull(intent.getExtras()).keySet()) {
                try {
                    ComponentName clickedComponent = (ComponentName) intent.getExtras().get(key);
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(clickedComponent.getPackageName(), PackageManager.GET_META_DATA);
                    String appLabel = (String) pm.getApplicationLabel(ai);
                    // The label is lowercased in the device locale, so an app labelled "Mail" is
                    // reported as "mail".
                    sendStat(appLabel.toLowerCase(Locale.getDefault()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface ShortenUrlListener {
        void onShortenUrlReady(List<ShortenUrl> shortenUrlList);
    }

    public interface BitmapListener {
        void onResourceReady(Uri uri);
        void onResourceFailed();
    }

    /**
     * Passes a null file, so once permission is granted the image branch is taken.
     */
    public static void shareWithImage(final Activity activity, final String title, final String text, final String imageUrl, final String shareUrl, String pageType) {
        checkPermissions(activity, title, text, imageUrl, null, shareUrl, pageType);
    }

    public static void shareWithFile(final Activity activity, final String title, final String text, final File file, final String shareUrl, String pageType) {
        checkPermissions(activity, title, text, null, file, shareUrl, pageType);
    }

    /**
     * Nothing is shared when permission is refused. With askAgain, a refused request shows a popup
     * that offers to open the app's settings screen.
     */
    private static void checkPermissions(final Activity activity, final String title, final String text, final String imageUrl, final File file, final String shareUrl, final String pageType) {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .askAgainCallback(response -> DisplayUtils.popup(activity, activity.getString(R.string.app_name), DictionaryManager.getLabel("authorization-settings-storage"), activity.getString(android.R.string.ok), (dialog, id) -> PermissionUtils.openApplicationSettings(activity, activity.getPackageName()), activity.getString(android.R.string.cancel), (dialog, id) -> { }, false))
                .callback(result -> {
                    if (result) {
                        if (file != null) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                uri = FileProvider.getUriForFile(activity, "com.gardadex.fashion.public.fileProvider", file);
                            else
                                uri = Uri.fromFile(file);
                            doShare(activity, title, text, shareUrl, uri, pageType);
                        } else
                            shareGlideImage(activity, title, text, imageUrl, shareUrl, pageType);
                    }
                })
                .ask(activity);
    }

    /**
     * Shares text only and skips the storage permission request, so the intent type is text/plain.
     */
    public static void share(Activity activity, String title, String text, String shareUrl, String pageType) {
        doShare(activity, title, text, shareUrl, null, pageType);
    }

    public static void shareLook(Activity activity, String name, String category, String color, String shareUrl, String imageUrl, String pageType) {
        // For example, color "black" and category "frames" give "black frames". This is added
        // after " - " in the title and on a new line in the text.
        String itemInfoLook = color + " " + category;
        shareWithImage(activity, activity.getString(R.string.share_chanel) + " " + DictionaryManager.getLabel("fashion-alias") + " - " + name + " - " + itemInfoLook, activity.getString(R.string.share_chanel) + " " + DictionaryManager.getLabel("fashion-alias") + " - " + name + "\n" + itemInfoLook, imageUrl, shareUrl, pageType);
    }

    public static String buildPageBsUrl(String pageUrl) {
        return "https://www.gardadex.com/" + pageUrl.replace(".export.json", ".html");
    }

    private static void doShare(final Activity activity, final String title, String text, String shareUrl, Uri uri, String pageType) {
        mPageType = pageType;

        // The intent is built only after the shortener answers. For an empty or null shareUrl that
        // answer comes synchronously.
        getShortenUrl(shareUrl, shortenUrlList -> {
            // Falls back to the original link when no shortened entry came back; otherwise only
            // the first entry is used.
            String shortenUrl = shareUrl;
            if (shortenUrlList != null && !shortenUrlList.isEmpty()) {
                ShortenUrl shorten = shortenUrlList.get(0);
                shortenUrl = shorten.url;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(uri != null ? "image/*" : "text/plain");

            // setFlags replaces any earlier flags. The flag lets the receiving app read a content
            // URI from the stream extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // A null text becomes empty, so the body is then just a newline followed by the link.
            intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + "\n" + shortenUrl);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // The chooser reports the picked app back through ApplicationSelectorReceiver
            if (Build.VERSION.SDK_INT >= 22) {
                Intent receiverIntent = new Intent(activity, ApplicationSelectorReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // share. The chooser fills in the chosen component when it fires the broadcast.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        activity,
                        0,
                        receiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                intent = Intent.createChooser(intent, "", pendingIntent.getIntentSender());
            } else {
                // Below API 22 the chooser cannot report the pick, so the stat is sent at once
                // with a null app label.
                intent = Intent.createChooser(intent, "");
                sendStat(null);
            }
            activity.startActivity(intent);
        });
    }

    private static void shareGlideImage(final Activity activity, final String title, final String text, String imageUrl, final String shareUrl, final String pageType) {
        // Only strings starting with "http" (which includes "https") are downloaded. Anything
        // else, or null, shares without an image.
        boolean isUrl = (imageUrl != null && imageUrl.startsWith("http"));
        if (isUrl) {
            getGlideUri(activity, imageUrl, new BitmapListener() {
                @Override
                public void onResourceReady(Uri uri) {
                    doShare(activity, title, text, shareUrl, uri, pageType);
                }

                @Override
                public void onResourceFailed() {
                    // A failed download still shares the text and link, without an image.
                    doShare(activity, title, text, shareUrl, null, pageType);
                }
            });
        } else {
            doShare(activity, title, text, shareUrl, null, pageType);
        }
    }

    private static void getGlideUri(final Activity context, final String url, @NonNull final BitmapListener listener) {
        // Both callbacks return false, so Glide goes on to deliver to the target. The empty
        // SimpleTarget is there only to start the request.
        GlideApp.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                listener.onResourceFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                // The URI may be null if the media store insert failed. doShare then treats the
                // share as text/plain.
                Uri uri = getImageUri(context, bitmap);
                listener.onResourceReady(uri);
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            }
        });
    }

    private static Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap under a random UUID name with description "drawing". It
        // returns the new content URI as a string, or null on failure.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, UUID.randomUUID().toString()+".png", "drawing");
        return path == null ? null : Uri.parse(path);
    }

    @SuppressLint("CheckResult")
    private static void getShortenUrl(String shareUrl, final ShortenUrlListener listener) {
        // A null or empty link skips the network call and reports null, so doShare keeps the
        // original value.
        if (shareUrl != null && !shareUrl.equals("")) {
            try {
                shareUrl = URLEncoder.encode(shareUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The progress indicator is shown before the request and hidden when the result
            // arrives, before the listener runs.
            ProgressManager.show();
            AppNetworkManager.get().getUrlShortener(shareUrl).subscribe(shortenUrlBaseList -> {
                ProgressManager.hide();
                if (listener != null)
                    listener.onShortenUrlReady(shortenUrlBaseList.data);
            });
        } else {
            if (listener != null)
                listener.onShortenUrlReady(null);
        }
    }

    private static void sendStat(String appLabel) {
        // No event is sent without a page type. appLabel may be null on the pre-22 path.
        if (mPageType != null && !mPageType.isEmpty())
            StatsManager.sendEvent("share", mPageType, appLabel);
    }

    /**
     * Example: locale "en", category "Sunglasses", item code "1234", empty code, shape "Round",
     * empty material and color "Black". If cleanUrl leaves those words unchanged, the result is
     * ".../en/<alias>/p/sun/1234/round-black.html".
     */
    public static String getProductShareLink(Product product) {
        StringBuilder stringBuilder = new StringBuilder("https://www.gardadex.com/");
        stringBuilder.append(BSNetworkManager.get().getLocale());
        stringBuilder.append("/");
        stringBuilder.append(DictionaryManager.getLabel("fashion-alias").toLowerCase(Locale.ROOT));
        stringBuilder.append("/p/");
        String productCategory = product.getCategoryCode().toLowerCase(Locale.ROOT);
        // The category is lowercased first, so "SUNGLASSES" and "Sunglasses" both map to "sun".
        switch (productCategory) {
            case "sunglasses":
                stringBuilder.append("sun");
                break;

            case "eyeglasses":
                stringBuilder.append("opt");
                break;
            default:
                // Any other category uses the lowercased product line as this path segment.
                stringBuilder.append(product.getProductline().toLowerCase(Locale.ROOT));
        }

        stringBuilder.append("/");
        stringBuilder.append(product.getItemCode());
        String codeLook = product.getCode().toLowerCase(Locale.ROOT);
        // An empty look code drops both the segment and its slash.
        if (!codeLook.equals("")) {
            stringBuilder.append("/");
            stringBuilder.append(codeLook);
        }
        stringBuilder.append("/");
        String shape = product.getShapeLabel().toLowerCase(Locale.ROOT);
        // Shape and material each add a trailing hyphen. If color is empty, the name ends with a
        // hyphen, for example "round-.html".
        if (!shape.equals("")) {
            stringBuilder.append(StringUtils.cleanUrl(shape));
            stringBuilder.append("-");
        }
        String material = product.getMaterial().toLowerCase(Locale.ROOT);
        if (!material.equals("")) {
            stringBuilder.append(StringUtils.cleanUrl(material));
            stringBuilder.append("-");
        }
        String color = product.getColor().toLowerCase(Locale.ROOT);
        if (!color.equals("")) {
            stringBuilder.append(StringUtils.cleanUrl(color));
        }
        stringBuilder.append(".html");
        return stringBuilder.toString();
    }
}

package com.gardadex.fashion.tools;

import android.net.Uri;
import android.text.Spanned;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text and URL helpers.
 */
public class StringUtils {

    /**
     * Parses HTML markup into styled text; null gives empty text (as the store locator does).
     */
    public static Spanned fromHtml(String html) {
        return com.gardadex.fashion.storelocator.utils.Utils.fromHtml(html);
    }

    /**
     * Upper-cases the first character only: "black, red" gives "Black, red".
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Removes every parameter starting with paramPrefix, value included, up to the next "&":
     * removeQuery("a?q=1&fh_view_size=20&x=2", "&fh_view_size=") gives "a?q=1&x=2".
     */
    public static String removeQuery(String url, String paramPrefix) {
        int start = url.indexOf(paramPrefix);
        while (start != -1) {
            int end = url.indexOf('&', start + paramPrefix.length());
            url = end == -1 ? url.substring(0, start) : url.substring(0, start) + url.substring(end);
            start = url.indexOf(paramPrefix);
        }
        return url;
    }

    /**
     * The host of the link ("itunes.apple.com" for "https://itunes.apple.com/fr/album/x"), also
     * for a link without scheme; null when there is none.
     */
    public static String getDomain(String url) {
        return Uri.parse(Utils.checkScheme(url)).getHost();
    }

    /**
     * Makes a URL slug: accents dropped, every run of other characters than letters and digits
     * turned into one "-", no "-" at either end. "Tweed & lambskin" gives "Tweed-lambskin".
     */
    public static String cleanUrl(String text) {
        String slug = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        slug = slug.replaceAll("[^\\p{L}\\p{N}]+", "-");
        return slug.replaceAll("^-+|-+$", "");
    }
}

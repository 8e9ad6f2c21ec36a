/*
 * Models a news feed: a Config that describes how image URLs are formed, and a list of Data
 * entries, which may carry Song playlists and ImageNews slideshows. The @Parcel annotations mark
 * the classes for Parceler, whose $$Parcelable wrappers copy them field by field. After the feed's
 * fields are filled in, initialize chooses a rendition in Config and then rewrites each entry's
 * image paths into full URLs through buildImageUrl. The rendition must be chosen first, because
 * buildImageUrl appends it to every URL.
 */
package com.gardadex.fashion.models.news;

import com.gardadex.fashion.application.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@org.parceler.Parcel
public class News extends BaseNews {
    /**
     * These strings are the keys of the additional selector map. In AdditionnalImgSelector the
     * switch labels name the enum constants, while the map lookups resolve to these strings.
     */
    private static String IMG_SLIDESHOW = "imageSlideshow";
    private static String IMG_SHEET = "imageSheet";
    private static String IMG_ZOOM = "imageZoom";

    public Config config = new Config();
    public List<Data> data = new ArrayList<>();

    @org.parceler.Parcel
    public static class AdditionnalImgSelector {
        public HashMap<String, String> mImgSelectors = new HashMap<>();

        /**
         * Returns null when the map lacks the key; the empty string is only the starting value,
         * since every enum constant has a case.
         */
        public String getAdditionalImageSelector(ImgSelector selector) {
            String img = "";
            switch (selector) {
                case IMG_SLIDESHOW:
                    img = mImgSelectors.get(IMG_SLIDESHOW);
                    break;
                case IMG_SHEET:
                    img = mImgSelectors.get(IMG_SHEET);
                    break;
                case IMG_ZOOM:
                    img = mImgSelectors.get(IMG_ZOOM);
                    break;
            }
            return img;
        }
    }

    @org.parceler.Parcel
    public static class Config {
        public String locale = "";
        public String version = "";
        public String host = "";
        public String imgSelector = "";
        public AdditionnalImgSelector additionnalImgSelectors = new AdditionnalImgSelector();
        public List<String> renditions = new ArrayList<>();
        public String updated_date;
        public String mBestRendition;

        public String getAdditionalImageSelector(ImgSelector selector) {
            return additionnalImgSelectors.getAdditionalImageSelector(selector);
        }

        // Picks the "WIDTHxHEIGHT" rendition whose pixel area is closest to the screen's.
        public void setBestMatchedRendition() {
            // Keyed by width, so two renditions with the same width keep only the last height.
            HashMap<Integer, Integer> renditionsMap = new HashMap<>();
            for (String r : renditions) {
                // Each entry must look like 720x1280; a missing part or a non-number throws and
                // leaves mBestRendition unchanged.
                String[] rend = r.split("x");
                renditionsMap.put(Integer.valueOf(rend[0]), Integer.valueOf(rend[1]));
            }
            int screenSurface = Constant.SCREEN_WIDTH * Constant.SCREEN_HEIGHT;
            int minDiff = Integer.MAX_VALUE;
            int bestWidth = 0;
            for (int w : renditionsMap.keySet()) {
                int h = renditionsMap.get(w);

                // Distance in pixel area. On a 1080x1920 screen (2073600), 720x1280 gives 1152000
                // and 1080x1920 gives 0, so width 1080 wins. Ties keep whichever width the HashMap
                // yields first.
                int surface = Math.abs((w * h) - screenSurface);
                if (surface < minDiff) {
                    minDiff = surface;
                    bestWidth = w;
                }
            }
            // Takes the first original string with the winning width. With no renditions,
            // bestWidth stays 0, nothing matches and mBestRendition keeps its earlier value.
            for (String r : renditions) {
                if (Integer.valueOf(r.split("x")[0]) == bestWidth) {
                    mBestRendition = r;
                    break;
                }
            }
        }

        public String getBestMatchedRendition() {
            return mBestRendition;
        }
    }

    @org.parceler.Parcel
    public static class Data extends BaseData {
        public String guid = "";
        public String type = "";
        public boolean shareable = false;
        public String title = "";
        public String text = "";
        public String imageSheet = "";
        public String imageZoom = "";
        public int width = 0;
        public int height = 0;
        public String date = "";
        public String shareLink = "";
        public String mailSubjectShare = "";
        public String twitterShare = "";
        public String credit = "";
        public int image_y_small = 0;
        public List<ImageNews> slideshow = new ArrayList<>();
        public String ooyalaID = "";
        public List<Song> playlist = new ArrayList<>();
        public String updated_date;

        /**
         * The type checks compare exact lowercase strings, so an unknown type matches none of
         * them.
         */
        public boolean isEmpty() {
            return type.equals("empty");
        }

        public boolean isArticle() {
            return type.equals("article");
        }

        public boolean isDiapo() {
            return type.equals("slideshow");
        }

        public boolean isVideo() {
            return type.equals("video");
        }

        public boolean isAudio() {
            return type.equals("audio");
        }

        public String getImageUrl(boolean isZoomed) {
            return isZoomed ? imageZoom : imageSheet;
        }

        public boolean isPortrait() {
            // A square image counts as not portrait.
            return height > width;
        }

        public int getHeight() {
            // Scales the height to the screen width with integer division. For a 1080 screen and
            // an 800x600 image, 1080*600/800 = 810. A width of 0 throws ArithmeticException.
            return Constant.SCREEN_WIDTH * height / width;
        }

        public void setUrls(Config config) {
            // Both fields are overwritten in place, so the relative paths are lost after this
            // call.
            imageSheet = buildImageUrl(config, imageSheet);
            imageZoom = buildImageUrl(config, imageZoom);
        }

        public String getVideoId() {
            return ooyalaID;
        }

        public String getArticleId() {
            return guid;
        }

        public List<ImageNews> getSlideshow() {
            return slideshow;
        }

        public List<? extends BaseSong> getPlaylist() {
            return playlist;
        }

        public boolean getShareable() {
            return shareable;
        }

        public ImageNews getImageNews() {
            // Bundles this entry's two image URLs into a fresh ImageNews, so cover images can be
            // handled like slideshow images.
            ImageNews news = new ImageNews();
            news.imageSheet = imageSheet;
            news.imageZoom = imageZoom;
            return news;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        // Last path segment of the share link, without its extension.
        public String getTitleEn() {
            // For a share link like a/b/my-title.html the result is my-title. A link of only
            // slashes splits into zero segments and gives "".
            String[] segments = shareLink.split("/");
            if (segments.length > 0) {
                String res = segments[segments.length - 1];
                int dotPos = res.lastIndexOf(".");
                return dotPos == -1 ? res : res.substring(0, dotPos);
            }
            else return "";
        }

        public String getText() {
            return text;
        }

        public String getCredit() {
            return credit;
        }
    }

    @org.parceler.Parcel
    public static class Song extends BaseSong {
        public String ooyalaID = "";
        public String title = "";
        public String author = "";
        public String duration = "";
        public String url = "";

        public String getOoyalaID() {
            return ooyalaID;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    public List<? extends BaseData> getData() {
        return data;
    }

    public static String buildImageUrl(Config config, String image) {
        // GIF paths get only the host prefix, with no selectors or rendition.
        if (image.endsWith(".gif"))
            return config.host + image;

        StringBuilder builder = new StringBuilder();
        builder.append(config.host);
        builder.append(image);
        builder.append(".");
        builder.append(config.imgSelector);
        builder.append(".");
        builder.append(config.getAdditionalImageSelector(ImgSelector.IMG_SHEET));
        builder.append(".");
        builder.append(config.getBestMatchedRendition());
        builder.append(".");
        // The original extension stays in the path and is appended again. With host h/, image
        // a.jpg, imgSelector s, sheet selector sh and rendition 1080x1920 the result is
        // h/a.jpg.s.sh.1080x1920.jpg.
        builder.append(getImageExtension(image));

        return builder.toString();
    }

    public static String getImageExtension(String path) {
        int dotPos = path.lastIndexOf(".");
        // For a.jpg this gives jpg; a path without a dot gives "".
        return dotPos == -1 ? "" : path.substring(dotPos + 1, path.length());
    }

    public void initialize() {
        // Must run before the URL rewrites, since buildImageUrl reads mBestRendition. Each call
        // rewrites the image fields in place, so a second call would build on URLs that were
        // already built.
        config.setBestMatchedRendition();
        for (Data d : data) {
            d.setUrls(config);
            // Slideshow images are rewritten only for entries whose type is slideshow; other
            // entries keep their slideshow paths untouched.
            if (d.isDiapo()) {
                for (ImageNews n : d.slideshow) {
                    n.imageSheet = buildImageUrl(config, n.imageSheet);
                    n.imageZoom = buildImageUrl(config, n.imageZoom);
                }
            }
        }
    }

    public enum ImgSelector {
        IMG_SLIDESHOW,
        IMG_SHEET,
        IMG_ZOOM
    }
}

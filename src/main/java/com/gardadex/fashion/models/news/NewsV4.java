/*
 * Models a news feed that Gson deserializes and the parcel classes pass between Android
 * components. The feed is a list of top-level Component items, each a tree of typed child
 * components that carry a Properties bag. Component implements the BaseData accessors by finding
 * its first direct child of a given type, such as "image", "gallery", "video", "audio", "text",
 * "title" or "credit", and reading that child's properties. When the child is missing it returns
 * an empty string, an empty list or an empty ImageNews. Image URLs all go through
 * getFileReferenceUrl and buildImageUrl, which choose the URL form by the source prefix.
 */
package com.gardadex.fashion.models.news;

import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

/**
 * NewsV4 model
 */
@Parcel
public class NewsV4 extends BaseNews{
    // used by parcel
    public List<Component> components = new ArrayList<>();

    /**
     * Does nothing, because fields get their defaults at declaration or from Gson and the parcel
     * classes.
     */
    @Override
    public void initialize() {  }

    @Override
    public List<? extends BaseData> getData() {
        // Builds a new list on each call and skips components whose properties mark them hidden.
        // With three components where the middle one is hidden, the first and third are returned
        // in their original order.
        List<Component> datas = new ArrayList<>();
        for (Component d : components) {
            if(!d.newsHiddenOnApp())
                datas.add(d);
        }
        return datas;
    }

    //region component models

    //region base component

    @Parcel
    public static class Component extends BaseData {
        // used by parcel
        public String name = "";
        public String type = "";
        public Properties properties = new Properties();
        /**
         * Child components. Every type lookup below searches only this direct level, not deeper
         * descendants.
         */
        public List<Component> components = new ArrayList<>();

        @Override
        public boolean isEmpty() {
            // A component never reports itself as empty.
            return false;
        }

        /**
         * Linear scan that returns the first direct child whose type exactly equals the argument,
         * or null when none matches. Any later children of the same type are ignored.
         */
        Component getComponentType(String componentType) {
            for (Component component : components) {
                if(component.type.equals(componentType))
                    return component;
            }
            return null;
        }

        public boolean newsHiddenOnApp() {
            return properties.hideArticleOnFashionApp;
        }

        @Override
        public boolean isPortrait() {
            // Compares this component's own dimensions. The defaults of 1440 wide and 900 high
            // give false, meaning landscape.
            return properties.articleHeight > properties.articleWidth;
        }

        @Override
        public String getImageUrl(boolean portrait) {
            // The portrait flag is not used, so both orientations get the same URL from the first
            // "image" child.
            Component image = getComponentType("image");
            if(image == null) return "";
            return getFileReferenceUrl(image.properties.fileReference);
        }

        @Override
        public boolean isArticle() {
            // Checks this component's own typeArticle, not a child's.
            return properties.typeArticle.equals("article");
        }

        @Override
        public boolean isDiapo() {
            // The presence of any "gallery" child is enough to make this a slideshow.
            return getComponentType("gallery") != null;
        }

        @Override
        public boolean isVideo() {
            return getComponentType("video") != null;
        }

        @Override
        public boolean isAudio() {
            return getComponentType("audio") != null;
        }

        @Override
        public int getHeight() {
            // Multiplying before dividing keeps precision under integer division. With a screen
            // width of 1080 and the default properties, this gives 1080 * 900 / 1440 = 675.
            return Constant.SCREEN_WIDTH * properties.articleHeight / properties.articleWidth;
        }

        @Override
        public String getVideoId() {
            Component videoComponent = getComponentType("video");
            if(videoComponent == null) return "";
            // The "video" child's embedCode serves as the video id.
            return videoComponent.properties.embedCode;
        }

        @Override
        public String getArticleId() { return properties.guid; }
        @Override
        public String getTitleEn() { return name; }

        @Override
        public ImageNews getImageNews() {
            Component imageComponent = getComponentType("image");
            ImageNews imageNews = new ImageNews();
            if(imageComponent == null) return  imageNews;

            // The sheet and zoom URLs are built from the same file reference, so they are
            // identical.
            imageNews.imageSheet = getFileReferenceUrl(imageComponent.properties.fileReference);
            imageNews.imageZoom = getFileReferenceUrl(imageComponent.properties.fileReference);
            return imageNews;
        }

        @Override
        public List<ImageNews> getSlideshow() {
            List<ImageNews> slidesView = new ArrayList<>();

            Component slidesViewComponent = getComponentType("gallery");
            if(slidesViewComponent == null) return slidesView;

            // Each direct child of the "gallery" child becomes one slide, in list order. A child
            // with no fileReference yields empty URLs.
            for (Component c : slidesViewComponent.components) {
                ImageNews imageNews = new ImageNews();
                imageNews.imageSheet = getFileReferenceUrl(c.properties.fileReference);
                imageNews.imageZoom = getFileReferenceUrl(c.properties.fileReference);
                slidesView.add(imageNews);
            }
            return slidesView;
        }

        @Override
        public List<? extends BaseSong> getPlaylist() {
            Component audioComponent = getComponentType("audio");
            if(audioComponent == null) return new ArrayList<>();

            // Returns the audio child's own list field directly, so callers see and change the
            // model's list.
            return audioComponent.properties.playList;
        }

        @Override
        public boolean getShareable() {
            return properties.shareable;
        }

        @Override
        public String getDate() {
            Component textComponent = getComponentType("text");
            if(textComponent == null) return "";

            // Formats the "text" child's lastModified in the long date style of the device's
            // default locale.
            return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(textComponent.properties.lastModified);
        }

        @Override
        public String getTitle() {
            Component titleComponent = getComponentType("title");
            if(titleComponent == null) return "";

            // The title comes from the "title" child's properties, not from this component's name,
            // which getTitleEn returns.
            return titleComponent.properties.title;
        }

        @Override
        public String getText() {
            Component textComponent = getComponentType("text");
            if(textComponent == null) return "";

            return textComponent.properties.text;
        }

        @Override
        public String getCredit() {
            Component creditComponent = getComponentType("credit");
            if(creditComponent == null) return "";

            return creditComponent.properties.credit;
        }

    }

    /**
     * Fields without public are package-private but still filled by Gson and by the parcel classes
     * in this package.
     */
    @Parcel
    public static class Properties {
        // used to build image urls
        FileReference fileReference;
        public String title = "";
        public String text = "";
        String credit = "";
        String typeArticle = "";
        /**
         * Gson reads this field from the JSON key "jcr:lastModified" instead of the field name.
         */
        @SerializedName("jcr:lastModified")
        Date lastModified;
        String embedCode = "";
        List<Song> playList = new ArrayList<>();
        boolean shareable = false;

        // for analytics
        public String analyticsTitle = "";
        // article format, used for the height and orientation
        int articleWidth  = 1440;
        int articleHeight = 900;

        // to hide Article on app
        boolean hideArticleOnFashionApp = false;

        // guid => articleId
        String guid = "";
        /**
         * Gson fills this field from the "jcr:uuid" key.
         */
        @SerializedName("jcr:uuid")
        String uuid = "";
        Date pageDate;
    }

    //endregion

    //region specific component

    @Parcel
    public static class FileReference {
        /**
         * Image source that buildImageUrl turns into a full URL; it defaults to an empty string.
         */
        public String src = "";
    }

    //endregion

    //region specific component

    @Parcel
    public static class Song extends BaseSong {
        // used by parcel
        public String ooyalaID = "";
        public String audio_title = "";
        public String audio_credits = "";
        public String audio_duration = "";
        public String url = "";

        /**
         * The getters expose the song fields through BaseSong; getAuthor returns audio_credits and
         * getTitle returns audio_title.
         */
        @Override
        public String getOoyalaID() { return ooyalaID; }
        @Override
        public String getTitle() { return audio_title; }
        @Override
        public String getAuthor() { return audio_credits; }
        @Override
        public String getDuration() { return audio_duration; }
        @Override
        public String getUrl() { return url; }
    }

    //endregion

    //endregion

    //region utils

    private static String buildImageUrl(String imageSrc) {
        String url;
        // Sources with this prefix get an ImageManager URL using a news transformation sized to
        // the current screen width. Any other src is appended to a fixed base address, so it is
        // expected to be a path.
        if(imageSrc.startsWith("FSH-")) {
            url = ImageManager.generateCloudinaryUrl(imageSrc, CloudinaryHelper.getNewsTransformation(Constant.SCREEN_WIDTH), false);
        }
        else {
            url = "https://news-media.example" + imageSrc;
        }

        return url;
    }

    private static String getFileReferenceUrl(FileReference fileReference) {
        // A missing file reference gives an empty string, so the image getters return "" rather
        // than null.
        if(fileReference == null) return "";

        return buildImageUrl(fileReference.src);
    }

    //endregion
}

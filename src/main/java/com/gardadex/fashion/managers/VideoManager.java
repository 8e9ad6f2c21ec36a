/*
 * Lazily builds one shared Cloudinary configuration for videos and turns video paths into delivery
 * URLs with a given transformation.
 */
package com.gardadex.fashion.managers;

import com.gardadex.fashion.R;
import com.gardadex.fashion.tools.Resources;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;

import java.util.HashMap;
import java.util.Map;

public class VideoManager {

    // region Initialize
    private static VideoManager mInstance;

    public static VideoManager get() {
        if (mInstance == null) {
            mInstance = new VideoManager();
        }
        return mInstance;
    }

    private VideoManager() {
        // Secure URLs are served from the distribution host read from a string resource.
        Map configurationBs = new HashMap();
        configurationBs.put("cloud_name", "videos");
        configurationBs.put("secure", "true");
        configurationBs.put("secure_distribution", Resources.getString(R.string.chanel_proxy_bs));
        this.configurationBs = new Cloudinary(configurationBs);
    }
    // endregion

    private Cloudinary configurationBs;

    public Cloudinary getConfigurationBS() {
        return configurationBs;
    }

    public static String generateCloudinaryUrl(String videoUrl, Transformation transformation) {
        // Null or empty input returns an empty string without creating the singleton.
        if (videoUrl == null || videoUrl.equals("")) {
            return "";
        }
        // Otherwise the shared configuration's URL builder applies the transformation and
        // generates the URL from videoUrl.
        return VideoManager.get()
                .getConfigurationBS().url()
                .transformation(transformation)
                .resourceType("")
                .type("")
                .generate(videoUrl);
    }
}

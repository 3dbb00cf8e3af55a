/*
 * Stand-in for the image pipeline's initializer that the app calls for GalleryFinal's image
 * loader (imported under the renamed package imagehelper; the real library is not served).
 * Glide (served) does the loading; init keeps the config that imageloader.ImageLoader applies.
 */
package imagehelper;

import android.content.Context;

import imageconfig.ImageLoaderConfig;

/** Holds the process-wide {@link ImageLoaderConfig}. */
public final class ImageLoaderHelper {

    private static volatile ImageLoaderConfig config;

    private ImageLoaderHelper() {
    }

    public static void init(Context context, ImageLoaderConfig imageLoaderConfig) {
        config = imageLoaderConfig != null ? imageLoaderConfig : ImageLoaderConfig.builder(context).build();
    }

    /** The config given to {@link #init}, or null before it. */
    public static ImageLoaderConfig getConfig() {
        return config;
    }
}

/*
 * Stand-in for the image-pipeline config that the app builds for GalleryFinal's image loader
 * (imported under the renamed package imageconfig; the real library is not served). It holds
 * the bitmap format that imageloader.ImageLoader asks Glide to decode into.
 */
package imageconfig;

import android.content.Context;
import android.graphics.Bitmap;

/** Settings for loading pictures, made with {@link #builder(Context)}. */
public class ImageLoaderConfig {

    private final Context context;
    private final Bitmap.Config bitmapConfig;

    private ImageLoaderConfig(Builder builder) {
        this.context = builder.context;
        this.bitmapConfig = builder.bitmapConfig;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public static class Builder {
        private final Context context;
        private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

        private Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}

/*
 * Stand-in for the GalleryFinal image loader that the app constructs (imported under the renamed
 * package imageloader): implements cn.finalteam.galleryfinal.ImageLoader with Glide 4.8 (served),
 * decoding in the bitmap format set through imagehelper.ImageLoaderHelper.
 */
package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import imageconfig.ImageLoaderConfig;
import imagehelper.ImageLoaderHelper;

import java.io.File;

/** Shows local pictures for the picker through Glide. */
public class ImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    private final transient Context context;

    public ImageLoader(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        ImageLoaderConfig config = ImageLoaderHelper.getConfig();
        DecodeFormat format = config != null && config.getBitmapConfig() == Bitmap.Config.ARGB_8888
                ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        RequestOptions options = new RequestOptions()
                .format(format)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                // A picked file can be replaced under the same name, so nothing is kept on disk.
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(activity).load(new File(path)).apply(options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}

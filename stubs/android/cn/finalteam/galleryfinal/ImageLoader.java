/*
 * Stand-in for GalleryFinal's ImageLoader interface (cn.finalteam.galleryfinal): the hook through
 * which the picker shows a picture. The real one takes a GFImageView; this one a plain ImageView.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

/** Shows the picture at a local path in an ImageView, scaled to at most width x height. */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}

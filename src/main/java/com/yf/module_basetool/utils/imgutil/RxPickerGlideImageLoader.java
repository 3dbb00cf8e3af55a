/*
 * Loads a picker image from its path into an ImageView with Glide, center-cropped to the requested
 * size, and shows a preview drawable if loading fails.
 */
package com.yf.module_basetool.utils.imgutil;

import android.widget.ImageView;

import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yf.module_basetool.R;

public class RxPickerGlideImageLoader implements RxPickerImageLoader {
    @Override
    public void display(ImageView imageView, String path, int width, int height) {
        // The override makes Glide decode at the given width and height instead of the view's
        // measured size.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions()
                        .error(R.drawable.ic_preview_image)
                        .centerCrop()
                        .override(width, height))
                .into(imageView);
    }
}

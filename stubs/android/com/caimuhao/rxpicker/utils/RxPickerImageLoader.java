/*
 * Stand-in for RxPicker's image-loader interface (com.caimuhao.rxpicker.utils, JitPack only). The
 * first commit imports it under the obfuscated name c0.g_2; its one method matches RxPicker's
 * loader: load the picture at a path into a view at the given size.
 */
package com.caimuhao.rxpicker.utils;

import android.widget.ImageView;

public interface RxPickerImageLoader {

    void display(ImageView imageView, String path, int width, int height);
}

/*
 * Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal), which is not served.
 * It opens the system camera (ACTION_IMAGE_CAPTURE) or the system gallery (ACTION_PICK) through
 * PhotoSelectActivity and hands the picked picture back as a PhotoInfo. Editing, rotating and
 * multi-selection are not offered.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Entry point of the picker: {@link #init} once, then {@link #openCamera} or
 * {@link #openGallerySingle}. The result reaches the given callback on the main thread.
 */
public class GalleryFinal {

    private static CoreConfig mCoreConfig;
    private static FunctionConfig mFunctionConfig;
    private static OnHanlderResultCallback mCallback;
    private static int mRequestCode;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
        mFunctionConfig = coreConfig.getFunctionConfig();
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public static FunctionConfig getFunctionConfig() {
        return mFunctionConfig;
    }

    public static ThemeConfig getGalleryTheme() {
        return mCoreConfig == null ? null : mCoreConfig.getThemeConfig();
    }

    public static OnHanlderResultCallback getCallback() {
        return mCallback;
    }

    public static int getRequestCode() {
        return mRequestCode;
    }

    /** Takes one photo with the system camera. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.ACTION_CAMERA);
    }

    /** Picks one picture from the system gallery. */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.ACTION_GALLERY);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, String action) {
        if (mCoreConfig == null || mCoreConfig.getContext() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先调用GalleryFinal.init初始化");
            }
            return;
        }
        if (config == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "FunctionConfig不能为空");
            }
            return;
        }
        mRequestCode = requestCode;
        mFunctionConfig = config;
        mCallback = callback;

        Context context = mCoreConfig.getContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_ACTION, action);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Receives the picked photos, or the reason why none was picked. */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

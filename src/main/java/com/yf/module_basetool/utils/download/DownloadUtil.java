/*
 * Chooses how the app's update is fetched. canDownloadState checks whether an in-app download with
 * DownloadTask can work. downloadByWeb hands the link to another app, so a caller can fall back to
 * the browser when the check fails. The only state an instance holds is the context used to start
 * that activity.
 */
package com.yf.module_basetool.utils.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;

import java.io.File;

/**
 * Where and how the app downloads its update: in the app (DownloadTask) when that can work,
 * otherwise by handing the link to the browser.
 */
public class DownloadUtil {

    private final Context context;

    private DownloadUtil(Context context) {
        this.context = context;
    }

    public static DownloadUtil create(Context context) {
        return new DownloadUtil(context);
    }

    /**
     * True when an in-app download can run: the device is online and the download folder can be
     * written.
     */
    public static boolean canDownloadState(Context context) {
        if (context == null || !NetWorkTool.isNetworkAvailable(context)) {
            return false;
        }
        // getDownloadDir also creates the folder when it is missing, so this check normally finds
        // a folder that already exists.
        File dir = DownloadTask.getDownloadDir(context);
        return dir.isDirectory() && dir.canWrite();
    }

    /**
     * Opens the link in the browser (ACTION_VIEW); toasts when no app can open it.
     */
    public void downloadByWeb(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK allows the activity to start even when the stored context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToastShort("无法打开下载链接");
        }
    }
}

/*
 * Shows update notes in a dialog and downloads a new APK from a URL passed through newInstance
 * arguments. The OK button first asks for storage write permission; once it is granted, an
 * accepted click creates a DownloadTask. That task posts progress to progressHandler, which writes
 * the percentage onto the button and switches it to an install label at 100. When DownloadUtil
 * reports that a download cannot run here, the URL goes to downloadByWeb instead and no task
 * exists. The close button dismisses, notifies the optional listener and destroys any task.
 */
package com.yf.user_app_common.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.download.DownloadTask;
import com.yf.module_basetool.utils.download.DownloadUtil;
import com.yf.user_app_common.R;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 自定义Dialog
 * 更新APK
 */
public class UserUpdateApkDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone loses that value.
     */
    public static String contentKey = "key_content";
    public static String cancelableKey = "key_Cancelable";
    public static String urlKey = "key_url";
    public String content;
    public boolean cancelable = true;
    /**
     * Set on the first accepted click and cleared by the handler on a null progress or at 100;
     * while true, further clicks start no second task.
     */
    public boolean downloading;
    /**
     * Once set, later progress messages no longer change the button text.
     */
    public boolean downloadFinished;
    public Button okButton;
    /**
     * Set only by requestPermission and never cleared for the life of this dialog.
     */
    public boolean permissionGranted;
    public String downloadUrl = "";
    public DownloadTask downloadTask;

    /**
     * Time in milliseconds of the last accepted OK click; starting at 0 lets the first click
     * through.
     */
    public long lastClickTime = 0;

    public static UserUpdateApkDialogFragment newInstance(String content, String downloadUrl, boolean cancelable) {
        UserUpdateApkDialogFragment fragment = new UserUpdateApkDialogFragment();
        Bundle args = new Bundle();
        args.putString(contentKey, content);
        args.putBoolean(cancelableKey, cancelable);
        args.putString(urlKey, downloadUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public final DownloadTask createDownload() {
        // This path returns null, so the caller has nothing to start or destroy; downloading was
        // already set true, so later clicks do not hand the URL over again.
        if (!DownloadUtil.canDownloadState(getActivity())) {
            DownloadUtil.create(getContext()).downloadByWeb(downloadUrl);
            return null;
        }
        DownloadTask task = new DownloadTask(downloadUrl, AppUtil.getAppName(AppUtil.getContext()),
                progressHandler, true);
        return task;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myFragmentDialogStyle);
        // Arguments are read without a null check, so the dialog must be built through
        // newInstance.
        cancelable = getArguments().getBoolean(cancelableKey, true);
        setCancelable(!cancelable);
        content = getArguments().getString(contentKey);
        downloadUrl = getArguments().getString(urlKey);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_dialog_common_update_apk, container, false);
        ImageView closeBtn = view.findViewById(R.id.iv_common_dialog_update_dismiss);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUpdateApkDialogFragment.this.getDialog().dismiss();
                if (listener != null) {
                    listener.DialogCancel();
                }
                if (downloadTask != null) {
                    downloadTask.destroyTask();
                }
            }
        });
        // With the cancelable argument true the close button is hidden but still takes its space;
        // with false it is shown.
        if (cancelable) {
            closeBtn.setVisibility(View.INVISIBLE);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
        }

        okButton = view.findViewById(R.id.btn_common_dialog_update_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // DialogOKNext fires on every OK click, before the permission check and the
                    // click throttle.
                    listener.DialogOKNext();
                }
                // The request is asynchronous: when the user grants it in the system prompt, the
                // callback only sets permissionGranted, so this click still returns below and the
                // download starts on the next click.
                requestPermission();

                if (!permissionGranted) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Clicks closer than 1500 ms to the last accepted one are dropped: accepted at
                // 10000, a click at 11000 is ignored, one at 11600 is accepted; ignored clicks do
                // not move lastClickTime.
                if (now - lastClickTime > 1500) {
                    lastClickTime = now;
                    if (!downloading) {
                        downloading = true;
                        downloadTask = createDownload();
                        if (downloadTask != null) {
                            downloadTask.start();
                        }
                    }

                    // With the cancelable argument false the dialog closes after an accepted
                    // click; with true it stays open and the button shows progress.
                    if (!cancelable) {
                        UserUpdateApkDialogFragment.this.getDialog().dismiss();
                    }
                }

            }
        });

        TextView tvContent = view.findViewById(R.id.tv_common_dialog_update_content);
        tvContent.setText(content);
        // Lets long update notes scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 请求读写权限
     */
    public final void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGranted = true;
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Calls itself again so that isGranted now passes and the flag is
                                // set; a denial only shows a toast and leaves the flag false.
                                requestPermission();
                            } else {
                                ToastTool.showToastShort("需要开启SD卡权限");
                            }
                        }
                    });
        }
    }

    // 下载进度回调
    public Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only this message code is handled; every message is reported as consumed because the
            // callback returns true either way.
            if (msg.what == 4386) {
                long currentProgress = 0;
                // A null obj ends the download state so the next accepted click can start a new
                // task, and the button shows 0%.
                if (msg.obj == null) {
                    downloading = false;
                } else {
                    currentProgress = ((Number) msg.obj).longValue();
                }

                if (!downloadFinished) {
                    okButton.setText(currentProgress + "%");
                    // Progress at or above 100 marks the download finished and replaces the
                    // percentage with the install label.
                    if (currentProgress >= 100) {
                        downloadFinished = true;
                        downloading = false;
                        okButton.setText("立即安装");
                    }
                }

            }
            return true;
        }
    });

    public UpdateDialogListener listener;

    public interface UpdateDialogListener {
        void DialogCancel();

        void DialogOKNext();
    }


}

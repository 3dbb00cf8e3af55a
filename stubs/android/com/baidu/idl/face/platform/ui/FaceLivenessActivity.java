/*
 * Stand-in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui). The SDK's
 * licence is always refused (FaceSDKManager), so the screen runs no check: once resumed it shows
 * that the SDK is not initialised. The close button (android.R.id.closeButton) finishes with
 * RESULT_CANCELED.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

/** The liveness screen; a check would report through {@link #onLivenessCompletion}. */
public class FaceLivenessActivity extends Activity implements View.OnClickListener {

    /** Set once the check has reported OK. */
    protected boolean mIsCompletion;
    /** Overlay shown over the preview, e.g. after a timeout. */
    protected View mViewBg;
    /** The line telling the person what to do. */
    protected TextView mTipsTopView;

    /**
     * Builds its layout in code, with a plain grey view where the SDK shows the camera preview; no
     * camera is opened.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        View preview = new View(this);
        preview.setBackgroundColor(Color.DKGRAY);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mViewBg = new View(this);
        mViewBg.setBackgroundColor(0x99000000);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTipsTopView = new TextView(this);
        mTipsTopView.setId(android.R.id.message);
        mTipsTopView.setTextColor(Color.WHITE);
        mTipsTopView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTipsTopView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        tipsParams.topMargin = (int) (64 * getResources().getDisplayMetrics().density);
        root.addView(mTipsTopView, tipsParams);

        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(this);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!FaceSDKManager.getInstance().isInitialized()) {
            mTipsTopView.setText("人脸识别SDK未初始化");
        }
    }

    /**
     * Called for each state of the check: an action to do (no images), OK with the best images
     * (frames and face crops), or a timeout. Subclasses call super first.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> base64ImageCropMap, int currentLivenessCount) {
        // Nothing in this stub calls this method, so it runs only when a subclass or test calls
        // it. mViewBg stays GONE unless a subclass shows it.
        if (mIsCompletion) {
            return;
        }
        mTipsTopView.setText(message);
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

/*
 * Stand-in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui). This host
 * has no camera or face engine, so the check runs on a fixed clock instead of on frames: once
 * resumed, it asks for each action of FaceConfig.getLivenessTypeList() in turn, one every
 * STEP_MILLIS (a shuffled order with a fixed seed when isLivenessRandom), reporting each through
 * onLivenessCompletion. After the last one it draws getCacheImageNum() plain face pictures
 * (cropWidth x cropHeight, and frames enlargeRatio times larger), ranked 0.95, 0.90, ... and keyed
 * "bestImage_<i>_<score>", and reports FaceStatusNewEnum.OK with them. If
 * FaceConfig.getTimeDetectModule() runs out first (at or before the end of the last action), it
 * reports DetectRemindCodeTimeout instead. Without a successful FaceSDKManager.initialize
 * nothing runs. The close button (android.R.id.closeButton) finishes with RESULT_CANCELED.
 * Tests drive it by advancing the main looper's clock (e.g. ShadowLooper.idleFor).
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Runs one liveness check and reports it through {@link #onLivenessCompletion}. */
public class FaceLivenessActivity extends Activity implements View.OnClickListener {

    /** Time the stand-in gives each action, in milliseconds. */
    public static final long STEP_MILLIS = 1000L;
    private static final long SHUFFLE_SEED = 20190101L;

    /** Set once the check has reported OK. */
    protected boolean mIsCompletion;
    /** Overlay shown over the preview, e.g. after a timeout. */
    protected View mViewBg;
    /** The line telling the person what to do. */
    protected TextView mTipsTopView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LivenessTypeEnum> actions;
    private int actionIndex;
    private boolean finished;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            nextStep();
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            finished = true;
            handler.removeCallbacks(stepRunnable);
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "活体检测超时", null, null, actionIndex);
        }
    };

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
        if (mIsCompletion || finished) {
            return;
        }
        if (!FaceSDKManager.getInstance().isInitialized()) {
            mTipsTopView.setText("人脸识别SDK未初始化");
            return;
        }
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        actions = new ArrayList<>();
        if (config.getLivenessTypeList() != null) {
            actions.addAll(config.getLivenessTypeList());
        }
        if (config.isLivenessRandom()) {
            Collections.shuffle(actions, new Random(SHUFFLE_SEED));
        }
        actionIndex = 0;
        handler.postDelayed(timeoutRunnable, config.getTimeDetectModule());
        handler.post(stepRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check starts over when the screen comes back, as a camera session would.
        handler.removeCallbacks(stepRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    private void nextStep() {
        if (finished) {
            return;
        }
        if (actionIndex < actions.size()) {
            LivenessTypeEnum action = actions.get(actionIndex);
            actionIndex++;
            onLivenessCompletion(statusOf(action), tipOf(action), null, null, actionIndex);
            handler.postDelayed(stepRunnable, STEP_MILLIS);
            return;
        }
        finished = true;
        handler.removeCallbacks(timeoutRunnable);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        HashMap<String, ImageInfo> frames = new HashMap<>();
        HashMap<String, ImageInfo> crops = new HashMap<>();
        int count = Math.max(1, config.getCacheImageNum());
        int cropWidth = Math.max(1, config.getCropWidth());
        int cropHeight = Math.max(1, config.getCropHeight());
        float ratio = Math.max(1f, config.getEnlargeRatio());
        for (int i = 0; i < count; i++) {
            String key = String.format(Locale.US, "bestImage_%d_%.2f", i, 0.95f - 0.05f * i);
            frames.put(key, new ImageInfo(drawFace((int) (cropWidth * ratio), (int) (cropHeight * ratio), i)));
            crops.put(key, new ImageInfo(drawFace(cropWidth, cropHeight, i)));
        }
        onLivenessCompletion(FaceStatusNewEnum.OK, "非常好", frames, crops, actionIndex);
    }

    private static FaceStatusNewEnum statusOf(LivenessTypeEnum action) {
        switch (action) {
            case Mouth:
                return FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth;
            case HeadRight:
                return FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight;
            default:
                return FaceStatusNewEnum.FaceLivenessActionTypeLiveEye;
        }
    }

    private static String tipOf(LivenessTypeEnum action) {
        switch (action) {
            case Mouth:
                return "张张嘴";
            case HeadRight:
                return "向右缓慢转头";
            default:
                return "眨眨眼";
        }
    }

    /** A plain drawn face (an oval with eyes and mouth) as Base64 NO_WRAP JPEG. */
    private static String drawFace(int width, int height, int variant) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xE0, 0xE6, 0xF0));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xF2, 0xC9, 0xA0 - 8 * variant));
        RectF face = new RectF(width * 0.2f, height * 0.15f, width * 0.8f, height * 0.85f);
        canvas.drawOval(face, paint);
        paint.setColor(Color.DKGRAY);
        float eyeY = height * 0.42f;
        float eyeR = Math.max(1f, width * 0.04f);
        canvas.drawCircle(width * 0.38f, eyeY, eyeR, paint);
        canvas.drawCircle(width * 0.62f, eyeY, eyeR, paint);
        canvas.drawRect(width * 0.40f, height * 0.66f, width * 0.60f, height * 0.69f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Called for each state of the check: an action to do (no images), OK with the best images
     * (frames and face crops), or a timeout. Subclasses call super first.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> base64ImageCropMap, int currentLivenessCount) {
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

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

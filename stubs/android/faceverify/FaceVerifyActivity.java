/*
 * Stand-in for the Tencent Cloud face SDK's face check screen (package faceverify, beside the
 * renamed FaceVerifySdk). This host has no camera or face service, so the person (or a test)
 * plays the check: the screen shows the app's tips ("customerLongTip", "customerTipsInLive");
 * "完成刷脸" (android.R.id.button1) passes the check, "取消" (android.R.id.button2) or Back
 * fails it with "WBFaceErrorDomainNativeProcess" / "用户取消". The outcome goes to the listener
 * given to FaceVerifySdk.getResult, and the screen closes.
 */
package faceverify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import faceconfig.WbFaceConfig;
import faceresult.FaceVerifyError;
import faceresult.FaceVerifyResult;

/** The face check the person goes through. */
public class FaceVerifyActivity extends Activity implements View.OnClickListener {

    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle settings = FaceVerifySdk.getInstance().getSettings();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView longTip = new TextView(this);
        longTip.setId(android.R.id.text1);
        longTip.setText(settings == null ? null : settings.getString(WbFaceConfig.CUSTOMER_LONG_TIP));
        root.addView(longTip);

        TextView liveTip = new TextView(this);
        liveTip.setId(android.R.id.text2);
        String tip = settings == null ? null : settings.getString(WbFaceConfig.CUSTOMER_TIPS_LIVE);
        liveTip.setText(tip != null ? tip : "请正对屏幕");
        root.addView(liveTip);

        Button pass = new Button(this);
        pass.setId(android.R.id.button1);
        pass.setText("完成刷脸");
        pass.setOnClickListener(this);
        root.addView(pass);

        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        root.addView(cancel);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        deliver(v.getId() == android.R.id.button1);
        finish();
    }

    @Override
    public void onBackPressed() {
        deliver(false);
        super.onBackPressed();
    }

    private void deliver(boolean success) {
        if (delivered) {
            return;
        }
        delivered = true;
        FaceVerifySdk sdk = FaceVerifySdk.getInstance();
        FaceVerifyError error = success ? null : new FaceVerifyError(FaceVerifyError.DOMAIN_NATIVE_PROCESS, "用户取消");
        sdk.deliver(new FaceVerifyResult(success, sdk.getOrderNo(), error));
    }
}

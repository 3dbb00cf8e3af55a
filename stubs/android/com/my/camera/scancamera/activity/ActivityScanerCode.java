/*
 * Stand-in for com.my.camera's code scanner screen (com.my.camera.scancamera.activity). This host
 * has no camera, so the person (or a test) plays the code in front of it: they type the code's
 * text into the field (android.R.id.edit) and press "扫描" (android.R.id.button1). The listener
 * set with setScanerListener then gets onSuccess("QR_CODE", a ScanResult with that text), or
 * onFail("QR_CODE", message) when the field is empty, and the screen closes. Back closes it
 * without a callback.
 */
package com.my.camera.scancamera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.my.camera.scan.ScanResult;
import com.my.camera.scancamera.interfaces.OnRxScanerListener;

/** Reads one code and reports it to the listener. */
public class ActivityScanerCode extends Activity implements View.OnClickListener {

    private static OnRxScanerListener mScanerListener;

    private EditText codeEdit;

    public static void setScanerListener(OnRxScanerListener scanerListener) {
        mScanerListener = scanerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("将二维码/条码放入框内，即可自动扫描");
        root.addView(title);

        codeEdit = new EditText(this);
        codeEdit.setId(android.R.id.edit);
        codeEdit.setHint("码上的内容");
        codeEdit.setSingleLine(true);
        root.addView(codeEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button scan = new Button(this);
        scan.setId(android.R.id.button1);
        scan.setText("扫描");
        scan.setOnClickListener(this);
        root.addView(scan);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String text = codeEdit.getText().toString().trim();
        String type = BarcodeFormat.QR_CODE.name();
        if (mScanerListener != null) {
            if (text.isEmpty()) {
                mScanerListener.onFail(type, "未识别到二维码");
            } else {
                mScanerListener.onSuccess(type, new ScanResult(text, BarcodeFormat.QR_CODE));
            }
        }
        finish();
    }
}

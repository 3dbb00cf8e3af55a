/*
 * Stand-in for the Baidu OCR UI's CameraActivity (com.baidu.ocr.ui.camera). This host has no
 * camera, so the person (or a test) plays the card in front of it: they type the number printed
 * on the card into the field (android.R.id.edit) and press "拍照" (android.R.id.button1). The
 * Activity then draws a plain picture of such a card, saves it as a PNG at KEY_OUTPUT_FILE_PATH,
 * saves the typed number beside it in "<path>.txt" (what the stand-in OCR reads), and returns
 * RESULT_OK. "取消" (android.R.id.button2) returns RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Takes one "photo" of a card and saves it where the caller asked. */
public class CameraActivity extends Activity implements View.OnClickListener {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int CARD_WIDTH = 856;
    private static final int CARD_HEIGHT = 540;

    private EditText numberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(CONTENT_TYPE_BANK_CARD.equals(getIntent().getStringExtra(KEY_CONTENT_TYPE))
                ? "请将银行卡正面置于框内" : "请将证件置于框内");
        root.addView(title);

        numberEdit = new EditText(this);
        numberEdit.setId(android.R.id.edit);
        numberEdit.setHint("卡面上的卡号");
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(numberEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button capture = new Button(this);
        capture.setId(android.R.id.button1);
        capture.setText("拍照");
        capture.setOnClickListener(this);
        root.addView(capture);

        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        root.addView(cancel);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.button2) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (outputPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String number = numberEdit.getText().toString().trim();
        try {
            saveCardPicture(new File(outputPath), number);
        } catch (IOException e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, result);
        finish();
    }

    /** Draws a card showing the number, writes it as PNG, and the number beside it. */
    private static void saveCardPicture(File file, String number) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x2d, 0x49, 0x96));
        canvas.drawRoundRect(new RectF(8, 8, CARD_WIDTH - 8, CARD_HEIGHT - 8), 32, 32, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(56);
        paint.setTypeface(Typeface.MONOSPACE);
        canvas.drawText(number, 60, CARD_HEIGHT * 0.62f, paint);

        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file.getPath() + OCR.NUMBER_FILE_SUFFIX), "UTF-8");
        try {
            writer.write(number);
            writer.write('\n');
        } finally {
            writer.close();
        }
    }
}

/*
 * Stand-in for the CloudWalk SDK's bank card OCR screen (cn.cloudwalk.libproject). This host has
 * no camera, so the person (or a test) plays the card: they type its number into the field
 * (android.R.id.edit) and press "识别" (android.R.id.button1). A number of 12 to 19 digits
 * (spaces ignored) is returned with result code RESULT_RECOGNIZED (888) and the extra "cardNum";
 * anything else is marked on the field and nothing is returned. "取消" (android.R.id.button2)
 * returns RESULT_CANCELED. The "LICENCE" extra is not checked.
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Reads one bank card number and returns it to the caller. */
public class CloudwalkBankCardOCRActivity extends Activity implements View.OnClickListener {

    /** Result code of a recognized card. */
    public static final int RESULT_RECOGNIZED = 888;
    /** Result extra holding the card number, digits only. */
    public static final String EXTRA_CARD_NUM = "cardNum";

    private EditText numberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("请将银行卡正面对准扫描框");
        root.addView(title);

        numberEdit = new EditText(this);
        numberEdit.setId(android.R.id.edit);
        numberEdit.setHint("卡面上的卡号");
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(numberEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button recognize = new Button(this);
        recognize.setId(android.R.id.button1);
        recognize.setText("识别");
        recognize.setOnClickListener(this);
        root.addView(recognize);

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
        String digits = numberEdit.getText().toString().replace(" ", "");
        if (!digits.matches("[0-9]{12,19}")) {
            numberEdit.setError("未识别到有效卡号");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CARD_NUM, digits);
        setResult(RESULT_RECOGNIZED, data);
        finish();
    }
}

/*
 * Stand-in for the CloudWalk SDK's bank card OCR screen (cn.cloudwalk.libproject). There is no
 * licence server here, so the screen always refuses the "LICENCE" extra: it says so and finishes
 * with RESULT_CANCELED, and the card number is typed on the app's own screen.
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** The card OCR screen; it refuses its licence. */
public class CloudwalkBankCardOCRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "授权失败，无法识别银行卡", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}

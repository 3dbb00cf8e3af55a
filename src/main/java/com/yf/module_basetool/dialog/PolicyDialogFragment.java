/*
 * Shows a policy-consent dialog in one of two modes. By default it builds a fixed consent text
 * with two tappable spans: one is forwarded to the listener's DialogProtocol, the other opens
 * PublicX5WebViewActivity with a fixed title and url. After setDialogParams(true) it shows the
 * caller's content under a fixed title instead. Refuse and OK taps go to the OnCancelClick
 * listener. The button label comes from the arguments, but the mode flag lives only in an instance
 * field.
 */
package com.yf.module_basetool.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yf.module_basetool.R;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;

import javax.inject.Inject;

public class PolicyDialogFragment extends DialogFragment {

    private String mContentStr;

    private String mBtnStr;
    /**
     * Boxed Boolean that starts as false and is not saved in the arguments, so a recreated
     * fragment returns to consent mode.
     */
    private Boolean isRequestPerssion = false;

    private static String mKeyContent = "key_content";
    private static String mKeyBtnText = "key_btntext";
    @Inject
    public HttpApiUrl mHttpConstUrl;

    /**
     * content is shown only in notice mode; btnText labels the OK button in both modes.
     */
    public static PolicyDialogFragment newInstance(String content, String btnText) {
        PolicyDialogFragment dialogFragment = new PolicyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(mKeyContent, content);
        bundle.putString(mKeyBtnText, btnText);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.into_DialogStyle);
        mContentStr = getArguments().getString(mKeyContent);
        mBtnStr = getArguments().getString(mKeyBtnText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Swallows the search key while the dialog is up; every other key returns false and is
        // handled normally. getDialog must be non-null here, so the fragment has to be shown as a
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {//监听按键
                    return true;
                }
                return false;
            }
        });

        View view = inflater.inflate(R.layout.dialog_common_policy, container, false);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // Neither button dismisses the dialog here; closing is left to the listener.
        view.findViewById(R.id.tvRefuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClick != null) onCancelClick.DialogCancel();
            }
        });
        view.findViewById(R.id.btn_common_dialog_policy_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClick != null) onCancelClick.DialogOKNext();
            }
        });
        if (!isRequestPerssion) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text1 = "感谢您使用示例付APP，为了更好的保护您的权益，请在使用前点击阅读《服务协议》和《隐私政策》，确认同意后即可开启应用服务。使用过程中我们将在根据具体功能需要获取某项手机权限时，再次请您确认同意，并在条款说明的范围内收集，使用，共享并保护您的个人信息，如您拒绝开启权限，将不影响其他功能的使用。";
            builder.append(text1);
            //“《服务协议》”的位置
            int starIndex1 = 33;
            // Covers text1 characters 33 to 38 (end index 39 is exclusive), six characters in all.
            // Any edit to text1 means recounting these offsets and the pair below.
            int endIndex1 = 39;
            builder.setSpan(new ClickableSpan() {
                public void onClick(View view) {
                    // Calls the listener directly, so attach one with setOnCancelClick before the
                    // dialog is shown.
                    onCancelClick.DialogProtocol();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //是否设置下划线
                    ds.setUnderlineText(false);
                }
            }, starIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The overridden updateDrawState only turns off the underline and skips the default
            // link styling, so this span supplies the link color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3854A2")), starIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


            //“《隐私政策》”的位置
            int starIndex2 = 40;
            // Covers characters 40 to 45, the six characters right after the first span's end at
            // 39.
            int endIndex2 = 46;
            builder.setSpan(new ClickableSpan() {
                public void onClick(View view) {
                    String title = "隐私政策";
                    String url = "https://app.example/policy/private-policy.html";
                    // Opens the web activity, passing the title and url through the "title" and
                    // "url" extras.
                    Intent webIntent = new Intent(getContext(), PublicX5WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", url);
                    webIntent.putExtras(bundle);
                    startActivity(webIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //是否设置下划线
                    ds.setUnderlineText(false);
                }
            }, starIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3854A2")), starIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tvContent.setText(builder);
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Notice mode shows the caller's content as plain text under a fixed title.
            tvTitle.setText("温馨提示");
            tvContent.setText(mContentStr);
        }

        Button btn = (Button) view.findViewById(R.id.btn_common_dialog_policy_ok);
        // A null label from the arguments shows as an empty button text.
        btn.setText(StringUtils.nullStrToEmpty(mBtnStr));
        return view;
    }

    /**
     * Takes effect only if called before onCreateView builds the content.
     */
    public void setDialogParams(boolean isRequestPerssion) {
        this.isRequestPerssion = isRequestPerssion;
    }


    /**
     * DialogOKNext is fired by the OK button, DialogCancel by the refuse view, and DialogProtocol
     * by the first span in consent mode.
     */
    public interface OnCancelClick {
        void DialogOKNext();

        void DialogCancel();

        void DialogProtocol();
    }

    public OnCancelClick onCancelClick;

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }
}

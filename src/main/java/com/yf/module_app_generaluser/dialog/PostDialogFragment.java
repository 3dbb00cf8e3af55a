/*
 * Shows a no-title dialog with a title, scrollable content and a formatted time, and reports its
 * two buttons to a listener. newInstance stores the three strings in the arguments Bundle under
 * the static keys, onCreate reads them back into fields, and onCreateView binds them to the
 * layout. The dismiss icon calls DialogCancel and the OK button calls DialogOKNext. Neither click
 * closes the dialog itself, so the listener decides what happens next.
 */
package com.yf.module_app_generaluser.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;

/**
 * 提示消息弹窗
 */
public class PostDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same strings for the
     * values to round-trip.
     */
    public static String keyTitle = "key_title";
    public static String keyContent = "key_content";
    public static String keyTime = "key_time";

    public String title;
    public String content;
    public String time;

    /**
     * Values travel in the arguments rather than in fields, so they are still there when Android
     * recreates the fragment and onCreate reads them again.
     */
    public static PostDialogFragment   newInstance(String title, String content, String time) {
        PostDialogFragment dialogFragment = new PostDialogFragment();
        Bundle args=new Bundle();
        args.putString(keyTitle,title);
        args.putString(keyContent,content);
        args.putString(keyTime,time);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.into_DialogStyle);
        // Requires arguments to have been set, as newInstance does; a fragment built with the bare
        // constructor gets null from getArguments() here.
        title = getArguments().getString(keyTitle);
        content = getArguments().getString(keyContent);
        time = getArguments().getString(keyTime);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_dialog_common_post, container, false);
        view.findViewById(R.id.iv_common_dialog_post_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if(listener != null)
                    listener.DialogCancel();
            }
        });
        view.findViewById(R.id.btn_common_dialog_post_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.DialogOKNext();
            }
        });

        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_common_dialog_post_title);
        mTvTitle.setText(StringUtils.nullStrToEmpty(title));

        TextView mTvContent = (TextView) view.findViewById(R.id.tv_common_dialog_post_content);
        // ScrollingMovementMethod lets long content scroll inside the TextView instead of being
        // cut off at its height.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvContent.setText(StringUtils.nullStrToEmpty(content));

        TextView mTvTime = view.findViewById(R.id.tv_common_dialog_post_time);
        // The raw time string is rendered to minute precision using the pattern yyyy-MM-dd HH:mm.
        mTvTime.setText(DataTool.dateFormat(time,"yyyy-MM-dd HH:mm"));
        return view;
    }
    public interface  DialogActionListener{
        void DialogCancel();
        void DialogOKNext();
    }
    /**
     * The listener is not saved in the Bundle, so after the fragment is recreated it is null until
     * setListener is called again.
     */
    public DialogActionListener listener;
    public void setListener(DialogActionListener listener){
        this.listener = listener;
    }
}

/*
 * Shows a merchant agreement page in a WebView and lets the user draw a signature, which is
 * uploaded and then shown on that page. The intent extras give the merchant name, the address and
 * any existing signature path, and httpApiUrl.getElectronicSign turns them into the page URL.
 * Signing runs in a fixed order: the agree action in the bottom dialog asks for storage
 * permission, the permission result saves the pad's bitmap as a JPG, and the file is compressed
 * and handed to the presenter. setRequestReturn then receives the uploaded path. The signature
 * field carries that path back to the caller when the screen closes.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.widget.signaturepad.views.SignaturePad;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;

import app.branchbank.contract.Action;
import app.branchbank.contract.AuthView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class MerchantSignatureActivity extends BaseActivity implements AuthView, View.OnClickListener {
    /**
     * Requested with request code 1 from the dialog's agree action. Only this one permission is
     * asked for, so onRequestPermissionsResult reads only grantResults[0].
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * onCreate attaches this activity with takeView and onDestroy detaches it with dropView.
     * Results of uploadAccountIdCard come back through setRequestReturn.
     */
    @Inject
    public Action presenter;
    @Inject
    public HttpApiUrl httpApiUrl;
    public String fullName = "";
    public String address = "";
    /**
     * Starts as the mercSignature extra and is replaced by the uploaded image path. returnResult
     * sends back whatever it holds, so leaving before a successful upload returns the value that
     * came in.
     */
    public String signature = "";
    public WebView webView;
    public Button signatureButton;
    public TextView clearTextView;
    public TextView agreeTextView;
    public SignaturePad signaturePad;
    /**
     * Set by addJpgSignatureToGallery before compression. uploadSignature falls back to this
     * uncompressed file when the compressed one is null or empty.
     */
    public File signatureFile;
    public Dialog dialog;
    public String signaturePath;

    public MerchantSignatureActivity() {
        // Required empty public constructor
    }

    /**
     * Names the file from the pattern yyyy_MM_dd_HH_mm_ss, so names change once per second, and
     * places it in the SignaturePad picture folder. It then writes the white-backed JPG, decodes
     * it again and compresses it with a limit of 2.0 * 1024 * 1024 = 2,097,152 bytes before
     * uploading. An IOException stops the chain with a toast, and nothing is uploaded.
     */
    public void addJpgSignatureToGallery(Bitmap signature) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            signaturePath = getAlbumStorageDir("SignaturePad") + File.separator + sdf.format(date) + ".jpg";
            signatureFile = new File(signaturePath);
            saveBitmapToJPG(signature, signatureFile);
            // Decoding from the saved file means the compression works on the white-backed JPG
            // rather than on the pad's raw bitmap.
            Bitmap bm = BitmapFactory.decodeFile(signaturePath);
            File compressedFile = ImageTool.compressByQuality(bm, (long) (2.0 * 1024 * 1024), signaturePath, true);
            uploadSignature(compressedFile);
        } catch (IOException e) {
            e.printStackTrace();
            ToastTool.showToastShort("签名保存失败，请重试");
        }
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle("用户协议").setBack(true).build();
    }

    @Override
    public void onIntent() {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        fullName = getIntent().getStringExtra("mercFullName");
        address = getIntent().getStringExtra("mercAddress");
        signature = getIntent().getStringExtra("mercSignature");

        webView = findViewById(R.id.merchant_webview);
        signatureButton = findViewById(R.id.merchant_signature_btn);
        signatureButton.setOnClickListener(this);

        initWebview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/");

        //设置webview的缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置webview是否能执行javascript
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        //启用数据库存储
        webSettings.setDatabaseEnabled(true);
        //允许webview对文件的操作
        webSettings.setAllowFileAccess(true);
        // getDir creates an app-private directory named database if it is absent, and its path is
        // used as the geolocation database path.
        String appCacheDir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(appCacheDir);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //启动DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        //设置自动加载图片
        webSettings.setBlockNetworkImage(false);

        //允许http和https混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        /**
         * 设置WebView的布局
         */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");

        //设置是否允许webview使用内容url访问contentprovider的内容
        webSettings.setAllowContentAccess(true);
        //设置webview是否允许从file URL加载的JavaScript程序访问其它file URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置webview是否允许从file URL加载javascript程序，从任何来源访问内容。

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //接受cookie
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        // Before signing, the page is built from the intent values. setRequestReturn calls the
        // same builder again with the new path, and with LOAD_NO_CACHE that reload is fetched
        // fresh.
        webView.loadUrl(httpApiUrl.getElectronicSign(fullName,address,signature));


    }

    /**
     * Back is routed through returnResult, so the result is set even when the user leaves with the
     * back key.
     */
    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * Always reports RESULT_OK. The caller can tell signed from unsigned only by the mercSignature
     * extra.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("mercSignature", signature);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * File.mkdirs returns false when the folder already exists, so the log line appears on every
     * call after the first. The File is returned either way, and a real failure only shows up
     * later when the JPG is written.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.merchant_signature_btn) {
            // The button label works as the state. setRequestReturn changes it to 完成 after an
            // upload. While it reads 签名, a click opens the dialog; any other label closes the
            // screen with the result.
            if (TextUtils.equals("签名", signatureButton.getText().toString().trim())) {
                showSignatureDialog();
            } else {
                returnResult();
            }
        }
    }

    /**
     * Each call inflates a new dialog with a fresh pad and stores its views in fields.
     * onRequestPermissionsResult therefore reads the pad of the dialog opened last.
     */
    public final void showSignatureDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialg_signature_layout, null);

        clearTextView = mView.findViewById(R.id.signature_clear_tv);
        agreeTextView = mView.findViewById(R.id.signature_agree_tv);
        signaturePad = mView.findViewById(R.id.signature_pad);

        // 清除签名
        clearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });
        // 同意并签字
        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pad stops here, so the permission request and the upload only run once
                // something has been drawn.
                if (signaturePad.isEmpty()) {
                    ToastTool.showToastShort("请先进行签名！");
                    return;
                }
                // Request the external storage permission
                ActivityCompat.requestPermissions(getActivity(), storagePermissions,
                        1);
            }
        });


        dialog = new Dialog(getActivity(), R.style.custom_dialog2);
        dialog.setCancelable(true);
        dialog.setContentView(mView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 添加动画
            dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);
            //位置，底部
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * A failed request changes nothing here: the dialog stays open and the button keeps its label.
     */
    @Override
    public void requestFailBack(String code) {

    }

    @Override
    public void setRequestReturn(Object obj) {
        if (obj instanceof AuthUploadIDCardBean) {
            // The upload is only started from this dialog's agree action, so dialog is already set
            // here. Dismissing it closes the pad.
            dialog.dismiss();
            ToastTool.showToastShort("照片上传成功！");
            signatureButton.setText("完成");
            signature = ((AuthUploadIDCardBean) obj).getImgPath();
            webView.loadUrl(httpApiUrl.getElectronicSign(fullName,address,signature));

        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_merchant_signature_layout);
        // takeView runs before initView, so the presenter is attached before any user action can
        // start an upload.
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {

            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    // The bitmap comes from the pad field, which is the pad in the most recently
                    // opened dialog.
                    Bitmap bitmap = signaturePad.getSignatureBitmap();
                    addJpgSignatureToGallery(bitmap);
                } else {
                    Toast.makeText(this, "请打开存储权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 保存为白底JPG图片
     */
    public void saveBitmapToJPG(Bitmap mBitmap, File photo) throws IOException {
        // JPEG has no alpha channel, so the signature is first drawn onto an opaque white canvas
        // of the same size. This keeps the transparent parts of the pad white in the file. Quality
        // is 80 out of 100.
        Bitmap newBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * 上传电子签名图片
     *
     * @param signature 电子签名图片文件，为空时使用未压缩的原图
     */
    public final void uploadSignature(File signature) {
        if (signature == null || signature.length() == 0) {
            signature = signatureFile;
        }

        // The login type stored under LOGON_TYPE is turned into a string and passed with the fixed
        // csAuth and 7 arguments.
        presenter.uploadAccountIdCard(signature, SPTool.getInt(getContext(), "LOGON_TYPE") + "", "csAuth", 7 + "");

    }

}

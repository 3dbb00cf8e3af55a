/*
 * onCreate reads the two extras, builds the title bar, sets up the view and starts the load. The
 * two clients then feed load progress into the bar and, when no title extra was given, the page's
 * title into the title bar. onBackClick and onKeyDown follow one rule: step back in the page
 * history while canGoBack is true, else leave the screen. onDestroy stops and destroys the view
 * and sets the field to null, so both back handlers check webView for null first.
 */
package com.yf.module_basetool.x5webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.yf.module_basetool.R;
import com.yf.module_basetool.widget.TitleBarHelper;

/**
 * Shows a web page (agreements, policies, card list, e-contract): the extra "url" is loaded under
 * the common title bar titled with the extra "title" (or, without one, the page's own title).
 * Links open in the same view and back goes back in the page history first.
 * <p>
 * The page is shown in android.webkit.WebView rather than X5's com.tencent.smtt.sdk.WebView: X5's
 * view first loads its own browser core from files and reports to its vendor, and falls back to
 * the system WebView anyway when that core is missing.
 */
public class PublicX5WebViewActivity extends AppCompatActivity implements TitleBarHelper.OnBackListener {

    /**
     * Set to null in onDestroy; every use after setup checks for null first.
     */
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Kept after onCreate so onReceivedTitle can retitle the bar later by calling setTitle and
     * build again.
     */
    public TitleBarHelper.Builder mBarBuilder;
    /**
     * Null or empty when the caller passed no title extra; then the page's own title fills the
     * bar.
     */
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_x5_webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // Built before the view is set up, so setTitle may get null here until onReceivedTitle
        // supplies a page title.
        mBarBuilder = new TitleBarHelper.Builder(this)
                .setOnBackListener(this)
                .setBack(true)
                .setTitle(title)
                .build();

        progressBar = findViewById(R.id.pb_public_webview);
        webView = findViewById(R.id.wv_public_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let scripted pages run; wide viewport with overview mode
        // scales wide layouts down to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the view load the link itself and true cancels it. A null
                // scheme also fails both tests and is cancelled, e.g. "tel:123" gives scheme tel
                // and returns true.
                String scheme = request.getUrl().getScheme();
                // http(s) links stay in this view; other schemes (tel:, intents) are not opened.
                return !"http".equals(scheme) && !"https".equals(scheme);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Values 0 to 99 keep the bar shown; 100 hides it, and the next load's first value
                // under 100 shows it again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Runs only without a title extra and only for a non-empty page title, so an empty
                // title never blanks the bar; each new page's title rebuilds the bar.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    mBarBuilder.setTitle(pageTitle).build();
                }
            }
        });
        // Without a url the view stays empty and nothing else is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The title bar's back arrow: one page back, or close when there is none.
     */
    @Override
    public void onBackClick() {
        // After onDestroy the field is null; then the arrow just finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is page history; otherwise it goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stop and destroy the view before super.onDestroy, then drop the field so the back
        // handlers see null.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

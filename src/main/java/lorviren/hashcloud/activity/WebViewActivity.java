/*
 * Shows a web page in a WebView below an optional title bar, with the page and bar set by intent
 * extras. initVariables reads "webview_url", "webview_title" and "webview_show_title_bar", which
 * defaults to true. It closes the screen when the URL is empty; otherwise it enables JavaScript,
 * sets the user agent and loads the page. The back key walks back through the WebView's history
 * before leaving the screen.
 */
package lorviren.hashcloud.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import lorviren.hashcloud.R;
import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/webView")
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTxt;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.title_bar_layout)
    View mTitleBarLayout;

    private String mUrlStr;
    private String mTitleStr;
    /**
     * Boxed Boolean, filled from the primitive returned by getBooleanExtra.
     */
    private Boolean mNeedShowTitleBar;

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_webview_layout;
    }

    @Override
    protected void initVariables() {
        mUrlStr = getIntent().getStringExtra("webview_url");
        mTitleStr = getIntent().getStringExtra("webview_title");
        mNeedShowTitleBar = getIntent().getBooleanExtra("webview_show_title_bar", true);

        // Visibility is set before the URL check, so it applies even when the screen is about to
        // close.
        if (mNeedShowTitleBar) {
            mTitleBarLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleBarLayout.setVisibility(View.GONE);
        }

        // A missing or empty URL leaves nothing to load, so the screen is removed.
        if (TextUtils.isEmpty(mUrlStr)) {

            AppJumpManager.getAppManager().removeActivity(this);
            return;
        }

        mTitleTxt.setText(mTitleStr);

        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持js
        // Replaces the whole user agent string, so pages see only "cloud_app".
        mWebView.getSettings().setUserAgentString("cloud_app");
        mWebView.loadUrl(mUrlStr);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient() { // 在webview内跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, which lets the WebView load the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel(); // 证书校验失败时停止加载
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back})
    public void clickEvent(View view) {
        switch (view.getId()) {

            case R.id.iv_back: // 结束当前页面
                AppJumpManager.getAppManager().removeActivity(this);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 设置返回键

        // Back is consumed only while the WebView has history; otherwise the default handling
        // leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

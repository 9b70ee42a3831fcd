/*
 * Shows a captcha web page inside a dialog and passes the page's events on to a GtListener. The
 * constructor builds a query string from the captcha parameters and starts loading the page into a
 * GT3GtWebView. That view's load, cancel and ready-timeout events are forwarded to the listener,
 * and the inner JsBridge receives result, close, ready and error calls from the page's JavaScript.
 * The flags pendingReady, hasError and readyReceived are shared by the timeout callback and the
 * bridge, so a ready status is not sent after a failure and a timeout is not sent after ready.
 * Call setGtListener early, because every callback drops its event while the listener is null.
 */
package com.geetest.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestDialog extends Dialog {
    /**
     * Log tag used by the bridge methods and the ready-timeout callback.
     */
    private static final String TAG = "GeetestDialog";
    private GT3GtWebView webView;
    private int dialogWidth;
    private int dialogHeight;
    private int heightPercent;
    private String product = "embed";
    private String language = "zh-cn";
    private String apiServer;
    private String staticServers;
    private String paramKey;
    private String paramValue;
    private Boolean debug = false;
    private Context context;
    private GtListener listener;
    private String query;
    private String captchaId;
    private String challenge;
    /**
     * Self reference that lets the bridge runnables call isShowing from the inner class.
     */
    private Dialog dialog = this;
    private int timeout = 10000;
    /**
     * Set by show and cleared by dismiss, even when the Activity check skips the super call.
     */
    public Boolean visible = false;
    private String url = "";
    /**
     * Cleared by the first timeout report from the web view, so that status is sent at most once.
     */
    boolean pendingReady = true;
    /**
     * Set when any failure is reported; once true, gtReady from the page is ignored.
     */
    boolean hasError = false;
    /**
     * Set by gtReady; once true, later timeout callbacks from the web view are ignored.
     */
    boolean readyReceived = false;
    private GTCallBack callback;

    /**
     * Loading box for GT3GeetestUtilsBind: shows a progress bar until open() loads the page.
     */
    public GeetestDialog(Context context) {
        super(context);
        this.context = context;
    }


    public GeetestDialog(Context context, String captchaId, String challenge, String apiServer, String staticServers,
                         String paramKey, String paramValue, String language, int heightPercent, TimeoutConfig configBean, String cookie, boolean debug) {
        super(context);
        this.language = language;
        this.heightPercent = heightPercent;
        this.context = context;
        this.captchaId = captchaId;
        this.challenge = challenge;
        // An empty api server falls back to the default host before it is copied into the query.
        if (apiServer.equals("") || apiServer.length() == 0) {
            apiServer = "api.geetest.com";
        }
        this.apiServer = apiServer;
        // Strips square brackets, so "[x,y]" becomes "x,y" and the list goes into the query as a
        // plain comma-separated value.
        this.staticServers = staticServers.replace("[", "").replace("]", "");
        this.paramKey = paramKey;
        this.paramValue = paramValue;
        this.debug = debug;
        // Runs inside the constructor, so the page starts loading before the dialog is shown.
        initWebView(this.context, configBean, cookie);
    }

    private void initWebView(Context context, TimeoutConfig configBean, String cookie) {
        try {
            GeetestLogger.debug("GtDialog", "cookie: " + cookie);
            webView = new GT3GtWebView(context);
            webView.setTimeout(configBean.getTimeout());
            // Exposes JsBridge to the page as JSInterface; dismiss later removes it under the same
            // name.
            webView.addJavascriptInterface(new JsBridge(), "JSInterface");
            // paramKey serves twice: as the name of an extra parameter carrying paramValue, and as
            // the value of type. The web view timeout from configBean goes to the page as timeout.
            query = "?&gt=" + captchaId +
                    "&challenge=" + challenge +
                    "&lang=" + language +
                    "&title=&" + paramKey + "=" + paramValue +
                    "&type=" + paramKey +
                    "&api_server=" + apiServer +
                    "&static_servers=" + staticServers +
                    "&width=100%&timeout=" + configBean.getWebviewTimeout() +
                    "&debug=" + debug;
            // Sizes are computed here and applied to the layout later, in onCreate.
            dialogWidth = getDialogWidth();
            dialogHeight = getDialogHeight();
            // debug selects the http page instead of https; both use the same query.
            if (debug) {
                url = "http://static.geetest.com/static/appweb/app3-index.html" + query;
            } else {
                url = "https://static.geetest.com/static/appweb/app3-index.html" + query;
            }
            GeetestLogger.debug("GtDialog", "url: " + url);
            webView.prepare();
            webView.loadUrl(url);
            webView.buildLayer();
        } catch (Exception e) {
            if (listener != null) {
                hasError = true;
                GeetestLogger.log("Geetest", "webview丢失 错误码：204_3: " + e.toString());
                listener.onStatus("webview丢失", "204_3", false);
            }
            return;
        }
        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void gtCallReady(String num, Boolean success) {
                GeetestLogger.log(TAG, "gtCallReady-->" + num + ", status" + success);
                synchronized (GeetestDialog.this) {
                    if (readyReceived) {
                        return;
                    }
                    // Only the first report passes: pendingReady is cleared, and hasError is set so a
                    // later gtReady is ignored.
                    if (pendingReady == true) {
                        hasError = true;
                        pendingReady = false;
                        if (null != listener) {
                            // With a context, the localized overtime string is sent; without one, a
                            // fixed message is sent.
                            if (null != context) {
                                listener.onStatus(context.getString(Gt3GeetestTestMsg.getOvertime()), num, success);
                            } else {
                                GeetestLogger.log("Geetest", "webview加载阶段出现错误，错误码：" + num);
                                listener.onStatus("webview超时", num, success);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Pixels per dp, used to convert between pixel and dp sizes.
     */
    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public int getDialogWidth() {
        int screenWide = ScreenUtils.getScreenWidth(getContext());
        int screenHigh = ScreenUtils.getScreenHeight(getContext());
        float density = getDensity();
        // In portrait the base is three quarters of the width. In landscape it is the screen
        // height, so the short side is always used. The dialog then takes 4/5 of that base.
        // Example: 1080x1920 px at density 3 gives 810, then 648 px, about 216 dp. That is below
        // the 270 dp floor for density 3 or more, so the width becomes (int)(269.5*3) = 808 px.
        int widthInventWide = (screenWide < screenHigh) ? (screenWide * 3) / 4 : screenHigh;
        int dialogWidth = (widthInventWide) * 4 / 5;
        // clamp the width in dp to a range that depends on the screen density
        if (density < 1.5) {
            // Adding 0.5 before the int cast rounds the pixel width to the nearest dp before
            // comparing it with each band's minimum and maximum.
            if ((int) (dialogWidth / density + 0.5f) < 210) {
                dialogWidth = (int) (209.5f * density);
            }
            if ((int) (dialogWidth / density + 0.5f) > 275) {
                dialogWidth = (int) (density * 274.5f);
            }
        } else if (density < 2) {
            if ((int) (dialogWidth / density + 0.5f) < 230) {
                dialogWidth = (int) (229.5f * density);
            }
            if ((int) (dialogWidth / density + 0.5f) > 280) {
                dialogWidth = (int) (density * 279.5f);
            }
        } else if (density < 3) {
            if ((int) (dialogWidth / density + 0.5f) < 250) {
                dialogWidth = (int) (249.5f * density);
            }
            if ((int) (dialogWidth / density + 0.5f) > 340) {
                dialogWidth = (int) (density * 339.5f);
            }
        } else {
            if ((int) (dialogWidth / density + 0.5f) < 270) {
                dialogWidth = (int) (269.5f * density);
            }
            if ((int) (dialogWidth / density + 0.5f) > 348) {
                dialogWidth = (int) (density * 347.5f);
            }
        }
        return dialogWidth;
    }

    /**
     * Always 500 dp converted to pixels, independent of screen size.
     */
    public int getDialogHeight() {
        ScreenUtils.getScreenWidth(getContext());
        ScreenUtils.getScreenHeight(getContext());
        float density = getDensity();
        return (int) (500 * density);
    }

    /**
     * Host callbacks. Bridge results, close and ready are posted to the UI thread, while
     * gt3Error's status and the web view callbacks run on whatever thread calls them.
     */
    public interface GtListener {
        /**
         * status is the message text, num is the code, and result is true only for the ready
         * report.
         */
        void onStatus(String status, String num, Boolean result);

        void onResult(boolean isSuccess, String result);

        void onSecondaryError();

        void onClose();

        void onCancel();

        void onLoad();// webview加载完成回调
    }

    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    /**
     * The listener GT3GeetestUtilsBind uses; setGtListener(DialogGtListener) maps GtListener onto it.
     */
    public interface DialogGtListener {
        void onValidate(boolean success, String result);

        void onTouch();

        void onStatus(String status, Boolean ok);

        void onClose();

        void onOpen();

        void onLoad();

        void onRetry();
    }

    public void setGtListener(final DialogGtListener l) {
        setGtListener(new GtListener() {
            @Override
            public void onStatus(String status, String num, Boolean result) {
                l.onStatus(num, result);
            }

            @Override
            public void onResult(boolean isSuccess, String result) {
                l.onValidate(isSuccess, result);
            }

            @Override
            public void onSecondaryError() {
            }

            @Override
            public void onClose() {
                l.onClose();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onLoad() {
                l.onLoad();
            }
        });
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Loads the captcha page into a dialog made with the (Context) constructor, as the 12-argument
     * constructor does; suspended is not used.
     */
    public void open(RequestArgs args, TimeoutConfig configBean, String cookie, boolean suspended) {
        captchaId = args.gt;
        challenge = args.challenge;
        apiServer = args.apiServer == null || args.apiServer.length() == 0 ? "api.geetest.com" : args.apiServer;
        staticServers = args.staticServers.replace("[", "").replace("]", "");
        paramKey = args.result;
        paramValue = args.slide;
        heightPercent = args.aspectRatio;
        initWebView(context, configBean, cookie);
        setContentView(webView);
        updateLayout();
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void reset() {
        pendingReady = true;
        hasError = false;
        readyReceived = false;
    }

    public void refresh() {
        reset();
        reload();
    }

    public void showError(String msg, String code) {
        hasError = true;
        TextView text = new TextView(getContext());
        text.setText(msg + " " + code);
        setContentView(text);
    }

    public void setCallback(GTCallBack callback) {
        this.callback = callback;
    }

    public void stop() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public void destroy() {
        release();
    }

    /**
     * In portrait the width is dialogWidth and the height is heightPercent of it. Landscape swaps
     * these: the height is dialogWidth and the width is dialogWidth divided by heightPercent/100.
     * Example: dialogWidth 800 and heightPercent 50 give 800x400 in portrait and 1600x800 in
     * landscape. A heightPercent of 0 means wrap content for the side it would size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (webView == null) {
            setContentView(new ProgressBar(context));
            return;
        }
        setContentView(webView);
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori != Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = dialogWidth;
            if (heightPercent != 0) {
                layoutParams.width = (int) (dialogWidth / (heightPercent / 100f));
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.width = dialogWidth;
            // A heightPercent of 0 means wrap content.
            if (heightPercent != 0) {
                layoutParams.height = (int) (dialogWidth * (heightPercent / 100f));
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Repeats onCreate's sizing for the current orientation, and does nothing after release or
     * while hidden.
     */
    public void updateLayout() {
        if (context != null && isShowing()) {
            Configuration mConfiguration = context.getResources().getConfiguration();
            int ori = mConfiguration.orientation;
            if (ori != Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.height = dialogWidth;
                if (heightPercent != 0) {
                    layoutParams.width = (int) (dialogWidth / (heightPercent / 100f));
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                webView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.width = dialogWidth;
                if (heightPercent != 0) {
                    layoutParams.height = (int) (dialogWidth * (heightPercent / 100f));
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * With context cleared, every bridge callback and the show/dismiss super calls do nothing, and
     * dismiss skips web view teardown because webView is null.
     */
    public void release() {
        context = null;
        if (null != webView) {
            webView.destroy();
        }
        webView = null;
    }

    /**
     * Called from page JavaScript on a thread other than the UI thread. Each method casts context
     * to Activity, so the dialog must be built with an Activity.
     */
    public class JsBridge {
        @JavascriptInterface
        public void gtCallBack(String code, final String result, String message) {
            GeetestLogger.log(TAG, "JavascriptInterface gtCallBack-->" + code + ", " + result + ", " + message);
            try {
                final int user_code = Integer.parseInt(code);
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (user_code == 1) {
                                if (listener != null) {
                                    listener.onResult(true, result);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResult(false, result);
                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void gtClose() {
            GeetestLogger.log(TAG, "JavascriptInterface gtClose");
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dismiss();
                            if (listener != null) {
                                listener.onClose();
                            }

                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void gtReady() {
            GeetestLogger.log(TAG, "JavascriptInterface gtReady");
            // Ignored after a timeout or error, so the host never gets ready after a failure.
            synchronized (GeetestDialog.this) {
                if (hasError) {
                    return;
                }
                readyReceived = true;
            }
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStatus("", "", true);
                        }

                    }
                });
            }
        }

        @JavascriptInterface
        public void gt3Error(String error) {
            GeetestLogger.log(TAG, "JavascriptInterface gt3Error-->" + error);
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(error);
                if (listener != null) {
                    hasError = true;
                    listener.onStatus(jsonObject.getString("user_error"), jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                    if ("21".equals(jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""))) {
                        listener.onSecondaryError();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        visible = true;
        if ((null != context) && (!((Activity) context).isFinishing())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        visible = false;
        if (callback != null) {
            callback.onCallBack();
        }
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if ((null != context) && (!((Activity) context).isFinishing())) {
            super.dismiss();
        }
    }

    /**
     * Moves the web view sideways by up to 4 px each way, two full cycles over 500 ms.
     */
    public void shake() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(webView, "translationX", 0.0f, 2.0f, 4.0f, 2.0f, 0.0f, -2.0f, -4.0f, -2.0f,
                0.0f, 2.0f, 4.0f, 2.0f, 0.0f, -2.0f, -4.0f, -2.0f, 0.0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}

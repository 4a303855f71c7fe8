/*
 * Hosts a web page in a fragment and connects it to the app's own screens, the system file picker
 * and the hosting activity. initView sets up the WebView with a chrome client, which tracks
 * loading progress and takes file-chooser requests, and a view client, which routes links, tracks
 * load errors and sets the title. Progress and page-finish events post delayed messages to
 * CancelHandler; if the progress bar is still visible, it hides the bar and shows the empty view
 * only when hasError is set. A file-chooser request is stored in callback, goes through the
 * storage-permission check to a content picker, and is completed by onActivityResult or by the
 * denial path. The public load and navigation methods are called by the hosting activity and rely
 * on initView having created cancelHandler.
 */
package com.callelio.mall.ui.mvp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.callelio.common.CommonUtils;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.web.JavascriptInterfaceUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webViewContent)
    WebView mWebView;
    @BindView(R.id.emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created in initView. Message 0 settles the progress bar and empty view; message -1 hides
     * both and clears the queue.
     */
    private CancelHandler cancelHandler;

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until a result
     * arrives. It is set back to null after each completion.
     */
    private ValueCallback<Uri[]> callback;

    /**
     * The URL last given to loadUrl, or loaded by initView if it is already set.
     * shouldOverrideUrlLoading always lets the WebView load this URL itself.
     */
    private String initUrl;
    /**
     * True from initView until onDestroyView. loadUrl and loadData only touch the WebView while it
     * is set.
     */
    private boolean mIsWebViewAvailable;

    /**
     * Cleared at each page start and set by a load error. CancelHandler reads it to decide whether
     * the empty view shows.
     */
    private boolean hasError;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from the reflective onPause call is swallowed, including the one
            // thrown when mWebView is null.
            try {
                // Pause the WebView through reflection
                Method method = mWebView.getClass().getMethod("onPause");
                method.invoke(mWebView);
            } catch (Exception ignored) {
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInVisible() {

    }

    private void initWebView(WebView webView) {
        // Turns on JavaScript, DOM storage, the database, the app cache and geolocation, and uses
        // mixed-content compatibility mode. Pages loaded from file URLs cannot reach other file
        // URLs or other origins. LOAD_NO_CACHE makes every load skip cached content.
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDatabaseEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Returning true consumes each long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(v -> true);
        // Page scripts reach JavascriptInterfaceUtil through the global name "android".
        webView.addJavascriptInterface(new JavascriptInterfaceUtil(webView, requireContext()), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // While loading (0 to 99), any pending message 0 is removed so an earlier
                // completion cannot settle the views in the middle of a load.
                if (newProgress >= 0 && newProgress < 100) {
                    cancelHandler.removeMessages(0);
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // At 100 the bar is hidden first, so when message 0 arrives 100 ms later,
                    // CancelHandler sees the bar as already gone.
                    cancelHandler.sendEmptyMessageDelayed(0, 100);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                callback = filePathCallback;
                openAlbum();
                // Returning true tells the WebView this request is handled here, so the stored
                // callback has to be completed later.
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean overRide = true;
                try {
                    // Empty URLs, initUrl and URLs accepted by Utils.isWebUrl return false, so the
                    // WebView loads them itself. Every other URL is handed off and left unloaded.
                    if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, initUrl) && !Utils.isWebUrl(url)) {
                        // For example,
                        // "<scheme>://dsf/skuMessage?id=5&wareroom_id=2&pre_buy_sheet=true" opens
                        // ProductActivity with Sku("5", "2") and the boolean extra set to true.
                        if (url.startsWith(CommonUtils.getScheme(requireContext()) + "://dsf/skuMessage?id=")) {
                            Uri uri = Uri.parse(url);
                            String id = uri.getQueryParameter("id");
                            String wareroomId = uri.getQueryParameter("wareroom_id");
                            // parseBoolean gives false when the parameter is missing or is
                            // anything other than "true", ignoring case.
                            boolean preBuySheet = Boolean.parseBoolean(uri.getQueryParameter("pre_buy_sheet"));
                            startActivity(new Intent(requireActivity(), ProductActivity.class)
                                    .putExtra("data", new Sku(id, wareroomId))
                                    .putExtra("boolean", preBuySheet)
                            );
                        } else {
                            // Any other custom-scheme link goes to the system. If no app can
                            // handle it, the exception is swallowed and overRide stays true, so
                            // nothing loads.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } else {
                        overRide = false;
                    }
                } catch (Exception ignored) {

                }
                return overRide;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                hasError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posts the same delayed message 0 as progress 100, so the views are settled 100
                // ms after the page finishes.
                cancelHandler.sendEmptyMessageDelayed(0, 100);
                //自定义Title栏
                if ((requireActivity() instanceof WebViewActivity)) {
                    WebViewActivity activity = (WebViewActivity) requireActivity();
                    // The page's own title is used only when the activity has no custom title.
                    if (TextUtils.isEmpty(activity.getCustomTitle())) {
                        activity.updateTitle(view.getTitle());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //拒绝无效证书
            }
        });
    }


    private void openAlbum() {
        // Request code 1 is used; when the permission is already granted, the picker opens
        // immediately.
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result returns early and leaves callback as stored.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // On denial, the callback is completed with null so the page's chooser ends before the
            // dialog appears.
            callback.onReceiveValue(null);
            callback = null;
            // When a rationale should be shown, the dialog explains why the permission is used.
            // Otherwise the system will not ask again, so the dialog points to settings.
            boolean ask = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new AlertDialog.Builder(requireActivity())
                    .setMessage(ask ? R.string.permission_storage_use_hint : R.string.permission_storage_hint)
                    .setNegativeButton(R.string.ignore, null)
                    .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                        // Opens the system detail screen for this app, where the user can grant
                        // the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + Objects.requireNonNull(requireActivity()).getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .setCancelable(false)
                    .show();
        } else {
            openFile();
        }
    }

    private void openFile() {
        // Lets the user pick any openable content of any MIME type, using request code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked. A returned URI is passed on as a
        // one-element array, and a cancel or empty result passes null.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                callback.onReceiveValue(new Uri[]{uri});
            } else {
                callback.onReceiveValue(null);
            }
        } else {
            callback.onReceiveValue(null);
        }
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }


    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        // Clears pending messages so CancelHandler does not touch views after they are unbound.
        mIsWebViewAvailable = false;
        if (cancelHandler != null) {
            cancelHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it alive.
     * Messages that arrive after it is collected are ignored.
     */
    private static class CancelHandler extends Handler {
        private WeakReference<WebViewFragment> outsideHolder;

        private CancelHandler(WebViewFragment webViewFragment) {
            this.outsideHolder = new WeakReference<>(webViewFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewFragment webViewFragment = outsideHolder.get();
            if (webViewFragment == null) {
                return;
            }
            // Message -1 comes from loadUrl or loadData when nothing can be loaded. It hides both
            // views and drops every queued message.
            if (msg.what == -1) {
                webViewFragment.progressBar.setVisibility(View.GONE);
                webViewFragment.mEmptyView.setVisibility(View.GONE);
                removeCallbacksAndMessages(null);
                return;
            }
            // Acts only while the bar is visible: it hides the bar and shows the empty view only
            // if hasError is set.
            if (webViewFragment.progressBar.getVisibility() == View.VISIBLE) {
                webViewFragment.progressBar.setVisibility(View.GONE);
                if (webViewFragment.hasError) {
                    webViewFragment.mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    webViewFragment.mEmptyView.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void initView() {
        // cancelHandler must exist before initWebView, because the clients it installs post
        // messages to it.
        mIsWebViewAvailable = true;
        cancelHandler = new CancelHandler(this);
        initWebView(mWebView);
        // Tapping the empty view reloads the current page.
        mEmptyView.setOnClickListener(v -> reload());
        if (!TextUtils.isEmpty(initUrl)) {
            mWebView.loadUrl(initUrl);
        }
    }

    public void loadUrl(String url) {
        // An empty URL, or a call after onDestroyView, hides the progress bar and empty view
        // instead of loading.
        if (TextUtils.isEmpty(url) || !mIsWebViewAvailable) {
            cancelHandler.sendEmptyMessage(-1);
        } else if (url.equals(initUrl)) {
            // The same URL again is refreshed by reloadInternal rather than loaded again.
            reloadInternal();
        } else {
            initUrl = url;
            mWebView.loadUrl(initUrl);
        }
    }

    public void loadData(String url) {
        // The argument is treated as HTML content: Utils.parseVideo transforms it, and it is
        // loaded with a null base URL.
        if (TextUtils.isEmpty(url) || !mIsWebViewAvailable) {
            cancelHandler.sendEmptyMessage(-1);
        } else {
            mWebView.loadDataWithBaseURL(null, Utils.parseVideo(url), "text/html", "UTF-8", null);
        }
    }

    public void loadEmptyData() {
        mWebView.loadData(null, "text/html", "UTF-8");
    }

    public void goBack() {
        // Steps back through page history; when there is none, the hosting activity is finished.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Objects.requireNonNull(requireActivity()).finish();
        }
    }

    public void copyToClipboard() {
        // Does nothing unless the WebView exists and has a current URL.
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
            Utils.copyToClipboard(requireActivity(), mWebView.getUrl());
        }
    }

    public void openSystemWeb() {
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
            // Failure to open the page in an outside app is ignored.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl())));
            } catch (Exception ignored) {

            }
        }
    }

    private void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    private void reloadInternal() {
        if (mWebView != null) {
            // Asks the page to reload itself through a javascript: URL, unlike reload, which calls
            // WebView.reload.
            mWebView.loadUrl("javascript:window.location.reload(true)");
        }
    }
}

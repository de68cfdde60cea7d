/*
 * Drives a WebView page load with a loading view, an error view and a timeout. The constructor
 * starts the first URL; onPageStarted shows the loading view and starts a 15-second TimeCount,
 * onPageFinished hides it and marks the page finished, and onReceivedError or an expired timer
 * with no finished page swaps in the error view. Tapping the error view reloads the last started
 * URL, or asks the WebViewEvent listener to refresh when there is none. Links load in the same
 * WebView, except tel: links, which go to the listener.
 */
package com.oblelio.mm.common.utility;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblelio.mm.common.listener.WebViewEvent;
import com.oblelio.mm.common.log.LogHelper;

public class DefaultWebViewClient extends WebViewClient implements View.OnClickListener {

    private final static String TAG = "DefaultWebViewClient";
    private TimeCount mTimer;
    /**
     * Milliseconds before an unfinished load is treated as failed.
     */
    private long TIME_OUT = 15000;
    private boolean mStill_Error;
    private WebView mWebView;
    private View loading_layout;
    private String mUrl;
    private WebViewEvent mListener;
    private View mNetwork_Error;
    /**
     * Cleared whenever a load begins and set by onPageFinished; TimeCount reads it to decide
     * whether the load timed out.
     */
    private boolean is_finish;

    public DefaultWebViewClient(WebView mWebView, String loadUrl, View loadingLayout, View network_layout, WebViewEvent listener) {
        this.mWebView = mWebView;
        loading_layout = loadingLayout;
        mUrl = loadUrl;
        mNetwork_Error = network_layout;
        mListener = listener;
        mStill_Error = false;
        // network_layout must be non-null, since the click listener is set on it at once.
        mNetwork_Error.setOnClickListener(this);
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogHelper.d(TAG, "DefaultWebViewClient->shouldOverrideUrlLoading,url:" + url);
        if (url.contains("tel:")) {
            view.stopLoading();
            // Drops the first four characters, so "tel:12345" passes "12345"; mListener must be
            // non-null on this path.
            mListener.onCall(url.substring(4, url.length()));
        } else {
            is_finish = false;
            view.loadUrl(url);


        }
        // Returning true keeps the WebView from loading the URL itself, since it was handled
        // above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogHelper.d(TAG, "DefaultWebViewClient->onPageStarted,url:" + url);
        is_finish = false;
        loading_layout.setVisibility(View.VISIBLE);
        // Recorded so a retry from onClick and getCurrentUrl both use the page last started.
        mUrl = url;
        // A fresh 15-second timer per page; the 3000 ms tick does nothing.
        mTimer = new TimeCount(TIME_OUT, 3000);
        mTimer.start();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogHelper.d(TAG, "DefaultWebViewClient->onPageFinished,url:" + url);
        loading_layout.setVisibility(View.GONE);
        if (mTimer != null) {
            mTimer.cancel();
        }
        is_finish = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogHelper.d(TAG, "DefaultWebViewClient->onReceivedError");
        mStill_Error = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        loading_layout.setVisibility(View.GONE);
        mNetwork_Error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /**
     * 点击连接,去重新加载
     */
    @Override
    public void onClick(View v) {
        LogHelper.d(TAG, "DefaultWebViewClient->onClick,url=" + mUrl);
        mStill_Error = false;
        mNetwork_Error.setVisibility(View.GONE);
        loading_layout.setVisibility(View.VISIBLE);
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
            if (mTimer == null) {
                mTimer = new TimeCount(TIME_OUT, 3000);
                // CountDownTimer.start restarts the full countdown, so an existing timer is simply
                // reused.
                mTimer.start();
            } else {
                mTimer.start();
            }
        } else if (mListener != null) {
            mListener.onRefresh();
        }

    }

    /**
     * 获得当前访问的URL
     */
    public String getCurrentUrl() {
        return mUrl;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            LogHelper.d(TAG, "DefaultWebViewClient->onFinish,error=" + mStill_Error + ",is_finish=" + is_finish);
            // Runs once TIME_OUT has passed; it acts if an error was reported or no onPageFinished
            // arrived since the last load began.
            if (mStill_Error || !is_finish) {
                mWebView.stopLoading();
                loading_layout.setVisibility(View.GONE);
                mNetwork_Error.setVisibility(View.VISIBLE);
                LogHelper.e(TAG, "DefaultWebViewClient->Connect Time out!");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}

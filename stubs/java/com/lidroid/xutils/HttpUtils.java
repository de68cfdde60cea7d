// Replacement for the xUtils HTTP library: sends GET/POST requests and downloads files with HttpURLConnection on a background thread, calling back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long LOADING_INTERVAL_MS = 200;

    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    /** @param timeout connect and read timeout in milliseconds */
    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /** The answer's body reaches onSuccess as a String. */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        start(method, url, params, null, callBack);
    }

    /** Saves the answer's body to the file at target, which reaches onSuccess as a File. */
    public void download(String url, String target, RequestCallBack<File> callBack) {
        start(HttpRequest.HttpMethod.GET, url, null, target, callBack);
    }

    private <T> void start(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                           final String target, final RequestCallBack<T> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets its own new daemon thread, where xUtils runs requests on a shared pool
        // of worker threads.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(callBack, request(method, url, params, target, callBack));
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final RequestCallBack<T> callBack, Object result) {
        final ResponseInfo<T> info = new ResponseInfo<>((T) result);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private Object request(HttpRequest.HttpMethod method, String url, RequestParams params, String target,
                           final RequestCallBack<?> callBack) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (params != null && method == HttpRequest.HttpMethod.POST) {
                params.writeTo(conn);
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
            }
            final long total = conn.getContentLength();
            OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= LOADING_INTERVAL_MS) {
                        lastReport = now;
                        final long done = current;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, done, false);
                            }
                        });
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (target != null) {
                return new File(target);
            }
            return ((ByteArrayOutputStream) out).toString(charset(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            int i = contentType.toLowerCase(Locale.ROOT).indexOf("charset=");
            if (i >= 0) {
                return contentType.substring(i + 8).split(";")[0].trim().replace("\"", "");
            }
        }
        return "UTF-8";
    }
}

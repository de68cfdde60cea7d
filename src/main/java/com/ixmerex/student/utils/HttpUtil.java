package com.ixmerex.student.utils;

import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.model.BaseResponse;
import com.souvi.framework.view.LoadingView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Requests to the backend through one Volley queue: the reply body is parsed with fastjson into
 * the given response class and handed to the listener; the loading view is shown while a request
 * runs. Images are loaded with Picasso.
 */
public class HttpUtil {
    private static RequestQueue queue;

    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(MyApp.getInstance());
        }
        return queue;
    }

    /**
     * GET url + request; request is "" or a request whose toString() is the query.
     */
    public static void get(String url, Object request, Class<? extends BaseResponse> cls,
                           RequestUtil.ResponseListener listener, LoadingView loadingView, Object tag) {
        send(Request.Method.GET, url + String.valueOf(request), null, null, cls, listener, loadingView, tag);
    }

    /**
     * POST of a request object; its toString() is the form body.
     */
    public static void post(String url, Object request, Class<? extends BaseResponse> cls,
                            RequestUtil.ResponseListener listener, LoadingView loadingView, Object tag) {
        send(Request.Method.POST, url, null, String.valueOf(request), cls, listener, loadingView, tag);
    }

    /**
     * POST of the map as a form body.
     */
    public static void postWithParams(String url, Map<String, String> params, Class<? extends BaseResponse> cls,
                                      RequestUtil.ResponseListener listener, LoadingView loadingView, Object tag) {
        send(Request.Method.POST, url, params, null, cls, listener, loadingView, tag);
    }

    /**
     * Shows the image at url, or the placeholder while loading, on failure and for no url.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        String path = url == null || url.trim().length() == 0 ? null : url;
        Picasso.with(imageView.getContext()).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    private static void send(int method, String url, Map<String, String> params, String body,
                             Class<? extends BaseResponse> cls, RequestUtil.ResponseListener listener,
                             LoadingView loadingView, Object tag) {
        if (loadingView != null) {
            loadingView.showLoadingView();
        }
        // Characters a URL can't hold raw (spaces, non-ASCII such as PayRequest's body) go out
        // percent-encoded as UTF-8, as the device's HTTP stack sends them.
        url = android.net.Uri.encode(url, ":/?&=%#@;,+$!*'()[]~");
        ParseRequest request = new ParseRequest(method, url, params, body, cls, listener, loadingView);
        request.setTag(tag);
        // One try of up to 15 s, so that a booking or a payment is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        getQueue().add(request);
    }

    private static class ParseRequest extends Request<BaseResponse> {
        private final Map<String, String> params;
        private final String body;
        private final Class<? extends BaseResponse> cls;
        private final RequestUtil.ResponseListener listener;
        private final LoadingView loadingView;

        ParseRequest(int method, String url, Map<String, String> params, String body,
                     Class<? extends BaseResponse> cls, final RequestUtil.ResponseListener listener,
                     final LoadingView loadingView) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingView != null) {
                        loadingView.hideLoadingView();
                    }
                    listener.onErrorResponse(error);
                }
            });
            this.params = params;
            this.body = body;
            this.cls = cls;
            this.listener = listener;
            this.loadingView = loadingView;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return params;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (body == null) {
                return super.getBody();
            }
            try {
                return body.getBytes(getParamsEncoding());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        protected Response<BaseResponse> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                BaseResponse result = JSON.parseObject(json, cls);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void deliverResponse(BaseResponse response) {
            if (loadingView != null) {
                loadingView.hideLoadingView();
            }
            listener.onResponse(response);
        }
    }
}

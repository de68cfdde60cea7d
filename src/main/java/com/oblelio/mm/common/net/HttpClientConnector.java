/*
 * Performs GET, form POST and multipart file POST requests with Apache HttpClient and returns each
 * response body as an InputStream for the caller to read and close. Every connector shares one
 * static HttpClientImp, whose DefaultHttpClient is built on the first request from the field
 * values it holds at that moment. Each request method creates the request and stores it in
 * mRequest so closeConnect can abort it. It then lets the optional IHttpIniter adjust headers and
 * executes the request.
 */
package com.oblelio.mm.common.net;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientConnector implements IHttpConnector {
    /**
     * Shared by all instances; either the constructor or getClientCore creates it.
     */
    private static HttpClientImp client = null;
    protected IHttpIniter<HttpRequestBase> mHttpIniter = null;
    private String mUploadFileType = "";//上传文件类型
    private String mUploadParamName = "";//上传文件参数名称
    /**
     * Holds only the most recent request of this instance, which closeConnect aborts.
     */
    private HttpRequestBase mRequest = null;

    /**
     * 构造方法
     *
     * @param httpIniter
     */
    public HttpClientConnector(IHttpIniter<HttpRequestBase> httpIniter) {
        this.mHttpIniter = httpIniter;
        if (client == null) {
            client = new HttpClientImp();
        }
    }


    /**
     * HttpClient连接层核心
     */
    public static class HttpClientImp {
        /**
         * Fields are public so callers can change the timeout, ports and user agent through
         * getClientCore, but changes only count before createConnector first runs.
         */
        public DefaultHttpClient mClient = null;
        public int mTimeOut = 30 * 1000;

        public ArrayList<Integer> mHttpsPorts = new ArrayList<Integer>();
        public ArrayList<Integer> mHttpPorts = new ArrayList<Integer>();

        public String mUserAgent = "chrome";

        public HttpClientImp() {
        }

        public void createConnector() {
            if (this.mClient == null) {

                HttpParams params = new BasicHttpParams();
                HttpConnectionParams.setStaleCheckingEnabled(params, false);
                // 30 * 1000 gives 30000 ms both for connecting and for waiting on data. Redirects
                // are off, so a 3xx response is returned as is.
                HttpConnectionParams.setConnectionTimeout(params, this.mTimeOut);
                HttpConnectionParams.setSoTimeout(params, this.mTimeOut);
                HttpConnectionParams.setSocketBufferSize(params, 8192);
                HttpClientParams.setRedirecting(params, false);
                HttpProtocolParams.setUserAgent(params, mUserAgent);

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                Scheme scheme = null;
                // SchemeRegistry keys schemes by name, so when a list holds several ports the last
                // one registered wins. A scheme with no port in its list is not registered, and
                // requests using it fail.
                for (Integer port : this.mHttpPorts) {
                    scheme = new Scheme("http", PlainSocketFactory.getSocketFactory(), port);
                    schemeRegistry.register(scheme);

                }

                for (Integer port : this.mHttpsPorts) {
                    scheme = new Scheme("https", SSLSocketFactory.getSocketFactory(), port);
                    schemeRegistry.register(scheme);
                }

                // The thread-safe manager lets the single shared client serve requests from
                // several threads.
                ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

                mClient = new DefaultHttpClient(manager, params);
            }
        }
    }

    public static synchronized HttpClientImp getClientCore() {
        if (client == null) {
            client = new HttpClientImp();
        }
        return client;
    }

    /**
     * These setters leave the shared client unchanged; configure it through getClientCore before
     * the first request instead.
     */
    @Override
    public void setTimeOut(int timeOut) {
    }

    @Override
    public void closeConnect() {
        // Aborting unblocks an execute in progress on another thread; failures while aborting are
        // ignored.
        try {
            if (mRequest != null) {
                mRequest.abort();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void addHttpsPort(int port) {
    }

    @Override
    public void addHttpPort(int port) {
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public void setUploadFileType(String fileType) {
        mUploadFileType = fileType;
    }

    @Override
    public void setUploadParamName(String name) {
        mUploadParamName = name;

    }

    /**
     * 获取连接器
     *
     * @return
     */
    private synchronized HttpClient getHttpClient() {
        if (client.mClient == null) {
            client.createConnector();
        }

        return client.mClient;
    }


    @Override
    public InputStream excuteGet(String url) throws Exception {
        HttpClient httpclient = null;
        HttpGet httpRequest = null;

        httpRequest = new HttpGet(url);
        // Stored before execute so a concurrent closeConnect can abort it.
        mRequest = httpRequest;
        if (mHttpIniter != null) {
            mHttpIniter.onHttpHeadInited(httpRequest, false, false);
        }

        httpclient = getHttpClient();

        HttpResponse httpResponse = null;

        httpResponse = httpclient.execute(httpRequest);

        // Returns the entity stream whatever the status code. The pooled connection stays in use
        // until the stream is consumed or closed.
        return httpResponse.getEntity().getContent();
    }

    @Override
    public InputStream excutePost(String url, String session, ArrayList<Parameter> params) throws Exception {
        HttpPost httpPost = null;

        httpPost = new HttpPost(url);
        mRequest = httpPost;
        // Set before the initer runs, so the initer can still replace the content type.
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        if (mHttpIniter != null) {
            mHttpIniter.onHttpHeadInited(httpPost, false, false);
        }

        final String postParam = PostParamsBuilder.encodeParameters(params);

        HttpClient httpclient = this.getHttpClient();

        // The producer runs inside execute and writes the encoded form as UTF-8 bytes.
        // EntityTemplate reports no length, so the body is sent chunked.
        ContentProducer cp = new ContentProducer() {
            public void writeTo(OutputStream outstream) throws IOException {
                byte[] data = postParam.getBytes("UTF-8");
                DataOutputStream dos = new DataOutputStream(outstream);
                dos.write(data);
                dos.flush();
                dos.close();
            }
        };
        HttpEntity entity = new EntityTemplate(cp);
        httpPost.setEntity(entity);

        HttpResponse httpResponse = null;
        httpResponse = httpclient.execute(httpPost);

        return httpResponse.getEntity().getContent();
    }

    @Override
    public InputStream excutePostFile(String url, String session, final ArrayList<Parameter> params, final String fileName) throws Exception {
        HttpPost httpPost = null;

        httpPost = new HttpPost(url);
        mRequest = httpPost;

        // The boundary declared here has to match the one PostParamsBuilder uses when it writes
        // the parts.
        httpPost.setHeader("Content-Type", "multipart/form-data; boundary=7cd4a6d158c");
        if (mHttpIniter != null) {
            mHttpIniter.onHttpHeadInited(httpPost, false, false);
        }

        HttpClient httpclient = this.getHttpClient();

        // Runs during execute, so mUploadFileType and mUploadParamName are read at that point and
        // must be set before calling.
        ContentProducer cp = new ContentProducer() {
            public void writeTo(OutputStream outstream) throws IOException {
                DataOutputStream dos = new DataOutputStream(outstream);
                try {
                    if (params != null) {
                        PostParamsBuilder.paramToUpload(dos, params);
                    }
                    if (!TextUtils.isEmpty(fileName)) {
                        // Keeps the leading slash: /sdcard/pic/a.jpg gives /a.jpg. A name without
                        // a slash makes substring(-1) throw, and the catch turns that, like any
                        // failure while writing parts, into a plain IOException.
                        String file = fileName.substring(fileName.lastIndexOf("/"));
                        PostParamsBuilder.fileContentToUpload(dos, fileName, mUploadFileType,
                                mUploadParamName, file);
                    }

                } catch (Exception e) {
                    throw new IOException();
                }


                dos.flush();
                dos.close();
            }
        };
        HttpEntity entity = new EntityTemplate(cp);
        httpPost.setEntity(entity);

        HttpResponse httpResponse = null;
        httpResponse = httpclient.execute(httpPost);

        return httpResponse.getEntity().getContent();
    }

    @Override
    public HttpURLConnection getConnection() {
        return null;
    }

}

/*
 * Sends GET and POST requests through HttpURLConnection, using HttpsURLConnection with a host name
 * check for https URLs. POST bodies are either URL-encoded form parameters or a multipart upload
 * of parameters plus one file, both built by PostParamsBuilder. The last opened connection is
 * kept, so the caller can read its headers and close it after consuming the returned stream.
 */
package com.oblelio.mm.common.net;

import android.text.TextUtils;

import com.oblelio.mm.common.utility.TextUtility;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class UrlHttpConnector implements IHttpConnector {
	
	protected IHttpIniter<HttpURLConnection> mHttpIniter = null;
	protected String mUserAgent = "chrome";
	protected String mUploadFileType = "";
	protected String mUploadParamName = "";
	/**
	 * Applied only as the connect timeout of POST requests; FormProcess replaces this 30 s default
	 * with 10 s.
	 */
	protected int mTimeOut = 30 * 1000;// 默认超时
	
	/**
	 * getConnection and closeConnect both act on this connection, so one connector serves one
	 * request at a time.
	 */
	protected HttpURLConnection mCurrentConnect = null;

	public UrlHttpConnector(IHttpIniter<HttpURLConnection> httpIniter) {
		mHttpIniter = httpIniter;
	}

	@Override
	public InputStream excuteGet(String url) throws Exception {
		return (url.startsWith("https://")) ? httpsGetInner(url)
				: httpGetInner(url);
	}

	@Override
	public InputStream excutePost(String url, String session, ArrayList<Parameter> args)
			throws Exception {
		return (url.startsWith("https://")) ? httpsPostInner(url, session,
				args, false, null) : httpPostInner(url, session, args, false, null);
	}

	@Override
	public InputStream excutePostFile(String url, String session, ArrayList<Parameter> args,
			String fileName) throws Exception {
		return (url.startsWith("https://")) ? httpsPostInner(url, session,
				args, true, fileName)
				: httpPostInner(url, session, args, true, fileName);
	}

	// 按系统默认规则校验主机名
	static HostnameVerifier DEFAULT_VERIFIER = new HostnameVerifier() {
		// Delegates to the platform default verifier, looked up on each call.
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	private InputStream httpGetInner(String url) throws Exception {
		URL httpUrl = new URL(url);
		HttpURLConnection curConnect = (HttpURLConnection) httpUrl
				.openConnection();
		mCurrentConnect = curConnect;
		curConnect.setUseCaches(false);
		mHttpIniter.onHttpHeadInited(curConnect, true, false);
		curConnect.connect();
		return curConnect.getInputStream();
	}

	private InputStream httpsGetInner(String url) throws Exception {
		URL httpUrl = new URL(url);
		HttpsURLConnection curConnect = (HttpsURLConnection) httpUrl
				.openConnection();
		mCurrentConnect = curConnect;
		curConnect.setUseCaches(false);
		// https会用到这个
		curConnect.setHostnameVerifier(DEFAULT_VERIFIER);
		curConnect.connect();
		return curConnect.getInputStream();
	}

	private void initPostConnect(HttpURLConnection curConnect, boolean isUpload)
			throws Exception {
		mHttpIniter.onHttpHeadInited(curConnect, false, isUpload);
		curConnect.setRequestMethod("POST");
		curConnect.setDoInput(true);
		curConnect.setDoOutput(true);
		curConnect.setUseCaches(false);
		curConnect.setConnectTimeout(mTimeOut);

		if (isUpload) {
			// Every part of the multipart body has to be delimited with this boundary value.
			curConnect.setRequestProperty("Content-Type", "multipart/form-data; boundary=7cd4a6d158c");
		} else {
			curConnect.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");
		}
	}

	private InputStream httpPostInner(String url, String session, ArrayList<Parameter> args,
			boolean isUpload, String fileName) throws Exception {
		URL httpUrl = new URL(url);
		HttpURLConnection curConnect = (HttpURLConnection) httpUrl
				.openConnection();
		// The stored session, e.g. 'sid=abc', goes out as the Cookie header. Request properties
		// must be set before getOutputStream connects, after which they can no longer be changed.
		if(!TextUtility.isStringEmpty(session)){
			curConnect.setRequestProperty("Cookie", session);
		}
		mCurrentConnect = curConnect;
		// 设置请求头
		initPostConnect(curConnect, isUpload);
		if (isUpload) {
			postUpoadData(curConnect.getOutputStream(), args, fileName);
		} else {
			// Writing and closing the body first lets getInputStream send the request and wait for
			// the reply.
			postData(curConnect.getOutputStream(), args);
		}
		return curConnect.getInputStream();
	}

	private InputStream httpsPostInner(String url, String session, ArrayList<Parameter> args,
			boolean isUpload, String fileName) throws Exception {
		URL httpUrl = new URL(url);
		HttpsURLConnection curConnect = (HttpsURLConnection) httpUrl
				.openConnection();
		
		if(!TextUtility.isStringEmpty(session)){
			curConnect.setRequestProperty("Cookie", session);
		}
		mCurrentConnect = curConnect;
		// 设置请求头
		initPostConnect(curConnect, isUpload);
		// https会用到这个
		curConnect.setHostnameVerifier(DEFAULT_VERIFIER);

		if (isUpload) {
			postUpoadData(curConnect.getOutputStream(), args, fileName);
		} else {
			postData(curConnect.getOutputStream(), args);
		}
		return curConnect.getInputStream();
	}

	private void postData(OutputStream outputStream, ArrayList<Parameter> args)
			throws Exception {
		DataOutputStream dos = new DataOutputStream(outputStream);

		// getBytes uses the default charset, which on Android is UTF-8, matching the declared
		// content type.
		String postParam = PostParamsBuilder.encodeParameters(args);
		byte[] data = postParam.getBytes();
		dos.write(data);
		dos.flush();
		dos.close();
	}

	protected void postUpoadData(OutputStream outputStream,
			ArrayList<Parameter> args, String fileName) throws Exception {
		DataOutputStream dos = new DataOutputStream(outputStream);
		if(args != null) {
			PostParamsBuilder.paramToUpload(dos, args);
		}

		if (!TextUtils.isEmpty(fileName)) {
			// The name keeps the leading slash, e.g. '/sdcard/a.jpg' gives '/a.jpg'.
			String name = fileName.substring(fileName.lastIndexOf("/"));
			PostParamsBuilder.fileContentToUpload(dos, fileName, mUploadFileType, mUploadParamName, name);
		}

		dos.flush();
		dos.close();
	}

	public void setTimeOut(int outTime) {
		mTimeOut = outTime;
	}

	public void addHttpsPort(int port) {
	}

	public void addHttpPort(int port) {
	}

	public void setUserAgent(String userAgent) {
		mUserAgent = userAgent;
	}

	public void setUploadFileType(String uploadType) {
		mUploadFileType = uploadType;
	}

	public void setUploadParamName(String paramName) {
		mUploadParamName = paramName;
	}

	@Override
	public void closeConnect() {
		try {
			if(mCurrentConnect!=null){
				mCurrentConnect.disconnect();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public HttpURLConnection getConnection() {
		return mCurrentConnect;
	}
}

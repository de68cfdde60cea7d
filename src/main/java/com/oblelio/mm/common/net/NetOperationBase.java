/*
 * Runs HTTP requests on background threads and hands results back through a Handler. Each httpGet
 * or httpPost call builds a FormProcess holding the URL, session, parameters and listener, adds it
 * to the pending list and starts it on a new thread. In that thread, run() sends the request
 * through a connector, onRequestAck reads the reply, and sendCallUi posts it to the Handler. The
 * Handler calls the listener and drops the pending entry. Subclasses override onRequestAck to
 * parse replies, and the yet* fields record the last ordinary POST so it can be replayed after an
 * automatic login.
 */
package com.oblelio.mm.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.oblelio.mm.common.listener.NetResultListener;
import com.oblelio.mm.common.log.LogHelper;
import com.oblelio.mm.common.utility.UIUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

@SuppressLint("HandlerLeak")
public class NetOperationBase {
	private static final String TAG = "NetOperationBase";

	/*************************************************************************/
	private final static int timeoutConnection = 10 * 1000;// 10s

	private static final int https_port = 8443;
	
	//服务器专有
	protected final String SESSION_ID="session";

	// 状态码
	public static final int NET_SUCC = 0x0;
	public static final int NET_FAIL = -0x01;
	/**
	 * NET_LOGIN tells the listener that the user has to log in again.
	 */
	public static final int NET_LOGIN = 0x01;

	protected Context mContext;

	public NetOperationBase(Context context) {
		mContext = context;
	}
	
	//程序运行期间的自动登录
	protected String yetUrl;
	protected String yetFileName;
	protected NetResultListener yetListener;
	protected FormProcess yetProcess;
	protected ArrayList<Parameter> yetParams=new ArrayList<Parameter>();
	protected int roopNum=0;// 在程序发错误发现没有登录的时候，进行再次登录（最多3次）
	
	/**
	 * Requests started but not yet delivered. A FormProcess is added when constructed and removed
	 * once its message is handled, so cancel only finds requests still in flight.
	 */
	private ArrayList<FormProcess> mCacheProcess = new ArrayList<FormProcess>();
	/**
	 * Detaches the first pending request whose listener equals the given one. The request still
	 * runs, but dispatchMessage skips the callback because the listener is null.
	 */
	public void cancel(NetResultListener mCallerCallBack) {
		for (FormProcess mFormProcess : mCacheProcess) {
			if (mCallerCallBack.equals(mFormProcess.onListener)) {
				mFormProcess.onListener = null;
				break;
			}
		}
	}

	public String getUploadFileType() {
		return "image/jpeg";
	}

	public String getUploadName() {
		return "img";
	}
	
	protected int getTimeOut() {
		return timeoutConnection;
	}
	
	public final void httpGet(String url, NetResultListener mCallerCallBack) {
		FormProcess mFormProcess = new FormProcess();
		mFormProcess._url = url;
		mFormProcess.onListener = mCallerCallBack;

		LogHelper.d(TAG, "_url=" + url);

		(new Thread(mFormProcess)).start();
	}

	/**
	 * Sorts the caller's list in place and signs it with a lowercase hex SHA-1 of
	 * PostParamsBuilder's secret encoding. The signature is appended as appSign, so the caller's
	 * list gains one entry. Unlike httpPost, it sends no session and records nothing for replay.
	 */
	public final void httpPostNormal(String url, ArrayList<Parameter> params, String filePath,
			NetResultListener mCallerCallBack) {
		FormProcess mFormProcess = new FormProcess();
		Collections.sort(params);
		
		// 计算加密后的参数
		String encryStr = "";
		try {
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			crypt.reset();
			crypt.update(PostParamsBuilder.encodeSecretParameters(params).getBytes("UTF-8"));
			encryStr = byteToHex(crypt.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 把加密参数加入到数组中
		params.add(new Parameter("appSign", encryStr));

		mFormProcess._url = url;
		mFormProcess._isGet = false;
		mFormProcess._params = params;
		mFormProcess._fileName = filePath;
		mFormProcess.onListener = mCallerCallBack;

		LogHelper.d(TAG, "_url=" + url);
		printParams(params);

		Thread thread = new Thread(mFormProcess);
		thread.start();
	}
	
	public final void httpPost(String url, ArrayList<Parameter> params, String filePath,
			NetResultListener mCallerCallBack) {
		FormProcess mFormProcess = new FormProcess();

		mFormProcess._url = url;
		mFormProcess._session=getSession();
		mFormProcess._isGet = false;
		mFormProcess._params = params;
		mFormProcess._fileName = filePath;
		mFormProcess.onListener = mCallerCallBack;

		LogHelper.d(TAG, "_url=" + url);
		LogHelper.d(TAG, "_session=" + mFormProcess._session);
		
		// Login requests are not recorded, so during auto-login the request that hit the expired
		// session stays available for replay. yetParams holds a copy of the parameters, not the
		// caller's list.
		if(!url.contains("passwordLogin")){
			yetUrl=url;
			if(yetParams.size()>0)yetParams.clear();
			yetParams.addAll(params);
			yetFileName=filePath;
			yetListener=mCallerCallBack;
			yetProcess=mFormProcess;
		}

		printParams(params);

		(new Thread(mFormProcess)).start();
	}
	
	/**
	 * Same as the other httpPost, but sends the given session instead of the one stored in
	 * preferences.
	 */
	public final void httpPost(String url, String session, ArrayList<Parameter> params, String filePath,
			NetResultListener mCallerCallBack) {
		FormProcess mFormProcess = new FormProcess();

		mFormProcess._url = url;
		mFormProcess._session=session;
		mFormProcess._isGet = false;
		mFormProcess._params = params;
		mFormProcess._fileName = filePath;
		mFormProcess.onListener = mCallerCallBack;

		LogHelper.d(TAG, "_url=" + url);
		LogHelper.d(TAG, "_session=" + mFormProcess._session);
		
		if(!url.contains("passwordLogin")){
			yetUrl=url;
			if(yetParams.size()>0)yetParams.clear();
			yetParams.addAll(params);
			yetFileName=filePath;
			yetListener=mCallerCallBack;
			yetProcess=mFormProcess;
		}

		printParams(params);

		(new Thread(mFormProcess)).start();
	}
	
	private void printParams(ArrayList<Parameter> params) {
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < params.size(); i++) {
			Parameter mParam = params.get(i);
			sb.append("urlParams-->>" + mParam.getName());
			sb.append(":");
			sb.append(mParam.getValue());
			sb.append("\n");
		}
		LogHelper.d(TAG, ""+sb.toString());
	}

	/**
	 * Holds one request and its outcome. The starting method fills it in, it runs on its own
	 * thread, and then it goes to the Handler, which reads _processResult on success and _error
	 * otherwise.
	 */
	class FormProcess implements Runnable {
		public String _url;
		public String _session;
		public boolean _isGet = true;
		public ArrayList<Parameter> _params = null;

		public String _fileName = null;
		public NetResultListener onListener = null;
		public String _processResult = null;
		public DataException _error = null;

		private IHttpConnector mConnector = null;

		public FormProcess() {
			// API level 9 and later use HttpURLConnection; older levels use the Apache client.
			// Both get the 10 s timeout and, unless a subclass overrides the getters, upload type
			// 'image/jpeg' under field name 'img'.
			if (Build.VERSION.SDK_INT >= 9) {
				mConnector = new UrlHttpConnector(mUrlConnIniter);
			} else {
				mConnector = new HttpClientConnector(mClientConnIniter);
			}
			mConnector.setTimeOut(timeoutConnection);
			mConnector.setUploadFileType(getUploadFileType());
			mConnector.setUploadParamName(getUploadName());
			mCacheProcess.add(this);
		}
		
		private void sleep() {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		public boolean hasProxy(){
			String proxyHost = Proxy.getDefaultHost();
			return (TextUtils.isEmpty(proxyHost))?false:true;
		}
		
		private String jumpHttpByProxy(String url) {
			if (url.startsWith("https://") && hasProxy() && !UIUtility.isWifiNetworkAvailable(mContext)) {
				return url.replace("https", "http").replace("com:" + https_port + "/", "com/");
			}
			return url;
		}

		public void run() {
			_url = jumpHttpByProxy(_url);
			
			InputStream instream = null;
			try {
				// httpGet leaves _isGet true. Posts with a file path go as multipart uploads, and
				// all other posts as form posts.
				if (_isGet) {
					instream = mConnector.excuteGet(_url);
				} else {
					if(TextUtils.isEmpty(_fileName)){
						instream = mConnector.excutePost(_url, _session, _params);
					}else{
						instream = mConnector.excutePostFile(_url, _session, _params, _fileName);
					}
				}
				// onRequestAck delivers both success and server-reported failure; the catches
				// below handle errors thrown before or during it.
				onRequestAck(this, mConnector, instream);
				if (instream != null)
					instream.close();
				mConnector.closeConnect();
			} catch (ConnectTimeoutException e) {
				_error = new DataException(DataException.ERROR_TIME_OUT, "");
				sendCallUi(NET_FAIL, this);
			} catch (SocketTimeoutException e) {
				_error = new DataException(DataException.ERROR_TIME_OUT, "");
				sendCallUi(NET_FAIL, this);
			} catch (HttpHostConnectException e) {
				_error = new DataException(DataException.ERROR_NET, "");
				sendCallUi(NET_FAIL, this);
			} catch (UnknownHostException e) {
				_error = new DataException(DataException.ERROR_NET, "");
				sendCallUi(NET_FAIL, this);
			} catch (NullPointerException e) {
				e.printStackTrace();
				_error = new DataException(DataException.ERROR_OTHER, "");
				sendCallUi(NET_FAIL, this);
			} catch (IOException e) {
				e.printStackTrace();
				_error = new DataException(DataException.ERROR_OTHER, "");
				sendCallUi(NET_FAIL, this);
			} catch (Exception e) {
				e.printStackTrace();
				_error = new DataException(DataException.ERROR_OTHER, "");
				sendCallUi(NET_FAIL, this);
			} finally {
				System.gc();
			}
			sleep();
		}
	}

	// ===================统一处理UI的回调

	private Handler handCallBack = new Handler() {
		// Runs on the looper of the thread that created this object. NET_SUCC passes the reply
		// string; every other code passes the DataException.
		public void dispatchMessage(Message msg) {
			FormProcess mFormProcess = (FormProcess) msg.obj;
			if (msg.what == NET_SUCC) {
				if (mFormProcess.onListener != null)
					mFormProcess.onListener.onResult(msg.what,
							mFormProcess._processResult);
			} else {
				if (mFormProcess.onListener != null)
					mFormProcess.onListener.onResult(msg.what, mFormProcess._error);
			}
			mCacheProcess.remove(mFormProcess);
		}
	};

	/************************ 线程回调的 *******************************/
	protected void sendCallUi(int msgCode, FormProcess mFormProcess) {
		Message mMessage = handCallBack.obtainMessage();
		mMessage.what = msgCode;
		mMessage.obj = mFormProcess;
		handCallBack.sendMessage(mMessage);
	}

	/**
	 * Header hooks that add nothing, leaving request setup to the connectors.
	 */
	private IHttpIniter<HttpRequestBase> mClientConnIniter = new IHttpIniter<HttpRequestBase>() {

		@Override
		public void onHttpHeadInited(HttpRequestBase curConnect, boolean isGet,
				boolean isUpload) {
		}
	};

	private IHttpIniter<HttpURLConnection> mUrlConnIniter = new IHttpIniter<HttpURLConnection>() {

		@Override
		public void onHttpHeadInited(HttpURLConnection curConnect,
				boolean isGet, boolean isUpload) {
		}
	};

	/**
	 * 读取返回数据并解析为String,当需要更多操作或获取数据格式不同时，可以对此方法重写操作（记得调用sendCallUi
	 */
	protected void onRequestAck(FormProcess mFormProcess,
			IHttpConnector httpClientConnector, InputStream instream)
			throws Exception {

		// Reads the body as UTF-8 and joins its lines without separators, e.g. lines 'a' and 'b'
		// give 'ab', then reports it as NET_SUCC.
		InputStreamReader isr = new InputStreamReader(instream,
				Charset.forName("utf-8"));
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder strResult = new StringBuilder();
		String tmpStr = "";
		while ((tmpStr = reader.readLine()) != null) {
			strResult.append(tmpStr);
		}
		mFormProcess._processResult = strResult.toString();
		sendCallUi(NET_SUCC, mFormProcess);

		try {
			isr.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes each byte as two lowercase hex digits, read as unsigned, e.g. bytes 0x0a and -1 give
	 * '0aff'. A 20-byte SHA-1 digest becomes 40 characters.
	 */
	private static String byteToHex(final byte[] hash) {
		Formatter formatter = new Formatter();
		for (byte b : hash) {
			formatter.format("%02x", b);
		}
		String result = formatter.toString();
		formatter.close();
		return result;
	}
	
	/**
	 * Returns the stored session cookie, or the default when none has been saved.
	 */
	private String getSession(){
		SharedPreferences userSettings = mContext.getSharedPreferences(
				mContext.getPackageName()
						+ ".config", 0);
		return userSettings.getString(SESSION_ID, "");
	}
}

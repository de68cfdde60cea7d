/*
 * Shows a titled page in a WebView, picked by the title and protocolFile extras that start puts
 * into the intent. Names ending in "htm" are loaded from the static server address; any other name
 * is read from the app's assets, and only then is the version area shown. A WebViewClient
 * intercepts links containing "tel:" and asks for confirmation in a dialog before dialing, while
 * other links load normally.
 */
package com.ixmerex.student.activities.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.oblelio.mm.common.BaseHttpUrl;
import com.oblelio.mm.common.utility.UIUtility;
import com.lidroid.xutils.util.LogUtils;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.SystemUtil;
import com.souvi.framework.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.utils.RequestUtil;

public class UserProtocolActivity extends TitleBarActivity {
    private String title;
    private String protocolFile;
    @Bind(R.id.ap_webview)
    public WebView webView;
    @Bind(R.id.ip_version)
    TextView ip_version;
    private CustomDialog.Builder builder;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // protocolFile must be present: it is dereferenced below without a null check.
        protocolFile = getIntent().getStringExtra("protocolFile");

        setTitle(title);

        // Stays empty outside the dev, test and pre environments, giving e.g. "V2.1"; in the test
        // environment with version code 15 the label reads "V2.1-T-15".
        String mark = "";

        if (BaseHttpUrl.isDevEnv()) {
            mark = "-D-" + UIUtility.getVersionCode(this);
        } else if (BaseHttpUrl.isTestEnv()) {
            mark = "-T-" + UIUtility.getVersionCode(this);
        } else if (BaseHttpUrl.isPreEnv()) {
            mark = "-P-" + UIUtility.getVersionCode(this);
        }
        ip_version.setText("V" + SystemUtil.getVersion() + mark);

        webView.getSettings().setJavaScriptEnabled(true);
        // "about_us.html" ends in "html", not "htm", so it takes the asset branch; "terms.htm"
        // would be fetched from STATICS_URL.
        if (protocolFile.endsWith("htm")) {
            LogUtils.d(RequestUtil.STATICS_URL + protocolFile);
            webView.loadUrl(RequestUtil.STATICS_URL + protocolFile);
        } else {
            //本地页面显示版本信息区域
            findViewById(R.id.ap_container).setVisibility(View.VISIBLE);
            webView.loadUrl("file:///android_asset/" + protocolFile);
        }

        //注册网页拨打电话功能
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning false lets the WebView load the URL itself; only tel links are
                // consumed here.
                boolean bHandled = false;
                if (url.contains("tel:")) {
                    bHandled = true;
                    builder = new CustomDialog.Builder(UserProtocolActivity.this);
                    // replace strips every "tel:" in the url, so "tel:12345" both shows and dials
                    // 12345.
                    builder.setMessage(StringUtil.formatTel(url.replace("tel:", "")));
                    builder.setPositiveButton(getString(R.string.btn_call),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // url is final so this listener can still read it after
                                    // shouldOverrideUrlLoading has returned.
                                    Intent phoneIntent = new Intent(
                                            "android.intent.action.CALL",
                                            Uri.parse("tel:" + url.replace("tel:", "")));
                                    startActivity(phoneIntent);
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(getString(R.string.btn_cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create(false).show();
                }
                return bHandled;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_protocol;
    }


    /**
     * The same keys are read back in afterInject; protocolFile decides between the server and the
     * asset branch.
     */
    public static void start(Context mCon, String title, String protocolFile) {
        Intent mIntent = new Intent(mCon, UserProtocolActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("protocolFile", protocolFile);
        mCon.startActivity(mIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

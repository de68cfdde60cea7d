/*
 * Shows an explanation page in a WebView chosen by an int "type" extra, which start puts on the
 * intent. afterInject runs once the layout is bound, sets the title, then loads one page under
 * RequestUtil.STATICS_URL; onResume and onPause report the screen to Umeng analytics.
 */
package com.ixmerex.student.activities.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.utils.RequestUtil;

public class ScanEventActivity extends TitleBarActivity {
	@Bind(R.id.scan_event_more) WebView scan_event_more;
	@Override
	public int getLayoutRes() {
		return R.layout.activity_scan_event;
	}
	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		setTitle(getString(R.string.title_action_desc));

		// JavaScript is switched on before any loadUrl call so the chosen page runs its scripts
		// from the first load.
		WebSettings wSet = scan_event_more.getSettings();
		wSet.setJavaScriptEnabled(true);

		// A missing extra yields -1, which maps to about_us.html; any other value outside 1 to 4
		// matches no case and the WebView stays blank.
		int type = getIntent().getIntExtra("type", -1);
		switch (type) {
		case 1:
			scan_event_more.loadUrl(RequestUtil.STATICS_URL + "coActivityExplain.htm");
			break;
		case 2:	
			scan_event_more.loadUrl(RequestUtil.STATICS_URL + "exActivityExplain.htm");
			break;
		case 3:
			scan_event_more.loadUrl(RequestUtil.STATICS_URL + "inActivityExplain.htm");
			break;
		case 4:
			scan_event_more.loadUrl(RequestUtil.STATICS_URL + "reActivityExplain.htm");
			break;
		case -1:
			scan_event_more.loadUrl(RequestUtil.STATICS_URL + "about_us.html");
			break;
		}
	}
	
	public static void start(Activity activity, int type) {
		Intent intent = new Intent(activity, ScanEventActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.scale_in, 0);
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

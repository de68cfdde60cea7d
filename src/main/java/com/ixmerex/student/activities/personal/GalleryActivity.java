/*
 * Shows one list of the items held by the app's data manager, filled once when the activity is set
 * up and not reloaded on resume.
 */
package com.ixmerex.student.activities.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.GalleryListAdapter;

public class GalleryActivity extends TitleBarActivity {

    @Bind(R.id.ag_list)
    public ListView mList;
    private GalleryListAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle(getString(R.string.title_gallery));
        adapter = new GalleryListAdapter(this);
        mList.setAdapter(adapter);
        // The list is handed over only here, so nothing in this class reloads it later.
        adapter.setList(MyApp.getDataManager().getDataList());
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

    /**
     * Starting an activity from a non-Activity context such as a service requires
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, GalleryActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}

/*
 * Entry screen with two buttons, one opening the registration screen and one the login screen,
 * each through an Intent with no extras and without finishing this screen. The layout comes from
 * getLayoutRes, and the binder in this document fills both button fields and routes their clicks
 * from the @Bind and @OnClick annotations.
 */
package com.ixmerex.student.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.souvi.framework.app.BaseActivity;
import com.ixmerex.student.R;

public class CoverActivity extends BaseActivity {

    @Bind(R.id.atc_btn_register)
    public Button mBtnRegister;

    @Bind(R.id.atc_btn_login)
    public Button mBtnLogin;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
    }

    @OnClick(R.id.atc_btn_register)
    public void register(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.atc_btn_login)
    public void login(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cover;
    }

    /**
     * Lets callers open this screen with just a Context; the Intent carries no extras.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, CoverActivity.class);

        context.startActivity(intent);
    }
}

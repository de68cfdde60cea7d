/*
 * Debounces clicks per view id before forwarding them to doClick.
 */
package com.oblelio.mm.common.listener;

import android.view.View;

/**
 * 控件OnClick监听器
 */
public abstract class BaseViewClickListener implements  View.OnClickListener{
    private int old_id;
    private long mMillis;
    private int mInterval = 350; //毫秒


    public BaseViewClickListener() {
    }

    /**
     * 设置两次点击的间隔时间(毫秒)
     *
     * @param interval
     */
    public BaseViewClickListener(int interval) {
        mInterval = interval;
    }

    @Override
    public void onClick(View v) {

        // A repeat click on the same view fires only if more than mInterval ms have passed since
        // the last fired click. With 350 ms, clicks at 0, 200 and 400 ms fire at 0 and 400.
        if (v.getId() == old_id) {
            if (System.currentTimeMillis() - mMillis > mInterval) {
                doClick(v);
                mMillis = System.currentTimeMillis();
                old_id = v.getId();
            }
        } else {
            mMillis = System.currentTimeMillis();
            old_id = v.getId();
            doClick(v);
        }
    }


    /**
     * 设置两次点击的间隔时间(毫秒)
     *
     * @param interval
     */
    public void setInterval(int interval) {
        mInterval = interval;
    }

    public abstract void doClick(View v);


}

package com.oblelio.mm.common.listener;

/**
 *	计时接口
 */
public interface TimeCountListener {
    /**
     * 倒计时终了
     */
    void onFinish();

    /**
     * 倒计时时间
     */
    void onTick(long millisUntilFinished);
}

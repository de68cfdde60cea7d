package com.oblelio.mm.common.listener;

/**
 * 通用网络结果监听器
 */
public interface NetResultListener {

    /**
     * @param code
     * @param obj
     */
    public void onResult(int code, Object obj);

}

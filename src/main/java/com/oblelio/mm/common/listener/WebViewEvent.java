package com.oblelio.mm.common.listener;

/**
 * Web页面支持的事件
 */
public interface WebViewEvent {
    /**
     * 页面发起的调用
     *
     * @param data
     */
    public void onCall(String data);

    /**
     * 重新加载当前页面
     */
    public void onRefresh();

    /**
     * 页面处理结果
     *
     * @param success
     */
    public void onResult(boolean success);

}

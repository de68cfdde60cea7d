/*
 * Hook that receives a request object before execution, so callers can set headers.
 */
package com.oblelio.mm.common.net;

/**
 * 		配置请求结构信息（请求头等）
 */
public interface IHttpIniter<T> {
    public void onHttpHeadInited(T requestHead,boolean isGet,boolean isUpload);
}

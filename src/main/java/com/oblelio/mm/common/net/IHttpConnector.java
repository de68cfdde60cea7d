package com.oblelio.mm.common.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * 	连接层接口
 */
public interface IHttpConnector {
    /**
     * 设置超时时间
     * @param timeOut
     */
    void setTimeOut(int timeOut);

    /**
     * 添加Https端口
     * @param port
     */
    void addHttpsPort(int port);

    /**
     * 添加Http端口
     * @param port
     */
    void addHttpPort(int port);

    /**
     * 设置用户代理
     * @param userAgent 用户代理
     */
    void setUserAgent(String userAgent);

    void setUploadFileType(String fileType);
    void setUploadParamName(String name);

    /**
     * 执行GET请求
     * @param url
     * @return inputStream
     * @throws Exception
     *         网络异常
     */
    InputStream excuteGet(String url) throws Exception;

    /**
     * 执行POST请求
     * @param url ：path路径
     * @param params Parameter参数
     * @return inputStream
     * @throws Exception 网络异常
     */

    InputStream excutePost(String url, String session, ArrayList<Parameter> params) throws Exception;

    /**
     * 执行文件POST请求
     * @param url
     * @param params
     * @param fileName
     * @return
     * @throws Exception
     */
    InputStream excutePostFile(String url, String session, ArrayList<Parameter> params,String fileName) throws Exception;

    /**
     * 终止请求连接
     */
    void closeConnect();

    /**
     * 获取Http Connection
     *
     * @return
     */
    HttpURLConnection getConnection();
}

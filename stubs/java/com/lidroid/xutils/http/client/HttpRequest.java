// Replacement for the xUtils HTTP library: holds the HTTP methods a request can use.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}

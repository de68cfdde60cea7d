/*
 * Supplies one project's URLs: a single main address, reused unchanged as both the base URL and
 * the API base URL.
 */
package com.oblelio.mm.common.configure;

public class JYKHttpUrl extends HttpUrlBase {
    private String baseUrl = "";

    public JYKHttpUrl() {
        init();
    }

    private void init() {
        setMainUrl("https://app.service-one.example");

        baseUrl = getMainUrl();

        setBaseUrl(baseUrl);
        setBaseUrlApi(baseUrl + "");
    }
}

/*
 * Supplies one project's URLs: a single main address used as the base URL, with "app/" appended
 * for the API base.
 */
package com.oblelio.mm.common.configure;

public class YJMHttpUrl extends HttpUrlBase {
    private String baseUrl = "";

    public YJMHttpUrl() {
        init();
    }

    private void init() {
        setMainUrl("http://m.service-two.example/");

        baseUrl = getMainUrl();

        setBaseUrl(baseUrl);
        setBaseUrlApi(baseUrl + "app/");
    }
}

package com.oblelio.mm.common.configure;

/**
 * The addresses of one project: its main (release) address and the base and API addresses in
 * use. No project has development, test or pre-release addresses: they are empty.
 */
public abstract class HttpUrlBase {
    private String mainUrl = "";
    private String baseUrl = "";
    private String baseUrlApi = "";

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrlApi() {
        return baseUrlApi;
    }

    public void setBaseUrlApi(String baseUrlApi) {
        this.baseUrlApi = baseUrlApi;
    }

    public String getDevUrl() {
        return "";
    }

    public String getTestUrl() {
        return "";
    }

    public String getPreUrl() {
        return "";
    }
}

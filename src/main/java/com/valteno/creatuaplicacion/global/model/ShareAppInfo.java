/*
 * The app name and link used when sharing: the share intent sends the name as the subject and the
 * name, a space and the link as the text.
 */
package com.valteno.creatuaplicacion.global.model;

public class ShareAppInfo {
    String appName;
    String url;

    public ShareAppInfo(String appName, String url) {
        this.appName = appName;
        this.url = url;
    }

    public String getAppName() { return appName; }
    public String getUrl() { return url; }
}

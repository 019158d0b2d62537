/*
 * Gson target for a link: its url and whether to open it in a web view, false when absent.
 */
package com.brinovik.agcourse.model;

import com.google.gson.annotations.SerializedName;

public class ActionURL {

    @SerializedName("use_webview")
    boolean useWebview;

    @SerializedName("url")
    String url;

    public boolean getUseWebview() {
        return useWebview;
    }

    public String getUrl() {
        return url;
    }
}

package com.galbevel.connect.core.internal.config;

// How WebViewActivity shows a notification's page: no scripts, and no home url of the app to hand links off to
public final class WebViewConfig {

    public static boolean isJavaScriptEnabled() {
        return false;
    }

    public static String getHomeUrl() {
        return "";
    }
}

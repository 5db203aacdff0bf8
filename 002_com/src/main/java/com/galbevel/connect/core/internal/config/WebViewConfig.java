package com.galbevel.connect.core.internal.config;

// How WebViewActivity shows a notification's page: no scripts, and no home url of the app to hand links off to.
// The parts' WebViewActivity copies read these from classes that no first-commit file holds (WebViewSettings,
// StartupConfig), and no file shows where the app's web-view settings come from, so the values stay fixed.
public final class WebViewConfig {

    public static boolean isJavaScriptEnabled() {
        return false;
    }

    public static String getHomeUrl() {
        return "";
    }
}

package com.galbevel.connect.core.internal.filemanager.download.appid;

/**
 * The app id that a download's settings hold.
 */
public final class AppIdHolder {
}

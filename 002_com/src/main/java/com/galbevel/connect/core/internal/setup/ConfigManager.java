/*
 * Keeps one shared ConfigManager, created lazily by getInstance, and passes the Android Context to
 * ContextHolder through init so that other classes can read it later, as PermissionRequester does
 * with ContextHolder.getContext. The static initializer runs initKeys and calls TextUtils and
 * ViewConfiguration once, when the class is first used. getInstance locks on the class object,
 * while init locks on the instance it is called on.
 */
package com.galbevel.connect.core.internal.setup;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.context.ContextHolder;

/**
 * Central configuration manager.
 */
public final class ConfigManager {

    private static int sequence = 0;
    private static int state = 1;
    private static char key = 0;
    private static ConfigManager instance = null;
    private static char[] keys = null;

    private static void initKeys() {
        key = '\ud1f8';
        keys = new char[] {};
    }
    
    /**
     * Creates the instance only when the field is still null and returns that same object on later
     * calls; the class-level lock stops two threads from each creating one.
     */
    public static synchronized ConfigManager getInstance() {
        final int ignored = 2 % 2;
        final int step = sequence + 99;
        state = step % 128;
        final boolean create;
        if (step % 2 == 0) {
            final ConfigManager current = ConfigManager.instance;
            final int fault = 51 / 0;
            create = current == null;
        }
        else {
            create = ConfigManager.instance == null;
        }
        if (create) {
            ConfigManager.instance = new ConfigManager();
            final int next = state + 39;
            sequence = next % 128;
            if (next % 2 != 0) {}
        }
        return ConfigManager.instance;
    }
    
    static {
        ConfigManager.state = 1;
        initKeys();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollBarSize();
        final int step = sequence + 85;
        state = step % 128;
        if (step % 2 == 0) {}
    }
    
    /**
     * Stores the given context in ContextHolder, so later reads through ContextHolder.getContext,
     * as in PermissionRequester.requestPermission, see it.
     */
    public final synchronized void init(final Context context) {
        final int ignored = 2 % 2;
        final int step = sequence + 105;
        state = step % 128;
        if (step % 2 == 0) {}
        ContextHolder.setContext(context);
        final int next = sequence + 61;
        state = next % 128;
        if (next % 2 == 0) {
            final int fault = 67 / 0;
        }
    }
}

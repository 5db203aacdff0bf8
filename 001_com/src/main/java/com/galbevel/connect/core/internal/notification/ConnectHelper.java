/*
 * Keeps one shared ConnectHelper, created on the first getInstance call, whose init stores an
 * Android Context in ContextHolder for later lookups such as the one in PermissionHelper.check.
 * Both public methods are synchronized, and both also step the static counters stateA and stateB.
 */
package com.galbevel.connect.core.internal.notification;

import android.content.Context;
import android.os.SystemClock;

import com.galbevel.connect.core.internal.context.ContextHolder;

public final class ConnectHelper {

    /**
     * Created lazily; the class-level lock on getInstance keeps two threads from each creating
     * one.
     */
    private static ConnectHelper instance;
    private static long seed;

    /**
     * Counters stepped modulo 128 by each method; only their parity is tested, to select a branch.
     */
    private static int stateA = 0;
    private static int stateB;

    static {
        stateB = 1;
        initSeed();
        SystemClock.elapsedRealtimeNanos();
        int i = stateA + 97;
        stateB = i % 128;
        if (i % 2 == 0) {}
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static synchronized ConnectHelper getInstance() {
        int i = 2 % 2;
        int i1 = stateA + 27;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        if (instance == null) {
            instance = new ConnectHelper();
        }
        ConnectHelper connectHelper = instance;
        int i2 = stateB + 3;
        stateA = i2 % 128;
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 1:
                return connectHelper;
            default:
                try {
                    ((Object) null).hashCode();
                    return connectHelper;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Passes the context on to {@link ContextHolder}.
     */
    public final synchronized void init(Context context) {
        int i = 2 % 2;
        int i1 = stateA + 43;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {}
        // The context is handed to ContextHolder's static setter and is not kept in this object.
        ContextHolder.setContext(context);
        int i2 = stateB + 47;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {}
    }

    static void initSeed() {
        seed = -4317971427405617307L;
    }
}

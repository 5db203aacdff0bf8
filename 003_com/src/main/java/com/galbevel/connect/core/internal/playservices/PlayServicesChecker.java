package com.galbevel.connect.core.internal.playservices;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Shared entry point for running play services availability handling.
 */
public final class PlayServicesChecker {

	private static PlayServicesChecker instance;
	private static long key;
    private static int seedA;
    private static char seedChar;
    private static int stateA;
    private static int stateB;

	static {
		stateA = 0;
		stateB = 1;
		initSeeds();
		SystemClock.currentThreadTimeMillis();
		Drawable.resolveOpacity(0, 0);
		int i = stateB + 29;
		stateA = i % 128;
	}

	/**
	 * Ensures that single shared Play Services Checker instance is created
	 *
	 * @return singleton instance of Play Services Checker
	 */
	public static synchronized PlayServicesChecker getInstance() {
        int i = stateB + 83;
        stateA = i % 128;
        if (instance == null) {
            instance = new PlayServicesChecker();
        }
        PlayServicesChecker playServicesChecker = instance;
        int i2 = stateA + 47;
        stateB = i2 % 128;
        if ((i2 % 2) == 0) {
            int i3 = 37 / 0;
        }
        return playServicesChecker;
    }

	/**
	 * Runs the play services availability handling
	 *
	 * @param context the context to use for the checks
	 */
	public final synchronized void check(Context context) {
        int i = stateB + 75;
        stateA = i % 128;
        if ((i % 2) != 0) {
            PlayServicesDialogs.handleAvailability(context);
            int length = ((Object[]) null).length;
        } else {
            PlayServicesDialogs.handleAvailability(context);
        }
    }

	/**
	 * Initializes the string decoding seeds.
	 */
	static void initSeeds() {
		seedA = -2058470118;
		seedChar = '\udc22';
		key = 4917290226722684186L;
	}
}

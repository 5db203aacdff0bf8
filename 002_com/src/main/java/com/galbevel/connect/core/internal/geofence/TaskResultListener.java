/*
 * Handles completion of a Void Play services task on behalf of a GeofenceManager.valueOf owner. On
 * success it passes false to the owner's access$000 and, if the logger accepts the values level,
 * logs a decoded tag and prefix followed by the task's toString. On failure it passes true, calls
 * the enclosing GeofenceManager's access$700, turns the exception into text with
 * ErrorText.describe and logs that at the ICConfig_3 level when enabled. Log strings are rebuilt
 * by decode on every call.
 */
package com.galbevel.connect.core.internal.geofence;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.stringcodec.steps.getAppUserId;
import com.e.a.ICDeviceProfile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * An {@link OnCompleteListener} that records on the owner whether the task failed and logs the outcome.
 */
final class TaskResultListener implements OnCompleteListener<Void> {
    /**
     * Object whose flag is set on completion; on failure its this$0 reaches the enclosing
     * GeofenceManager.
     */
    private GeofenceManager.valueOf owner;
    /**
     * index and seed are rewritten as (seed + constant) % 128, keeping them within 0..127; only
     * the parity affects control flow.
     */
    private static int index = 0;
    private static int seed;
    /**
     * Base key for decode: XORed with a fixed mask for the first pass and passed unchanged to the
     * per-character mixer.
     */
    private static long key64 = -6893161814532954157L;
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        TaskResultListener.seed = 1;
    }

    /**
     * Constructor
     *
     * @param owner the owner to record the outcome on
     */
    TaskResultListener(GeofenceManager.valueOf owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        int dup = 2 % 2;
        int i = seed + 77;
        index = i % 128;
        boolean successful;
        if (i % 2 != 0) {
            successful = task.isSuccessful();
            int n = 74 / 0;
        } else {
            successful = task.isSuccessful();
        }
        // The flag is set before the logging check, so it is updated even when logging is
        // disabled.
        if (successful) {
            int n2 = TaskResultListener.seed + 71;
            TaskResultListener.index = n2 % 128;
            GeofenceManager.valueOf.access$000(owner, false);
            if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.values, true)) {
                final com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain level = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.values;
                Object[] tag;
                decode("", 1 + TextUtils.indexOf("", '0', 0, 0), tag = new Object[1]);
                final String tagText = ((String) tag[0]).intern();
                final StringBuilder sb = new StringBuilder();
                Object[] prefix;
                decode("", KeyEvent.normalizeMetaState(0), prefix = new Object[1]);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tagText, sb.append(((String) prefix[0]).intern()).append(task.toString()).toString());
                // Returning here skips the trailing counter update, which still runs on failure
                // and on success with logging disabled.
                return;
            }
        } else {
            // Failure sets the flag to true and calls the outer manager's access$700 before the
            // exception is described, so both happen even when logging is off.
            GeofenceManager.valueOf.access$000(owner, true);
            GeofenceManager.access$700(owner.this$0);
            // task.getException() is passed as is; describe gives a status-based message for an
            // ApiException and a fixed one for anything else.
            final String description = ErrorText.describe(task.getException());
            if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.ICConfig_3, true)) {
                final com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain level = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.ICConfig_3;
                Object[] tag;
                decode("", TextUtils.indexOf("", "", 0), tag = new Object[1]);
                final String tagText = ((String) tag[0]).intern();
                final StringBuilder sb = new StringBuilder();
                Object[] prefix;
                decode("", KeyEvent.normalizeMetaState(0), prefix = new Object[1]);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tagText, sb.append(((String) prefix[0]).intern()).append(description).toString());
            }
        }
        int n3 = TaskResultListener.seed + 121;
        TaskResultListener.index = n3 % 128;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decode(final String s, final int offset, final Object[] out) {
        Object source = s;
        int dup = 2 % 2;
        if (source != null) {
            int next = counterA + 11;
            counterB = next % 128;
            if (next % 2 == 0) {
                source = ((String) source).toCharArray();
                ((Object) null).hashCode();
            } else {
                source = ((String) source).toCharArray();
            }
            int dup2 = 2 % 2;
        }
        char[] chars = (char[]) source;
        ICDeviceProfile state = new ICDeviceProfile();
        // The first four decoded chars act as a repeating header: each later char is XORed with
        // decoded[i % 4] and mixed with its offset i - 4 and key64. The header is never rewritten
        // because the loop starts at 4.
        char[] decoded = ICDeviceProfile.setServerDomain(key64 ^ 0xe6ddb47a1f49f8e5L, chars, offset);
        state.setServerDomain = 4;
        // state.setServerDomain is the loop index and is changed only by getAppUserId.advance
        // below.
        while (state.setServerDomain < decoded.length) {
            state.valueOf = state.setServerDomain - 4;
            decoded[state.setServerDomain] = com.runtime.cipher.KeyMixer.mix(decoded[state.setServerDomain]
                    ^ decoded[state.setServerDomain % 4], state.valueOf, key64);
            getAppUserId.advance(state, state);
            int next = counterB + 69;
            counterA = next % 128;
            int dup3 = 2 % 2;
        }
        // The four header chars are dropped, so a 10-char decoded array yields a 6-char string.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }
}

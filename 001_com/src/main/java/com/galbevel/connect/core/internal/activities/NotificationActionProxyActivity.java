/*
 * An activity with no UI: each launch passes its intent through a dispatch step and then finishes.
 * handleIntent first runs ContextSetup when a StateRegistry value matches StateValues.expected and
 * setup is reported as needed. A non-null intent whose action equals a decoded string then goes
 * two ways: broadcastIntent sends a fresh broadcast, limited to this app's package, that carries
 * copies of the extras, and mapIntent passes an action taken from an extra to ActionMapper.
 * decodeString rebuilds every string this class compares or reads, using the static encodedChars
 * table and decodeKey. The static counters are shared by all calls and rewritten on each pass, so
 * which branch runs depends on earlier calls.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.lorrivel.ops.CharMapping;
import com.codec.state.IndexStep;
import com.codec.state.LoopIndex;
import com.galbevel.connect.core.internal.StateRegistry;
import com.galbevel.connect.core.internal.StateValues;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.DateConverter.ContextSetup;
import com.galbevel.connect.core.internal.DateConverter.ICLogger;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public class NotificationActionProxyActivity extends Activity {
    /**
     * Table that decodeString reads from, starting at each call's start offset; for every call,
     * start plus length must stay inside it.
     */
    private static char[] encodedChars;
    /**
     * Key passed to FileDownloadJobService.mixChar for every character this class decodes.
     */
    private static long decodeKey;
    // Counters driving the opaque branches of the string protection.
    private static int stateB;
    private static int stateA;
    /**
     * This pair of counters is used only inside decodeString, so decoding strings never changes
     * stateA or stateB.
     */
    private static int tickA = 0;
    private static int tickB = 1;

    static {
        stateB = 0;
        stateA = 1;
        encodedChars = new char[]{};
        decodeKey = -3804753162284732654L;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int unused = 2 % 2;
        int step = stateB + 49;
        stateA = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                super.onCreate(savedInstanceState);
                handleIntent(this, this.getIntent());
                this.finish();
                break;
            default:
                super.onCreate(savedInstanceState);
                handleIntent(this, this.getIntent());
                this.finish();
                try {
                    int trap = 30 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // By this point handleIntent's helpers may have rewritten stateB, so the parity here does
        // not follow from the starting values.
        int nextStep = stateB + 7;
        stateA = nextStep % 128;
        switch (nextStep % 2 == 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Nothing is returned; the work is done by the two helpers, called in a fixed order and only
     * for an accepted action.
     */
    private static void handleIntent(Context context, Intent intent) {
        int unused = 2 % 2;
        // Setup runs before the null check on the intent, so it can happen even when there is
        // nothing to dispatch.
        if (StateRegistry.read(StateRegistry.mode) == StateValues.expected
                && ContextSetup.isNeeded(context)) {
            ContextSetup.run(context);
        }
        // A null intent skips all dispatch, so nothing is broadcast or mapped.
        if (intent != null) {
            int step = stateB + 123;
            stateA = step % 128;
            switch (step % 2 == 0 ? 1 : 0) {
                case 0: {
                    String action = intent.getAction();
                    char seed = (char) TextUtils.getTrimmedLength("");
                    int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] decoded;
                    // The action must be non-null here because equals is called on it. The chained
                    // comparison turns the scroll friction into 1, 0 or -1, which makes the length
                    // 45, 44 or 43.
                    decodeString(seed, offset, 44 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            decoded = new Object[1]);
                    // A match breaks out to the dispatch below; any other action returns without
                    // broadcasting or mapping.
                    if (action.equals(((String) decoded[0]).intern())) {
                        break;
                    }
                    return;
                }
                default: {
                    String action = intent.getAction();
                    char seed = (char) TextUtils.getTrimmedLength("");
                    int offset = ViewConfiguration.getFadingEdgeLength() * 21;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] decoded;
                    decodeString(seed, offset, 28 * (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1),
                            decoded = new Object[1]);
                    // This is the same test as the other branch: a match gives 35 and falls
                    // through to dispatch, and no match gives 29 and returns.
                    switch (action.equals(((String) decoded[0]).intern()) ? 35 : 29) {
                        case 29:
                            return;
                        default:
                            break;
                    }
                    break;
                }
            }
            // The broadcast is sent first, while the intent is unchanged. mapIntent later calls
            // setPackage on this same object, after the broadcast has already copied the extras.
            broadcastIntent(context, intent);
            mapIntent(context, intent);
            int nextStep = stateB + 11;
            stateA = nextStep % 128;
            switch (nextStep % 2 == 0 ? 1 : 0) {
                case 1: {
                    int unusedSum = 5 + 4;
                    break;
                }
                default: {
                    int unusedRemainder = 2 % 2;
                    break;
                }
            }
        }
    }

    private static void mapIntent(Context context, Intent intent) {
        int unused = 2 % 2;
        int step = stateA + 13;
        stateB = step % 128;
        if (step % 2 != 0) {}
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] decoded;
        // Measured against -1, the comparison gives -1, 0 or 1, so seed is 2, 1 or 0; any
        // non-negative thread time gives 0.
        decodeString((char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                45 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                6 + (android.os.Process.getThreadPriority(0) + 20 >> 6), decoded = new Object[1]);
        // The extra is looked up under a decoded key and passed through ICLogger.sanitize before
        // ActionMapper uses it as the action; a missing extra reaches sanitize as null.
        String action = ICLogger.sanitize(intent.getStringExtra(((String) decoded[0]).intern()));
        // setPackage limits any later resolution of this intent to this app's own package.
        intent.setPackage(context.getPackageName());
        ActionMapper.mapAction(context, action, intent);
        int nextStep = stateB + 57;
        stateA = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    private static void broadcastIntent(Context context, Intent intent) {
        int unused = 2 % 2;
        // A new intent is built instead of re-sending the original, so only the extras carry over,
        // and the action comes from a decoded string.
        Intent broadcast = new Intent();
        Object[] decoded;
        decodeString((char) (1 + TextUtils.indexOf("", '0', 0, 0)), KeyEvent.getMaxKeyCode() >> 16,
                45 + (ViewConfiguration.getFadingEdgeLength() >> 16), decoded = new Object[1]);
        broadcast.setAction(((String) decoded[0]).intern());
        // Limiting the broadcast to the app's own package means only receivers inside this app get
        // it.
        broadcast.setPackage(context.getPackageName());
        // Extras are copied only when the intent has some. Every path, with or without extras,
        // ends in exactly one sendBroadcast.
        switch (intent.getExtras() != null ? 1 : 0) {
            case 0:
                break;
            default: {
                int step = stateA + 11;
                stateB = step % 128;
                if (step % 2 != 0) {}
                broadcast.putExtras(intent.getExtras());
                int nextStep = stateB + 77;
                stateA = nextStep % 128;
                switch (nextStep % 2 == 0 ? 0 : 1) {
                    case 0: {
                        int unusedShift = 4 >>> 5;
                        context.sendBroadcast(broadcast);
                        return;
                    }
                    default: {
                        int unusedRemainder = 2 % 2;
                        context.sendBroadcast(broadcast);
                        return;
                    }
                }
            }
        }
        context.sendBroadcast(broadcast);
    }

    // Decodes a protected string from the encoded table into out[0].
    private static void decodeString(char seed, int start, int length, Object[] out) {
        int unused = 2 % 2;
        LoopIndex position = new LoopIndex();
        // Decoding takes two passes. The first sets decodedValues[i] by mapping encodedChars[start
        // + i] through CharMapping.Mapper and mixing the result with i, decodeKey and seed. The
        // second narrows each value to a char. Both loops end only when IndexStep.advance has
        // brought position.index up to length, and a length of 0 gives an empty string.
        long[] decodedValues = new long[length];
        position.index = 0;
        while (true) {
            switch (position.index < length ? 69 : 83) {
                case 83: {
                    char[] chars = new char[decodedValues.length];
                    // The index is reset so the second pass walks decodedValues again from the
                    // start.
                    position.index = 0;
                    int step = tickA + 71;
                    tickB = step % 128;
                    if (step % 2 == 0) {}
                    int unusedRemainder = 2 % 2;
                    while (true) {
                        switch (position.index < length ? 1 : 0) {
                            case 0:
                                // The method is void, so the result goes into out[0]; callers pass
                                // a fresh one-element array and cast the value to String.
                                out[0] = new String(chars);
                                return;
                            default: {
                                // The cast keeps only the low 16 bits of each mixed value.
                                chars[position.index] = (char) decodedValues[position.index];
                                IndexStep.advance(position, position);
                                int unusedLoop = 2 % 2;
                                continue;
                            }
                        }
                    }
                }
                default: {
                    int step = tickA + 13;
                    tickB = step % 128;
                    if (step % 2 == 0) {}
                    decodedValues[position.index] = FileDownloadJobService.mixChar(
                            CharMapping.Mapper.map(encodedChars[start + position.index]),
                            position.index, decodeKey, seed);
                    IndexStep.advance(position, position);
                    continue;
                }
            }
        }
    }
}

/*
 * Sends Android intent extras and message data to a remote endpoint through RequestClient, and on
 * a failed request logs the response and stores it. logIntentExtras reads a marker extra and, if
 * it is set, copies three more extras into a JSONObject sent as an INTENT_LOG request. logMessage
 * sends a given JSONObject as a MESSAGE_LOG request when the message has a transaction id, and
 * relateMessage sends a message whose related transaction id is its own. The extra names, JSON
 * keys and log text are built at run time by decodeString and the callbacks' own decryptString
 * methods, from keys and tables set up in the static initializer. Each request takes a key from
 * RequestKeys before sending, and its callback uses that key to store the response.
 */
package com.galbevel.connect.core.internal.k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.charmap.table.TableChars;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.api.RequestType;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.filemanager.download.codec.PairIndex;
import com.galbevel.connect.core.internal.filemanager.util.IndexMath;
import com.galbevel.connect.core.internal.geofence.ChainSeed;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.log.StateSteps;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.network.client.RequestClient;
import com.galbevel.connect.core.internal.util.CharMixer;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;
import com.decoder.support.DecodeCursor;
import com.textcodec.state.ChainState;
import com.textcodec.state.CharSteps;
import com.lorrivel.block.PairState;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Holds only static members. The static fields are shared by every call and are not guarded by any
 * lock.
 */
public final class ICLogger {
    /**
     * The two XOR keys and scratchKey are assigned in initTables and read only by decodeString.
     */
    private static int xorKeyB;
    private static int stateIndexA;
    private static int stateIndexB;
    private static int xorKeyA;
    private static int scratchKey;
    private static short[] shortTable;
    /**
     * Source data for decodeString. It is set in initTables and read but never changed here, since
     * decodeString builds its own copies before use.
     */
    private static byte[] byteTable;
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    static {
        stateIndexA = 0;
        stateIndexB = 1;
        // decodeString reads the keys and table set here, and the static initializer runs before
        // any static method of the class, so no caller can reach decodeString before they are set.
        initTables();
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.myPid();
        ViewConfiguration.getTouchSlop();
        SystemClock.uptimeMillis();
        TypedValue.complexToFloat(0);
        final int counter = stateIndexB + 115;
        stateIndexA = counter % 128;
        if (counter % 2 != 0) {}
    }

    /**
     * URL-encodes the text, so that a key made from it holds no path separators or reserved chars.
     */
    public static String encode(final String text) {
        // Uri.encode percent-encodes each character other than ASCII letters, digits and the marks
        // _-!.~'()*, using UTF-8 bytes; for example "a b/c" becomes "a%20b%2Fc".
        return android.net.Uri.encode(text);
    }

    /**
     * Sends nothing unless the extra named by the first decoded string is non-empty. In that case
     * up to three extras are copied into a JSON object under decoded keys and sent as an
     * INTENT_LOG request. intent must not be null, because getStringExtra is called on it first.
     */
    public static void logIntentExtras(final Context context, final Intent intent) {
        final boolean pad = 2 % 2 == 0;
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final byte key = (byte)(-1 + ((elapsedRealtime < 0L) ? -1 : ((elapsedRealtime == 0L) ? 0 : 1)));
        // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so offset comes
        // to -461373720 + 1 = -461373719.
        final int offset = -461373720 - TextUtils.lastIndexOf("", '0', 0);
        final int seed = -1889555995 + View.resolveSizeAndState(0, 0, 0);
        final int check = -87 + ExpandableListView.getPackedPositionGroup(0L);
        final float complexToFloat = TypedValue.complexToFloat(0);
        final Object[] keyOut = new Object[1];
        // decodeString returns its text through keyOut[0] rather than as a return value, so the
        // cast on the next line relies on it always writing that slot, which it does on both of
        // its exit paths.
        decodeString(key, offset, seed, check, (short)(-100 + ((complexToFloat > 0.0f) ? 1 : ((complexToFloat == 0.0f) ? 0 : -1))), keyOut);
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, so either
        // case skips the request entirely.
        if (!TextUtils.isEmpty(intent.getStringExtra(((String)keyOut[0]).intern()))) {
            final JSONObject jsonObject = new JSONObject();
            // A JSONException breaks out of this block, and the request below is still sent with
            // whatever keys were put before the failure.
            filled: {
                try {
                    final float length = PointF.length(0.0f, 0.0f);
                    final Object[] firstNameOut = new Object[1];
                    decodeString((byte)((length > 0.0f) ? 1 : ((length == 0.0f) ? 0 : -1)), -461373716 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -1889556006 + View.MeasureSpec.getSize(0), -87 - TextUtils.getOffsetBefore("", 0), (short)(34 + (KeyEvent.getMaxKeyCode() >> 16)), firstNameOut);
                    final String firstName = ((String)firstNameOut[0]).intern();
                    final Object[] firstExtraOut = new Object[1];
                    decodeString((byte)KeyEvent.normalizeMetaState(0), -461373716 + View.combineMeasuredStates(0, 0), -1889556006 - (ViewConfiguration.getScrollDefaultDelay() >> 16), -87 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (short)(33 - TextUtils.lastIndexOf("", '0')), firstExtraOut);
                    // Each pair is one decoded JSON key plus the value of one decoded extra name.
                    // JSONObject.put with a null value removes the key instead of storing it, so
                    // an extra that is absent leaves its key out of the sent JSON.
                    jsonObject.put(firstName, intent.getStringExtra(((String)firstExtraOut[0]).intern()));
                    final float scrollFriction = ViewConfiguration.getScrollFriction();
                    final Object[] secondNameOut = new Object[1];
                    decodeString((byte)(-1 + ((scrollFriction > 0.0f) ? 1 : ((scrollFriction == 0.0f) ? 0 : -1))), -461373706 + View.MeasureSpec.getSize(0), -1889556014 + KeyEvent.getDeadChar(0, 0), -87 + View.MeasureSpec.getMode(0), (short)(92 + TextUtils.indexOf("", '0')), secondNameOut);
                    final String secondName = ((String)secondNameOut[0]).intern();
                    final byte secondKey = (byte)ExpandableListView.getPackedPositionGroup(0L);
                    final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    final int secondOffset = -461373706 + ((convertQuartSecToDecDegrees > 0.0) ? 1 : ((convertQuartSecToDecDegrees == 0.0) ? 0 : -1));
                    final int secondSeed = -1889556014 + TextUtils.indexOf("", "", 0, 0);
                    final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    final Object[] secondExtraOut = new Object[1];
                    decodeString(secondKey, secondOffset, secondSeed, -86 - ((currentThreadTimeMillis < -1L) ? -1 : ((currentThreadTimeMillis == -1L) ? 0 : 1)), (short)(91 + View.resolveSize(0, 0)), secondExtraOut);
                    // The second pair follows the same pattern as the first, with its own set of
                    // decode arguments.
                    jsonObject.put(secondName, intent.getStringExtra(((String)secondExtraOut[0]).intern()));
                    final Object[] thirdNameOut = new Object[1];
                    decodeString((byte)(ViewConfiguration.getScrollDefaultDelay() >> 16), -461373699 + ImageFormat.getBitsPerPixel(0), -1889556012 + (ViewConfiguration.getTouchSlop() >> 8), -87 + (ViewConfiguration.getEdgeSlop() >> 16), (short)(49 - (ViewConfiguration.getLongPressTimeout() >> 16)), thirdNameOut);
                    final String thirdName = ((String)thirdNameOut[0]).intern();
                    final Object[] thirdExtraOut = new Object[1];
                    decodeString((byte)(-1 - TextUtils.lastIndexOf("", '0', 0)), -461373700 - Color.alpha(0), -1889556012 + TextUtils.getOffsetAfter("", 0), -86 + TextUtils.lastIndexOf("", '0', 0, 0), (short)(49 + TextUtils.getOffsetAfter("", 0)), thirdExtraOut);
                    // The third and last pair. After it, the JSON holds at most three keys.
                    jsonObject.put(thirdName, intent.getStringExtra(((String)thirdExtraOut[0]).intern()));
                }
                catch (JSONException ex) {
                    // The trace is printed and the failure goes no further; the caller is not
                    // told.
                    ex.printStackTrace();
                    break filled;
                }
                final int counter = stateIndexB + 25;
                stateIndexA = counter % 128;
                if (counter % 2 != 0) {
                    int pad2 = 4 / 5;
                } else {
                    int pad2 = 2 % 2;
                }
            }
            // The request type tells RequestClient this is an intent log rather than a message
            // log.
            final RequestType requestType = RequestType.INTENT_LOG;
            // The key is taken before sending so the callback, which captures it, can store the
            // response under the key of this exact request.
            final String requestKey = RequestKeys.nextKey();
            // The response arrives later through the callback, which also captures context. That
            // context must stay valid until the callback runs, because ResponseStore.getInstance
            // is given it there.
            RequestClient.send(requestType, new String[]{}, jsonObject, null, new MessageStatusCallback() {
                // charTable and tableKey are the grid data used by this callback's decryptString.
                // The two state fields and two sequence fields are separate from the outer class's
                // fields of the same name.
                private static char[] charTable;
                private static char tableKey;
                private static int stateIndexA;
                private static int stateIndexB;
                private static int sequenceA = 0;
                private static int sequenceB = 1;

                static {
                    stateIndexA = 0;
                    stateIndexB = 1;
                    // TableChars.restore maps tableKey to the grid width used by decryptString.
                    tableKey = '\ud1f9';
                    charTable = new char[] {};
                }

                @Override
                public final void onSetMessageStatusComplete(final JSONObject response, final ICException error) {
                    int pad = 2 % 2;
                    if (error != null) {
                        final int counter = stateIndexA + 79;
                        stateIndexB = counter % 128;
                        if (counter % 2 == 0) {}
                        // The tag and message are only built when DEBUG logging is enabled, which
                        // saves both decode calls otherwise.
                        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                            final LogLevel level = LogLevel.DEBUG;
                            final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            final Object[] tagOut = new Object[1];
                            decryptString((byte)(42 + ((convertQuartSecToDecDegrees > 0.0) ? 1 : ((convertQuartSecToDecDegrees == 0.0) ? 0 : -1))), "", 10 + (android.os.Process.getThreadPriority(0) + 20 >> 6), tagOut);
                            final String tag = ((String)tagOut[0]).intern();
                            final StringBuilder sb = new StringBuilder();
                            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            final float maxVolume = AudioTrack.getMaxVolume();
                            final Object[] prefixOut = new Object[1];
                            decryptString((byte)(8 + ((zoomControlsTimeout < 0L) ? -1 : ((zoomControlsTimeout == 0L) ? 0 : 1))), "", 49 - ((maxVolume > 0.0f) ? 1 : ((maxVolume == 0.0f) ? 0 : -1)), prefixOut);
                            // String.valueOf prints "null" for a null response, so a failure with
                            // no body still logs.
                            Logger.log(level, tag, sb.append(((String)prefixOut[0]).intern()).append(String.valueOf(response)).toString());
                            final int counter2 = stateIndexA + 11;
                            stateIndexB = counter2 % 128;
                            if (counter2 % 2 == 0) {
                                int pad2 = 3 - 3;
                            } else {
                                int pad2 = 2 % 2;
                            }
                        }
                        // The stored response is written under the request key taken before
                        // sending. A null response is not stored.
                        if (response != null) {
                            ResponseStore.getInstance(context).save(response.toString(), requestKey);
                        }
                    }
                }

                // Decodes an encoded string into out[0].
                private static void decryptString(final byte shift, final String s, final int length, final Object[] out) {
                    Object source = s;
                    int pad = 2 % 2;
                    if (source != null) {
                        final int counter = sequenceB + 125;
                        sequenceA = counter % 128;
                        if (counter % 2 != 0) {}
                        // The text is turned into an array so characters can be read by index in
                        // pairs.
                        source = ((String)source).toCharArray();
                        int pad2 = 2 % 2;
                    }
                    final char[] input = (char[])source;
                    final PairState pair = new PairState();
                    // The decode step works on a fresh array produced by TableChars.restore, so
                    // the static charTable itself is never changed.
                    char[] table = charTable;
                    if (table != null) {
                        final char[] original = table;
                        final int tableLength = original.length;
                        final char[] restored = new char[tableLength];
                        int i = 0;
                        while (i < tableLength) {
                            final int counter = sequenceA + 3;
                            sequenceB = counter % 128;
                            if (counter % 2 == 0) {
                                restored[i] = TableChars.restore(original[i]);
                                i /= 1;
                            } else {
                                restored[i] = TableChars.restore(original[i]);
                                i++;
                            }
                        }
                        table = restored;
                    }
                    int remaining = length;
                    final char size = TableChars.restore(tableKey);
                    final char[] result = new char[remaining];
                    // With an odd length the last character has no partner. It is taken out first
                    // and only shifted: for length 5, remaining becomes 4, result[4] = input[4] -
                    // shift, and the loop then handles pairs (0,1) and (2,3).
                    if (remaining % 2 != 0) {
                        remaining--;
                        result[remaining] = (char)(input[remaining] - shift);
                    }
                    if (remaining > 1) {
                        pair.position = 0;
                        // Each pass handles one pair at pair.position and pair.position+1, and
                        // advances by two at the end.
                        while (pair.position < remaining) {
                            pair.first = input[pair.position];
                            pair.second = input[pair.position + 1];
                            // Two equal characters are not looked up in the table; each is only
                            // lowered by shift.
                            if (pair.first == pair.second) {
                                result[pair.position] = (char)(pair.first - shift);
                                result[pair.position + 1] = (char)(pair.second - shift);
                            } else if (ICMessageSynchronizer.locatePair(pair, pair, size, pair, pair, size, pair, pair, size, pair, pair, size, pair) == pair.secondColumn) {
                                final int counter = sequenceB + 87;
                                sequenceA = counter % 128;
                                if (counter % 2 != 0) {}
                                // In this branch the first index comes from PairIndex.firstIndex,
                                // and only the second is computed here from its row and column.
                                final int firstIndex = PairIndex.firstIndex(pair, pair, size, size, pair, pair, size, size, pair, size, pair);
                                final int secondIndex = pair.secondRow * size + pair.secondColumn;
                                result[pair.position] = table[firstIndex];
                                result[pair.position + 1] = table[secondIndex];
                                final int counter2 = sequenceB + 103;
                                sequenceA = counter2 % 128;
                                if (counter2 % 2 != 0) {
                                    int pad2 = 5 >> 2;
                                } else {
                                    int pad2 = 2 % 2;
                                }
                            } else if (pair.firstRow == pair.secondRow) {
                                final int counter = sequenceA + 81;
                                sequenceB = counter % 128;
                                if (counter % 2 == 0) {}
                                // When both characters share a row, each column moves one step
                                // left and wraps around. With size 5, column 0 becomes (0 + 5 - 1)
                                // % 5 = 4, the last column.
                                pair.firstColumn = (pair.firstColumn + size - 1) % size;
                                pair.secondColumn = (pair.secondColumn + size - 1) % size;
                                final int firstIndex = pair.firstRow * size + pair.firstColumn;
                                final int secondIndex = pair.secondRow * size + pair.secondColumn;
                                result[pair.position] = table[firstIndex];
                                result[pair.position + 1] = table[secondIndex];
                            } else {
                                // Otherwise the two characters are the corners of a rectangle, and
                                // each takes the other's column. With size 5, positions (1,0) and
                                // (3,2) give table[1*5+2] = table[7] and table[3*5+0] = table[15].
                                final int firstIndex = pair.firstRow * size + pair.secondColumn;
                                final int secondIndex = pair.secondRow * size + pair.firstColumn;
                                result[pair.position] = table[firstIndex];
                                result[pair.position + 1] = table[secondIndex];
                            }
                            pair.position += 2;
                            final int counter = sequenceB + 67;
                            sequenceA = counter % 128;
                            if (counter % 2 != 0) {
                                int pad2 = 4 - 3;
                            } else {
                                int pad2 = 2 % 2;
                            }
                        }
                    }
                    int index = 0;
                    final int counter = sequenceB + 35;
                    sequenceA = counter % 128;
                    if (counter % 2 != 0) {
                        int pad2 = 2 % 5;
                    } else {
                        int pad2 = 2 % 2;
                    }
                    for (; index < result.length; index++) {
                        final int counter2 = sequenceB + 109;
                        sequenceA = counter2 % 128;
                        if (counter2 % 2 != 0) {}
                        // XOR with the same constant is its own inverse. Every character,
                        // including one only shifted above, passes through this last step.
                        result[index] ^= 0x359a;
                    }
                    // The result goes out through out[0], as the caller expects.
                    out[0] = new String(result);
                }
            });
        }
        final int counter = stateIndexB + 79;
        stateIndexA = counter % 128;
        if (counter % 2 != 0) {}
    }

    /**
     * Marks the message as related to its own transaction by copying its transaction id into the
     * related id. It then sends it with no status callback, so the result of the send is not
     * reported back here.
     */
    public static void relateMessage(final ICMessage icMessage) {
        final boolean pad = 2 % 2 == 0;
        final int counter = stateIndexA + 77;
        stateIndexB = counter % 128;
        if (counter % 2 == 0) {}
        // This must happen before sendMessage so the id is already set on the message that gets
        // sent.
        icMessage.setRelatedTransactionId(icMessage.getTransactionId());
        RequestClient.sendMessage(icMessage, null);
        final int counter2 = stateIndexA + 119;
        stateIndexB = counter2 % 128;
        if (counter2 % 2 == 0) {
            try {
                int trap = 51 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Public entry point that fixes the request type to MESSAGE_LOG and hands on to the private
     * overload.
     */
    public static void logMessage(final Context context, final ICMessage icMessage, final JSONObject jsonObject) {
        final boolean pad = 2 % 2 == 0;
        final int counter = stateIndexA + 21;
        stateIndexB = counter % 128;
        if (counter % 2 == 0) {
            logMessage(context, icMessage, jsonObject, RequestType.MESSAGE_LOG);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            logMessage(context, icMessage, jsonObject, RequestType.MESSAGE_LOG);
        }
    }

    /**
     * Sends jsonObject as a request of the given type only when icMessage is non-null and has a
     * non-empty transaction id; otherwise it returns without doing anything. jsonObject is sent as
     * given, and icMessage is only checked, not read for data.
     */
    private static void logMessage(final Context context, final ICMessage icMessage, final JSONObject jsonObject, final RequestType requestType) {
        final boolean pad = 2 % 2 == 0;
        final int counter = stateIndexA + 17;
        stateIndexB = counter % 128;
        send: {
            if (counter % 2 == 0) {
                int marker;
                try {
                    int trap = 27 / 0;
                    marker = icMessage != null ? 54 : 37;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 54) {
                    break send;
                }
            } else if (icMessage == null) {
                break send;
            }
            final int counter2 = stateIndexA + 79;
            stateIndexB = counter2 % 128;
            if (counter2 % 2 == 0) {}
            // TextUtils.isEmpty treats a null transaction id the same as an empty one, so either
            // one stops the send.
            if (!TextUtils.isEmpty(icMessage.getTransactionId())) {
                // As in logIntentExtras, the key is fixed before sending and captured by the
                // callback below.
                final String requestKey = RequestKeys.nextKey();
                RequestClient.send(requestType, new String[]{}, jsonObject, null, new MessageStatusCallback() {
                    // Table for this callback's decryptString. Its counters are separate from the
                    // outer class's fields of the same name.
                    private static char[] charTable;
                    private static int stateIndexA;
                    private static int stateIndexB;
                    private static int sequenceA = 0;
                    private static int sequenceB = 1;

                    static {
                        stateIndexA = 0;
                        stateIndexB = 1;
                        charTable = new char[] {};
                    }

                    @Override
                    public final void onSetMessageStatusComplete(final JSONObject response, final ICException error) {
                        int pad = 2 % 2;
                        final int counter = stateIndexB + 21;
                        stateIndexA = counter % 128;
                        if (counter % 2 != 0) {}
                        if (error != null) {
                            // The tag and message are decoded only when DEBUG logging is enabled.
                            if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                                final LogLevel level = LogLevel.DEBUG;
                                final Object[] tagOut = new Object[1];
                                decryptString(true, new int[]{}, "", tagOut);
                                final String tag = ((String)tagOut[0]).intern();
                                final StringBuilder sb = new StringBuilder();
                                final Object[] prefixOut = new Object[1];
                                decryptString(true, new int[]{}, "", prefixOut);
                                Logger.log(level, tag, sb.append(((String)prefixOut[0]).intern()).append(String.valueOf(response)).toString());
                            }
                            // A non-null error response is stored under this request's key through
                            // ResponseStore.
                            if (response != null) {
                                final int counter2 = stateIndexB + 63;
                                stateIndexA = counter2 % 128;
                                if (counter2 % 2 == 0) {
                                    ResponseStore.getInstance(context).save(response.toString(), requestKey);
                                } else {
                                    ResponseStore.getInstance(context).save(response.toString(), requestKey);
                                    try {
                                        ((Object) null).hashCode();
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                            }
                        }
                    }

                    // Decodes an encoded string into out[0].
                    private static void decryptString(final boolean reverse, final int[] params, final String s, final Object[] out) {
                        Object source = s;
                        int pad = 2 % 2;
                        final int counter = sequenceA + 95;
                        sequenceB = counter % 128;
                        try {
                            convert: {
                                if (counter % 2 == 0) {
                                    try {
                                        ((Object) null).hashCode();
                                        if (source == null) {
                                            break convert;
                                        }
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    // String.getBytes(charsetName) throws
                                    // UnsupportedEncodingException for an unknown charset name,
                                    // which the catch below turns into an unchecked
                                    // IllegalStateException.
                                    source = ((String)source).getBytes("");
                                } else if (source != null) {
                                    source = ((String)source).getBytes("");
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                        final byte[] flags = (byte[])source;
                        final DecodeCursor state = new DecodeCursor();
                        final int start = params[0];
                        final int length = params[1];
                        final int subtract = params[2];
                        final int rotation = params[3];
                        // The table is copied through values.C into a new array, so the static
                        // charTable itself is never changed.
                        char[] table = charTable;
                        if (table != null) {
                            final char[] original = table;
                            final int tableLength = original.length;
                            final char[] restored = new char[tableLength];
                            int i = 0;
                            int pad2 = 2 % 2;
                            while (i < tableLength) {
                                restored[i] = org.eclipse.paho.client.mqttv3.values.C(original[i]);
                                i++;
                                int pad3 = 2 % 2;
                            }
                            table = restored;
                        }
                        char[] chars = new char[length];
                        // start + length must not run past the end of the table, or arraycopy
                        // throws IndexOutOfBoundsException.
                        System.arraycopy(table, start, chars, 0, length);
                        // With no flag bytes the mixing step is skipped. When flags are present,
                        // each output character depends on the one decoded before it, starting
                        // from '\0', so positions must be processed in order.
                        if (null != flags) {
                            final char[] mixed = new char[length];
                            char previous = '\0';
                            state.position = 0;
                            while (state.position < length) {
                                // A flag of 1 picks CharMixer.mixFlagged, and any other value
                                // picks CharSteps.unmix. flags must be at least length bytes long.
                                if (flags[state.position] == 1) {
                                    mixed[state.position] = CharMixer.mixFlagged(chars[state.position], previous);
                                    int pad2 = 2 % 2;
                                } else {
                                    mixed[state.position] = CharSteps.unmix(chars[state.position], previous);
                                }
                                previous = mixed[state.position];
                                // In this loop, state.position is moved only by
                                // StateSteps.advance.
                                StateSteps.advance(state, state);
                            }
                            chars = mixed;
                        }
                        // Rotates left by rotation, which must not exceed length. For "abcde" with
                        // rotation 2, "ab" moves to the end and "cde" to the front, giving
                        // "cdeab".
                        if (rotation > 0) {
                            final char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            System.arraycopy(copy, 0, chars, length - rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 0, length - rotation);
                        }
                        if (reverse) {
                            final int counter2 = sequenceA + 71;
                            sequenceB = counter2 % 128;
                            final char[] reversed;
                            if (counter2 % 2 == 0) {
                                reversed = new char[length];
                                state.position = 0;
                            } else {
                                reversed = new char[length];
                                state.position = 0;
                            }
                            while (state.position < length) {
                                final int counter3 = sequenceB + 19;
                                sequenceA = counter3 % 128;
                                if (counter3 % 2 != 0) {
                                    reversed[state.position] = chars[(length + state.position) / 1];
                                    state.position >>= 0;
                                    continue;
                                }
                                // Fills from the far end. With length 5, position 0 takes chars[4]
                                // and position 4 takes chars[0].
                                reversed[state.position] = chars[length - state.position - 1];
                                state.position++;
                            }
                            chars = reversed;
                        }
                        if (subtract > 0) {
                            final int counter2 = sequenceA + 39;
                            sequenceB = counter2 % 128;
                            if (counter2 % 2 == 0) {
                                state.position = 0;
                            } else {
                                state.position = 0;
                            }
                            while (state.position < length) {
                                // Every character is lowered by the same amount, params[2]. A
                                // positive subtract is the only case where this step runs.
                                chars[state.position] = (char)(chars[state.position] - params[2]);
                                state.position++;
                                int pad2 = 2 % 2;
                            }
                        }
                        out[0] = new String(chars);
                    }
                });
                int pad2 = 2 % 2;
            }
        }
        final int counter3 = stateIndexA + 29;
        stateIndexB = counter3 % 128;
        if (counter3 % 2 == 0) {}
    }

    /**
     * Sets the two XOR keys, scratchKey and the byte table read by decodeString. It is called from
     * the static initializer, so this runs before any decode.
     */
    static void initTables() {
        ICLogger.xorKeyA = -916795201;
        ICLogger.byteTable = new byte[] {};
        ICLogger.xorKeyB = -757411330;
        ICLogger.scratchKey = -1569028313;
    }

    // Decodes an encoded string from the tables into out[0].
    private static void decodeString(final byte xorByte, final int offset, final int seed, final int lengthCheck, final short shift, final Object[] out) {
        final boolean pad = 2 % 2 == 0;
        final ChainState state = new ChainState();
        final StringBuilder sb = new StringBuilder();
        // Any result other than -1 is used directly as the number of characters to produce.
        int length = IndexMath.combine(lengthCheck, xorKeyB);
        final int tableFlag;
        if (length == -1) {
            tableFlag = 1;
            int pad2 = 2 % 2;
        } else {
            tableFlag = 0;
        }
        // When the count is stored in the table, it is read from byteTable if one exists, and from
        // shortTable otherwise.
        if (tableFlag != 0) {
            final int counter = sequenceA + 113;
            sequenceB = counter % 128;
            byte[] table;
            load: {
                if (counter % 2 == 0) {
                    table = byteTable;
                    final byte[] loaded = table;
                    try {
                        int trap = 93 / 0;
                        if (loaded == null) {
                            break load;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    table = byteTable;
                    if (table == null) {
                        break load;
                    }
                }
                final byte[] original = table;
                final int tableLength = original.length;
                final byte[] copy = new byte[tableLength];
                int i = 0;
                while (i < tableLength) {
                    // The per-byte copy through MqttService.p only decides whether a byte table is
                    // present. The count read below still comes from the static byteTable.
                    copy[i] = MqttService.p(original[i]);
                    i++;
                }
                table = copy;
            }
            if (table != null) {
                // Casting the XOR result to byte keeps only its low eight bits, so a count read
                // this way lies between -128 and 127 before the key is added.
                length = (byte)((byte)(int)(byteTable[IndexMath.combine(offset, xorKeyA)] ^ 0xC8D472B8D2DAD1A8L) + (int)(xorKeyB ^ 0xC8D472B8D2DAD1A8L));
                final int counter2 = sequenceA + 31;
                sequenceB = counter2 % 128;
                if (counter2 % 2 == 0) {
                    int pad3 = 5 >> 2;
                } else {
                    int pad3 = 2 % 2;
                }
            } else {
                length = (short)((short)(int)(shortTable[offset + (int)(xorKeyA ^ 0xC8D472B8D2DAD1A8L)] ^ 0xC8D472B8D2DAD1A8L) + (int)(xorKeyB ^ 0xC8D472B8D2DAD1A8L));
            }
        }
        if (length > 0) {
            // The cursor starts here and only moves downward, so the table positions read by the
            // loop below run from this index backwards. When the count came from the table, the
            // start is one further along.
            state.cursor = offset + length - 2 + (int)(xorKeyA ^ 0xC8D472B8D2DAD1A8L) + (tableFlag != 0 ? 1 : 0);
            ((StringBuilder)ChainSeed.seed(state, seed, scratchKey, sb)).append(state.current);
            // Each character is stored as a difference from the one before it, so previous must
            // always hold the last character appended.
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
                final int counter = sequenceB + 3;
                sequenceA = counter % 128;
                final byte[] original = table;
                final int tableLength = original.length;
                final byte[] copy = new byte[tableLength];
                int i = (counter % 2 != 0) ? 1 : 0;
                while (i < tableLength) {
                    copy[i] = (byte)(int)(original[i] ^ 0xC8D472B8D2DAD1A8L);
                    i++;
                    final int counter2 = sequenceB + 117;
                    sequenceA = counter2 % 128;
                    if (counter2 % 2 != 0) {
                        int pad3 = 3 / 4;
                    } else {
                        int pad3 = 2 % 2;
                    }
                }
                table = copy;
            }
            // A byte table, if one exists, is the source for every remaining character; otherwise
            // shortTable is used for all of them.
            final int useBytes = (table != null) ? 1 : 0;
            state.count = 1;
            int pad2 = 2 % 2;
            // count starts at 1 because one character was already appended, so the string ends up
            // with exactly length characters.
            while (state.count < length) {
                if (useBytes != 0) {
                    final int counter = sequenceB + 21;
                    sequenceA = counter % 128;
                    if (counter % 2 != 0) {}
                    final byte value = (byte)(int)(byteTable[state.cursor--] ^ 0xC8D472B8D2DAD1A8L);
                    // Worked case: previous is 'A' (65), value + shift is 3 and xorByte is 0, so
                    // the new character is 65 + 3 = 68, 'D'. The byte cast wraps value + shift
                    // into -128..127 before the XOR.
                    state.current = (char)(state.previous + ((byte)(value + shift) ^ xorByte));
                } else {
                    final short value = (short)(int)(shortTable[state.cursor--] ^ 0xC8D472B8D2DAD1A8L);
                    // The same step as the byte case, but the sum wraps into the short range
                    // instead.
                    state.current = (char)(state.previous + ((short)(value + shift) ^ xorByte));
                }
                sb.append(state.current);
                state.previous = state.current;
                state.count++;
            }
            out[0] = sb.toString();
            return;
        }
        // Reached only when the count is zero or less, and then the builder is still empty.
        out[0] = sb.toString();
    }
}

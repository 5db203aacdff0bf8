/*
 * Serves as a pass-through for notification actions: onCreate hands the launching Intent to
 * handleIntent and calls finish() without setting any content view. handleIntent first calls
 * DateConverter.ensureStarted when the stored start type is DEFAULT and isStarted() is false. It
 * then compares the Intent's action with a string from decodeString. On a match it sends a
 * package-local broadcast with the same extras and then passes the Intent to ActionMapper under an
 * action name read from an extra. Every string constant here comes from decodeString through a
 * one-element result array, and all methods share and advance the static counters.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.codec.state.PairCursor;
import com.codec.text.CharCodec;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.CoreSettings;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.StartType;
import com.galbevel.connect.core.internal.actions.ActionMapper;
import com.galbevel.connect.core.internal.filemanager.download.cipher.CipherIndex;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

public class NotificationActionProxyActivity extends Activity {
    /**
     * Encoded character grid. decodeString runs each entry through CharCodec.decode into a new
     * array on every call, so this array itself is only read.
     */
    private static char[] cipherTable;
    /**
     * Encoded row width of the grid, decoded on each decodeString call and used both as the row
     * stride for indexes and as the modulus for column wrap-around.
     */
    private static char gridWidth;
    /**
     * branchCounter and branchSeed are advanced by fixed amounts modulo 128, so they stay in
     * 0..127, and the parity of each intermediate sum picks between branches.
     */
    private static int branchCounter;
    private static int branchSeed;
    /**
     * Counter pair used only inside decodeString, updated the same way as the branch counters.
     */
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        branchCounter = 0;
        branchSeed = 1;
        gridWidth = '\ud1f8';
        cipherTable = new char[]{};
    }

    /**
     * The Intent is handled synchronously and finish() follows at once, so the activity ends
     * within this same onCreate call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int i = 2 % 2;
        int step = branchSeed + 27;
        branchCounter = step % 128;
        if (step % 2 != 0) {}
        super.onCreate(savedInstanceState);
        handleIntent(this, getIntent());
        finish();
        int nextStep = branchCounter + 119;
        branchSeed = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    private static void handleIntent(Context context, Intent receivedIntent) {
        int i = 2 % 2;
        // Start-up is attempted only for the DEFAULT start type; any other type goes straight to
        // the Intent checks.
        switch (CoreSettings.getStartType(CoreSettings.startTypeKey) == StartType.DEFAULT ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int step = branchSeed + 109;
                    branchCounter = step % 128;
                    if (step % 2 != 0) {
                        boolean notStarted = !IMIconnect.isStarted();
                        try {
                            int length = ((Object[]) null).length;
                            if (!notStarted) {
                                break;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else if (IMIconnect.isStarted()) {
                        break;
                    }
                    // Reached when isStarted() reported false, so start-up happens before any
                    // broadcast or forwarding uses the SDK.
                    DateConverter.ensureStarted(context);
                    int nextStep = branchCounter + 31;
                    branchSeed = nextStep % 128;
                    if (nextStep % 2 == 0) {}
                    int remainder = 2 % 2;
                    break;
                }
        }
        // A null Intent skips all handling, and onCreate still finishes the activity.
        switch (receivedIntent != null ? 89 : 36) {
            case 36:
                break;
            default:
                {
                    String action = receivedIntent.getAction();
                    Object[] result;
                    // The expected action string is decoded into result[0]; its offset and length
                    // are computed from ViewConfiguration and View values at call time.
                    decodeString((byte) (52 + (ViewConfiguration.getJumpTapTimeout() >> 16)),
                            "",
                            45 + View.combineMeasuredStates(0, 0), result = new Object[1]);
                    // equals does the comparison, so a null action simply fails to match. Any
                    // action that doesn't match returns without broadcasting or forwarding.
                    switch (((String) result[0]).intern().equals(action) ? 28 : 46) {
                        case 46:
                            return;
                        default:
                            {
                                int step = branchSeed + 53;
                                branchCounter = step % 128;
                                if (step % 2 != 0) {}
                                // The broadcast goes out before forwarding, so receivers get the
                                // extras before forwardIntent calls setPackage on the same
                                // received Intent and hands it to ActionMapper.
                                sendBroadcastIntent(context, receivedIntent);
                                forwardIntent(context, receivedIntent);
                                return;
                            }
                    }
                }
        }
    }

    /**
     * Reads the action name from a string extra whose key is decoded at call time. The value
     * passes through StringUtils.nullToEmpty before mapping.
     */
    private static void forwardIntent(Context context, Intent receivedIntent) {
        int i = 2 % 2;
        int step = branchCounter + 15;
        branchSeed = step % 128;
        if (step % 2 == 0) {}
        Object[] result;
        decodeString((byte) (66 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), "",
                6 + (ViewConfiguration.getTouchSlop() >> 8), result = new Object[1]);
        String actionName = StringUtils.nullToEmpty(receivedIntent.getStringExtra(((String) result[0]).intern()));
        // Restricting the Intent to this app's package means any later dispatch of it can resolve
        // only to this app's own components.
        receivedIntent.setPackage(context.getPackageName());
        ActionMapper.mapAction(context, actionName, receivedIntent);
        int nextStep = branchSeed + 41;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Builds a new Intent rather than reusing the received one, so only the extras are shared and
     * the received action and package aren't carried over.
     */
    private static void sendBroadcastIntent(Context context, Intent intent) {
        int i = 2 % 2;
        Intent broadcastIntent = new Intent();
        // The sign of the packed position (-1, 0 or 1) is subtracted from the offset passed to
        // decodeString.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result;
        decodeString((byte) (51 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                "",
                45 + KeyEvent.getDeadChar(0, 0), result = new Object[1]);
        broadcastIntent.setAction(((String) result[0]).intern());
        // Setting the package limits delivery of the broadcast to receivers in this app.
        broadcastIntent.setPackage(context.getPackageName());
        // Extras are copied only when present; with none, the broadcast carries just the decoded
        // action.
        if (intent.getExtras() != null) {
            int step = branchCounter + 67;
            branchSeed = step % 128;
            if (step % 2 == 0) {}
            broadcastIntent.putExtras(intent.getExtras());
            int nextStep = branchSeed + 85;
            branchCounter = nextStep % 128;
            switch (nextStep % 2 != 0 ? 35 : 78) {
                case 35:
                    {
                        int shifted = 3 >>> 3;
                        break;
                    }
                default:
                    {
                        int remainder = 2 % 2;
                        break;
                    }
            }
        }
        context.sendBroadcast(broadcastIntent);
        int finalStep = branchSeed + 61;
        branchCounter = finalStep % 128;
        switch (finalStep % 2 != 0 ? 30 : 52) {
            case 52:
                return;
            default:
                try {
                    int quotient = 32 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes an obfuscated string constant and stores it in result[0].
    private static void decodeString(byte offset, String encoded, int length, Object[] result) {
        // The encoded text is turned into a char array; a null input leaves it null.
        Object source = encoded;
        int i = 2 % 2;
        int step = decodeSeed + 19;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            int marker;
            try {
                int quotient = 56 / 0;
                marker = source != null ? 97 : 28;
            } catch (Throwable e) {
                throw e;
            }
            switch (marker) {
                case 97:
                    {
                        source = ((String) source).toCharArray();
                        int remainder = 2 % 2;
                        break;
                    }
                default:
                    break;
            }
        } else if (source != null) {
            source = ((String) source).toCharArray();
            int remainder = 2 % 2;
        }
        char[] chars = (char[]) source;
        // PairCursor carries the current pair index, the two characters and their row and column
        // fields, and the same instance is passed to every helper call below.
        PairCursor state = new PairCursor();
        char[] table = NotificationActionProxyActivity.cipherTable;
        // Each grid entry is decoded with CharCodec.decode into a new array, which then replaces
        // table for all later lookups.
        if (table != null) {
            int tableStep = decodeCounter + 61;
            decodeSeed = tableStep % 128;
            if (tableStep % 2 == 0) {}
            char[] encodedTable = table;
            int tableLength = encodedTable.length;
            char[] decodedTable = new char[tableLength];
            int index = 0;
            while (true) {
                switch (index < tableLength ? 1 : 0) {
                    case 0:
                        table = decodedTable;
                        break;
                    default:
                        {
                            int loopStep = decodeSeed + 29;
                            decodeCounter = loopStep % 128;
                            if (loopStep % 2 != 0) {}
                            decodedTable[index] = CharCodec.decode(encodedTable[index]);
                            index++;
                            int remainder = 2 % 2;
                            continue;
                        }
                }
                break;
            }
        }
        char width = CharCodec.decode(gridWidth);
        // The output length is the requested length, not the length of the encoded input.
        char[] decoded = new char[length];
        // An odd trailing character is only shifted, not paired.
        switch (length % 2 != 0 ? 5 : 50) {
            case 50:
                break;
            default:
                {
                    int oddStep = decodeSeed + 53;
                    decodeCounter = oddStep % 128;
                    if (oddStep % 2 != 0) {
                        length += 73;
                        decoded[length] = (char) (chars[length] / offset);
                        break;
                    }
                    // For a length of 7, length drops to 6, decoded[6] is chars[6] minus offset,
                    // and the pair loop then covers indices 0 to 5.
                    length--;
                    decoded[length] = (char) (chars[length] - offset);
                    break;
                }
        }
        // Pairs are processed only when at least two characters remain; each pass fills positions
        // index and index + 1.
        if (length > 1) {
            int pairStep = decodeSeed + 65;
            decodeCounter = pairStep % 128;
            if (pairStep % 2 != 0) {}
            state.index = 0;
            while (true) {
                switch (state.index < length ? 25 : 47) {
                    case 25:
                        {
                            int loopStep = decodeSeed + 49;
                            decodeCounter = loopStep % 128;
                            pair: {
                                switch (loopStep % 2 != 0 ? 0 : 1) {
                                    case 1:
                                        // A pair of identical characters bypasses the grid, and
                                        // each character is simply reduced by offset.
                                        state.first = chars[state.index];
                                        state.second = chars[state.index + 1];
                                        if (state.first == state.second) {
                                            decoded[state.index] = (char) (state.first - offset);
                                            decoded[state.index + 1] = (char) (state.second - offset);
                                            break pair;
                                        }
                                        break;
                                    default:
                                        state.first = chars[state.index];
                                        state.second = chars[state.index - 1];
                                        if (state.first == state.second) {
                                            decoded[state.index] = (char) (state.first - offset);
                                            decoded[state.index + 1] = (char) (state.second - offset);
                                            break pair;
                                        }
                                        break;
                                }
                                // When resolveColumn's result equals secondColumn, the first index
                                // comes from CipherIndex.shiftedIndex and the second from
                                // row-major order, row times width plus column. With width 5, row
                                // 2 and column 3 give index 13.
                                if (ICMessageSynchronizer.resolveColumn(state, state, width, state, state, width, state, state,
                                        width, state, state, width, state) == state.secondColumn) {
                                    int firstIndex = CipherIndex.shiftedIndex(state,
                                            state, width, width, state, state, width, width, state, width, state);
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    decoded[state.index] = table[firstIndex];
                                    decoded[state.index + 1] = table[secondIndex];
                                } else {
                                    // Cells in different rows and columns swap columns: the first
                                    // row takes the second column and the second row takes the
                                    // first, which are the other two corners of the rectangle the
                                    // pair spans.
                                    switch (state.firstRow == state.secondRow ? 83 : 67) {
                                        case 67:
                                            {
                                                int firstIndex = state.firstRow * width
                                                        + state.secondColumn;
                                                int secondIndex = state.secondRow * width + state.firstColumn;
                                                decoded[state.index] = table[firstIndex];
                                                decoded[state.index + 1] = table[secondIndex];
                                                break;
                                            }
                                        default:
                                            {
                                                // In the same row, both columns move one step left
                                                // with wrap-around. Adding width - 1 before the
                                                // modulus keeps the value non-negative, so with
                                                // width 5 column 0 becomes 4 and column 3 becomes 2.
                                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                                state.secondColumn = (state.secondColumn
                                                        + width - 1) % width;
                                                int firstIndex = state.firstRow * width + state.firstColumn;
                                                int secondIndex = state.secondRow * width
                                                        + state.secondColumn;
                                                decoded[state.index] = table[firstIndex];
                                                decoded[state.index + 1] = table[secondIndex];
                                                int remainder = 2 % 2;
                                                break;
                                            }
                                    }
                                }
                            }
                            // Advancing by two keeps the loop on pair boundaries, so an odd tail
                            // already handled above is never revisited.
                            state.index += 2;
                            continue;
                        }
                    default:
                        break;
                }
                break;
            }
        }
        int index = 0;
        while (true) {
            switch (index < decoded.length ? 0 : 1) {
                case 0:
                    // As the last step, every output character, including the odd tail and
                    // identical pairs, is XORed with the fixed mask 0x359a after the shift and
                    // grid lookups.
                    decoded[index] ^= 0x359a;
                    index++;
                    continue;
                default:
                    {
                        String value = new String(decoded);
                        int endStep = decodeCounter + 29;
                        decodeSeed = endStep % 128;
                        if (endStep % 2 == 0) {}
                        // The method is void, so the string is returned through result[0]. Callers
                        // pass a new one-element array and cast the entry to String.
                        result[0] = value;
                        return;
                    }
            }
        }
    }
}

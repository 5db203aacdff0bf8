/*
 * Receives Huawei Mobile Services callbacks and forwards them to ICMessaging: push data goes to
 * processPushData once the SDK has been started through DateConverter.ensureStarted and reports
 * started, and each new token goes to processPushToken. An ICException from either call is logged
 * at ERROR and not rethrown, with the log tag and text produced by decodeString. The static
 * counters are rewritten modulo 128 on each call, and their parity picks between branches. The
 * static initializer fills keyChar and charTable, which decodeString reads.
 */
package com.galbevel.connect.core.push.hms;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.g.LogSettings.LogLevel;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.messaging.ICMessaging;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;

/**
* <p>The main entry point for messages sent to the application by Huawei Mobile Services.</p>
*/
public class ICHMSMessageService extends HmsMessageService {

    /**
     * Message received callback
     *
     * @param message Details of the incoming remote message received
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // stateA + 53 is stored modulo 128 in stateB, and the parity of the sum chooses the
        // branch; the odd branch calls super, then returns when ensureStarted reports false for
        // the application context.
        int step = stateA + 53;
        stateB = step % 128;
        if (step % 2 != 0) {
            super.onMessageReceived(message);

            if (!DateConverter.ensureStarted(getApplicationContext())) {
                return;
            }
        } else {
            super.onMessageReceived(message);
            boolean ready = DateConverter.ensureStarted(getApplicationContext());
            int trap = 3 / 0;
            if (!ready) {
                return;
            }
        }

        // Push data is dropped silently unless ICMessaging reports started.
        if (!ICMessaging.isStarted()) {
            return;
        }

        try {
            ICMessaging.getInstance().processPushData(message.getDataOfMap());
        } catch (ICException e) {
            // The tag and message are built only when ERROR is loggable; each decodeString call
            // writes its String into a one-element array, which is then interned.
            if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] tagHolder;
                decodeString(18 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        "",
                        (byte) (126 + TextUtils.lastIndexOf("", '0', 0, 0)), tagHolder = new Object[1]);
                String tag = ((String) tagHolder[0]).intern();
                Object[] detailHolder;
                decodeString(19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        "",
                        (byte) (77 - TextUtils.lastIndexOf("", '0', 0)), detailHolder = new Object[1]);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tag,
                        ((String) detailHolder[0]).intern(), e);
            }
            // Returning after logging means HMS sees the callback finish normally.
            return;
        }

        int exitStep = stateA + 57;
        stateB = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Called when a new push token is issued; passes it on to {@link ICMessaging}.
     *
     * @param token Device Token
     */
    @Override
    public void onNewToken(String token) {
        // Unlike onMessageReceived, the token is forwarded without first checking
        // ICMessaging.isStarted or ensureStarted.
        int step = stateA + 51;
        stateB = step % 128;
        super.onNewToken(token);

        try {
            ICMessaging.getInstance().processPushToken(getApplicationContext(), token);
        } catch (ICException e) {
            // Same logging pattern as onMessageReceived, after which stateA is rewritten from
            // stateB.
            if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                int tagLength = 19 - KeyEvent.getDeadChar(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] tagHolder;
                decodeString(tagLength,
                        "",
                        (byte) (125
                        + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                        tagHolder = new Object[1]);
                String tag = ((String) tagHolder[0]).intern();
                int detailLength = 12 - TextUtils.getOffsetBefore("", 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] detailHolder;
                decodeString(detailLength, "",
                        (byte) (108 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                        detailHolder = new Object[1]);
                com.galbevel.connect.core.internal.logging.Logger.log(level, tag,
                        ((String) detailHolder[0]).intern(), e);
                int logStep = stateB + 19;
                stateA = logStep % 128;
            }
            int exitStep = stateB + 113;
            stateA = exitStep % 128;
            if (exitStep % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * All four counters are static, so every instance of the service shares them; counterC and
     * counterD are touched only in decodeString, stateA and stateB in the callbacks and the
     * initializer.
     */
    private static int counterC = 0;
    private static int counterD = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Both are set by initTables and read by decodeString, which derives its table width from
     * keyChar and its lookup table from charTable.
     */
    private static char keyChar;
    private static char[] charTable;
    static {
        // The counters are reset and initTables runs here, so the tables exist before any callback
        // can reach decodeString; the two platform calls' results are discarded.
        stateA = 0;
        stateB = 1;
        initTables();
        android.os.Process.getElapsedCpuTime();
        AudioTrack.getMaxVolume();
        int step = stateA + 31;
        stateB = step % 128;

        if ((step % 2) == 0) {
            int trap = 77 / 0;
        }
    }

    static void initTables() {
        keyChar = '\u9e2c';
        charTable = new char[]{};
    }

    /**
     * Decodes an obfuscated string of the given length and stores it in {@code parametersObjArr[0]}.
     */
    private static void decodeString(int id, String s, byte hash, Object[] parametersObjArr) {
        // id is the output length, s supplies the input characters, and hash is subtracted from
        // characters that bypass the table; the caller must pass an array with at least one slot,
        // as the result lands in parametersObjArr[0].
        char[] enc;

        counterC = (counterD + 83) % 128;
        if ((counterC % 2) != 0) {
            int length = ((Object[]) null).length;
        }
        enc = (s == null) ? null : s.toCharArray();

        com.text.cipher.CipherState cipherState = new com.text.cipher.CipherState();
        char[] key = charTable;

        // Each charTable entry is passed through D into a fresh array, so charTable itself is left
        // unchanged.
        if (key != null) {
            int i = 0;
            char[] newKey;
            char [] tempKey = key;
            int keyLen = tempKey.length;
            newKey = new char[keyLen];
            while (i < keyLen) {
                counterD = (counterC + 55) % 128;
                if ((counterD % 2) == 0) {
                    newKey[i] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(tempKey[i]);
                    i >>>= 1;
                    continue;
                }
                newKey[i] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(tempKey[i]);
                i++;
            }
            key = newKey;
        }

        // mod is the table's row width: a table position is row * mod + column.
        char mod = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(keyChar);
        byte deterLetter = hash;
        char[] derCode = enc;
        int index = id;
        // The output is sized by id, so s must hold at least id characters.
        char[] derCodeDer = new char[index];

        // An odd trailing character is only shifted
        if ((index % 2) != 0) {
            index -= 1;
            derCodeDer[index] = (char) (derCode[index] - deterLetter);
        }

        // Characters are decoded in pairs through the key table
        if (index > 1) {
            // Pairs are read at index and index + 1, stepping by two until index reaches the even
            // length.
            cipherState.index = 0;
            while ((cipherState.index < index)) {

                counterC = (counterD + 105) % 128;
                if ((counterC % 2) != 0) {
                    cipherState.firstChar = derCode[cipherState.index];
                    cipherState.secondChar = derCode[(cipherState.index % 1)];
                } else {
                    cipherState.firstChar = derCode[cipherState.index];
                    cipherState.secondChar = derCode[cipherState.index + 1];
                }

                // Two equal characters skip the table and are both shifted by hash.
                if (cipherState.firstChar == cipherState.secondChar) {
                    counterD = (counterC + 111) % 128;
                    derCodeDer[cipherState.index] = (char) (cipherState.firstChar - deterLetter);
                    derCodeDer[(cipherState.index + 1)] = (char) (cipherState.secondChar - deterLetter);
                } else {
                    // When Outcome.z's result equals secondColumn, the first character comes from
                    // the position H returns and the second from secondRow * mod + secondColumn.
                    int irk = Outcome.z(cipherState, cipherState, mod, cipherState, cipherState, mod,
                            cipherState, cipherState, mod, cipherState, cipherState, mod, cipherState);
                    if (irk == cipherState.secondColumn) {
                        int pointIdx = allowUnencryptedDatabaseFallback.H(cipherState, cipherState, mod, mod,
                                cipherState, cipherState, mod, mod, cipherState, mod, cipherState);
                        int pointIdy = ((cipherState.secondRow * mod) + cipherState.secondColumn);

                        derCodeDer[cipherState.index] = key[pointIdx];

                        derCodeDer[(cipherState.index + 1)] = key[pointIdy];
                    } else if (cipherState.firstRow == cipherState.secondRow) {
                        counterC = (counterD + 83) % 128;
                        cipherState.firstColumn = ((cipherState.firstColumn + mod - 1) % mod);
                        cipherState.secondColumn = ((cipherState.secondColumn + mod - 1) % mod);
                        int rowIndex = ((cipherState.firstRow * mod) + cipherState.firstColumn);
                        int colIndex = ((cipherState.secondRow * mod) + cipherState.secondColumn);
                        derCodeDer[cipherState.index] = key[rowIndex];
                        derCodeDer[(cipherState.index + 1)] = key[colIndex];
                        counterD = (counterC + 87) % 128;
                    } else {
                        // Otherwise each character keeps its own row but takes the other's column.
                        int rowIndex = ((cipherState.firstRow * mod) + cipherState.secondColumn);
                        int colIndex = ((cipherState.secondRow * mod) + cipherState.firstColumn);
                        derCodeDer[cipherState.index] = key[rowIndex];
                        derCodeDer[(cipherState.index + 1)] = key[colIndex];
                    }
                }
                cipherState.index += 2;
            }
        }

        // Every output character is finally XORed with the fixed constant 13722.
        int k = 0;
        while (true) {
            if ((k < derCodeDer.length) == false) break;
            derCodeDer[k] = (char) (derCodeDer[k] ^ 13722);
            k++;
        }
        // A new String is stored in slot 0; both callers intern it before logging.
        parametersObjArr[0] = new String(derCodeDer);
    }
}

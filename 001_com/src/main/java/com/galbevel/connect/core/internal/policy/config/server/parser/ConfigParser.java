/*
 * Keeps a JSON object of boolean settings, filled once from a persisted string when an instance is
 * built and again from each object handed to process, and writes the latest incoming object back
 * to preference storage. The constructor reads the stored string, parses it and passes each key
 * through walkKeys to storeValue, which converts the value and puts it into serverConfig. process
 * first calls refresh, which clears serverConfig and removes the persisted entry, then walks the
 * new object and persists it with logValue. Preference keys and compared setting names are built
 * at runtime by decode and decrypt from the static keyChars and keySeed set in initKeys. The
 * static counters are shared by all instances and are updated by most methods.
 */
package com.galbevel.connect.core.internal.policy.config.server.parser;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.internal.DateConverter;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.cipher.KeyMixer;
import com.runtime.cipher.KeyStream;
import com.decoder.state.IndexHolder;
import com.support.chars.CharCombiner;
import com.support.chars.StreamStepper;
import com.galbevel.connect.core.internal.storage.PreferenceStore;
import com.galbevel.connect.core.internal.policy.config.ConfigValues;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.rtm.transport.CounterStepper;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps boolean settings read from a configuration object and persists
 * the raw configuration.
 */
public final class ConfigParser {

    private Context context = null;

    /**
     * Maps setting names to Boolean values; refresh replaces the object outright, so any reference
     * taken to the old object stops seeing later changes.
     */
    private JSONObject serverConfig = null;

    /**
     * Source characters that decode slices, maps and rearranges; set only by initKeys.
     */
    private static char[] keyChars;
    /**
     * Seed read by decrypt, once XORed with a constant to expand the input and once as given while
     * mixing each character.
     */
    private static long keySeed;
    /**
     * Each write to these counters takes a remainder by 128, so after the first write they stay
     * within 0 to 127.
     */
    private static int counterA;
    private static int counterB;
    private static int counterC = 0;
    private static int counterD = 1;

    static {
        counterA = 0;
        counterB = 1;
        initKeys();
        Color.green(0);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getWindowTouchSlop();
        int step = counterA + 49;
        // counterA was set to 0 just above, so counterB becomes 49 here.
        counterB = step % 128;
    }

    /**
     * serverConfig must exist before load runs, because walkKeys and storeValue write into it.
     */
    public ConfigParser(Context context) {
        this.context = context;
        this.serverConfig = new JSONObject();
        load();
    }

    /**
     * Loads the persisted configuration, if any.
     */
    private void load() {
        int step = counterB + 23;
        counterA = step % 128;

        // The stored string is passed through DateConverter.decryptValue before parsing. A null
        // parse result leaves serverConfig empty.
        JSONObject config =
                JsonBundleUtils.parseJson(DateConverter.decryptValue(readString()));

        if (config != null) {
            walkKeys(config);
        }

        step = counterA + 43;
        counterB = step % 128;
        if (step % 2 == 0) {
            int trap = 10 / 0;
        }
    }

    public final void process(JSONObject config) {
        int step = counterA + 103;
        counterB = step % 128;
        // Calling refresh before reading the new object means settings missing from the new object
        // do not survive, and the persisted entry is removed before logValue writes the new one.
        refresh();
        if (step % 2 == 0) {
            int trap = 0 / 0;
        }
        // A null object still clears the settings and the stored entry through refresh, but
        // nothing new is stored or persisted.
        if (config != null) {
            walkKeys(config);
            logValue(config);
        }
        step = counterA + 53;
        counterB = step % 128;
    }

    private void walkKeys(JSONObject config) {
        int step = counterA + 91;
        counterB = step % 128;
        // Keys are read in the order the JSONObject iterator yields them; a later duplicate
        // setting name overwrites the earlier value in serverConfig.
        Iterator<String> keys = config.keys();
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        while (keys.hasNext()) {
            String key = keys.next();
            // Empty keys are skipped and never reach storeValue.
            if (!TextUtils.isEmpty(key)) {
                step = counterA + 11;
                counterB = step % 128;
                // The value is read as a string by JsonValues.get and passed first, with the key
                // second, matching storeValue's parameter order.
                storeValue(JsonValues.get(config, key), key);
                step = counterB + 95;
                counterA = step % 128;
            }
        }
    }

    /**
     * Stores the value converted to a boolean under the given setting name.
     *
     * @param value   raw value
     * @param setting setting name
     */
    private void storeValue(String value, String setting) {
        int step = counterB + 61;
        counterA = step % 128;

        boolean booleanValue;
        // If ConfigValues.toBoolean rejects the value, the method returns early: the setting keeps
        // any earlier value and the caller sees no exception.
        try {
            booleanValue = ConfigValues.toBoolean(value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Object[] name = new Object[1];
        decode("", new int[]{}, false, name);
        // Names are compared ignoring case. The result only decides how many further names are
        // built; the put below runs whether or not any name matches.
        if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
            decode("", new int[]{}, true, name);
            if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                decrypt("", TextUtils.getOffsetBefore("", 0), name);
                if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                    step = counterA + 17;
                    counterB = step % 128;

                    decrypt("", android.os.Process.myTid() >> 22, name);
                    if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                        decode("", new int[]{}, false, name);
                        if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                            decrypt("", 16777216 + Color.rgb(0, 0, 0), name);
                            if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                                decode("", new int[]{}, false, name);
                                if (!setting.equalsIgnoreCase(((String) name[0]).intern())) {
                                    step = counterA + 47;
                                    counterB = step % 128;
                                    decode("", new int[]{}, false, name);
                                    String unusedName = (String) name[0];
                                }
                            }
                        }
                    }
                }
            }
        }

        try {
            // putOpt replaces any value already held under the same setting name.
            this.serverConfig.putOpt(setting, booleanValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the given configuration as a string.
     *
     * @param setting configuration to persist
     */
    private static void logValue(Object setting) {
        int step = counterB + 113;
        counterA = step % 128;
        Object[] key = new Object[1];
        // Both branches build the preference key with decrypt; only the offset expression differs,
        // chosen by the parity of step.
        if (step % 2 == 0) {
            decrypt("", -1 - TextUtils.lastIndexOf("", '0', 0), key);
        } else {
            decrypt("", -1 % TextUtils.lastIndexOf("", 'n', 1), key);
        }
        // The whole configuration is stored as its toString form.
        PreferenceStore.putString(((String) key[0]).intern(),
                setting.toString());
        step = counterB + 89;
        counterA = step % 128;
    }

    /**
     * Reads the persisted configuration string.
     *
     * @return the stored string
     */
    private static String readString() {
        int step = counterA + 15;
        counterB = step % 128;
        float minVolume = AudioTrack.getMinVolume();
        Object[] key = new Object[1];
        // The offset passed to decrypt is the sign of AudioTrack.getMinVolume: 1 for positive, 0
        // for zero, -1 for negative.
        decrypt("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, key);
        String stored = PreferenceStore
                .getString(((String) key[0]).intern());
        step = counterA + 39;
        counterB = step % 128;
        return stored;
    }

    /**
     * Stores every non-empty known key again, then clears the settings and
     * removes the persisted configuration.
     */
    public final void refresh() {
        int step = counterB + 31;
        counterA = step % 128;
        Iterator<String> keys = serverConfig.keys();
        while (keys.hasNext()) {
            step = counterA + 81;
            counterB = step % 128;
            String key = keys.next();
            boolean empty = TextUtils.isEmpty(key);
            if (step % 2 == 0) {
                ((Object) null).hashCode();
            }

            // Non-empty keys are stored again with a value built by decode, but these writes go
            // into the object replaced just after the loop.
            if (!empty) {
                Object[] value = new Object[1];
                decode("", new int[]{}, false, value);
                storeValue(((String) value[0]).intern(), key);
            }
        }

        // Replacing the object drops every setting, including any just stored again in the loop.
        this.serverConfig = new JSONObject();
        Object[] storeKey = new Object[1];
        decrypt("", View.getDefaultSize(0, 0), storeKey);
        // The persisted configuration is removed under a key built by decrypt.
        PreferenceStore.remove(((String) storeKey[0]).intern());
    }

    /**
     * Called from the static initializer; calling it again resets keyChars and keySeed to the same
     * values.
     */
    static void initKeys() {
        keyChars = new char[]{};

        keySeed = -1092034993369832125L;
    }

    private static void decode(String vendor, int[] decodeMode, boolean bytePosition, Object[] code) {
        try {
            int step = counterD + 115;
            counterC = step % 128;
            if (step % 2 != 0) {
                int trap = 0 / 0;
            }
            byte[] vendorBytes =
                    vendor != null
                            ? vendor.getBytes("")
                            : null;
            // decodeMode holds four ints: start index into keyChars, number of characters, an
            // amount subtracted from each character, and a rotation count.
            int[] vendorSeed = decodeMode;
            boolean decodeIterateOrder = bytePosition;
            IndexHolder counter = new IndexHolder();
            int encryptedLength = vendorSeed[0];
            int vendorLength = vendorSeed[1];
            int additionalMultiplier = vendorSeed[2];
            int rotation = vendorSeed[3];
            char[] encoding = keyChars;
            if (encoding != null) {
                char[] encodingBuffer = new char[encoding.length];
                for (int index = 0; index < encoding.length; index++) {
                    // Each source character is mapped through getClientKey.y into a fresh array,
                    // so keyChars itself is left unchanged.
                    encodingBuffer[index] = getClientKey.y(encoding[index]);
                }
                encoding = encodingBuffer;
            }

            char[] output =
                    new char[vendorLength];

            System.arraycopy(encoding,
                    encryptedLength, output, 0, vendorLength);

            // When vendor bytes exist, each character is combined with the previous result, so
            // every output depends on all earlier ones; a byte of 1 selects CharCombiner.combine,
            // any other byte selects startup.C.
            if (null != vendorBytes) {
                step = counterD + 101;
                counterC = step % 128;
                char[] mixed = new char[vendorLength];
                char lastByte = '\0';

                counter.index = 0;
                while (counter.index < vendorLength) {
                    if (vendorBytes[counter.index] == 1) {
                        mixed[counter.index] = CharCombiner.combine(output[counter.index], lastByte);
                    } else {
                        mixed[counter.index] = startup.C(output[counter.index], lastByte);
                    }
                    lastByte = mixed[counter.index];
                    CounterStepper.advance(counter, counter);
                }
                output = mixed;
            }

            // Rotates left by rotation positions: with "abcde" and rotation 2, the first two
            // characters move to the end and the rest shift forward, giving "cdeab".
            if (rotation > 0) {
                step = counterC + 75;
                counterD = step % 128;
                char[] copy = new char[vendorLength];
                System.arraycopy(output,
                        0, copy, 0, vendorLength);

                System.arraycopy(copy,
                        0, output, vendorLength - rotation, rotation);

                System.arraycopy(copy,
                        rotation, output, 0, vendorLength - rotation);
            }

            if (decodeIterateOrder) {
                step = counterD + 15;
                counterC = step % 128;
                char[] reversed = new char[vendorLength];

                counter.index = 0;
                while (counter.index < vendorLength) {
                    int innerStep = counterC + 43;
                    counterD = innerStep % 128;
                    if (innerStep % 2 == 0) {
                        reversed[counter.index] = output[(vendorLength >>> counter.index) % 1];
                        counter.index >>>= 0;
                        continue;
                    }
                    // Reads from the opposite end, so index 0 takes the last character and "abc"
                    // becomes "cba".
                    reversed[counter.index] = output[vendorLength - counter.index - 1];
                    counter.index++;
                }
                output = reversed;
            }

            if (additionalMultiplier > 0) {
                counter.index = 0;
                while (counter.index < vendorLength) {
                    step = counterD + 35;
                    counterC = step % 128;
                    // Subtracts vendorSeed[2] from each character; with an amount of 3, 'd' (100)
                    // becomes 'a' (97).
                    output[counter.index] =
                            (char) (output[counter.index] - vendorSeed[2]);
                    counter.index++;
                }
            }

            code[0] = new String(output);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves this method as the original throwable without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static void decrypt(String id, int offset, Object[] result) {
        int step = counterD + 95;
        counterC = step % 128;

        char[] encryptedData =
                id != null
                        ? id.toCharArray()
                        : null;

        KeyStream upgrader = new KeyStream();
        // KeyStream.expand builds the working array from the input characters, the XORed seed and
        // the offset.
        char[] db = KeyStream.expand(keySeed ^ 0x4998eac91acce98fL, encryptedData, offset);

        // The first four slots are left as they are and serve as the XOR source for every later
        // slot through position % 4.
        upgrader.position = 4;
        while (upgrader.position < db.length) {
            step = counterC + 115;
            counterD = step % 128;
            upgrader.offset = upgrader.position - 4;

            // Each slot from index 4 on is XORed with one of the first four slots, then mixed with
            // its distance from index 4 and keySeed.
            db[upgrader.position] = KeyMixer.mix(db[upgrader.position] ^ db[upgrader.position % 4],
                    upgrader.offset, keySeed);

            // StreamStepper.advance is the only step in the loop that can change position, so the
            // loop ends only if it moves position forward.
            StreamStepper.advance(upgrader, upgrader);
        }

        // The first four characters are dropped, so the result is four shorter than the working
        // array.
        String decrypted = new String(db,
                4, db.length - 4);
        step = counterD + 107;
        counterC = step % 128;
        result[0] = decrypted;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // without being declared; the method never returns, and the return type lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}

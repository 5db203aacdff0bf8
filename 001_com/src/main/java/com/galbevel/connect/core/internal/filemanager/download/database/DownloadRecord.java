/*
 * Holds one download entry: id, name, url, token, timestamp, expiry and size. Constructors fill a
 * subset of these, and setters replace single values. toString joins every field, each after a
 * label that decode rebuilds on every call from a constant string and a seed. Every getter and
 * setter also steps the static counters flowState and flowSeed modulo 128. Each getter returns its
 * field, and each setter stores its argument, on every branch. The counters are static and are
 * written without synchronization; they are separate from the record's own fields.
 */
package com.galbevel.connect.core.internal.filemanager.download.database;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.CharMixer;
import com.lorrivel.strings.DecoderState;
import com.codec.flow.StateStepper;

/**
 * The type Download record.
 */
public final class DownloadRecord {
    /**
     * Zero after either of the first two constructors; only the five-argument constructor and
     * setId set another value.
     */
    private int id;
    private String name;
    private String url;
    /**
     * No constructor sets the token, so it is null until setToken runs.
     */
    private String token;
    /**
     * Zero unless the five-argument constructor or setTimestamp sets it.
     */
    private long timestamp;
    private long expiry;
    /**
     * Every constructor leaves the size at zero; only setSize changes it.
     */
    private long size;

    // Key used by decode(String, int, Object[]).
    private static long decodeKey;

    // Counters that drive the opaque branch conditions of the instance methods.
    private static int flowState;
    private static int flowSeed;

    // Counters that drive the opaque branch conditions of decode(String, int, Object[]).
    private static int decodeFlowState = 0;
    private static int decodeFlowSeed = 1;

    static {
        flowState = 0;
        flowSeed = 1;
        decodeKey = 2166725942933144712L;
    }

    /**
     * Instantiates a new Download record.
     */
    public DownloadRecord() {}

    /**
     * Instantiates a new Download record.
     *
     * @param name the name
     * @param url  the url
     */
    public DownloadRecord(String name, String url) {
        // These assignments repeat the defaults; timestamp and expiry stay 0 and token stays null.
        this.id = 0;
        this.name = name;
        this.url = url;
        this.size = 0L;
    }

    /**
     * Instantiates a new Download record.
     *
     * @param id        the id
     * @param name      the name
     * @param url       the url
     * @param createdOn the timestamp
     * @param expiry    the expiry
     */
    public DownloadRecord(int id, String name, String url, long createdOn, long expiry) {
        // Values are stored as given, with no range checks; nothing requires the expiry to come
        // after createdOn.
        this.id = id;
        this.name = name;
        this.url = url;
        this.timestamp = createdOn;
        this.expiry = expiry;
        this.size = 0L;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public final int getId() {
        // The getters read one counter and write the other. For example, with flowSeed = 1, flow =
        // 74 and flowState = 74; 74 is even, so case 92 runs.
        int zero = 2 % 2;
        int flow = flowSeed + 73;
        flowState = flow % 128;
        int id;
        switch (flow % 2 != 0 ? 0 : 92) {
            case 92:
                id = this.id;
                break;
            default:
                id = this.id;
                try {
                    int trap = 70 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public final void setId(int id) {
        int zero = 2 % 2;
        int flow = flowSeed + 125;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // The field is stored before the second counter step, so the choice of branch after it
        // cannot skip the update.
        this.id = id;
        int flowNext = flowSeed + 5;
        flowState = flowNext % 128;
        switch (flowNext % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public final String getName() {
        int zero = 2 % 2;
        // With flowState = 0, flow = 47, which is odd, so the default branch reads the name.
        int flow = flowState + 47;
        flowSeed = flow % 128;
        String name;
        switch (flow % 2 == 0 ? 44 : 16) {
            case 44:
                name = this.name;
                try {
                    int trap = 86 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                name = this.name;
                break;
        }
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public final void setName(String name) {
        int zero = 2 % 2;
        int flow = flowState + 35;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {}
        // A null name is accepted, and toString then appends it as null.
        this.name = name;
        int flowNext = flowState + 35;
        flowSeed = flowNext % 128;
        switch (flowNext % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 79 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public final String getUrl() {
        int zero = 2 % 2;
        // This reads flowSeed, not flowState, and adds 97; the field read is the same in both
        // branches.
        int flow = flowSeed + 97;
        flowState = flow % 128;
        String url;
        switch (flow % 2 != 0 ? 0 : 1) {
            case 1:
                url = this.url;
                break;
            default:
                url = this.url;
                try {
                    int trap = 48 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return url;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public final void setUrl(String url) {
        int zero = 2 % 2;
        int flow = flowSeed + 67;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // The value is stored as given, with no null or format check.
        this.url = url;
        int flowNext = flowState + 91;
        flowSeed = flowNext % 128;
        if (flowNext % 2 == 0) {}
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public final String getToken() {
        int zero = 2 % 2;
        int flow = flowSeed + 121;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // This is null when setToken has never been called, because no constructor sets the token.
        String token = this.token;
        int flowNext = flowSeed + 107;
        flowState = flowNext % 128;
        switch (flowNext % 2 != 0 ? 0 : 1) {
            case 1:
                return token;
            default:
                try {
                    ((Object) null).hashCode();
                    return token;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public final void setToken(String token) {
        int zero = 2 % 2;
        int flow = flowState + 29;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {}
        this.token = token;
        int flowNext = flowSeed + 41;
        flowState = flowNext % 128;
        switch (flowNext % 2 != 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public final long getTimestamp() {
        int zero = 2 % 2;
        int flow = flowState + 15;
        flowSeed = flow % 128;
        long timestamp;
        switch (flow % 2 == 0 ? 80 : 92) {
            case 92:
                timestamp = this.timestamp;
                break;
            default:
                timestamp = this.timestamp;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int flowNext = flowState + 55;
        flowSeed = flowNext % 128;
        switch (flowNext % 2 == 0 ? 1 : 0) {
            case 0:
                return timestamp;
            default:
                try {
                    int trap = 25 / 0;
                    return timestamp;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public final void setTimestamp(long timestamp) {
        int zero = 2 % 2;
        int flow = flowSeed + 15;
        flowState = flow % 128;
        switch (flow % 2 != 0 ? 1 : 0) {
            case 1:
                // Both branches store the same value, so the parity of flow changes only the
                // counter path.
                this.timestamp = timestamp;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.timestamp = timestamp;
                break;
        }
        int flowNext = flowState + 13;
        flowSeed = flowNext % 128;
        switch (flowNext % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Gets expiry.
     *
     * @return the expiry
     */
    public final long getExpiry() {
        int zero = 2 % 2;
        int flow = flowSeed + 19;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // The field is read between two counter steps that do not depend on its value.
        long expiry = this.expiry;
        int flowNext = flowSeed + 11;
        flowState = flowNext % 128;
        if (flowNext % 2 != 0) {}
        return expiry;
    }

    /**
     * Sets expiry.
     *
     * @param expiry the expiry
     */
    public final void setExpiry(long expiry) {
        int zero = 2 % 2;
        int flow = flowState + 69;
        flowSeed = flow % 128;
        switch (flow % 2 == 0 ? 16 : 86) {
            case 86:
                // The expiry is stored in either branch; the counter step after it runs on every
                // call.
                this.expiry = expiry;
                break;
            default:
                this.expiry = expiry;
                try {
                    int trap = 97 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int flowNext = flowState + 117;
        flowSeed = flowNext % 128;
        if (flowNext % 2 == 0) {}
    }

    /**
     * Gets size.
     *
     * @return the size
     */
    public final long getSize() {
        int zero = 2 % 2;
        int flow = flowSeed + 115;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // The size is zero unless setSize was called, because every constructor clears it.
        long size = this.size;
        int flowNext = flowSeed + 95;
        flowState = flowNext % 128;
        if (flowNext % 2 != 0) {}
        return size;
    }

    /**
     * Sets size.
     *
     * @param size the size
     */
    public final void setSize(long size) {
        int zero = 2 % 2;
        int flow = flowSeed + 73;
        flowState = flow % 128;
        if (flow % 2 != 0) {}
        // The value is stored as given; negative sizes are not rejected.
        this.size = size;
        int flowNext = flowSeed + 125;
        flowState = flowNext % 128;
        if (flowNext % 2 != 0) {}
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        // Each call runs seven decodes and caches none. Fields appear in the order id, name, url,
        // token, timestamp, expiry and size, each after its label, and the text ends with '}'.
        StringBuilder builder = new StringBuilder();
        Object[] idLabel;
        decode("",
                1 - (ViewConfiguration.getScrollBarSize() >> 8), idLabel = new Object[1]);
        StringBuilder withId = builder.append(((String) idLabel[0]).intern()).append(id);
        Object[] nameLabel;
        decode("",
                1 + TextUtils.indexOf("", "", 0), nameLabel = new Object[1]);
        // A ' char is appended after the name, url and token values, but not after the numbers.
        StringBuilder withName = withId.append(((String) nameLabel[0]).intern()).append(name).append('\'');
        // The sign of this timeout sets the seed: negative gives -1, zero gives 0 and positive
        // gives 1.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] urlLabel;
        decode("",
                zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1, urlLabel = new Object[1]);
        StringBuilder withUrl = withName.append(((String) urlLabel[0]).intern()).append(url).append('\'');
        // The packed position is mapped to -1, 0 or 1 by sign, and that result is negated for the
        // seed.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] tokenLabel;
        decode("",
                -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), tokenLabel = new Object[1]);
        StringBuilder withToken = withUrl.append(((String) tokenLabel[0]).intern()).append(token).append('\'');
        Object[] timestampLabel;
        decode("",
                1 + Gravity.getAbsoluteGravity(0, 0), timestampLabel = new Object[1]);
        StringBuilder withTimestamp = withToken.append(((String) timestampLabel[0]).intern()).append(timestamp);
        Object[] expiryLabel;
        decode("",
                1 - (ViewConfiguration.getScrollDefaultDelay() >> 16), expiryLabel = new Object[1]);
        StringBuilder withExpiry = withTimestamp.append(((String) expiryLabel[0]).intern()).append(expiry);
        Object[] sizeLabel;
        decode("",
                1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), sizeLabel = new Object[1]);
        // The long fields are appended in decimal by StringBuilder.append(long).
        String text = withExpiry.append(((String) sizeLabel[0]).intern()).append(size).append('}')
                .toString();
        int flow = flowState + 15;
        flowSeed = flow % 128;
        switch (flow % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return text;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return text;
        }
    }

    /**
     * Decodes an obfuscated string and stores the result in {@code out[0]}.
     */
    private static void decode(String text, int seed, Object[] out) {
        Object textObject = text;
        Object[] result = out;
        int zero = 2 % 2;
        int flow = decodeFlowState + 19;
        decodeFlowSeed = flow % 128;
        if (flow % 2 == 0) {}
        // A null text is not converted, so null is what reaches DecoderState.prepare.
        switch (textObject != null ? 0 : 1) {
            case 0:
                textObject = ((String) textObject).toCharArray();
                break;
            default:
                break;
        }
        char[] chars = (char[]) textObject;
        int seedValue = seed;
        DecoderState state = new DecoderState();
        // prepare returns the working buffer; its first four chars form the key block that the
        // loop below XORs into each text char.
        char[] decoded = DecoderState.prepare(decodeKey ^ 0x4998eac91acce98fL, chars, seedValue);
        // The loop starts at 4, so the key block is read but never rewritten.
        state.index = 4;
        int flowNext = decodeFlowSeed + 49;
        decodeFlowState = flowNext % 128;
        // Both branches only compute a local value; the counter update before them is all that
        // carries over.
        switch (flowNext % 2 != 0 ? 84 : 93) {
            case 84:
                {
                    int pad = 4 + 2;
                    break;
                }
            default:
                {
                    int pad = 2 % 2;
                    break;
                }
        }
        while (true) {
            switch (state.index < decoded.length ? 93 : 81) {
                case 81:
                    // The first four chars are the key block, not part of the text.
                    result[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                default:
                    {
                        int flowStep = decodeFlowState + 25;
                        decodeFlowSeed = flowStep % 128;
                        if (flowStep % 2 == 0) {}
                        // offset is the position within the text itself: 0 for buffer index 4, and
                        // 5 for index 9.
                        state.offset = state.index - 4;
                        // Each char is XORed with the key-block char at index % 4 and then mixed
                        // using its offset and the key; index 9 uses decoded[1] with offset 5.
                        decoded[state.index] = CharMixer.mix(decoded[state.index] ^ decoded[state.index % 4],
                                state.offset, decodeKey);
                        // Nothing else in the loop changes state.index, so the loop ends only if
                        // advance moves it up to decoded.length.
                        StateStepper.advance(state, state);
                        continue;
                    }
            }
        }
    }
}

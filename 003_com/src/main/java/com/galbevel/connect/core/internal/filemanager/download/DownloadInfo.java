/*
 * Holds the details of one file download (source URL, type, byte size, timestamp, name, state and
 * app id) and moves them between Android components through the Parcelable contract. The Parcel
 * constructor and writeToParcel must handle the seven fields in the same order: string, int, long,
 * long, string, int, string. The state travels as its integer value and comes back through
 * DownloadState.fromValue. toString builds a text dump whose field labels come from decode, which
 * turns an encoded string and an integer key into text using a DecodeState. Most methods also step
 * static counters that all instances share.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.filemanager.download.state.DownloadState;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

public final class DownloadInfo implements Parcelable {

    /**
     * Source address of the download and the only field the public constructor sets; the other
     * fields come from setters or from a Parcel.
     */
    private String url;
    private int type;
    private long size;
    private long timestamp;
    private String name;
    /**
     * Current download state; it may be null, and writeToParcel then writes 0 in its place.
     */
    private DownloadState mode;
    private String appId;
    // Counters stepped by the string decoder; even/odd results guard trap statements.
    private static int counterPrev = 0;
    private static int counterNext = 1;
    /**
     * Set by initKey from the static initializer before any instance exists, so decode can rely on
     * it; each decoded character is XORed with this value combined with a second fixed constant.
     */
    private static long clientKey;
    static void initKey() {

        clientKey = -10184917090918351L;

    }

    /**
     * Decodes encoded into a String and stores it in out[0], so out needs at least one slot. key
     * seeds the DecodeState. Each character goes through getClientKey.t together with the state,
     * is XORed with the combined key, and is then narrowed back to a char. If encoded is null,
     * data stays null and data.length throws NullPointerException.
     */
    private static void decode(String encoded, int key, Object[] out) {
        Object chars = encoded;
        Object[] decoded = out;
        int zero = 2 % 2;
        int next = counterPrev + 31;
        counterNext = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (chars != null) {
            int prev = counterNext + 75;
            counterPrev = prev % 128;
            if (prev % 2 != 0) {
            }
            // The string is split into chars so that each one can be mapped on its own.
            chars = ((String) chars).toCharArray();
        }
        char[] data = (char[])chars;
        DecodeState state = new DecodeState();
        state.seed = key;
        // Intermediate results are longs because the XOR with a long constant widens every value;
        // they are narrowed again in the second loop.
        long[] decodedChars = new long[data.length];
        state.index = 0;
        // The cursor lives inside the state object, which is passed to both the mapper and
        // advanceIndex, so the position moves only through advanceIndex and not through a local
        // counter.
        while (state.index < data.length) {
            decodedChars[state.index] = getClientKey.t(data[state.index], state, state) ^ (clientKey ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advanceIndex(state, state);
        }
        char[] output = new char[decodedChars.length];
        state.index = 0;
        while (state.index < data.length) {
            int step = counterPrev + 107;
            counterNext = step % 128;
            if (step % 2 == 0) {
            }
            // The cast to int and then to char keeps only the low 16 bits; for example, a mapped
            // value of 0x10041 becomes 0x0041, the char 'A'.
            output[state.index] = (char) (int) decodedChars[state.index];
            ICMessageSynchronizationPolicy.advanceIndex(state, state);
        }
        decoded[0] = new String(output);
    }
    // Counters stepped on every accessor call; even/odd results guard trap statements.
    private static int flowState = 0;
    private static int flowStep = 1;
    static {
        // initKey has to run here, before CREATOR is published, so that clientKey is set before
        // any toString call reaches decode.
        initKey();
        // Android looks up this CREATOR to rebuild instances. createFromParcel delegates to the
        // protected Parcel constructor, and newArray returns an array of nulls.
        CREATOR = new Creator<DownloadInfo>() {

            @Override
            public DownloadInfo[] newArray(int size) {
                return new DownloadInfo[size];
            }

            @Override
            public DownloadInfo createFromParcel(Parcel in) {
                return new DownloadInfo(in);
            }
        };
        int next = flowStep + 123;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Only the URL is recorded; type, size and timestamp start at 0, and name, mode and appId
     * start as null until their setters are called.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every later value into the wrong field. The stored int is mapped back to a
     * state by DownloadState.fromValue.
     */
    protected DownloadInfo(Parcel in) {

        url = in.readString();
        type = in.readInt();
        size = in.readLong();
        timestamp = in.readLong();
        name = in.readString();
        mode = DownloadState.fromValue(in.readInt());
        appId = in.readString();
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int zero = 2 % 2;
        int step = flowState + 45;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeLong(size);
        dest.writeLong(timestamp);
        dest.writeString(name);
        int modeValue;
        // A null state is written as 0 so that the int slot is still present and the appId string
        // after it stays aligned on read.
        if (mode != null) {
            int next = flowStep + 25;
            flowState = next % 128;
            if (next % 2 != 0) {
            }
            modeValue = mode.getValue();
        } else {
            modeValue = 0;
        }
        dest.writeInt(modeValue);
        dest.writeString(appId);
        int last = flowStep + 75;
        flowState = last % 128;
        if (last % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final int describeContents() {
        int zero = 2 % 2;
        int step = flowStep + 75;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        int next = flowState + 75;
        flowStep = next % 128;
        if (next % 2 == 0) {
        }
        return 0;
    }

    public final String getUrl() {
        int zero = 2 % 2;
        int step = flowStep + 51;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        String obj = url;
        int next = flowState + 19;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return obj;
    }

    /**
     * No getter for type appears here; the value is read only by writeToParcel and toString.
     */
    public final void setType(int type) {
        int zero = 2 % 2;
        int step = flowState + 95;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        this.type = type;
        int next = flowState + 35;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final long getSize() {
        int zero = 2 % 2;
        int step = flowStep + 65;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        long obj = size;
        int next = flowStep + 21;
        flowState = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return obj;
    }

    public final void setSize(long size) {
        int zero = 2 % 2;
        int step = flowStep + 33;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        this.size = size;
        int next = flowState + 13;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public final long getTimestamp() {
        int zero = 2 % 2;
        int step = flowState + 53;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        long obj = timestamp;
        int next = flowState + 57;
        flowStep = next % 128;
        if (next % 2 == 0) {
        }
        return obj;
    }

    public final void setTimestamp(long timestamp) {
        int zero = 2 % 2;
        int step = flowStep + 99;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        this.timestamp = timestamp;
        int next = flowState + 97;
        flowStep = next % 128;
        if (next % 2 == 0) {
        }
    }

    public final String getName() {
        int zero = 2 % 2;
        int step = flowStep + 13;
        flowState = step % 128;
        String obj = name;
        if (step % 2 != 0) {
            int trap = 16 / 0;
        }
        int next = flowState + 65;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return obj;
    }

    public final void setName(String name) {
        int zero = 2 % 2;
        int step = flowStep + 97;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
        this.name = name;
        int next = flowStep + 7;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    public final DownloadState getMode() {
        int zero = 2 % 2;
        int step = flowStep + 25;
        flowState = step % 128;
        DownloadState obj = mode;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        return obj;
    }

    /**
     * Stores the state as given, null included; writeToParcel later turns a null into 0.
     */
    public final void setMode(DownloadState mode) {
        int zero = 2 % 2;
        int step = flowState + 3;
        flowStep = step % 128;
        this.mode = mode;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int next = flowState + 3;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final String getAppId() {
        int zero = 2 % 2;
        int step = flowState + 77;
        flowStep = step % 128;
        String obj = appId;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        return obj;
    }

    public final void setAppId(String appId) {
        int zero = 2 % 2;
        int step = flowState + 21;
        flowStep = step % 128;
        if (step % 2 == 0) {
        }
        this.appId = appId;
        int next = flowState + 47;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public final String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        Object[] decoded = new Object[1];
        // combineMeasuredStates(0, 0) is 0, so the key is 26759.
        decode("", 26759 + View.combineMeasuredStates(0, 0), decoded);
        StringBuilder append = sb.append(((String)decoded[0]).intern()).append(url);
        char singleQuote = '\'';
        Object[] decoded1 = new Object[1];
        decode("", 1289 + (ViewConfiguration.getEdgeSlop() >> 16), decoded1);
        StringBuilder append1 = append.append(singleQuote).append(((String)decoded1[0]).intern()).append(type);
        long packedPosition = 0L;
        Object[] decoded2 = new Object[1];
        decode("", 63774 + ExpandableListView.getPackedPositionChild(packedPosition), decoded2);
        StringBuilder append2 = append1.append(((String)decoded2[0]).intern()).append(size);
        char firstChar = '0';
        Object[] decoded3 = new Object[1];
        decode("", 3078 - TextUtils.indexOf("", firstChar), decoded3);
        StringBuilder append3 = append2.append(((String)decoded3[0]).intern()).append(timestamp);
        int flags = 0;
        Object[] decoded5 = new Object[1];
        decode("", 7229 + KeyEvent.normalizeMetaState(flags), decoded5);
        StringBuilder append4 = append3.append(((String)decoded5[0]).intern()).append(name).append('\'');
        float minimumVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() returns 0.0f, so the sign is 0 and modeKey is 17077; a
        // positive minimum would give 17076.
        int minimumVolumeSign = minimumVolume > 0.0f ? 1 : minimumVolume == 0.0f ? 0 : -1;
        int modeKey = 17077 - minimumVolumeSign;
        Object[] decoded6 = new Object[1];
        decode("", modeKey, decoded6);
        StringBuilder append5 = append4.append(((String)decoded6[0]).intern()).append(mode);
        int measureSpec = 0;
        Object[] decoded7 = new Object[1];
        // MeasureSpec.getMode(0) is 0, so the key is 37307.
        decode("", 37307 + View.MeasureSpec.getMode(measureSpec), decoded7);
        StringBuilder append6 = append5.append(((String)decoded7[0]).intern()).append(appId);
        char appIdSingleQuote = '\'';
        char finalChar = '}';
        // Closing single quotes follow the url, name and appId values, while type, size, timestamp
        // and mode are appended bare; the text ends with '}'.
        String finalString = append6.append(appIdSingleQuote).append(finalChar).toString();
        int last = flowStep + 125;
        flowState = last % 128;
        boolean finalCondition = last % 2 != 0;
        if (finalCondition) {
        }
        return finalString;
    }

    /**
     * Assigned once in the static initializer, which lets it stay final while being built after
     * initKey.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR;

}

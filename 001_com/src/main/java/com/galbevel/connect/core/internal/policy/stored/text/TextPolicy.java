package com.galbevel.connect.core.internal.policy.stored.text;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.Counter;
import com.codec.state.Stepper;
import com.charmap.tables.Mixer;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

public final class TextPolicy {
    private Context context;
    private String text = "";

    public TextPolicy(Context context) {
        this.context = context;
        setText(readSetting());
    }

    public final String getText() {
        String text;
        int i = 2 % 2;
        int i2 = seedA + 43;
        seedB = i2 % 128;
        if (i2 % 2 != 0) {
            text = this.text;
        } else {
            text = this.text;
            int length = ((Object[]) null).length;
        }
        int i3 = seedA + 7;
        seedB = i3 % 128;
        if (i3 % 2 != 0) {
            return text;
        }
        try {
            int length2 = ((Object[]) null).length;
            return text;
        } catch (Throwable th) {
            throw th;
        }
    }

    private static char[] table = {};
    private static long key = 7760144713299017905L;
    private static int nextState = 0;
    private static int currentState = 1;
    private static int seedA = 0;
    private static int seedB = 1;

    static {
        initTables();
        TextUtils.lastIndexOf("", '0', 0, 0);
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Color.green(0);
        int i = seedA + 19;
        seedB = i % 128;
        if (i % 2 == 0) {
        }
    }

    private void setText(String text) {
        int i = 2 % 2;
        int i2 = seedA + 51;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        this.text = text;
        int i3 = seedA + 111;
        seedB = i3 % 128;
        if (i3 % 2 == 0) {
        }
    }

    public final void loadFrom(JSONObject json) {
        int i = 2 % 2;
        int i2 = seedB + 37;
        seedA = i2 % 128;
        if (!(i2 % 2 == 0)) {
        }
        applyDefaults();
        if (json != null) {
            int i3 = seedA + 5;
            seedB = i3 % 128;
            if (i3 % 2 == 0) {
                char c = (char) (15463 / TextUtils.indexOf("", 'h', 1, 1));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] objArr = new Object[1];
                decode(c, 1 << (elapsedRealtime < 1 ? -1 : elapsedRealtime == 1 ? 0 : 1), 102 << ExpandableListView.getPackedPositionType(1L), objArr);
                setText(json.optString(((String) objArr[0]).intern()));
            } else {
                char c2 = (char) (5978 - TextUtils.indexOf("", '0', 0, 0));
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                Object[] objArr2 = new Object[1];
                decode(c2, 1 - (elapsedRealtime2 < 0 ? -1 : elapsedRealtime2 == 0 ? 0 : 1), 11 + ExpandableListView.getPackedPositionType(0L), objArr2);
                setText(json.optString(((String) objArr2[0]).intern()));
            }
            applyTo(getText());
            int i4 = 2 % 2;
        }
    }

    private static void applyTo(String text) {
        int i = 2 % 2;
        int i2 = seedA + 21;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        char c = (char) (5979 + (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int length = 11 - TextUtils.getTrimmedLength("");
        Object[] objArr = new Object[1];
        decode(c, makeMeasureSpec, length, objArr);
        PreferenceStore.putString(((String) objArr[0]).intern(), text);
        int i3 = seedA + 91;
        seedB = i3 % 128;
        if (i3 % 2 == 0) {
            int length2 = ((Object[]) null).length;
        }
    }

    private static String readSetting() {
        int i = 2 % 2;
        int i2 = seedB + 49;
        seedA = i2 % 128;
        if (!(i2 % 2 != 0)) {
        }
        char c = (char) (5979 + KeyEvent.normalizeMetaState(0));
        int size = View.MeasureSpec.getSize(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = 11 + (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decode(c, size, length, objArr);
        String value = PreferenceStore.getString(((String) objArr[0]).intern());
        int i3 = seedA + 41;
        seedB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return value;
    }

    public final void applyDefaults() {
        int i = 2 % 2;
        int i2 = seedB + 99;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            setText("");
            char c = (char) (5979 - (KeyEvent.getMaxKeyCode() >> 16));
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] objArr = new Object[1];
            decode(c, -1 + (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), 11 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), objArr);
            PreferenceStore.remove(((String) objArr[0]).intern());
            return;
        }
        setText("");
        char c2 = (char) (13160 * (KeyEvent.getMaxKeyCode() >>> 110));
        float maxVolume2 = AudioTrack.getMaxVolume();
        Object[] objArr2 = new Object[1];
        decode(c2, -1 >> (maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1)), 90 >> ViewConfiguration.getMaximumFlingVelocity() - 86, objArr2);
        PreferenceStore.remove(((String) objArr2[0]).intern());
    }

    static void initTables() {
        table = new char[]{};
        key = 7760144713299017905L;
    }

    // Decodes i2 characters of the table, starting at offset i, into objArr[0].
    private static void decode(char c, int i, int i2, Object[] objArr) {
        Object[] objArr2 = objArr;
        int i3 = 2 % 2;
        char c2 = c;
        int i4 = i;
        int i5 = i2;
        Counter counter = new Counter();
        long[] jArr = new long[i5];
        counter.value = 0;
        while (!(counter.value >= i5)) {
            int i6 = currentState + 3;
            nextState = i6 % 128;
            if (!(i6 % 2 != 0)) {
            }
            jArr[counter.value] = FileDownloadJobService.mixChar(Mixer.Table.lookup(table[i4 + counter.value]), counter.value, key, c2);
            Stepper.advance(counter, counter);
            int i7 = currentState + 113;
            nextState = i7 % 128;
            if (i7 % 2 != 0) {
                int i8 = 2 * 5;
            } else {
                int i9 = 2 % 2;
            }
        }
        char[] cArr = new char[jArr.length];
        counter.value = 0;
        while (true) {
            if (counter.value >= i5) {
                objArr2[0] = new String(cArr);
                return;
            }
            int i10 = currentState + 49;
            nextState = i10 % 128;
            if (i10 % 2 != 0) {
                cArr[counter.value] = (char) jArr[counter.value];
                Stepper.advance(counter, counter);
                int i12 = 73 / 0;
            } else {
                cArr[counter.value] = (char) jArr[counter.value];
                Stepper.advance(counter, counter);
                int i13 = 2 % 2;
            }
        }
    }
}

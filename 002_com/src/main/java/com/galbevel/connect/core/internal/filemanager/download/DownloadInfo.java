/*
 * Holds the state of one download (id, progress, byte counts, file path, state and details) and
 * lets it cross process or component boundaries as a Parcelable. The parcel constructor and
 * writeToParcel must stay in step, and CREATOR rebuilds instances through that constructor.
 * toString joins the field values with text labels that decode builds from the static cipher
 * table. The static initialiser fills that table and key before CREATOR is created.
 */
package com.galbevel.connect.core.internal.filemanager.download;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.text.util.StringCipher;
import com.galbevel.connect.core.internal.cipher.CounterStepper;
import com.galbevel.connect.core.internal.filemanager.download.model.DownloadState;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.loop.state.LoopCounter;

public final class DownloadInfo
    implements Parcelable
{

    /**
     * Only id is set here, so progress and the byte counts start at 0 and filePath, state and
     * details start at null until their setters are called.
     */
    public DownloadInfo(String s)
    {
        id = s;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, progress, downloaded
     * bytes, total bytes, path, state as an int, then details. Changing the order or type on one
     * side only would misread every later field.
     */
    protected DownloadInfo(Parcel parcel)
    {
        id = parcel.readString();
        progress = parcel.readInt();
        downloadedBytes = parcel.readLong();
        totalBytes = parcel.readLong();
        filePath = parcel.readString();
        state = DownloadState.fromValue(parcel.readInt());
        details = parcel.readString();
    }

    /**
     * Writes the same field order that the parcel constructor reads back.
     */
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(id);
        parcel.writeInt(progress);
        parcel.writeLong(downloadedBytes);
        parcel.writeLong(totalBytes);
        parcel.writeString(filePath);
        // A missing state is written as 0
        parcel.writeInt(state != null ? state.getValue() : 0);
        parcel.writeString(details);
    }

    public final int describeContents()
    {
        return 0;
    }

    public final String getId()
    {
        return id;
    }

    public final void setProgress(int i)
    {
        progress = i;
    }

    public final long getDownloadedBytes()
    {
        return downloadedBytes;
    }

    public final void setDownloadedBytes(long l)
    {
        downloadedBytes = l;
    }

    public final long getTotalBytes()
    {
        return totalBytes;
    }

    public final void setTotalBytes(long l)
    {
        totalBytes = l;
    }

    public final String getFilePath()
    {
        return filePath;
    }

    public final void setFilePath(String s)
    {
        filePath = s;
    }

    public final DownloadState getState()
    {
        return state;
    }

    public final void setState(DownloadState downloadState)
    {
        state = downloadState;
    }

    public final String getDetails()
    {
        return details;
    }

    public final void setDetails(String s)
    {
        details = s;
    }

    @Override
    public final String toString()
    {
        // The result is each field value preceded by a decoded label. id, filePath and details are
        // each followed by a closing quote, and the text ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        long uptimeMillis = SystemClock.uptimeMillis();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] part1 = new Object[1];
        // Each decode call takes its length, table offset and key from expressions over platform
        // calls. The label text depends on those values exactly, so none of the operands can be
        // changed or reordered on its own.
        decode(22 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), part1);
        // intern returns the canonical pooled instance of each decoded label, so repeated toString
        // calls share one String per label.
        builder.append(((String) part1[0]).intern()).append(id).append('\'');
        Object[] part2 = new Object[1];
        decode(12 - KeyEvent.getDeadChar(0, 0), 23 + View.combineMeasuredStates(0, 0),
                (char) (ViewConfiguration.getScrollBarSize() >> 8), part2);
        builder.append(((String) part2[0]).intern()).append(progress);
        int length3 = 24 - TextUtils.lastIndexOf("", '0', 0);
        int offset3 = 35 + Color.alpha(0);
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] part3 = new Object[1];
        decode(length3, offset3, (char) (45749 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1)), part3);
        builder.append(((String) part3[0]).intern()).append(downloadedBytes);
        Object[] part4 = new Object[1];
        decode(19 - TextUtils.indexOf("", '0', 0), 60 + (ViewConfiguration.getTouchSlop() >> 8),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), part4);
        builder.append(((String) part4[0]).intern()).append(totalBytes);
        Object[] part5 = new Object[1];
        decode(23 - Color.blue(0), 80 - View.resolveSize(0, 0), (char) (5589 + Drawable.resolveOpacity(0, 0)), part5);
        builder.append(((String) part5[0]).intern()).append(filePath).append('\'');
        Object[] part6 = new Object[1];
        decode(18 + View.getDefaultSize(0, 0), 103 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) (59923 - Color.alpha(0)), part6);
        builder.append(((String) part6[0]).intern()).append(state);
        Object[] part7 = new Object[1];
        decode(29 - Color.argb(0, 0, 0, 0), 122 + MotionEvent.axisFromString(""),
                (char) (55922 - (byte) KeyEvent.getModifierMetaStateMask()), part7);
        return builder.append(((String) part7[0]).intern()).append(details).append('\'').append('}').toString();
    }

    /**
     * The Android Parcel framework uses CREATOR to rebuild instances. createFromParcel delegates
     * to the protected parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR;

    static 
    {
        // initCipher runs during class initialisation, so cipherChars and cipherKey are assigned
        // before any toString call can reach decode.
        initCipher();
        CREATOR = new Parcelable.Creator<DownloadInfo>()
        {
            @Override
            public DownloadInfo createFromParcel(Parcel parcel)
            {
                return new DownloadInfo(parcel);
            }

            @Override
            public DownloadInfo[] newArray(int size)
            {
                return new DownloadInfo[size];
            }
        };
    }

    /**
     * id has no setter, so it stays fixed after construction.
     */
    private String id;
    private int progress;
    private long downloadedBytes;
    private long totalBytes;
    private String filePath;
    private DownloadState state;
    private String details;

    static void initCipher()
    {
        cipherChars = new char[] {};
        cipherKey = -8928971549343192993L;
    }

    // Decodes `length` characters of the cipher table starting at `offset` into result[0]
    private static void decode(int length, int offset, char key, Object[] result)
    {
        LoopCounter counter = new LoopCounter();
        long[] codes = new long[length];
        counter.position = 0;
        while (counter.position < length)
        {
            // Each table character is passed through FileDownloadJobService.encodeChar. It is then
            // transformed with its index, the shared cipherKey and the per-call key, so the same
            // table character can yield different output at different positions or keys.
            codes[counter.position] = StringCipher.transform(FileDownloadJobService.encodeChar(cipherChars[offset + counter.position]), counter.position, cipherKey, key);
            // The loop counter advances only through this call, since nothing else in the loop
            // changes counter.position.
            CounterStepper.increment(counter, counter);
        }
        char[] chars = new char[codes.length];
        counter.position = 0;
        while (counter.position < length)
        {
            // Each long result is narrowed to char, keeping only its low 16 bits.
            chars[counter.position] = (char) (int) codes[counter.position];
            CounterStepper.increment(counter, counter);
        }
        result[0] = new String(chars);
    }

    /**
     * The table and key are shared by every decode call.
     */
    private static char[] cipherChars;
    private static long cipherKey;

}

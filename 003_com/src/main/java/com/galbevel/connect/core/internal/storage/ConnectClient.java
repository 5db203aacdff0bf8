/*
 * Keeps one process-wide encrypted database, built on DatabaseManager with a StorageDelegate, and
 * opens it lazily through the synchronized getInstance. Opening reads a key from SecretProvider
 * under a decoded alias and registers a listener whose onReset deletes a database file. It then
 * creates the main client at version 3, and if a second database is found, copies five tables from
 * it and deletes it. onCreate and onUpgrade run decoded SQL statements, insertRow writes into one
 * decoded table, and close drops the shared instance so the next getInstance reopens. Each name
 * and statement string is produced by decodeString at the moment of use, while flowState and
 * flowCounter are stepped on each call and decide which of two branches runs.
 */
package com.galbevel.connect.core.internal.storage;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.internal.database.BaseDao;
import com.galbevel.connect.core.internal.database.Database;
import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.util.DatabaseFiles;
import com.galbevel.connect.core.internal.util.SdkSettings;
import com.galbevel.connect.core.internal.util.SecretProvider;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;
import java.util.List;

/**
 * The shared encrypted database of the Connect SDK.
 */
public final class ConnectClient extends DatabaseManager<StorageDelegate>
{

    /**
     * The shared instance for this class.
     */
    private static ConnectClient instance;
    /**
     * Set to an empty array by initDecoderTable during class initialization.
     */
    private static char[] encodedChars;
    private static long decodeKey;
    // Opaque state of the control-flow obfuscation.
    private static int flowState;
    /**
     * Starts at 1; each method derives one counter from the other plus a constant, modulo 128, and
     * uses the parity of that sum to choose a branch.
     */
    private static int flowCounter;
    private static int decoderParity = 0;
    private static int decoderCounter = 1;

    static {
        // Class initialization fixes the counters and fills the decoder table before deriving
        // flowState. With flowCounter at 1, the step is 84, so flowState starts at 84.
        flowState = 0;
        flowCounter = 1;
        initDecoderTable();
        // These three return values are discarded, so nothing below depends on them.
        View.resolveSize(0, 0);
        Color.blue(0);
        SystemClock.currentThreadTimeMillis();
        int step = flowCounter + 83;
        flowState = step % 128;
        if (step % 2 != 0) {}
    }

    /**
     * Reports whether the shared instance is set. The result comes only from the null check in the
     * switch; the step before it only updates flowState, which would be 76 from a flowCounter of
     * 1.
     */
    private static synchronized boolean hasInstance() {
        int ignored = 2 % 2;
        int step = flowCounter + 75;
        flowState = step % 128;
        if (step % 2 != 0) {}
        // 0 selects the true branch when an instance exists; 89 matches no case and falls to
        // default, returning false.
        switch (instance != null ? 0 : 89) {
            case 0:
                {
                    int next = flowCounter + 85;
                    flowState = next % 128;
                    if (next % 2 != 0) {}
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Opens the shared database and, if the legacy database still exists, moves its data over.
     *
     * @return The shared instance for this class.
     */
    public static synchronized ConnectClient getInstance(Context context)
    {
        int ignored = 2 % 2;
        // Only the first call, or the first call after close, builds a client; later calls return
        // the cached instance. Because the method is static and synchronized, two threads cannot
        // build one at the same time.
        if (!hasInstance()) {
            // Gravity.getAbsoluteGravity(0, 0) returns 0, so the first decoder argument is 14. The
            // second is 1 minus the sign of the zoom timeout, giving 0 for a positive timeout.
            int aliasLength = 14 + Gravity.getAbsoluteGravity(0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] aliasOut;
            decodeString(aliasLength, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    ViewConfiguration.getTapTimeout() >> 16, aliasOut = new Object[1]);
            // The decoded alias selects the secret, and the returned string becomes the key passed
            // to the main client's constructor.
            String databaseKey = SecretProvider.forAlias(context, ((String) aliasOut[0]).intern())
                    .getSecret(new SecretProvider.ResetListener() {
                // The listener keeps its own decoder key and counters, separate from the outer
                // class fields of the same names.
                private static long decodeKey;
                private static int flowState;
                private static int flowCounter;
                private static int decoderParity = 0;
                private static int decoderCounter = 1;

                static {
                    flowState = 0;
                    flowCounter = 1;
                    // decode XORs this key with a fixed mask for every character, so both values
                    // together set what each decoded char becomes.
                    decodeKey = -516884944809123265L;
                }

                @Override
                public final void onReset() {
                    int ignored = 2 % 2;
                    // From flowCounter 1, the step is 30, which is even, so the default branch
                    // runs. Both branches delete a file by a decoded name and differ only in the
                    // seed expression.
                    int step = flowCounter + 29;
                    flowState = step % 128;
                    switch (step % 2 != 0 ? 94 : 45) {
                        case 94:
                            {
                                Context appContext = context;
                                // AudioTrack.getMinVolume() returns 0.0, so neither comparison
                                // holds and the seed here is 24209 % -1, which is 0.
                                float minVolume = AudioTrack.getMinVolume();
                                Object[] nameOut;
                                decode("",
                                        24209 % (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1),
                                        nameOut = new Object[1]);
                                // The decoded name is interned and handed to
                                // DatabaseFiles.deleteDatabase together with the captured context,
                                // each time onReset runs.
                                DatabaseFiles.deleteDatabase(appContext,
                                        ((String) nameOut[0]).intern());
                                break;
                            }
                        default:
                            {
                                Context appContext = context;
                                // With minVolume 0.0, the sign term is 0, so the seed is 29789.
                                float minVolume = AudioTrack.getMinVolume();
                                Object[] nameOut;
                                decode("",
                                        29789 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        nameOut = new Object[1]);
                                DatabaseFiles.deleteDatabase(appContext,
                                        ((String) nameOut[0]).intern());
                                break;
                            }
                    }
                    // With flowCounter 1, the sum is 80, which is even, so case 1 returns
                    // normally.
                    int next = flowCounter + 79;
                    flowState = next % 128;
                    switch (next % 2 != 0 ? 0 : 1) {
                        case 1:
                            return;
                        default:
                            try {
                                ((Object) null).hashCode();
                                return;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }

                // Decodes an obfuscated string constant into out[0].
                private static void decode(String encoded, int seed, Object[] out) {
                    // A non-null input is converted to its chars before decoding. The result is
                    // written to slot 0 of out, which is where callers read it back.
                    Object source = encoded;
                    Object[] result = out;
                    int ignored = 2 % 2;
                    switch (source != null ? 0 : 1) {
                        case 0:
                            {
                                // decoderCounter is never reassigned, so step is always 14 and the
                                // even branch performs the conversion.
                                int step = decoderCounter + 13;
                                decoderParity = step % 128;
                                if (step % 2 != 0) {
                                    source = ((String) source).toCharArray();
                                    try {
                                        int trap = 86 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    source = ((String) source).toCharArray();
                                }
                                int unused = 2 % 2;
                                break;
                            }
                        default:
                            break;
                    }
                    char[] chars = (char[]) source;
                    int seedValue = seed;
                    // One CharDecodeState carries the seed and the running index for both passes,
                    // and it is passed as both arguments to t and to advance.
                    CharDecodeState state = new CharDecodeState();
                    state.seed = seedValue;
                    // First pass: each char is transformed by t using the state, XORed with
                    // decodeKey XOR the fixed mask, and stored as a long.
                    long[] mixed = new long[chars.length];
                    state.index = 0;
                    // The loop ends only once advance has moved state.index up to chars.length;
                    // both switch cases simply continue.
                    while (state.index < chars.length) {
                        mixed[state.index] = org.eclipse.paho.client.mqttv3.internal.getClientKey.t(chars[state.index],
                                state, state) ^ (decodeKey ^ 0x695ba4e5fa9c2b92L);
                        ICMessageSynchronizationPolicy.advance(state, state);
                        int step = decoderCounter + 125;
                        decoderParity = step % 128;
                        switch (step % 2 != 0 ? 22 : 4) {
                            case 22:
                                {
                                    int unused = 5 >>> 4;
                                    continue;
                                }
                            default:
                                {
                                    int unused = 2 % 2;
                                    continue;
                                }
                        }
                    }
                    // Second pass: index is reset so the longs are narrowed back to chars in the
                    // same order. The int-then-char cast keeps the low 16 bits.
                    char[] decoded = new char[mixed.length];
                    state.index = 0;
                    while (true) {
                        switch (state.index < chars.length ? 9 : 14) {
                            case 14:
                                // The loop exits only through this case, which stores the finished
                                // String in out[0].
                                result[0] = new String(decoded);
                                return;
                            default:
                                decoded[state.index] = (char) (int) mixed[state.index];
                                ICMessageSynchronizationPolicy.advance(state, state);
                                continue;
                        }
                    }
                }
            });
            // getLongPressTimeout() is far below 65536, so the shift gives 0 and this argument is
            // 11.
            int nameLength = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] nameOut;
            decodeString(nameLength, (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    14 - MeasureSpec.makeMeasureSpec(0, 0), nameOut = new Object[1]);
            // The main database is created before the legacy check, so it already exists to
            // receive copied tables.
            ConnectClient client = new ConnectClient(context, ((String) nameOut[0]).intern(), 3, databaseKey);
            // myTid() >> 22 is 0 for any thread id below 4194304, which makes this argument 10.
            int legacyCheckLength = 10 + (android.os.Process.myTid() >> 22);
            char legacyCheckKey = (char) (1 + ImageFormat.getBitsPerPixel(0));
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] legacyCheckOut;
            decodeString(legacyCheckLength, legacyCheckKey, 26 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    legacyCheckOut = new Object[1]);
            // Migration runs only when a database with this decoded name is present. Otherwise,
            // the new client is stored without any copying.
            if (hasDatabase(context, ((String) legacyCheckOut[0]).intern())) {
                Object[] legacyNameOut;
                decodeString(10 - Gravity.getAbsoluteGravity(0, 0), (char) (1 + MotionEvent.axisFromString("")),
                        25 - TextUtils.getCapsMode("", 0, 0), legacyNameOut = new Object[1]);
                // The second database is opened at version 4 through the same private constructor,
                // so it gets its own StorageDelegate and the same fallback setting.
                ConnectClient legacy = new ConnectClient(context, ((String) legacyNameOut[0]).intern(), 4, "");
                Object[] firstTableOut;
                // View.combineMeasuredStates(0, 0) is 0, and a maximum fling velocity below 65536
                // shifts to 0. That gives 6, 20483 and 35, the same arguments insertRow reduces
                // to, so rows inserted later land in this first copied table.
                decodeString(6 + View.combineMeasuredStates(0, 0),
                        (char) (20483 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        35 - MeasureSpec.getMode(0), firstTableOut = new Object[1]);
                // copyTableTo is called on the legacy client once per table, always with the main
                // client as the target. The five calls run in a fixed order, each with a freshly
                // decoded table name.
                legacy.copyTableTo(client, ((String) firstTableOut[0]).intern());
                Object[] secondTableOut;
                decodeString(15 - Color.red(0), (char) (42907 + TextUtils.lastIndexOf("", '0', 0, 0)),
                        41 + (ViewConfiguration.getTapTimeout() >> 16), secondTableOut = new Object[1]);
                legacy.copyTableTo(client, ((String) secondTableOut[0]).intern());
                int thirdLength = 13 + TextUtils.indexOf("", "", 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] thirdTableOut;
                decodeString(thirdLength,
                        (char) (12990 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        56 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), thirdTableOut = new Object[1]);
                legacy.copyTableTo(client, ((String) thirdTableOut[0]).intern());
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] fourthTableOut;
                decodeString(13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), 69 - KeyEvent.keyCodeFromString(""),
                        fourthTableOut = new Object[1]);
                legacy.copyTableTo(client, ((String) fourthTableOut[0]).intern());
                Object[] fifthTableOut;
                decodeString(8 + TextUtils.indexOf("", ""),
                        (char) (49680 + (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        82 + (ViewConfiguration.getTouchSlop() >> 8), fifthTableOut = new Object[1]);
                legacy.copyTableTo(client, ((String) fifthTableOut[0]).intern());
                // The legacy database is deleted only after all five copies, so a later
                // getInstance finds no legacy database and skips migration.
                legacy.deleteDatabase();
                int step = flowCounter + 97;
                flowState = step % 128;
                switch (step % 2 != 0 ? 0 : 2) {
                    case 0:
                        {
                            int unused = 2 + 2;
                            break;
                        }
                    default:
                        {
                            int unused = 2 % 2;
                            break;
                        }
                }
            }
            // The instance is published only after migration finishes, so an exception above
            // leaves it unset and the next call starts over.
            instance = client;
        }
        ConnectClient result = instance;
        int step = flowState + 109;
        flowCounter = step % 128;
        if (step % 2 == 0) {}
        return result;
    }

    /**
     * @param context The context for this client.
     */
    private ConnectClient(Context context, String name, int version, String key)
    {
        // A new StorageDelegate is built for each client, and the SdkSettings flag is forwarded to
        // DatabaseManager unchanged along with name, version and key.
        super(context, name, version, key,
                new StorageDelegate(context),
                SdkSettings.allowUnencryptedDatabaseFallback());
    }

    @Override
    public final synchronized void close()
    {
        int ignored = 2 % 2;
        // Both branches close the superclass before clearing instance, so the next getInstance
        // creates a fresh client. For example, with flowState 84, the step is 193, which is odd,
        // and case 0 runs.
        int step = flowState + 109;
        flowCounter = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                super.close();
                instance = null;
                break;
            default:
                super.close();
                instance = null;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // With flowState 84, this sum is 97, which is odd, so the method returns through the
        // default case.
        int next = flowState + 13;
        flowCounter = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Creates the database tables.
     *
     * @param db The database.
     */
    @Override
    public final void onCreate(Database db)
    {
        // Runs five decoded statements in a fixed order. An exception from any execSQL leaves the
        // method, so the later statements do not run.
        int ignored = 2 % 2;
        int step = flowState + 15;
        flowCounter = step % 128;
        if (step % 2 == 0) {}
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int firstLength = 79 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        // getThreadPriority(0) lies between -20 and 19, so priority + 20 stays below 64 and the
        // shift adds 0, giving a key of 7178.
        char firstKey = (char) (7178 + (android.os.Process.getThreadPriority(0) + 20 >> 6));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] firstOut;
        decodeString(firstLength, firstKey, 91 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                firstOut = new Object[1]);
        db.execSQL(((String) firstOut[0]).intern());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] secondOut;
        // complexToFraction(0, 0, 0) is 0.0, so the sign term is 0 and the first argument is 90.
        // AndroidCharacter.getMirror('0') returns '0', so the key is 0.
        decodeString(90 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (char) (-48 + AndroidCharacter.getMirror('0')), 170 - Color.green(0), secondOut = new Object[1]);
        db.execSQL(((String) secondOut[0]).intern());
        Object[] thirdOut;
        // The same priority shift gives a key of 0 here. indexOf and lastIndexOf on "" return -1,
        // so the arguments are 114 and 260.
        decodeString(115 + TextUtils.indexOf("", '0', 0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                259 - TextUtils.indexOf("", '0', 0, 0), thirdOut = new Object[1]);
        db.execSQL(((String) thirdOut[0]).intern());
        Object[] fourthOut;
        decodeString(82 + ImageFormat.getBitsPerPixel(0), (char) (28989 + (android.os.Process.myPid() >> 22)),
                374 - MeasureSpec.makeMeasureSpec(0, 0), fourthOut = new Object[1]);
        db.execSQL(((String) fourthOut[0]).intern());
        Object[] fifthOut;
        // getOffsetAfter("", 0) returns 0, so the key is 41244.
        decodeString(87 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (char) (41244 + TextUtils.getOffsetAfter("", 0)), 455 + Drawable.resolveOpacity(0, 0),
                fifthOut = new Object[1]);
        db.execSQL(((String) fifthOut[0]).intern());
        int next = flowState + 45;
        flowCounter = next % 128;
        if (next % 2 == 0) {}
    }

    /**
     * Upgrades the tables of the named database, depending on the version it is upgraded from.
     */
    @Override
    public final void onUpgrade(Database database, String name, int oldVersion)
    {
        int ignored = 2 % 2;
        Object[] skippedNameOut;
        decodeString(11 + View.combineMeasuredStates(0, 0), (char) (1 + (byte) KeyEvent.getModifierMetaStateMask()),
                14 - MeasureSpec.getMode(0), skippedNameOut = new Object[1]);
        // Nothing runs when name matches the first decoded name. Otherwise, only a name matching
        // the second decoded name is upgraded, and any other name gets no SQL.
        upgrade: switch (!((String) skippedNameOut[0]).intern().equalsIgnoreCase(name) ? 39 : 58) {
            case 58:
                break;
            default:
                {
                    // getGidForName("") yields -1 for an unknown name, which makes this length 10.
                    int nameLength = 9 - android.os.Process.getGidForName("");
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] upgradedNameOut;
                    decodeString(nameLength, (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            26 + TextUtils.indexOf("", '0'), upgradedNameOut = new Object[1]);
                    switch (((String) upgradedNameOut[0]).intern().equalsIgnoreCase(name) ? 0 : 1) {
                        case 1:
                            break;
                        default:
                            {
                                int step = flowCounter + 15;
                                flowState = step % 128;
                                if (step % 2 != 0) {}
                                // oldVersion 1 runs four extra statements and then falls through
                                // to the shared statement used by version 2. Any other version
                                // leaves through break upgrade without running SQL.
                                switch (oldVersion) {
                                    case 1:
                                        {
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            int firstLength = 42 - (zoomControlsTimeout < 0L ? -1
                                                    : zoomControlsTimeout == 0L ? 0 : 1);
                                            // getPackedPositionGroup(0L) is 0, so the key for the
                                            // first version-1 statement is 0.
                                            char firstKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Object[] firstOut;
                                            decodeString(firstLength, firstKey,
                                                    543 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1), firstOut = new Object[1]);
                                            database.execSQL(((String) firstOut[0]).intern());
                                            Object[] secondOut;
                                            // The priority shift adds 0 and lastIndexOf on "" is
                                            // -1, so this call receives 50, key 0 and 583.
                                            decodeString(50 + (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                    (char) Color.green(0), 582 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                    secondOut = new Object[1]);
                                            database.execSQL(((String) secondOut[0]).intern());
                                            long uptimeMillisNow = SystemClock.uptimeMillis();
                                            Object[] thirdOut;
                                            decodeString(49 - (uptimeMillisNow < 0L ? -1 : uptimeMillisNow == 0L ? 0 : 1),
                                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                                    633 - KeyEvent.getDeadChar(0, 0), thirdOut = new Object[1]);
                                            database.execSQL(((String) thirdOut[0]).intern());
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            Object[] fourthOut;
                                            decodeString(47 - (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1),
                                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                    681 + Color.alpha(0), fourthOut = new Object[1]);
                                            database.execSQL(((String) fourthOut[0]).intern());
                                            int unused = 2 % 2;
                                            break;
                                        }
                                    case 2:
                                        break;
                                    default:
                                        break upgrade;
                                }
                                // Runs for upgrades from versions 1 and 2.
                                Object[] commonOut;
                                // getOffsetBefore("", 0) returns 0 and Color.blue(0) is 0, so this
                                // call receives 33 and 729.
                                decodeString(33 + TextUtils.getOffsetBefore("", 0),
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 729 - Color.blue(0),
                                        commonOut = new Object[1]);
                                database.execSQL(((String) commonOut[0]).intern());
                                break;
                            }
                    }
                    break;
                }
        }
        int next = flowState + 67;
        flowCounter = next % 128;
        if (next % 2 == 0) {}
    }

    /**
     * Inserts a row into the table that is also copied over from the legacy database.
     */
    public final void insertRow(String token, String message, String metaData) {
        // Decodes the table name on every call and delegates to the private overload, passing the
        // three values through unchanged.
        int ignored = 2 % 2;
        int step = flowState + 97;
        flowCounter = step % 128;
        if (step % 2 == 0) {}
        Object[] tableOut;
        // ImageFormat.getBitsPerPixel(0) is -1 and lastIndexOf on "" is -1, so these reduce to 6,
        // 20483 and 35, matching the first table copied from the legacy database.
        decodeString(7 + ImageFormat.getBitsPerPixel(0), (char) (20483 + (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                34 - TextUtils.lastIndexOf("", '0', 0), tableOut = new Object[1]);
        insertRow(((String) tableOut[0]).intern(), token, message, metaData);
        int next = flowState + 31;
        flowCounter = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 1:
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

    /** The hidden-string decoder that this class calls, in native code like the other decoder natives. */
    private static native void decodeString(int seed, char key, int length, Object[] out);

    /**
     * Runs once from the static initializer, before any decoding call.
     */
    private static void initDecoderTable() {
        encodedChars = new char[]{};
    }

    // The columns of the row that insertRow writes: no first-commit file shows them yet (null)
    private static final String TOKEN_COLUMN = null, MESSAGE_COLUMN = null, META_DATA_COLUMN = null;

    /**
     * Builds one ContentValues row from the three arguments, with column names resolved by
     * BaseDao.known, and inserts it through the current connection.
     */
    private void insertRow(String table, String token, String message, String metaData) {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(BaseDao.known(TOKEN_COLUMN), token);
        row.put(BaseDao.known(MESSAGE_COLUMN), message);
        row.put(BaseDao.known(META_DATA_COLUMN), metaData);
        try {
            // Any exception from getConnection or insert is rethrown wrapped in
            // IllegalStateException, so callers see a single unchecked type.
            getConnection().insert(table, null, row);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

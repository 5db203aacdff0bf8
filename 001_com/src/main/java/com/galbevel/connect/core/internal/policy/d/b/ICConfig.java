/*
 * Holds five connection settings (domain, secret, token, host name, client key) and builds
 * formatted strings from them. The constructor runs loadEnvironment, which reads a string from
 * Prefs, passes it through DateConverter.decryptValue and JsonBundleUtils.parseJson, and hands
 * each JSON key to applyKey; applyKey compares the key, ignoring case, with names produced at
 * runtime and calls the matching private setter. load first clears the fields and a Prefs entry
 * through init, then applies the new JSON and writes its text to Prefs through log. Getters fill
 * an empty field on first use, the domain from EnvironmentResolver and the others from
 * runtime-decoded strings, and cache the result. Static counters shared by all instances are
 * stepped on most calls, and their parity picks between branches.
 */
package com.galbevel.connect.core.internal.policy.d.b;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.support.DecodeCursor;
import com.decoder.state.IndexState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.cipher.CipherRound;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.util.StringUtils;
import com.galbevel.connect.core.internal.policy.support.JsonValues;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Instances share the static counters and key fields, and getters write instance fields as they
 * fill them, so no method here is guarded for concurrent use.
 */
public final class ICConfig {

    static {
        // Static initializers run in textual order, so initKeys sets the key fields before any
        // decoder call; the key field declarations further down have no initializers, and adding
        // one would overwrite what initKeys stored.
        initKeys();
    }
    // Counters of the string protection; their parity selects the branches below.
    private static int stateIndexA;
    private static int stateIndexB;
    /**
     * This second counter pair is stepped only inside decryptString and decode, apart from the
     * stateIndex pair stepped by the instance methods.
     */
    private static int decodeIndexA = 0;
    private static int decodeIndexB = 1;

    static {
        stateIndexA = 0;
        stateIndexB = 1;
        TextUtils.indexOf("", "", 0);
        TextUtils.getCapsMode("", 0, 0);
        TypedValue.complexToFloat(0);
        TextUtils.indexOf("", "");
        ViewConfiguration.getPressedStateDuration();
        android.os.Process.myPid();
        // Each step adds a constant to one counter and stores the sum mod 128 in the other,
        // keeping both in 0..127; here stateIndexB is 1, so i is 86 and stateIndexA becomes 86.
        int i = stateIndexB + 85;
        stateIndexA = i % 128;
        if (i % 2 != 0) {

        }

    }

    /** The Domain. */
    private String domain = "";
    /** The Secret. */
    private String secret = "";
    /** The Token. */
    private String token = "";
    /** The Host name. */
    private String hostName = "";
    /** The Client key. */
    private String clientKey = "";
    /** The Context. */
    private Context context;

    /**
     * Instantiates a new Ic config.
     *
     * @param context the context
     */
    public ICConfig(Context context)
    {
        // loadEnvironment runs in the constructor, so a new instance starts with whatever settings
        // were last saved to Prefs rather than empty ones.
        this.context = context;
        loadEnvironment();
    }


    /**
     * Gets domain.
     *
     * @return the domain
     */
    public final String getDomain() {
        // Returns the cached domain when it is non-empty; otherwise falls through to the resolver
        // below.
        int i = stateIndexB + 81;
        stateIndexA = i % 128;
        switch (i % 2 != 0 ? 36 : 99) {
            case 36:
                boolean hasDomain = StringUtils.isNotEmpty(domain);
                int x = 50 / 0;
                if (hasDomain) {
                    return domain;
                }
                break;
            default:
                if (StringUtils.isNotEmpty(domain)) {
                    return domain;
                }
                break;
        }
        int j = stateIndexA + 41;
        stateIndexB = j % 128;
        if (j % 2 == 0) {

        }
        // Whatever EnvironmentResolver returns replaces the field; if that value is empty, the
        // next call asks the resolver again.
        domain = EnvironmentResolver.getCachedDomain();
        return domain;


    }

    /**
     * Sets domain.
     *
     * @param domain the domain
     */
    private void setDomain(String domain)
    {
        // Called only from applyKey and init in this class; the value is stored as given, with no
        // check.
        int i = stateIndexA + 101;
        stateIndexB = i % 128;
        switch (i % 2 == 0 ? 0 : 1) {
            case 0:
                this.domain = domain;
                int x = 9 / 0;
                break;
            default:
                this.domain = domain;
                break;
        }
        int j = stateIndexB + 123;
        stateIndexA = j % 128;
        if (j % 2 != 0) {

        }

    }

    /**
     * Gets secret.
     *
     * @return the secret
     */
    public final String getSecret() {
        // Same pattern as getToken, but the empty check comes after the counter step and the fill
        // is chosen through a switch on the negated test.
        int i = stateIndexA + 5;
        stateIndexB = i % 128;
        if (i % 2 == 0) {
        }
        boolean x = !StringUtils.isNotEmpty(secret);
        switch (x ? 1 : 0) {
            case 1:
                Object[] result = new Object[1];
                // Both decoders return their output through element 0 of a one-element array,
                // which the caller then casts to String.
                decryptString("", 4 - (ViewConfiguration.getKeyRepeatDelay() >> 16), result);
                // intern gives one shared String object for equal decoded values, so repeated
                // fills do not keep separate copies.
                secret = ((String) result[0]).intern();
                int j = stateIndexA + 85;
                stateIndexB = j % 128;
                if (j % 2 == 0) {

                }
                break;
            default:
                break;
        }
        return secret;
    }

    /**
     * Sets secret.
     *
     * @param secret the secret
     */
    private void setSecret(String secret) {
        // Stores the value without checks; applyKey and init are its only callers here.
        int i = stateIndexB + 113;
        stateIndexA = i % 128;
        if (i % 2 != 0) {

        }
        this.secret = secret;
        int j = stateIndexB + 103;
        stateIndexA = j % 128;
        if (j % 2 != 0) {

        }
    }

    /**
     * Gets token.
     *
     * @return the token
     */
    public final String getToken() {
        int j = stateIndexA + 31;
        stateIndexB = j % 128;
        if (j % 2 == 0) {
            boolean hasToken = StringUtils.isNotEmpty(token);
            int x = 7 / 0;
            if (hasToken) {
                return token;
            }
        } else if (StringUtils.isNotEmpty(token)) {
            return token;
        }
        // Reached only when the token is empty; the decoded string becomes the cached token, so
        // later calls return it without decoding again.
        Object[] result = new Object[1];
        decryptString("", 4 - Color.argb(0, 0, 0, 0), result);
        token = ((String) result[0]).intern();
        int i = stateIndexA + 125;
        stateIndexB = i % 128;
        if (i % 2 == 0) {
        }
        return token;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    private void setToken(String token) {
        int i = stateIndexB + 93;
        stateIndexA = i % 128;
        switch (i % 2 != 0 ? 16 : 27) {
            case 27:
                this.token = token;
                break;
            default:
                this.token = token;
                int length = ((Object[]) null).length;
                break;
        }
        int j = stateIndexB + 43;
        stateIndexA = j % 128;
        switch (j % 2 != 0 ? 0 : 1) {
            case 0:
                ((Object) null).hashCode();
                break;
        }
    }

    /**
     * Gets host name.
     *
     * @return the host name
     */
    public final String getHostName() {
        // Unlike the secret, token and client key, the host name default is produced by decode
        // rather than decryptString.
        if (!StringUtils.isNotEmpty(hostName)) {
            int i = stateIndexB + 5;
            stateIndexA = i % 128;
            if (i % 2 != 0) {

            }
            Object[] result = new Object[1];
            decode(126 - android.os.Process.getGidForName(""), null, null, "", result);
            hostName = ((String) result[0]).intern();
            int j = stateIndexA + 9;
            stateIndexB = j % 128;

        }
        // The field is copied to a local before the counter step, and that copy is what the method
        // returns.
        String x = hostName;
        int j = stateIndexB + 99;
        stateIndexA = j % 128;
        if (j % 2 != 0) {

        }
        return x;
    }

    /**
     * Sets host name.
     *
     * @param hostName the host name
     */
    private void setHostName(String hostName) {
        int i = stateIndexB + 27;
        stateIndexA = i % 128;
        if (i % 2 != 0) {

        }
        this.hostName = hostName;
        int j = stateIndexB + 15;
        stateIndexA = j % 128;
        switch (j % 2 != 0 ? 1 : 0) {
            case 1:
                int x = 45 / 0;

        }
    }

    /**
     * Gets client key.
     *
     * @return the client key
     */
    public final String getClientKey() {
        // Lazy fill like getToken; buildPart calls this when the first format name matches and the
        // sdk flag is set.
        int i = stateIndexA + 49;
        stateIndexB = i % 128;
        if (i % 2 == 0) {
            boolean hasClientKey = StringUtils.isNotEmpty(clientKey);
            int x = 15 / 0;
            if (hasClientKey) {
                return clientKey;
            }
        } else if (StringUtils.isNotEmpty(clientKey)) {
            return clientKey;
        }
        Object[] result = new Object[1];
        decryptString("", 5 + MotionEvent.axisFromString(""), result);
        clientKey = ((String) result[0]).intern();
        int j = stateIndexB + 31;
        stateIndexA = j % 128;
        return clientKey;
    }

    /**
     * Sets client key.
     *
     * @param clientKey the client key
     */
    private void setClientKey(String clientKey) {
        int i = stateIndexB + 37;
        stateIndexA = i % 128;
        switch (i % 2 != 0 ? 67 : 61) {
            case 61:
                this.clientKey = clientKey;
                break;
            default:
                this.clientKey = clientKey;
                ((Object) null).hashCode();
                break;
        }
    }

    /**
     * Load.
     *
     * @param values the values
     */
    public final void load(JSONObject values)
    {
        // Clearing first means keys absent from the new JSON end up empty instead of keeping old
        // values; with null values the settings are only cleared and nothing new is written to
        // Prefs.
        init();

        if (values != null)
        {
            int i = stateIndexA + 23;
            stateIndexB = i % 128;
            if (i % 2 == 0) {

            }
            // Keys are applied before the JSON is written, so the in-memory settings are updated
            // even if writing to Prefs fails.
            loadKeys(values);
            // The whole JSON object, including keys applyKey ignored, is passed to log for
            // storage.
            log(values);
        }
        int j = stateIndexB + 45;
        stateIndexA = j % 128;
        switch (j % 2 != 0 ? 1 : 0) {
            case 1:
                int length = ((Object[]) null).length;
                break;
        }
    }

    private void loadKeys(JSONObject values)
    {
        // Empty keys are skipped and unknown keys are ignored by applyKey; two keys that differ
        // only in case both match the same setting, and the one iterated last wins.
        for (Iterator<String> keys = values.keys(); keys.hasNext();)
        {
            int i1 = stateIndexB + 79;
            stateIndexA = i1 % 128;
            String key;
            if (i1 % 2 != 0) {
                boolean empty = TextUtils.isEmpty(key = keys.next());
                int length = ((Object[]) null).length;
                if (!empty) {
                    // The value is fetched through JsonValues.get as a String and passed before
                    // the key, matching applyKey's parameter order.
                    applyKey(JsonValues.get(values, key), key);
                }
            } else {
                if (!TextUtils.isEmpty(key = keys.next())) {
                    applyKey(JsonValues.get(values, key), key);
                }
            }
            int i = stateIndexB + 69;
            stateIndexA = i % 128;


        }
    }

    /**
     * Checks the names in fixed order (domain, secret, token, host name, client key) and returns
     * at the first match, so a key sets at most one field; names are decoded again on each call
     * rather than cached.
     */
    private void applyKey(String value, String key)
    {
        int i = stateIndexB + 35;
        stateIndexA = i % 128;
        Object[] domainName = new Object[1];
        if (i % 2 == 0) {
            decode(127 - Color.blue(0), null, null, "", domainName);
        } else {
            decode(74 + Color.blue(1), null, null, "", domainName);
        }
        // The two branches above pass different offsets to decode (127 and 75, as Color.blue of 0
        // and 1 gives 0 and 1) before the case-insensitive comparison.
        if (key.equalsIgnoreCase(((String) domainName[0]).intern())) {
            int j = stateIndexB + 67;
            stateIndexA = j % 128;
            setDomain(value);
            if (j % 2 != 0) {
                ((Object) null).hashCode();
            }
            return;
        }
        Object[] secretName = new Object[1];
        decryptString("", 3 - KeyEvent.keyCodeFromString(""), secretName);
        if (key.equalsIgnoreCase(((String) secretName[0]).intern())) {
            setSecret(value);
            return;
        }
        Object[] tokenName = new Object[1];
        decryptString("", 3 + Drawable.resolveOpacity(0, 0), tokenName);
        if (key.equalsIgnoreCase(((String) tokenName[0]).intern())) {
            setToken(value);
            return;
        }
        Object[] hostNameKey = new Object[1];
        decryptString("", 3 + ExpandableListView.getPackedPositionChild(0L), hostNameKey);
        if (key.equalsIgnoreCase(((String) hostNameKey[0]).intern())) {
            setHostName(value);
            return;
        }
        Object[] clientKeyName = new Object[1];
        decode(127 - ExpandableListView.getPackedPositionType(0L), null, null, "", clientKeyName);
        if (key.equalsIgnoreCase(((String) clientKeyName[0]).intern())) {
            setClientKey(value);
            int j = stateIndexA + 1;
            stateIndexB = j % 128;
        }
    }

    /**
     * Despite its name, this writes object.toString() to Prefs under a decoded name; its only
     * caller, load, passes a non-null JSON object, so the stored value is the JSON text.
     */
    private static void log(Object object) {
        int i = stateIndexB + 93;
        stateIndexA = i % 128;
        Object[] name = new Object[1];
        switch (i % 2 != 0 ? 40 : 56) {
            case 40:
                decode(106 - View.MeasureSpec.makeMeasureSpec(1, 0), null, null, "", name);
                Prefs.putString(((String) name[0]).intern(), object.toString());
                break;
            default:
                decode(127 + View.MeasureSpec.makeMeasureSpec(0, 0), null, null, "", name);
                Prefs.putString(((String) name[0]).intern(), object.toString());
                break;
        }
    }


    /**
     * Reads the raw stored string; loadEnvironment is its only caller and sends the result through
     * DateConverter.decryptValue before parsing.
     */
    private static String readStoredValue() {
        int i = stateIndexB + 31;
        stateIndexA = i % 128;
        if (i % 2 != 0) {
        }
        Object[] name = new Object[1];
        decode(127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), null, null, "", name);
        String stored = Prefs.getString(((String) name[0]).intern());
        int j = stateIndexA + 79;
        stateIndexB = j % 128;
        return stored;
    }


    /**
     * Load environment.
     */
    private void loadEnvironment()
    {
        // Unlike load, this neither clears the fields nor writes back to Prefs; when parsing
        // yields null, every setting stays "" until a getter fills it.
        int i = stateIndexB + 69;
        stateIndexA = i % 128;
        switch (i % 2 != 0 ? 75 : 89) {
            case 89:
                JSONObject values = JsonBundleUtils.parseJson(DateConverter.decryptValue(readStoredValue()));
                if (values != null) {
                    loadKeys(values);
                }
                break;
            default:
                JSONObject values1 =  JsonBundleUtils.parseJson( DateConverter.decryptValue(readStoredValue()));
                int length = ((Object[]) null).length;
                if (values1 != null) {
                    loadKeys(values1);
                }
                break;

        }
        int i1 = stateIndexB + 37;
        stateIndexA = i1 % 128;
    }

    /**
     * Public, so callers can wipe the settings: each field is reset through its setter, which also
     * steps the counters, and a Prefs entry under a decoded name is removed.
     */
    public final void init()
    {
        int i = stateIndexB + 3;
        stateIndexA = i % 128;
        if (i % 2 != 0) {

        }
        // All five setters are called here, so no setting keeps its previous value after init.
        setDomain("");
        setSecret("");
        setToken("");
        setHostName("");
        setClientKey("");
        Object[] name = new Object[1];
        decode(127 + (android.os.Process.myPid() >> 22), null, null, "", name);
        Prefs.remove(((String) name[0]).intern());
        int j = stateIndexB + 57;
        stateIndexA = j % 128;
        switch (j % 2 != 0 ? 41 : 25) {
            case 25:
                break;
            case 41:
                int x = 61 / 0;
        }
    }

    /**
     * Format string.
     *
     * @param sdk    the sdk
     * @param format the format
     * @return the string
     */
    public final String format(boolean sdk, String format)
    {
        // resolveKey calls format.equalsIgnoreCase first, so a null format throws
        // NullPointerException before any other work; the result is String.format with three
        // arguments: the resolved key, the current domain and a third part.
        String resolvedKey = resolveKey(format, sdk);
        // Going through currentDomain triggers the lazy domain lookup if the domain is still
        // empty.
        String key = currentDomain();

        Object[] formatName = new Object[1];
        decode(126 - TextUtils.lastIndexOf("", '0', 0, 0), null, null, "", formatName);
        // When format matches this decoded name, both the pattern and the third argument are
        // decoded constants, and buildPart is not used.
        if (format.equalsIgnoreCase(((String) formatName[0]).intern()))
        {
            int i = stateIndexA + 41;
            stateIndexB = i % 128;
            if (i % 2 == 0) {

            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] spanPattern = new Object[1];
            // The offset is 126 plus the sign of the zoom controls timeout, so it can be 125, 126
            // or 127.
            decode(126 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null, null, "", spanPattern);
            String span = ((String) spanPattern[0]).intern();
            Object[] args = new Object[3];
            args[0] = resolvedKey;
            args[1] = key;
            float f = AudioTrack.getMinVolume();
            Object[] lastPart = new Object[1];
            // Here the length argument is 13 plus the sign of AudioTrack.getMinVolume().
            decryptString("", 13 + (f > 0.0F ? 1 : f == 0.0F ? 0 : -1), lastPart);
            args[2] = ((String) lastPart[0]).intern();
            // The decoded pattern must use at most three argument specifiers, or String.format
            // throws MissingFormatArgumentException.
            String formatted = String.format(span, args);
            int j = stateIndexA + 53;
            stateIndexB = j % 128;
            switch (j % 2 == 0 ? 73 : 30) {
                case 73:
                    int length = ((Object[]) null).length;
                    break;

            }
            return formatted;
        }
        // For any other format, the third argument comes from the stored settings through
        // buildPart.
        String part = buildPart(format, sdk);
        Object[] pattern = new Object[1];
        decode(127 + Drawable.resolveOpacity(0, 0), null, null, "", pattern);
        // Argument order matches the branch above: resolved key, domain, then the part.
        return String.format(((String) pattern[0]).intern(), resolvedKey, key, part);
    }

    /**
     * Resolve key string.
     *
     * @param format the format
     * @param sdk    the sdk
     * @return the string
     */
    private static String resolveKey(String format, boolean sdk)
    {
        // Static and reads no instance state; the result depends only on which decoded name format
        // matches, ignoring case, and on the sdk flag.
        Object[] firstName = new Object[1];
        decryptString("", 9 - View.MeasureSpec.getSize(0), firstName);
        if (format.equalsIgnoreCase(((String) firstName[0]).intern()))
        {
            Object[] result = new Object[1];
            if (sdk)
            {
                decode(127 + (ViewConfiguration.getLongPressTimeout() >> 16), null, null, "", result);
                return ((String) result[0]).intern();
            }
            decode(127 - TextUtils.getOffsetBefore("", 0), null, null, "", result);
            return ((String) result[0]).intern();
        }
        Object[] secondName = new Object[1];
        decode(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "", secondName);
        // Checked only when the first name did not match; the first match decides the result.
        if (format.equalsIgnoreCase(((String) secondName[0]).intern()))
        {
            Object[] result = new Object[1];
            if (sdk)
            {
                int j = stateIndexA + 97;
                stateIndexB = j % 128;
                if (j % 2 == 0) {

                    decode(21 * Color.alpha(0), null, null, "", result);
                    return ((String) result[0]).intern();
                }
                decode(127 + Color.alpha(0), null, null, "", result);
                return ((String) result[0]).intern();
            }
            decode(-16777089 - Color.rgb(0, 0, 0), null, null, "", result);
            return ((String) result[0]).intern();
        }
        // Neither name matched, so the sdk flag alone chooses between a decryptString result and a
        // decode result.
        if (sdk)
        {
            int i1 = stateIndexA + 43;
            stateIndexB = i1 % 128;
            Object[] result = new Object[1];
            switch (i1 % 2 == 0 ? 7 : 69) {
                case 7:
                    decryptString("", 28 / TextUtils.indexOf("", 'U'), result);
                    return ((String) result[0]).intern();
            }
            decryptString("", 7 + TextUtils.indexOf("", '0'), result);
            return ((String) result[0]).intern();
        }
        Object[] result = new Object[1];
        decode(127 + (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "", result);
        String suffix = ((String) result[0]).intern();

        int j = stateIndexB + 9;
        stateIndexA = j % 128;
        switch (j % 2 != 0 ? 0 : 1) {
            case 0:
                int x = 89 / 0;
        }
        return suffix;
    }

    /**
     * Thin wrapper over getDomain that steps the counters around the call.
     */
    private String currentDomain()
    {

        int j = stateIndexB + 77;
        stateIndexA = j % 128;
        if (j % 2 != 0) {

        }
        android.os.Process.myPid();
        String domain = getDomain();
        int i = stateIndexA + 23;
        stateIndexB = i % 128;
        if (i % 2 == 0) {

        }
        return domain;
    }

    /**
     * Picks which stored setting becomes the third format argument; the getters it calls fill
     * empty fields as a side effect.
     */
    private String buildPart(String format, boolean sdk)
    {
        int j = stateIndexA + 107;
        stateIndexB = j % 128;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int sign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
        Object[] firstName = new Object[1];
        // The length passed to decryptString depends on counter parity: 19 shifted left by sign
        // when j is even, 9 minus sign when odd.
        if (j % 2 == 0) {
            decryptString("", 19 << sign, firstName);
        } else {
            decryptString("", 9 - sign, firstName);
        }
        if (format.equalsIgnoreCase(((String) firstName[0]).intern())) {
            // For the first name, sdk picks the client key, otherwise the host name.
            if (sdk) {
                int i = stateIndexA + 17;
                stateIndexB = i % 128;
                return getClientKey();
            }
            return getHostName();
        }

        Object[] secondName = new Object[1];
        decode(-16777089 - Color.rgb(0, 0, 0), null, null, "", secondName);
        if (!format.equalsIgnoreCase(((String) secondName[0]).intern()))
        {
            // The test is negated: a format that matches neither name gets the token (sdk) or the
            // secret, while a match on the second name returns "".
            return sdk ? getToken() : getSecret();
        }
        return "";
    }

    /**
     * Sets the key material read by both decoders; it runs from the static initializer, and
     * calling it again only stores the same values.
     */
    static void initKeys() {
        keyCharA = (char) 26769;
        keyCharB = (char) 27881;
        keyCharC = (char) 51737;
        keyCharD = (char) 43142;
        keySeed = -1821860367;
        isDirectOrder = true;
        keyTable = new char[]{};
        isUseByteIndex = true;
    }

    /**
     * keyCharA through keyCharD feed decryptString's rounds; the remaining key fields are read by
     * decode.
     */
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;

    private static boolean isDirectOrder;

    private static char[] keyTable;

    private static boolean isUseByteIndex;

    private static int keySeed;



    // TEA-style decryption of the input in pairs of chars, 16 rounds per pair.
    private static void decryptString(String arg0, int arg1, Object[] input) {
        // arg0 must be non-null; with null, encryptedChars stays null and reading its length
        // throws NullPointerException.
        int i4 = decodeIndexA + 83;
        decodeIndexB = i4 % 128;
        if (i4 % 2 == 0) {

        }
        char[] encryptedChars = null;
        if (arg0 != null) {
            encryptedChars = arg0.toCharArray();
        }
        int i8 = arg1;

        DecodeCursor loopState = new DecodeCursor();
        char[] decryptedChars = new char[encryptedChars.length];
        loopState.position = 0;
        char[] source = new char[2];
        // Each pass reads two chars, so the input length must be even or the second read goes past
        // the array.
        while (loopState.position < encryptedChars.length)
        {
            source[0] = encryptedChars[loopState.position];
            source[1] = encryptedChars[loopState.position + 1];

            // delta starts at 58224 and drops by 40503 after each of the 16 rounds: 17721 after
            // the first, -22782 after the second, -589824 after the last, well within int range.
            int delta = 58224;

            for (int i = 0; i < 16; i++)
            {
                // Java binds + tighter than ^, so the second argument is (source[0] + delta) XOR
                // ((source[0] << 4) + the low 16 bits of keyCharC XOR the long constant);
                // source[1] is updated first, and the next line reads that new value.
                source[1] = CipherRound.mix(source[1], source[0] + delta ^ (source[0] << 4) + (char) (int) (keyCharC ^ 0x9D87CBD01F32B610L), source[0] >>> 5, keyCharD);
                source[0] = CipherRound.mix(source[0], source[1] + delta ^ (source[1] << 4) + (char) (int) (keyCharA ^ 0x9D87CBD01F32B610L), source[1] >>> 5, keyCharB);
                delta -= 40503;
            }

            // The processed pair is written back at the same positions, so output length equals
            // input length.
            decryptedChars[loopState.position] = source[0];
            decryptedChars[loopState.position + 1] = source[1];
            org.eclipse.paho.client.mqttv3.internal.c.values.b(loopState, loopState);
        }

        // Only the first i8 chars are kept; i8 must not be larger than the input length or the
        // String constructor throws StringIndexOutOfBoundsException.
        String decrypted = new String(decryptedChars, 0, i8);
        int i10 = decodeIndexB + 51;
        decodeIndexA = i10 % 128;
        if (i10 % 2 != 0) {

        }
        input[0] = decrypted;
    }


    /**
     * Builds each output char by looking up keyTable, after CharMapper mapping, at a reversed
     * source position adjusted by arg0, then subtracting a key derived from keySeed; the source is
     * arg3's bytes when isUseByteIndex is set, otherwise arg2's chars or arg1's ints depending on
     * isDirectOrder.
     */
    private static void decode(int arg0, int[] arg1, String arg2, String arg3, Object[] input) {
        int i4 = decodeIndexB + 87;
        decodeIndexA = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        byte[] byteIndexedTable = null;
        if (arg3 != null) {
            try {
                byteIndexedTable = arg3.getBytes("");
            } catch (UnsupportedEncodingException arg10) {
                // UnsupportedEncodingException is checked, so sneakyThrow rethrows it without
                // decode having to declare it.
                throw sneakyThrow(arg10);
            }
        }

        char[] table = null;
        if (arg2 != null) {
            int i7 = decodeIndexA + 1;
            decodeIndexB = i7 % 128;
            table = arg2.toCharArray();
            if (i7 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        int offset = arg0;
        int[] indexTable = arg1;
        IndexState loopState = new IndexState();

        // Mapping goes into a new array, so keyTable itself is left as initKeys set it.
        char[] asciiTable = keyTable;
        if (asciiTable != null)
        {
            char[] ics = new char[asciiTable.length];
            for (int i = 0; i < asciiTable.length; i++)
            {
                ics[i] = CharMapper.map(asciiTable[i]);
            }
            asciiTable = ics;
        }

        // The key is derived once per call and subtracted from every output char in the main
        // branches.
        int keyCode = ICInAppBannerNotificationViewBinder.deriveKey(keySeed);

        // initKeys sets this flag, so decode takes the byte path unless that flag is changed.
        if (isUseByteIndex)
        {
            int i7 = decodeIndexA + 5;
            decodeIndexB = i7 % 128;

            char[] result;
            if (i7 % 2 == 0) {
                loopState.length = byteIndexedTable.length;
                result = new char[loopState.length];
                loopState.index = 1;
            } else {
                loopState.length = byteIndexedTable.length;
                result = new char[loopState.length];
                loopState.index = 0;
            }

            while (loopState.index < loopState.length)
            {
                int i8 = decodeIndexB + 83;
                decodeIndexA = i8 % 128;
                if (i8 % 2 != 0) {
                    result[loopState.index] = (char) (asciiTable[byteIndexedTable[loopState.length * 1 >> loopState.index] + offset] * keyCode);
                } else {
                    // Positions run backwards: with length 3, index 0 reads byte 2 and index 2
                    // reads byte 0; bytes are signed, so a byte of -5 with offset 127 reads table
                    // entry 122.
                    result[loopState.index] = (char) (asciiTable[byteIndexedTable[loopState.length - 1 - loopState.index] + offset] - keyCode);
                }
                ICDefaultMessageStore.advance(loopState, loopState);
            }
            input[0] = new String(result);
            return;
        }

        // Outside the byte path, isDirectOrder true reads arg2's chars and false reads arg1's
        // ints, both reversed.
        switch (isDirectOrder ? 70 : 51) {
            case 51: {
                loopState.length = indexTable.length;
                char[] result = new char[loopState.length];
                loopState.index = 0;
                while (loopState.index < loopState.length)
                {
                    // This path subtracts the offset, where the byte path adds it, so the same
                    // table position needs offsets of opposite sign.
                    result[loopState.index] = (char) (asciiTable[indexTable[loopState.length - 1 - loopState.index] - offset] - keyCode);
                    loopState.index++;
                }
                input[0] = new String(result);
                return;
            }
            default: {
                loopState.length = table.length;
                char[] result = new char[loopState.length];
                loopState.index = 0;
                while (loopState.index < loopState.length)
                {
                    int i8 = decodeIndexA + 39;
                    decodeIndexB = i8 % 128;
                    if (i8 % 2 == 0) {
                        result[loopState.index] = (char) (asciiTable[table[(loopState.length - 1) / loopState.index] >> offset] >>> keyCode);
                        ICDefaultMessageStore.advance(loopState, loopState);
                        continue;
                    }
                    // Same reversed lookup as the int path, with the char value minus the offset
                    // as the table index.
                    result[loopState.index] = (char) (asciiTable[table[loopState.length - 1 - loopState.index] - offset] - keyCode);
                    ICDefaultMessageStore.advance(loopState, loopState);
                }
                input[0] = new String(result);
                return;
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so the checked exception leaves without a throws clause;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}

/*
 * Holds one messaging thread's fields (ids, title, category, dates, type, status, extras, unread
 * count and texts) and converts them to and from org.json objects. fromJSON builds an instance
 * through the private JSON constructor, which reads each field under a key produced by decodePairs
 * or decodeShifted. toJSON writes the non-empty fields back under keys from the same decoders, and
 * toString wraps that output. Every getter and setter also advances the static counters
 * stateCounterA and stateCounterB, and both decoders advance mutationCounterA and
 * mutationCounterB, so all instances share this state. The static initializer must set the cipher
 * keys through initCipherKeys before any key is decoded.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.PairCursor;
import com.lorrivel.state.ShiftCursor;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.enums.ICThreadType;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.support.CursorSteps;
import com.galbevel.connect.core.internal.util.DateConverter;
import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class ICThread {

    /**
     * Has a private setter, so it is set only by the JSON constructor; toJSON leaves it out when
     * it is null or empty.
     */
    private String id;
    private String title;
    private String extraValue;
    private String reasonForStatusChange;
    private String externalId;
    private String category;
    /**
     * Private setter; filled only from JSON through DateConverter.parse, and toJSON writes it only
     * when it is not null.
     */
    private Date createdAt;
    /**
     * The no-arg constructor starts this as an empty Bundle, but setExtras and the JSON
     * constructor may replace it with anything, including null; toJSON writes it only when it is
     * non-null and non-empty.
     */
    private Bundle extras;
    /**
     * Starts at 0 and has a private setter. toJSON writes it whenever it is zero or more, so a new
     * thread still emits 0, while a negative count is left out.
     */
    private int unreadMessageCount;
    private Date updatedAt;
    /**
     * The no-arg constructor sets Conversation here; the JSON constructor does not chain to it, so
     * there the value is whatever ICThreadType.fromStringId returns.
     */
    private ICThreadType type;
    private ICThreadStatus status;
    /**
     * Round key given to mixRound when decodePairs updates pair[0]. Like cipherKey1, cipherKey2,
     * cipherKey3 and shiftKey, it is assigned only in initCipherKeys.
     */
    private static char cipherKey4;
    /**
     * Passed, together with each offset character, to getEnvironment.o in decodeShifted.
     */
    private static int shiftKey;
    /**
     * Written by the accessors as (other counter + constant) % 128. The counters start at 0 and 1
     * and every sum is non-negative, so from then on each value stays in 0..127.
     */
    private static int stateCounterA;
    private static int stateCounterB;
    /**
     * In decodePairs this key is XORed with a 64-bit constant and cast to int and then to char, so
     * only the low 16 bits of the XOR enter the mix for pair[1].
     */
    private static char cipherKey1;
    /**
     * Advanced only by the two decoders. The initializers for this field and mutationCounterB run
     * before the static block because they are declared above it.
     */
    private static int mutationCounterA = 0;
    private static int mutationCounterB = 1;
    static {
        stateCounterA = 0;
        stateCounterB = 1;
        // Must run before any constructor, toJSON or toString call reaches a decoder, because
        // decodePairs reads cipherKey1 to cipherKey4 and decodeShifted reads shiftKey.
        initCipherKeys();
        SystemClock.elapsedRealtime();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.getGidForName("");
        Color.green(0);
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        SystemClock.currentThreadTimeMillis();
        SystemClock.uptimeMillis();
        Color.green(0);
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        Color.red(0);
        Color.red(0);
        ViewConfiguration.getScrollBarSize();
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        KeyEvent.normalizeMetaState(0);
        Drawable.resolveOpacity(0, 0);
        TypedValue.complexToFloat(0);
        SystemClock.elapsedRealtime();
        ViewConfiguration.getMinimumFlingVelocity();
        // stateCounterA is 0 at this point, so step is 83 and stateCounterB leaves the initializer
        // at 83.
        int step = stateCounterA + 83;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
    }
    /**
     * Declared after the static block but with no initializer, so the value initCipherKeys stored
     * stays. An initializer here, or on cipherKey2, would run after the block and overwrite that
     * value.
     */
    private static char cipherKey3;
    private static char cipherKey2;

    /**
     * Only type and extras get values here; id, title, category, dates, status and texts stay null
     * and the unread count stays 0.
     */
    public ICThread() {
        type = ICThreadType.Conversation;
        extras = new Bundle();
    }

    /**
     * Reads id after moving stateCounterB to (stateCounterA + 53) % 128. The parity of that sum
     * picks the branch: with stateCounterA at 0 the sum is 53, which is odd, so the default branch
     * runs and stateCounterB becomes 53.
     */
    public String getId() {
        int pad = 2 % 2;
        int step = stateCounterA + 53;
        stateCounterB = step % 128;
        String result;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                result = id;
                try {
                    int trap = 22 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = id;
                break;
        }
        return result;
    }

    /**
     * Private; the JSON constructor is its only caller, so outside code cannot change a thread's
     * id.
     */
    private void setId(String newId) {
        int pad = 2 % 2;
        int step = stateCounterB + 21;
        stateCounterA = step % 128;
        switch (step % 2 != 0 ? 54 : 36) {
            case 36:
                id = newId;
                break;
            default:
                id = newId;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextStep = stateCounterB + 107;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Writes stateCounterA twice, first from stateCounterB + 87 and then from stateCounterB + 53.
     * The second sum's parity picks the return path.
     */
    public String getTitle() {
        int pad = 2 % 2;
        int step = stateCounterB + 87;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        String result = title;
        int nextStep = stateCounterB + 53;
        stateCounterA = nextStep % 128;
        switch (nextStep % 2 != 0 ? 83 : 52) {
            case 52:
                return result;
            default:
                try {
                    ((Object) null).hashCode();
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Public. A null or empty title set here is left out by toJSON, because TextUtils.isEmpty
     * treats both alike.
     */
    public void setTitle(String newTitle) {
        int pad = 2 % 2;
        int step = stateCounterA + 105;
        stateCounterB = step % 128;
        switch (step % 2 == 0 ? 89 : 19) {
            case 89:
                title = newTitle;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                title = newTitle;
                break;
        }
        int nextStep = stateCounterB + 115;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Reads category, then sets stateCounterB from stateCounterA + 97. The first step has already
     * changed stateCounterA, so the order of the two updates matters to the branch taken.
     */
    public String getCategory() {
        int pad = 2 % 2;
        int step = stateCounterB + 75;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        String result = category;
        int nextStep = stateCounterA + 97;
        stateCounterB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 69 : 49) {
            case 69:
                try {
                    int trap = 90 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Public. toJSON writes the category only when it is neither null nor empty.
     */
    public void setCategory(String newCategory) {
        int pad = 2 % 2;
        int step = stateCounterA + 41;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
        category = newCategory;
        int nextStep = stateCounterA + 117;
        stateCounterB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 76 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    /**
     * Both counter steps start from stateCounterA, which this method never writes, so the two
     * parity checks can differ only through the different constants 123 and 53.
     */
    public String getExternalId() {
        int pad = 2 % 2;
        int step = stateCounterA + 123;
        stateCounterB = step % 128;
        String result;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                result = externalId;
                break;
            default:
                result = externalId;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextStep = stateCounterA + 53;
        stateCounterB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 78 : 84) {
            case 78:
                try {
                    int trap = 69 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Public. An empty string stored here is dropped by toJSON, just like null.
     */
    public void setExternalId(String newExternalId) {
        int pad = 2 % 2;
        int step = stateCounterB + 99;
        stateCounterA = step % 128;
        switch (step % 2 != 0 ? 70 : 88) {
            case 88:
                externalId = newExternalId;
                break;
            default:
                externalId = newExternalId;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextStep = stateCounterB + 41;
        stateCounterA = nextStep % 128;
        switch (nextStep % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 84 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }


    /**
     * Returns the enum held in type. It is Conversation for a thread from the no-arg constructor
     * and may be null for one built from JSON.
     */
    public ICThreadType getType() {
        int pad = 2 % 2;
        int step = stateCounterA + 33;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
        ICThreadType result = type;
        int nextStep = stateCounterA + 77;
        stateCounterB = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return result;
    }

    /**
     * Private; only the JSON constructor calls it, with the result of ICThreadType.fromStringId.
     */
    private void setType(ICThreadType newType) {
        int pad = 2 % 2;
        int step = stateCounterB + 89;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        type = newType;
        int nextStep = stateCounterB + 105;
        stateCounterA = nextStep % 128;
        switch (nextStep % 2 != 0 ? 63 : 39) {
            case 63:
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
     * Returns the stored Date reference itself, so a caller that changes it also changes what
     * toJSON formats.
     */
    public Date getCreatedAt() {
        int pad = 2 % 2;
        int step = stateCounterA + 15;
        stateCounterB = step % 128;
        Date result;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                result = createdAt;
                break;
            default:
                result = createdAt;
                try {
                    int trap = 47 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return result;
    }

    /**
     * Private; only the JSON constructor calls it, with the result of DateConverter.parse.
     */
    private void setCreatedAt(Date date) {
        int pad = 2 % 2;
        int step = stateCounterA + 117;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
        createdAt = date;
        int nextStep = stateCounterB + 71;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    public Date getUpdatedAt() {
        int pad = 2 % 2;
        int step = stateCounterA + 71;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
        Date result = updatedAt;
        int nextStep = stateCounterB + 95;
        stateCounterA = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int trap = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return result;
        }
    }

    /**
     * Package-private and final: only code in this package can change updatedAt after
     * construction, and no subclass can override it.
     */
    final void setUpdatedAt(Date date) {
        int pad = 2 % 2;
        int step = stateCounterB + 113;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        updatedAt = date;
        int nextStep = stateCounterA + 85;
        stateCounterB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 50 : 25) {
            case 50:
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
     * Returns the held Bundle reference rather than a copy, so keys a caller puts into it appear
     * in the next toJSON output.
     */
    public Bundle getExtras() {
        int pad = 2 % 2;
        int step = stateCounterA + 55;
        stateCounterB = step % 128;
        if (step % 2 == 0) {}
        Bundle result = extras;
        int nextStep = stateCounterB + 95;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return result;
    }


    /**
     * Accepts null; getExtras then returns null and toJSON skips the extras entry.
     */
    public void setExtras(Bundle newExtras) {
        int pad = 2 % 2;
        int step = stateCounterB + 97;
        stateCounterA = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                extras = newExtras;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                extras = newExtras;
                break;
        }
    }

    public ICThreadStatus getStatus() {
        int pad = 2 % 2;
        int step = stateCounterA + 113;
        stateCounterB = step % 128;
        ICThreadStatus result;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                result = status;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = status;
                break;
        }
        int nextStep = stateCounterB + 71;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return result;
    }

    /**
     * Package-private and final like setUpdatedAt; the JSON constructor passes it the result of
     * ICThreadStatus.fromStringId.
     */
    final void setStatus(ICThreadStatus newStatus) {
        int pad = 2 % 2;
        int step = stateCounterB + 9;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        status = newStatus;
        int nextStep = stateCounterB + 93;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }


    /**
     * Returns the count as stored, with no clamping; a negative value is possible and is simply
     * omitted by toJSON.
     */
    public int getUnreadMessageCount() {
        int pad = 2 % 2;
        int step = stateCounterA + 25;
        stateCounterB = step % 128;
        int result;
        switch (step % 2 == 0 ? 19 : 99) {
            case 19:
                result = unreadMessageCount;
                try {
                    int trap = 92 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = unreadMessageCount;
                break;
        }
        return result;
    }

    /**
     * Private; its only caller passes obj.optInt, which gives 0 when the key is missing.
     */
    private void setUnreadMessageCount(int count) {
        int pad = 2 % 2;
        int step = stateCounterB + 35;
        stateCounterA = step % 128;
        switch (step % 2 != 0 ? 96 : 71) {
            case 96:
                unreadMessageCount = count;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                unreadMessageCount = count;
                break;
        }
    }


    /**
     * Reads the reason after setting stateCounterA from stateCounterB + 123.
     */
    public String getReasonForStatusChange() {
        int pad = 2 % 2;
        int step = stateCounterB + 123;
        stateCounterA = step % 128;
        String result;
        switch (step % 2 != 0 ? 95 : 44) {
            case 44:
                result = reasonForStatusChange;
                break;
            default:
                result = reasonForStatusChange;
                try {
                    int trap = 59 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return result;
    }

    /**
     * Public. toJSON writes the reason only when it is neither null nor empty.
     */
    public void setReasonForStatusChange(String reason) {
        int pad = 2 % 2;
        int step = stateCounterB + 123;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        reasonForStatusChange = reason;
        int nextStep = stateCounterB + 33;
        stateCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Private, and there is no getter for extraValue, so the value set from JSON leaves the object
     * only through toJSON and toString.
     */
    private void setExtraValue(String value) {
        int pad = 2 % 2;
        int step = stateCounterA + 125;
        stateCounterB = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 1:
                extraValue = value;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                extraValue = value;
                break;
        }
        int nextStep = stateCounterA + 105;
        stateCounterB = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }



    /**
     * Reads the fields in a fixed order, each under a key decoded into a one-element out array and
     * then interned. optString gives an empty string for a missing key, optInt gives 0 and
     * optJSONObject gives null, and each result goes to its setter unchanged. This constructor
     * does not chain to the no-arg one, so type and extras start null.
     */
    private ICThread(JSONObject obj) {
        Object[] idKey;
        // decodePairs writes its result into idKey[0], and the cast below depends on that element
        // being a String.
        decodePairs("", 2 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), idKey = new Object[1]);
        setId(obj.optString(((String) idKey[0]).intern()));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] titleKey;
        // The first argument folds the sign of a platform float into 224 as -1, 0 or 1; the key
        // length and rotation are built the same way from other platform calls.
        decodeShifted(224 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1),
                "", 4 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), true,
                5 + Color.alpha(0), titleKey = new Object[1]);
        setTitle(obj.optString(((String) titleKey[0]).intern()));
        Object[] createdKey;
        decodePairs("", 10 - View.MeasureSpec.getSize(0), createdKey = new Object[1]);
        // DateConverter.parse receives the raw string, which is empty when the key is absent.
        setCreatedAt(DateConverter.parse(obj.optString(((String) createdKey[0]).intern())));
        Object[] updatedKey;
        decodeShifted(220 - KeyEvent.normalizeMetaState(0), "",
                1 - TextUtils.getCapsMode("", 0, 0), true, 9 - MotionEvent.axisFromString(""), updatedKey = new Object[1]);
        setUpdatedAt(DateConverter.parse(obj.optString(((String) updatedKey[0]).intern())));
        int typeOffset = 227 + Color.green(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] typeKey;
        decodeShifted(typeOffset, "", 3 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), true,
                4 + View.combineMeasuredStates(0, 0), typeKey = new Object[1]);
        // This replaces the null type the field has at this point; fromStringId decides what an
        // empty or unknown id maps to.
        setType(ICThreadType.fromStringId(obj.optString(((String) typeKey[0]).intern())));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] externalIdKey;
        decodePairs("", 11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                externalIdKey = new Object[1]);
        setExternalId(obj.optString(((String) externalIdKey[0]).intern()));
        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] categoryKey;
        decodeShifted(222 + (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1),
                "", 5 + (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1),
                true, 9 + android.os.Process.getGidForName(""), categoryKey = new Object[1]);
        setCategory(obj.optString(((String) categoryKey[0]).intern()));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] extrasKey;
        decodePairs("", 7 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                extrasKey = new Object[1]);
        // optJSONObject returns null both when the key is absent and when its value is not an
        // object, and that null goes straight to JsonBundleUtils.toBundle.
        setExtras(JsonBundleUtils.toBundle(obj.optJSONObject(((String) extrasKey[0]).intern())));
        Object[] statusKey;
        decodePairs("", 6 - View.MeasureSpec.getMode(0), statusKey = new Object[1]);
        setStatus(ICThreadStatus.fromStringId(obj.optString(((String) statusKey[0]).intern())));
        float maxVolumeAgain = AudioTrack.getMaxVolume();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] unreadKey;
        decodeShifted(222 - (maxVolumeAgain > 0.0f ? 1 : maxVolumeAgain == 0.0f ? 0 : -1),
                "", 6 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), true,
                15 - ImageFormat.getBitsPerPixel(0), unreadKey = new Object[1]);
        // A missing or non-numeric count reads as 0, which toJSON later writes back as 0.
        setUnreadMessageCount(obj.optInt(((String) unreadKey[0]).intern()));
        Object[] reasonKey;
        decodePairs("", 21 - (ViewConfiguration.getTouchSlop() >> 8), reasonKey = new Object[1]);
        setReasonForStatusChange(obj.optString(((String) reasonKey[0]).intern()));
        Object[] extraValueKey;
        decodePairs("", 9 + TextUtils.getOffsetAfter("", 0), extraValueKey = new Object[1]);
        // The last read; setExtraValue is the only way extraValue is ever set.
        setExtraValue(obj.optString(((String) extraValueKey[0]).intern()));
    }


    /**
     * Builds a new JSONObject and adds only the fields that are present. For example, a thread
     * from the no-arg constructor yields just two entries: the type's string id and an unread
     * count of 0, because every string is null, both dates are null and extras is empty.
     */
    public JSONObject toJSON() throws JSONException {
        int pad = 2 % 2;
        JSONObject obj = new JSONObject();
        // TextUtils.isEmpty is true for both null and "", so an empty id is never written.
        if (!TextUtils.isEmpty(id)) {
            Object[] idKey;
            decodePairs("", 2 - (ViewConfiguration.getFadingEdgeLength() >> 16), idKey = new Object[1]);
            obj.put(((String) idKey[0]).intern(), id);
        }
        if (!TextUtils.isEmpty(title)) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] titleKey;
            decodeShifted(225 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    "", 3 - ImageFormat.getBitsPerPixel(0), true, 5 + Color.red(0),
                    titleKey = new Object[1]);
            obj.put(((String) titleKey[0]).intern(), title);
        }
        // The date is stored as the text from DateConverter.format rather than as a number.
        if (createdAt != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] createdKey;
            decodePairs("", 9 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), createdKey = new Object[1]);
            obj.put(((String) createdKey[0]).intern(), DateConverter.format(createdAt));
        }
        if (updatedAt != null) {
            int step = stateCounterA + 1;
            stateCounterB = step % 128;
            if (step % 2 == 0) {}
            Object[] updatedKey;
            decodeShifted(220 - TextUtils.indexOf("", ""), "",
                    1 - (ViewConfiguration.getFadingEdgeLength() >> 16), true,
                    10 - (ViewConfiguration.getTapTimeout() >> 16), updatedKey = new Object[1]);
            obj.put(((String) updatedKey[0]).intern(), DateConverter.format(updatedAt));
        }
        // Written as type.toStringId(), the form that ICThreadType.fromStringId reads back in the
        // JSON constructor.
        if (type != null) {
            int offset = 227 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] typeKey;
            decodeShifted(offset, "",
                    2 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), true,
                    3 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), typeKey = new Object[1]);
            obj.put(((String) typeKey[0]).intern(), type.toStringId());
        }
        if (!TextUtils.isEmpty(externalId)) {
            int step = stateCounterB + 35;
            stateCounterA = step % 128;
            if (step % 2 != 0) {}
            Object[] externalIdKey;
            decodePairs("", 10 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), externalIdKey = new Object[1]);
            obj.put(((String) externalIdKey[0]).intern(), externalId);
        }
        if (!TextUtils.isEmpty(category)) {
            int offset = 222 - View.resolveSizeAndState(0, 0, 0);
            int rotation = 6 - View.resolveSize(0, 0);
            float length = PointF.length(0.0f, 0.0f);
            Object[] categoryKey;
            decodeShifted(offset, "", rotation, true,
                    8 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), categoryKey = new Object[1]);
            obj.put(((String) categoryKey[0]).intern(), category);
        }
        // Uses the same key expression as the JSON constructor, so status is written and read
        // under the same key.
        if (status != null) {
            Object[] statusKey;
            decodePairs("", 6 - View.MeasureSpec.getMode(0), statusKey = new Object[1]);
            obj.put(((String) statusKey[0]).intern(), status.toStringId());
        }
        // Two checks: a null Bundle would fail in isEmpty, and an empty one is skipped so that no
        // empty object is written.
        if (extras != null) {
            int step = stateCounterA + 89;
            stateCounterB = step % 128;
            if (step % 2 == 0) {}
            if (!extras.isEmpty()) {
                Object[] extrasKey;
                decodePairs("", 6 + ExpandableListView.getPackedPositionGroup(0L), extrasKey = new Object[1]);
                obj.put(((String) extrasKey[0]).intern(), JsonBundleUtils.toJson(extras));
            }
        }
        // Zero counts are written too; only negative values are skipped.
        if (unreadMessageCount >= 0) {
            Object[] unreadKey;
            decodeShifted(221 - TextUtils.getCapsMode("", 0, 0), "",
                    6 + (ViewConfiguration.getScrollDefaultDelay() >> 16), true, 16 + TextUtils.indexOf("", ""),
                    unreadKey = new Object[1]);
            obj.put(((String) unreadKey[0]).intern(), unreadMessageCount);
            int step = stateCounterA + 45;
            stateCounterB = step % 128;
            if (step % 2 == 0) {
                int filler = 5 * 3;
            } else {
                int filler = 2 % 2;
            }
        }
        if (!TextUtils.isEmpty(reasonForStatusChange)) {
            Object[] reasonKey;
            decodePairs("", 21 + (ViewConfiguration.getLongPressTimeout() >> 16), reasonKey = new Object[1]);
            obj.put(((String) reasonKey[0]).intern(), reasonForStatusChange);
        }
        // The parity of stateCounterA + 29 chooses which key-length expression feeds decodePairs;
        // both branches then store extraValue under the key that results.
        if (!TextUtils.isEmpty(extraValue)) {
            int step = stateCounterA + 29;
            stateCounterB = step % 128;
            switch (step % 2 == 0 ? 59 : 52) {
                case 59: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] extraValueKey;
                    decodePairs("", 117 * (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            extraValueKey = new Object[1]);
                    obj.put(((String) extraValueKey[0]).intern(), extraValue);
                    break;
                }
                default: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] extraValueKey;
                    decodePairs("", 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            extraValueKey = new Object[1]);
                    obj.put(((String) extraValueKey[0]).intern(), extraValue);
                    break;
                }
            }
        }
        return obj;
    }

    /**
     * A null argument gives null, whichever branch the counter picks; any other object goes to the
     * private constructor, where missing keys fall back to optString, optInt and optJSONObject
     * defaults.
     */
    public static ICThread fromJSON(JSONObject obj) {
        int pad = 2 % 2;
        if (obj == null) {
            int step = stateCounterA + 83;
            stateCounterB = step % 128;
            ICThread thread;
            switch (step % 2 == 0 ? 69 : 15) {
                case 69:
                    try {
                        thread = null;
                        int trap = 87 / 0;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    thread = null;
                    break;
            }
            int nextStep = stateCounterB + 61;
            stateCounterA = nextStep % 128;
            switch (nextStep % 2 != 0 ? 88 : 74) {
                case 88:
                    try {
                        int trap = ((Object[]) null).length;
                        return thread;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return thread;
            }
        }
        // The constructor may throw if a decoder or DateConverter fails; fromJSON does not catch
        // anything.
        ICThread thread = new ICThread(obj);
        int step = stateCounterB + 53;
        stateCounterA = step % 128;
        switch (step % 2 != 0 ? 13 : 49) {
            case 49:
                return thread;
            default:
                try {
                    ((Object) null).hashCode();
                    return thread;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Joins a decoded prefix and the compact text of toJSON(). If toJSON throws JSONException, the
     * stack trace is printed and a second decoded string is returned in place of the JSON.
     */
    @Override
    public String toString() {
        int pad = 2 % 2;
        String result;
        try {
            StringBuilder builder = new StringBuilder();
            Object[] prefix;
            decodePairs("", 8 + (ViewConfiguration.getJumpTapTimeout() >> 16), prefix = new Object[1]);
            result = builder.append(((String) prefix[0]).intern()).append(toJSON().toString()).toString();
        } catch (JSONException e) {
            // The error is printed rather than rethrown, so toString never passes a JSONException
            // to its caller.
            e.printStackTrace();
            Object[] fallback;
            decodePairs("", 9 - TextUtils.indexOf("", '0', 0, 0), fallback = new Object[1]);
            return ((String) fallback[0]).intern();
        }
        int step = stateCounterB + 25;
        stateCounterA = step % 128;
        if (step % 2 != 0) {}
        return result;
    }

    /**
     * Package-private and static. Each call stores the same constants again, so calling it a
     * second time does not change how later keys decode.
     */
    static void initCipherKeys() {
        cipherKey1 = (char) 42695;
        cipherKey3 = (char) 19380;
        cipherKey2 = (char) 41129;
        cipherKey4 = (char) 5342;
        shiftKey = -1893240960;
    }

    // Decodes an obfuscated string by processing it in character pairs; the result is stored in out[0].
    private static void decodePairs(String encoded, int length, Object[] out) {
        // source is an Object so that the same variable can hold the String first and its char
        // array after conversion.
        Object source = encoded;
        Object[] target = out;
        int pad = 2 % 2;
        int step = mutationCounterA + 117;
        mutationCounterB = step % 128;
        if (step % 2 == 0) {}
        switch (source != null ? 38 : 70) {
            case 70:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] input = (char[]) source;
        int outLength = length;
        PairCursor cursor = new PairCursor();
        // output has the length of the input, while the returned string uses only its first length
        // chars.
        char[] output = new char[input.length];
        cursor.index = 0;
        char[] pair = new char[2];
        while (true) {
            switch (cursor.index < input.length ? 64 : 30) {
                case 64: {
                    pair[0] = input[cursor.index];
                    // Each step reads index and index + 1 together, so the input length must be
                    // even or this read goes past the end.
                    pair[1] = input[cursor.index + 1];
                    // delta starts at 58224 and drops by 40503 each round: 58224 in round 0, 17721
                    // in round 1 and -22782 in round 2, continuing in int arithmetic for all 16
                    // rounds.
                    int delta = 58224;
                    int roundPad = 2 % 2;
                    for (int round = 0; round < 16; round++) {
                        int roundStep = mutationCounterB + 67;
                        mutationCounterA = roundStep % 128;
                        if (roundStep % 2 != 0) {}
                        // Java ranks + above ^, so the mixed value is (pair[0] + delta) ^
                        // ((pair[0] << 4) + keyterm). pair[1] is updated first, and then pair[0]
                        // uses the new pair[1].
                        pair[1] = ICInAppNotificationViewBinderFactory.mixRound(pair[1],
                                pair[0] + delta ^ (pair[0] << 4)
                                + (char) (int) (cipherKey1 ^ 0xb4e896c526f6a29eL),
                                pair[0] >>> 5, cipherKey2);
                        pair[0] = ICInAppNotificationViewBinderFactory.mixRound(pair[0],
                                pair[1] + delta ^ (pair[1] << 4) + (char) (int) (cipherKey3 ^ 0xb4e896c526f6a29eL),
                                pair[1] >>> 5, cipherKey4);
                        delta -= 40503;
                    }
                    // The two mixed chars go back to the same positions they came from, so the
                    // output keeps the input's order, pair by pair.
                    output[cursor.index] = pair[0];
                    output[cursor.index + 1] = pair[1];
                    CursorSteps.advance(cursor, cursor);
                    continue;
                }
                default: {
                    // outLength must not exceed input.length, or this String constructor throws
                    // StringIndexOutOfBoundsException.
                    String decoded = new String(output, 0, outLength);
                    int endStep = mutationCounterB + 73;
                    mutationCounterA = endStep % 128;
                    if (endStep % 2 != 0) {}
                    target[0] = decoded;
                    return;
                }
            }
        }
    }

    // Decodes an obfuscated string by offsetting, rotating and optionally reversing it; the result is stored in out[0].
    private static void decodeShifted(int offset, String encoded, int rotation, boolean reverse, int length, Object[] out) {
        // Same input conversion as in decodePairs: a non-null String becomes its char array before
        // the per-character pass.
        Object source = encoded;
        Object[] target = out;
        int pad = 2 % 2;
        switch (source != null ? 5 : 18) {
            case 18:
                break;
            default:
                source = ((String) source).toCharArray();
                break;
        }
        char[] input = (char[]) source;
        int base = offset;
        char[] chars = input;
        int shift = rotation;
        boolean reversed = reverse;
        int count = length;
        ShiftCursor cursor = new ShiftCursor();
        int size = count;
        // The output length comes from the length argument, not from the input, so the input needs
        // at least that many chars.
        char[] output = new char[size];
        cursor.position = 0;
        while (true) {
            switch (cursor.position < size ? 16 : 92) {
                case 92: {
                    // A rotation r > 0 moves the first r chars to the end. For example, with size
                    // 5 and r = 2, "abcde" becomes "cdeab": copy[0..2) goes to positions 3 and 4,
                    // and copy[2..5) goes to positions 0 to 2. r must not exceed size, or
                    // arraycopy throws.
                    if (shift > 0) {
                        int step = mutationCounterB + 125;
                        mutationCounterA = step % 128;
                        if (step % 2 != 0) {}
                        cursor.rotation = shift;
                        char[] copy = new char[size];
                        System.arraycopy(output, 0, copy, 0, size);
                        System.arraycopy(copy, 0, output, size - cursor.rotation, cursor.rotation);
                        System.arraycopy(copy, cursor.rotation, output, 0, size - cursor.rotation);
                    }
                    // Every call in this class passes true here. Continuing the example above,
                    // "cdeab" is reversed to "baedc".
                    if (reversed) {
                        int step = mutationCounterA + 107;
                        mutationCounterB = step % 128;
                        if (step % 2 == 0) {}
                        char[] flipped = new char[size];
                        // The first loop leaves position equal to size, so it is reset here, or
                        // the reverse loop would copy nothing.
                        cursor.position = 0;
                        while (true) {
                            switch (cursor.position < size ? 1 : 0) {
                                case 0:
                                    // Swapping in the flipped array here means the String below is
                                    // built from the reversed order.
                                    output = flipped;
                                    break;
                                default: {
                                    flipped[cursor.position] = output[size - cursor.position - 1];
                                    ICConfig.l(cursor, cursor);
                                    int loopPad = 2 % 2;
                                    continue;
                                }
                            }
                            break;
                        }
                    }
                    String decoded = new String(output);
                    int endStep = mutationCounterA + 79;
                    mutationCounterB = endStep % 128;
                    if (endStep % 2 == 0) {}
                    target[0] = decoded;
                    return;
                }
                default: {
                    int step = mutationCounterB + 17;
                    mutationCounterA = step % 128;
                    if (step % 2 != 0) {}
                    cursor.current = chars[cursor.position];
                    // Adds base to the input char; the narrowing cast keeps the low 16 bits if the
                    // sum passes 65535.
                    output[cursor.position] = (char) (base + cursor.current);
                    int position = cursor.position;
                    // The offset char is then replaced by what getEnvironment.o returns for it and
                    // shiftKey, before the cursor moves on.
                    output[position] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(output[position], shiftKey);
                    ICConfig.l(cursor, cursor);
                    continue;
                }
            }
        }
    }

}

package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.index.IndexCalc;
import com.lorrivel.state.CipherState;
import com.lorrivel.state.DecodeState;
import com.galbevel.connect.core.enums.ICThreadStatus;
import com.galbevel.connect.core.enums.ICThreadType;
import com.galbevel.connect.core.internal.filemanager.util.crypto.Cipher;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.util.DateText;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.k.ICPreferences;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ICThread {
    private static long xorKey;
    private static long longKey;
    private static int intKey;
    private static char charKey;
    // Branch guards: the even one always stays even, the odd one always stays odd.
    private static int evenGuard;
    private static int oddGuard;
    private static int decodeEvenGuard = 0;
    private static int decodeOddGuard = 1;

    static {
        evenGuard = 0;
        oddGuard = 1;
        initKeys();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getKeyRepeatDelay();
        View.combineMeasuredStates(0, 0);
        Drawable.resolveOpacity(0, 0);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getTapTimeout();
        Process.myTid();
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.indexOf("", '0', 0);
        int guard = oddGuard + 35;
        evenGuard = guard % 128;
        switch (guard % 2 != 0 ? 29 : 60) {
            case 29:
                try {
                    int trap = 85 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    private String id;
    private String title;
    private String category;
    private String externalId;
    private ICThreadType type;
    private Date createdAt;
    private Date updatedAt;
    private Bundle extras;
    private ICThreadStatus status;
    private int unreadMessageCount;
    private String reasonForStatusChange;

    public String getId() {
        int zero = 2 % 2;
        int guard = evenGuard + 73;
        oddGuard = guard % 128;
        String id;
        switch (guard % 2 == 0 ? 0 : 1) {
            case 0:
                id = this.id;
                try {
                    int trap = 43 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                id = this.id;
                break;
        }
        return id;
    }

    private void setId(String id) {
        int zero = 2 % 2;
        int guard = evenGuard + 83;
        oddGuard = guard % 128;
        switch (guard % 2 == 0 ? 1 : 0) {
            case 0:
                this.id = id;
                break;
            default:
                this.id = id;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public String getTitle() {
        int zero = 2 % 2;
        int guard = oddGuard + 19;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        String title = this.title;
        int guardAfter = evenGuard + 69;
        oddGuard = guardAfter % 128;
        if (guardAfter % 2 == 0) {
        }
        return title;
    }

    public void setTitle(String title) {
        int zero = 2 % 2;
        int guard = evenGuard + 1;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        this.title = title;
        int guardAfter = oddGuard + 11;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 82 : 81) {
            case 82:
                try {
                    int trap = 99 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public String getCategory() {
        int zero = 2 % 2;
        int guard = oddGuard + 27;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        String category = this.category;
        int guardAfter = evenGuard + 43;
        oddGuard = guardAfter % 128;
        if (guardAfter % 2 == 0) {
        }
        return category;
    }

    public void setCategory(String category) {
        int zero = 2 % 2;
        int guard = evenGuard + 73;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        this.category = category;
        int guardAfter = oddGuard + 119;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 5 : 1) {
            case 5:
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

    public String getExternalId() {
        int zero = 2 % 2;
        int guard = oddGuard + 9;
        evenGuard = guard % 128;
        String externalId;
        switch (guard % 2 != 0 ? 80 : 0) {
            case 80:
                externalId = this.externalId;
                try {
                    int trapLength = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                externalId = this.externalId;
                break;
        }
        int guardAfter = oddGuard + 9;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 89 : 52) {
            case 89:
                try {
                    int trapLength = ((Object[]) null).length;
                    return externalId;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return externalId;
        }
    }

    public void setExternalId(String externalId) {
        int zero = 2 % 2;
        int guard = oddGuard + 83;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        this.externalId = externalId;
        int guardAfter = evenGuard + 61;
        oddGuard = guardAfter % 128;
        switch (guardAfter % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 2 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public ICThreadType getType() {
        int zero = 2 % 2;
        int guard = oddGuard + 1;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        ICThreadType type = this.type;
        int guardAfter = oddGuard + 63;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 6 : 87) {
            case 6:
                try {
                    ((Object) null).hashCode();
                    return type;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return type;
        }
    }

    private void setType(ICThreadType type) {
        int zero = 2 % 2;
        int guard = evenGuard + 9;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        this.type = type;
        int guardAfter = evenGuard + 85;
        oddGuard = guardAfter % 128;
        switch (guardAfter % 2 == 0 ? 16 : 4) {
            case 4:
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

    public Date getCreatedAt() {
        int zero = 2 % 2;
        int guard = evenGuard + 61;
        oddGuard = guard % 128;
        Date createdAt;
        switch (guard % 2 == 0 ? 1 : 0) {
            case 1:
                createdAt = this.createdAt;
                try {
                    int trap = 45 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                createdAt = this.createdAt;
                break;
        }
        int guardAfter = oddGuard + 101;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 1 : 0) {
            case 0:
                return createdAt;
            default:
                try {
                    int trap = 56 / 0;
                    return createdAt;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private void setCreatedAt(Date createdAt) {
        int zero = 2 % 2;
        int guard = evenGuard + 47;
        oddGuard = guard % 128;
        switch (guard % 2 == 0 ? 47 : 63) {
            case 63:
                this.createdAt = createdAt;
                break;
            default:
                this.createdAt = createdAt;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public Date getUpdatedAt() {
        int zero = 2 % 2;
        int guard = oddGuard + 89;
        evenGuard = guard % 128;
        Date updatedAt;
        switch (guard % 2 != 0 ? 39 : 10) {
            case 10:
                updatedAt = this.updatedAt;
                break;
            default:
                updatedAt = this.updatedAt;
                try {
                    int trap = 74 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int guardAfter = evenGuard + 49;
        oddGuard = guardAfter % 128;
        if (guardAfter % 2 == 0) {
        }
        return updatedAt;
    }

    final void setUpdatedAt(Date updatedAt) {
        int zero = 2 % 2;
        int guard = oddGuard + 33;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        this.updatedAt = updatedAt;
        int guardAfter = evenGuard + 39;
        oddGuard = guardAfter % 128;
        if (guardAfter % 2 == 0) {
        }
    }

    public Bundle getExtras() {
        int zero = 2 % 2;
        int guard = oddGuard + 85;
        evenGuard = guard % 128;
        Bundle extras;
        switch (guard % 2 != 0 ? 59 : 94) {
            case 94:
                extras = this.extras;
                break;
            default:
                extras = this.extras;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int guardAfter = oddGuard + 51;
        evenGuard = guardAfter % 128;
        if (guardAfter % 2 != 0) {
        }
        return extras;
    }

    public void setExtras(Bundle extras) {
        int zero = 2 % 2;
        int guard = oddGuard + 55;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        this.extras = extras;
        int guardAfter = oddGuard + 81;
        evenGuard = guardAfter % 128;
        if (guardAfter % 2 != 0) {
        }
    }

    public ICThreadStatus getStatus() {
        int zero = 2 % 2;
        int guard = evenGuard + 33;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        ICThreadStatus status = this.status;
        int guardAfter = evenGuard + 87;
        oddGuard = guardAfter % 128;
        if (guardAfter % 2 == 0) {
        }
        return status;
    }

    final void setStatus(ICThreadStatus status) {
        int zero = 2 % 2;
        int guard = evenGuard + 27;
        oddGuard = guard % 128;
        switch (guard % 2 == 0 ? 0 : 1) {
            case 0:
                this.status = status;
                try {
                    int trapLength = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.status = status;
                break;
        }
    }

    public int getUnreadMessageCount() {
        int zero = 2 % 2;
        int guard = evenGuard + 33;
        oddGuard = guard % 128;
        int unreadMessageCount;
        switch (guard % 2 == 0 ? 53 : 40) {
            case 40:
                unreadMessageCount = this.unreadMessageCount;
                break;
            default:
                unreadMessageCount = this.unreadMessageCount;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int guardAfter = oddGuard + 43;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 82 : 73) {
            case 82:
                try {
                    ((Object) null).hashCode();
                    return unreadMessageCount;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return unreadMessageCount;
        }
    }

    private void setUnreadMessageCount(int unreadMessageCount) {
        int zero = 2 % 2;
        int guard = evenGuard + 107;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        this.unreadMessageCount = unreadMessageCount;
        int guardAfter = oddGuard + 45;
        evenGuard = guardAfter % 128;
        if (guardAfter % 2 != 0) {
        }
    }

    public String getReasonForStatusChange() {
        int zero = 2 % 2;
        int guard = oddGuard + 55;
        evenGuard = guard % 128;
        String reasonForStatusChange;
        switch (guard % 2 != 0 ? 1 : 0) {
            case 1:
                reasonForStatusChange = this.reasonForStatusChange;
                try {
                    int trap = 2 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                reasonForStatusChange = this.reasonForStatusChange;
                break;
        }
        return reasonForStatusChange;
    }

    public void setReasonForStatusChange(String reasonForStatusChange) {
        int zero = 2 % 2;
        int guard = evenGuard + 61;
        oddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        this.reasonForStatusChange = reasonForStatusChange;
        int guardAfter = oddGuard + 35;
        evenGuard = guardAfter % 128;
        switch (guardAfter % 2 != 0 ? 87 : 78) {
            case 78:
                return;
            default:
                try {
                    int trapLength = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public ICThread() {
        type = ICThreadType.Conversation;
        extras = new Bundle();
    }

    private ICThread(JSONObject json) {
        Object[] idKey = new Object[1];
        decode("", 1229 - TextUtils.getCapsMode("", 0, 0), idKey);
        setId(json.optString(((String) idKey[0]).intern()));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] titleKey = new Object[1];
        decode("", 53699 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), titleKey);
        setTitle(json.optString(((String) titleKey[0]).intern()));
        Object[] createdAtKey = new Object[1];
        decode("", 16787 + ExpandableListView.getPackedPositionType(0L), createdAtKey);
        setCreatedAt(DateText.parse(json.optString(((String) createdAtKey[0]).intern())));
        Object[] updatedAtKey = new Object[1];
        decodeChars((char) TextUtils.getOffsetBefore("", 0), View.combineMeasuredStates(0, 0), "", "", "\u0000\u0000\u0000\u0000", updatedAtKey);
        setUpdatedAt(DateText.parse(json.optString(((String) updatedAtKey[0]).intern())));
        Object[] typeKey = new Object[1];
        decode("", 10091 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), typeKey);
        setType(ICThreadType.fromStringId(json.optString(((String) typeKey[0]).intern())));
        Object[] externalIdKey = new Object[1];
        decode("", 63901 + (Process.myTid() >> 22), externalIdKey);
        setExternalId(json.optString(((String) externalIdKey[0]).intern()));
        Object[] categoryKey = new Object[1];
        decode("", 38594 + MotionEvent.axisFromString(""), categoryKey);
        setCategory(json.optString(((String) categoryKey[0]).intern()));
        char extrasSeed = (char) (10466 - Color.red(0));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] extrasKey = new Object[1];
        decodeChars(extrasSeed, convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1, "", "", "\u0000\u0000\u0000\u0000", extrasKey);
        setExtras(ICDeviceProfile.toBundle(json.optJSONObject(((String) extrasKey[0]).intern())));
        Object[] statusKey = new Object[1];
        decodeChars((char) (57842 - View.MeasureSpec.getMode(0)), View.resolveSize(0, 0), "", "", "\u0000\u0000\u0000\u0000", statusKey);
        setStatus(ICThreadStatus.fromStringId(json.optString(((String) statusKey[0]).intern())));
        Object[] unreadKey = new Object[1];
        decodeChars((char) (8796 - TextUtils.indexOf("", "", 0)), ViewConfiguration.getMinimumFlingVelocity() >> 16, "", "", "\u0000\u0000\u0000\u0000", unreadKey);
        setUnreadMessageCount(json.optInt(((String) unreadKey[0]).intern()));
        Object[] reasonKey = new Object[1];
        decodeChars((char) (ViewConfiguration.getJumpTapTimeout() >> 16), -1066887088 - (KeyEvent.getMaxKeyCode() >> 16), "", "", "\u0000\u0000\u0000\u0000", reasonKey);
        setReasonForStatusChange(json.optString(((String) reasonKey[0]).intern()));
    }

    public JSONObject toJSON() throws JSONException {
        int zero = 2 % 2;
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(this.id)) {
            Object[] idKey = new Object[1];
            decode("", 1229 - Color.argb(0, 0, 0, 0), idKey);
            json.put(((String) idKey[0]).intern(), this.id);
        }
        if (!TextUtils.isEmpty(this.title)) {
            int guard = evenGuard + 107;
            oddGuard = guard % 128;
            if (guard % 2 == 0) {
                Object[] titleKey = new Object[1];
                decode("", 53698 / TextUtils.lastIndexOf("", '\u001d'), titleKey);
                json.put(((String) titleKey[0]).intern(), this.title);
            } else {
                Object[] titleKey = new Object[1];
                decode("", 53698 - TextUtils.lastIndexOf("", '0'), titleKey);
                json.put(((String) titleKey[0]).intern(), this.title);
            }
            int guardAfter = evenGuard + 19;
            oddGuard = guardAfter % 128;
            if (guardAfter % 2 == 0) {
            }
            int zeroAfter = 2 % 2;
        }
        if (this.createdAt != null) {
            Object[] createdAtKey = new Object[1];
            decode("", 16787 - (ViewConfiguration.getKeyRepeatDelay() >> 16), createdAtKey);
            json.put(((String) createdAtKey[0]).intern(), DateText.format(this.createdAt));
        }
        if (this.updatedAt != null) {
            Object[] updatedAtKey = new Object[1];
            decodeChars((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.getCapsMode("", 0, 0), "", "", "\u0000\u0000\u0000\u0000", updatedAtKey);
            json.put(((String) updatedAtKey[0]).intern(), DateText.format(this.updatedAt));
            int zeroAfter = 2 % 2;
        }
        if (this.type != null) {
            int guard = oddGuard + 63;
            evenGuard = guard % 128;
            if (guard % 2 != 0) {
            }
            Object[] typeKey = new Object[1];
            decode("", 10092 + TextUtils.lastIndexOf("", '0', 0), typeKey);
            json.put(((String) typeKey[0]).intern(), this.type.toStringId());
        }
        if (!TextUtils.isEmpty(this.externalId)) {
            Object[] externalIdKey = new Object[1];
            decode("", 63901 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), externalIdKey);
            json.put(((String) externalIdKey[0]).intern(), this.externalId);
            int guard = evenGuard + 57;
            oddGuard = guard % 128;
            if (guard % 2 == 0) {
                int remainder = 5 % 3;
            } else {
                int remainder = 2 % 2;
            }
        }
        if (!TextUtils.isEmpty(this.category)) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] categoryKey = new Object[1];
            decode("", 38592 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), categoryKey);
            json.put(((String) categoryKey[0]).intern(), this.category);
            int guard = oddGuard + 47;
            evenGuard = guard % 128;
            switch (guard % 2 != 0 ? 1 : 0) {
                case 0: {
                    int remainder = 2 % 2;
                    break;
                }
                default: {
                    int remainder = 3 % 2;
                    break;
                }
            }
        }
        if (this.status != null) {
            Object[] statusKey = new Object[1];
            decodeChars((char) (57842 + Drawable.resolveOpacity(0, 0)), TextUtils.getOffsetAfter("", 0), "", "", "\u0000\u0000\u0000\u0000", statusKey);
            json.put(((String) statusKey[0]).intern(), this.status.toStringId());
        }
        if (this.extras != null && !this.extras.isEmpty()) {
            float length = PointF.length(0.0f, 0.0f);
            Object[] extrasKey = new Object[1];
            decodeChars((char) (10466 + (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)), KeyEvent.normalizeMetaState(0), "", "", "\u0000\u0000\u0000\u0000", extrasKey);
            json.put(((String) extrasKey[0]).intern(), ICDeviceProfile.toJSON(this.extras));
        }
        if (this.unreadMessageCount >= 0) {
            int guard = evenGuard + 17;
            oddGuard = guard % 128;
            if (guard % 2 == 0) {
                Object[] unreadKey = new Object[1];
                decodeChars((char) (25022 >>> View.combineMeasuredStates(0, 0)), View.MeasureSpec.makeMeasureSpec(1, 1), "", "", "\u0000\u0000\u0000\u0000", unreadKey);
                json.put(((String) unreadKey[0]).intern(), this.unreadMessageCount);
            } else {
                Object[] unreadKey = new Object[1];
                decodeChars((char) (8796 - View.combineMeasuredStates(0, 0)), View.MeasureSpec.makeMeasureSpec(0, 0), "", "", "\u0000\u0000\u0000\u0000", unreadKey);
                json.put(((String) unreadKey[0]).intern(), this.unreadMessageCount);
            }
        }
        if (!TextUtils.isEmpty(this.reasonForStatusChange)) {
            char reasonSeed = (char) View.MeasureSpec.getSize(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] reasonKey = new Object[1];
            decodeChars(reasonSeed, -1066887087 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), "", "", "\u0000\u0000\u0000\u0000", reasonKey);
            json.put(((String) reasonKey[0]).intern(), this.reasonForStatusChange);
        }
        return json;
    }

    public static ICThread fromJSON(JSONObject json) {
        int zero = 2 % 2;
        int guard = oddGuard + 9;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        switch (json == null ? 77 : 11) {
            case 11:
                return new ICThread(json);
            default: {
                int guardAfter = oddGuard + 15;
                evenGuard = guardAfter % 128;
                switch (guardAfter % 2 != 0 ? 34 : 61) {
                    case 34:
                        try {
                            int trapLength = ((Object[]) null).length;
                            return null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    default:
                        return null;
                }
            }
        }
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        String result;
        try {
            StringBuilder sb = new StringBuilder();
            char seed = (char) Color.green(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] prefix = new Object[1];
            decodeChars(seed, 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", "", "\u0000\u0000\u0000\u0000", prefix);
            result = sb.append(((String) prefix[0]).intern()).append(toJSON().toString()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Object[] fallback = new Object[1];
            decode("", 57899 - Color.alpha(0), fallback);
            return ((String) fallback[0]).intern();
        }
        int guard = oddGuard + 103;
        evenGuard = guard % 128;
        if (guard % 2 != 0) {
        }
        return result;
    }

    static void initKeys() {
        xorKey = 8050737841935380692L;
        intKey = 2113678417;
        charKey = '\u50de';
        longKey = -8067620855680577314L;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String encoded, int key, Object[] out) {
        Object source = encoded;
        Object[] target = out;
        int zero = 2 % 2;
        int guard = decodeEvenGuard + 97;
        decodeOddGuard = guard % 128;
        if (guard % 2 == 0) {
        }
        switch (source != null ? 1 : 0) {
            case 0:
                break;
            default: {
                source = ((String) source).toCharArray();
                int zeroInner = 2 % 2;
                break;
            }
        }
        char[] chars = (char[]) source;
        int seed = key;
        DecodeState state = new DecodeState();
        state.key = seed;
        long[] values = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            int loopGuard = decodeOddGuard + 55;
            decodeEvenGuard = loopGuard % 128;
            if (loopGuard % 2 != 0) {
            }
            values[state.index] = Cipher.transform(chars[state.index], state, state) ^ (xorKey ^ 0x7805477e4b2c75faL);
            ICPreferences.advance(state, state);
        }
        char[] decoded = new char[values.length];
        state.index = 0;
        int zeroAfter = 2 % 2;
        while (true) {
            switch (state.index < chars.length ? 24 : 28) {
                case 28:
                    target[0] = new String(decoded);
                    return;
                default: {
                    decoded[state.index] = (char) (int) values[state.index];
                    ICPreferences.advance(state, state);
                    int loopGuard = decodeOddGuard + 85;
                    decodeEvenGuard = loopGuard % 128;
                    switch (loopGuard % 2 != 0 ? 22 : 76) {
                        case 76: {
                            int filler = 2 % 2;
                            continue;
                        }
                        default: {
                            int filler = 5 * 5;
                            continue;
                        }
                    }
                }
            }
        }
    }

    // Decodes an obfuscated string into out[0], using a rolling key and state buffer.
    private static void decodeChars(char keySeed, int stateOffset, String keyText, String data, String stateText, Object[] out) {
        Object stateSource = stateText;
        Object dataSource = data;
        Object keySource = keyText;
        Object[] target = out;
        int zero = 2 % 2;
        switch (stateSource != null ? 31 : 95) {
            case 31: {
                stateSource = ((String) stateSource).toCharArray();
                int guard = decodeOddGuard + 37;
                decodeEvenGuard = guard % 128;
                if (guard % 2 != 0) {
                }
                int zeroInner = 2 % 2;
                break;
            }
            default:
                break;
        }
        char[] stateChars = (char[]) stateSource;
        switch (dataSource != null ? 1 : 0) {
            case 1: {
                dataSource = ((String) dataSource).toCharArray();
                int guard = decodeOddGuard + 5;
                decodeEvenGuard = guard % 128;
                switch (guard % 2 != 0 ? 0 : 1) {
                    case 1: {
                        int filler = 2 % 2;
                        break;
                    }
                    default: {
                        int filler = 2 << 3;
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
        char[] dataChars = (char[]) dataSource;
        if (keySource != null) {
            keySource = ((String) keySource).toCharArray();
            int guard = decodeOddGuard + 69;
            decodeEvenGuard = guard % 128;
            switch (guard % 2 != 0 ? 1 : 0) {
                case 1: {
                    int filler = 5 - 5;
                    break;
                }
                default: {
                    int filler = 2 % 2;
                    break;
                }
            }
        }
        char[] keyChars = (char[]) keySource;
        char seed = keySeed;
        int offset = stateOffset;
        char[] keyInput = keyChars;
        char[] dataInput = dataChars;
        char[] stateInput = stateChars;
        CipherState cipher = new CipherState();
        char[] keyBuffer = new char[keyInput.length];
        char[] stateBuffer = new char[stateInput.length];
        System.arraycopy(keyInput, 0, keyBuffer, 0, keyBuffer.length);
        System.arraycopy(stateInput, 0, stateBuffer, 0, stateBuffer.length);
        keyBuffer[0] ^= seed;
        stateBuffer[2] += (char) offset;
        int length = dataInput.length;
        char[] output = new char[length];
        cipher.index = 0;
        while (cipher.index < length) {
            int sourceIndex = org.eclipse.paho.client.mqttv3.setServerDomain.w(cipher);
            int targetIndex = IndexCalc.next(cipher);
            FileDownloadService.mix(cipher, keyBuffer[cipher.index % 4] * 32718, stateBuffer[sourceIndex]);
            stateBuffer[targetIndex] = ICQuickReplyData.combine(keyBuffer[targetIndex] * 32718, stateBuffer[sourceIndex]);
            keyBuffer[targetIndex] = cipher.result;
            output[cipher.index] = (char) (int) (dataInput[cipher.index] ^ keyBuffer[targetIndex] ^ (longKey ^ 0x900a0d936aa050deL)
                    ^ (int) (intKey ^ 0x900a0d936aa050deL) ^ (char) (int) (charKey ^ 0x900a0d936aa050deL));
            cipher.index++;
        }
        target[0] = new String(output);
    }
}

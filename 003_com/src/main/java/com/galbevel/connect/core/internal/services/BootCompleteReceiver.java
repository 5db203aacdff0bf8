package com.galbevel.connect.core.internal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrivel.core.FlaggedCharStep;
import com.lorrivel.core.UnflaggedCharStep;
import com.decoder.state.CipherState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.helper.Helper;
import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.policy.CharCipher.Substitution;
import com.galbevel.connect.core.internal.workers.BootCompleteWorker;

public class BootCompleteReceiver extends BroadcastReceiver {
    private static char[] table;
    private static int counterBase = 0;
    private static int counterNext = 1;
    private static int slotA = 0;
    private static int slotB = 1;

    static {
        slotA = 0;
        slotB = 1;
        initTable();
        int i = slotB + 21;
        slotA = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void onReceive( Context context,  Intent intent) {
        int i = 2 % 2;
        receive: {
            if (intent == null) {
                break receive;
            }
            int i1 = slotA + 111;
            slotB = i1 % 128;
            if (i1 % 2 == 0) {
                String action = intent.getAction();
                ((Object) null).hashCode();
                if (action == null) {
                    break receive;
                }
            } else if (intent.getAction() == null) {
                break receive;
            }
            String action = intent.getAction();
            if (!action.equals(decodeString("", true, new int[0]).intern())) {
                break receive;
            }
            int i2 = slotA + 45;
            slotB = i2 % 128;
            report: {
                if (i2 % 2 != 0) {
                    if (!Helper.isEnabled(HelperKey.DEFAULT)) {
                        break report;
                    }
                } else {
                    boolean enabled = Helper.isEnabled(HelperKey.DEFAULT);
                    int i4 = 30 / 0;
                    if (!enabled) {
                        break report;
                    }
                }
                HelperKey key = HelperKey.DEFAULT;
                String first = decodeString("", false, new int[0]).intern();
                Helper.report(key, first, decodeString("", true, new int[0]).intern());
            }
            BootCompleteWorker.schedule(context);
            int i3 = slotA + 121;
            slotB = i3 % 128;
        }
        int i5 = slotA + 29;
        slotB = i5 % 128;
        if (i5 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    static void initTable() {
        String str;
        str = "";
        table = str.toCharArray();
    }

    // Decodes a string from the character table: {offset, length, shift, rotation} in iArr,
    // per-character flags from str, optional reversal when z is set.
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            int i2 = 2 % 2;
            int i3 = counterNext + 73;
            counterBase = i3 % 128;
            byte[] bytes = null;
            if (str != null) {
                int i4 = counterNext + 49;
                counterBase = i4 % 128;
                bytes = str.getBytes("");
            }
            boolean z2 = z;
            int[] iArr2 = iArr;
            CipherState state = new CipherState();
            int i5 = iArr2[0];
            int i6 = iArr2[1];
            int i7 = iArr2[2];
            int i8 = iArr2[3];
            char[] cArr = table;
            if (cArr != null) {
                int i9 = counterNext + 93;
                counterBase = i9 % 128;
                char[] cArr2 = new char[cArr.length];
                int i10 = 0;
                while (i10 < cArr2.length) {
                    cArr2[i10] = Substitution.apply(cArr[i10]);
                    i10++;
                }
                cArr = cArr2;
            }
            char[] cArr4 = new char[i6];
            System.arraycopy(cArr, i5, cArr4, 0, i6);
            if (bytes != null) {
                int i11 = counterBase + 57;
                counterNext = i11 % 128;
                char[] cArr6 = new char[i6];
                char b2 = i11 % 2 == 0 ? '\u0001' : '\0';
                state.index = 0;
                while (state.index < i6) {
                    int i12 = counterBase + 15;
                    counterNext = i12 % 128;
                    if (i12 % 2 == 0) {
                        if (bytes[state.index] != 0) {
                            cArr6[state.index] = UnflaggedCharStep.apply(cArr4[state.index], b2);
                        } else {
                            cArr6[state.index] = FlaggedCharStep.apply(cArr4[state.index], b2);
                        }
                    } else if (bytes[state.index] != 1) {
                        cArr6[state.index] = UnflaggedCharStep.apply(cArr4[state.index], b2);
                    } else {
                        cArr6[state.index] = FlaggedCharStep.apply(cArr4[state.index], b2);
                    }
                    b2 = cArr6[state.index];
                    ICInAppBannerNotificationViewBinder.advance(state, state);
                }
                cArr4 = cArr6;
            }
            if (i8 > 0) {
                char[] cArr7 = new char[i6];
                System.arraycopy(cArr4, 0, cArr7, 0, i6);
                System.arraycopy(cArr7, 0, cArr4, i6 - i8, i8);
                System.arraycopy(cArr7, i8, cArr4, 0, i6 - i8);
            }
            if (z2) {
                char[] cArr9 = new char[i6];
                state.index = 0;
                while (state.index < i6) {
                    cArr9[state.index] = cArr4[(i6 - state.index) - 1];
                    state.index++;
                }
                cArr4 = cArr9;
            }
            if (i7 > 0) {
                state.index = 0;
                while (state.index < i6) {
                    cArr4[state.index] = (char) (cArr4[state.index] - iArr2[2]);
                    state.index++;
                }
            }
            return new String(cArr4);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

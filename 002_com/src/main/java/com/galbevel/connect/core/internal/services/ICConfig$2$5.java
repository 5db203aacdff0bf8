/*
 * Completion callback for the foreground session update started by ICConfig$2.onEnterForeground.
 * It clears the foreground pending flag whatever the outcome, so the next foreground event can
 * start another update. It then passes one decoded string to ICConfig.access$000 and stores
 * another as the app state. Both strings are rebuilt by decode, which runs pairs of chars through
 * sixteen mixing rounds keyed by four static chars.
 */
package com.galbevel.connect.core.internal.services;

import android.os.Bundle;
import android.text.TextUtils;

import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.prefs.KeyStep;
import com.galbevel.connect.core.internal.common.AppStateStore;

final class ICConfig$2$5 implements ICUpdateProfileDataCallback
{
    private ICConfig$2 outer;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int flowState;
    private static int flowSeed;
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    
    ICConfig$2$5(final ICConfig$2 o) {
        super();
        this.outer = o;
    }
    
    @Override
    public final void onUpdateComplete(final Bundle bundle, final ICException ex) {
        int parity = 2 % 2;
        int step = ICConfig$2$5.flowSeed + 57;
        ICConfig$2$5.flowState = step % 128;
        if (step % 2 != 0) {}
        // Cleared before anything else and without reading ex or bundle, so a failed update does
        // not keep later foreground updates blocked.
        AppStateStore.setForegroundUpdatePending(false);
        final ICConfig config = this.outer.this$0;
        final String s2 = "\ub0d7\u7ee8\ud932\u32bb\uc3d7\u6a2e\u300c\u5bd9\u6767\u87e3\ucf3f\u6d0c";
        // n caps how many decoded chars are kept; decode drops anything past it.
        final int n = 12 + TextUtils.lastIndexOf((CharSequence)"", '0', 0);
        final Object[] array2 = new Object[1];
        decode(s2, n, array2);
        ICConfig.access$000(config, ((String)array2[0]).intern(), null);
        final String s4 = "\u0a85\u919e";
        final int n2 = 1 + TextUtils.indexOf((CharSequence)"", (CharSequence)"", 0, 0);
        final Object[] array3 = new Object[1];
        decode(s4, n2, array3);
        // ICConfig$2 reads this value back through getAppState on later lifecycle events and skips
        // an update when it already equals that event's decoded value.
        AppStateStore.setAppState(((String)array3[0]).intern());
        int step2 = ICConfig$2$5.flowSeed + 79;
        ICConfig$2$5.flowState = step2 % 128;
        if (step2 % 2 != 0) {}
    }
    
    // Decodes an obfuscated string of the given length into out[0].
    private static void decode(final String s, int i, final Object[] array) {
        Object o = s;
        final Object[] out = array;
        int parity = 2 % 2;
        int step = ICConfig$2$5.decodeSeed + 65;
        ICConfig$2$5.decodeState = step % 128;
        if (step % 2 != 0) {}
        if (o != null) {
            int step2 = ICConfig$2$5.decodeSeed + 53;
            ICConfig$2$5.decodeState = step2 % 128;
            switch (step2 % 2 != 0 ? 82 : 35) {
                case 35:
                    o = ((String)o).toCharArray();
                    break;
                default:
                    o = ((String)o).toCharArray();
                    try {
                        int length = ((Object[])null).length;
                        break;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }
        // o now holds the input as a char array; a null input reaches here unconverted and fails
        // on charArray.length.
        final char[] charArray = (char[])o;
        final int resultLength = i;
        final IndexHolder cipherCursor = new IndexHolder();
        // The buffer matches the input length, and only the first resultLength chars become the
        // string, so resultLength must not exceed the input length.
        final char[] array3 = new char[charArray.length];
        cipherCursor.index = 0;
        final char[] block = new char[2];
        while (true) {
            switch (cipherCursor.index < charArray.length ? 83 : 7) {
                case 83: {
                    // Each pass reads two adjacent chars, so the cursor must sit at least one
                    // below the end or the second read throws.
                    block[0] = charArray[cipherCursor.index];
                    block[1] = charArray[cipherCursor.index + 1];
                    // The round constant starts at 58224 and falls by 40503 after each round,
                    // giving 58224, 17721, -22782 and so on; each mix call adds it to the opposite
                    // half.
                    int c = 58224;
                    int roundParity = 2 % 2;
                    for (int j = 0; j < 16; ++j) {
                        // The second half is updated from the first, then the first from the new
                        // second; keyC and keyB feed the first step, keyA and keyD the second.
                        block[1] = ICInAppNotificationViewBinderFactory.mix(block[1],
                                block[0] + c ^ (block[0] << 4) + (char)(int)(ICConfig$2$5.keyC ^ 0xb4e896c526f6a29eL),
                                block[0] >>> 5, ICConfig$2$5.keyB);
                        block[0] = ICInAppNotificationViewBinderFactory.mix(block[0],
                                block[1] + c ^ (block[1] << 4) + (char)(int)(ICConfig$2$5.keyA ^ 0xb4e896c526f6a29eL),
                                block[1] >>> 5, ICConfig$2$5.keyD);
                        c -= 40503;
                    }
                    // Both halves go back to the same positions, so the output has as many chars
                    // as the input.
                    array3[cipherCursor.index] = block[0];
                    array3[cipherCursor.index + 1] = block[1];
                    KeyStep.advance(cipherCursor, cipherCursor);
                    int stepParity = 2 % 2;
                    continue;
                }
                default:
                    out[0] = new String(array3, 0, resultLength);
                    return;
            }
        }
    }
    
    static {
        // Every decode call reads these keys, so changing any of them changes every string decoded
        // in this class.
        ICConfig$2$5.flowState = 0;
        ICConfig$2$5.flowSeed = 1;
        ICConfig$2$5.keyA = '\u5efe';
        ICConfig$2$5.keyB = '\u4c6a';
        ICConfig$2$5.keyC = '\u7701';
        ICConfig$2$5.keyD = '\u8414';
    }
}

/*
 * Handles completion of the foreground app-state update started in
 * AppLifecycleObserver.onEnterForeground. It clears the foreground pending flag whatever the
 * result, passes a decoded name to ICConfig.access$000 on the observer's service with a null third
 * argument, then decodes a state value and stores it in AppStateStore. Strings come from a local
 * decoder that maps each char of a static table and mixes it with its position, decodeKey and a
 * seed.
 */
package com.galbevel.connect.core.internal.services;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lorrivel.state.CharCursor;
import com.cursor.step.CursorStep;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.common.AppStateStore;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.lorrivel.support.CharMapper;

 final class ProfileUpdateCallback implements ICUpdateProfileDataCallback {

     private AppLifecycleObserver observer;

     // control-flow counters
     private static int flowCounter = 0;
     private static int flowSeed = 1;
     private static int decodeCounter = 0;
     private static int decodeSeed = 1;

     ProfileUpdateCallback(AppLifecycleObserver observer) {
         this.observer = observer;
     }

     @Override
     public final void onUpdateComplete(Bundle bundle, ICException e) {
         int flow = flowSeed + 41;
         flowCounter = flow % 128;

         // Cleared before anything else, even when e is non-null, so the next foreground
         // transition can send again.
         AppStateStore.setForegroundUpdatePending(false);
         Object[] event = new Object[1];
         // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the seed here is (char) 0.
         decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), 12 + TextUtils.lastIndexOf("", '0', 0),
                 -1 - MotionEvent.axisFromString(""), event);
         ICConfig.access$000(observer.service, ((String) event[0]).intern(), null);

         char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
         int length = 1 + (KeyEvent.getMaxKeyCode() >> 16);
         long threadTime = SystemClock.currentThreadTimeMillis();
         Object[] state = new Object[1];
         // currentThreadTimeMillis is never below -1, so the comparison yields 1 and the offset is
         // 12 - 1 = 11.
         decodeString(seed, length, 12 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)), state);
         AppStateStore.setAppState(((String) state[0]).intern());

         int next = flowCounter + 49;
         flowSeed = next % 128;
         if (next % 2 == 0) {
             int size = ((Object[]) null).length;
         }
     }

     /**
      * Key passed to FileDownloadJobService.mixChar for every char decoded here.
      */
     private static long decodeKey = -4254128217886796471L;

     /**
      * Shared table that decodeString reads from offset onward; offset + length must not pass its
      * end.
      */
     private static char[] encodedChars = new char[]{};

     // Decodes an obfuscated string into out[0]
     private static void decodeString(char seed, int length, int offset, Object[] out) {
         CharCursor cursor = new CharCursor();
         // First pass: each table char is mapped by CharMapper and mixed with its index, decodeKey
         // and seed into a long code.
         long[] codes = new long[length];
         cursor.position = 0;
         while (cursor.position < length) {
             int flow = decodeSeed + 75;
             decodeCounter = flow % 128;
             codes[cursor.position] = FileDownloadJobService.mixChar(CharMapper.map(encodedChars[offset + cursor.position]),
                     cursor.position, decodeKey, seed);
             CursorStep.advance(cursor, cursor);
         }
         char[] chars = new char[codes.length];
         cursor.position = 0;
         // Second pass: each code is cut to its low 16 bits to form a char.
         while (cursor.position < length) {
             chars[cursor.position] = (char) (int) codes[cursor.position];
             CursorStep.advance(cursor, cursor);
         }
         String decoded = new String(chars);
         int flow = decodeCounter + 27;
         decodeSeed = flow % 128;
         if (flow % 2 == 0) {
             ((Object) null).hashCode();
         }
         out[0] = decoded;
     }
}

/*
 * Supplies the DownloadTask hooks for a download that continues from the byte count kept in a
 * DownloadStore. prepare inserts a store record for the info's id and segment when none exists.
 * saveProgress writes the finished count, and onComplete writes the final state. requestHeaders
 * builds one header whose value carries start plus finished and end. openOutputFile seeks to the
 * given offset so that new bytes follow the ones already kept. Header names, value parts, the file
 * mode and a log prefix are rebuilt at runtime by decode, using the table and key that initDecoder
 * sets during class initialisation.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.tasks;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadInfo;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadStore;
import com.galbevel.connect.core.internal.filemanager.download.engine.DownloadEngine;
import com.galbevel.connect.core.internal.filemanager.download.settings.DownloadSettings;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.KeyMixer;
import com.galbevel.connect.core.messaging.ICMediaFileManager;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.getEnvironment;

/**
 * Download task that continues from the progress kept in the download store.
 */
public final class ResumableDownloadTask extends DownloadTask
{
   /**
    * Holds the simple name of ICMediaFileManager, not of this class, so onComplete logs under that
    * name while logTag reports ResumableDownloadTask.
    */
   private static final String TAG;
   /**
    * Set once by the constructor and used by prepare, saveProgress and onComplete.
    */
   private DownloadStore store;
   private static char[] decodeTable;
   private static int decodeKey;
   private static boolean useCharInput;
   /**
    * initDecoder sets this flag to true, so decode always returns from its byte branch.
    */
   private static boolean useByteInput;
   private static int flowSeed;
   private static int flowState;
   private static int decodeSeed = 0;
   private static int decodeState = 1;

   /**
    * initDecoder runs during class initialisation, so the decode table, key and flags are set
    * before any instance can call decode.
    */
   static
   {
      flowSeed = 0;
      flowState = 1;
      initDecoder();
      TAG = ICMediaFileManager.class.getSimpleName();
      int next = flowState + 41;
      flowSeed = next % 128;
      switch (next % 2 != 0 ? 1 : 0) {
         case 1:
            try {
               int length = ((Object[]) null).length;
               break;
            } catch (Throwable e) {
               throw e;
            }
         default:
            break;
      }
   }

   /**
    * The store is the only state this task adds beyond the base class.
    */
   public ResumableDownloadTask(DownloadEngine engine, DownloadInfo info, DownloadStore store, DownloadTask.Listener listener, DownloadSettings settings) {
      super(engine, info, listener, settings);
      this.store = store;
   }

   @Override
   protected final void prepare(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowSeed + 45;
      flowState = next % 128;
      if (next % 2 == 0) {}
      // The insert happens only when no record exists for this id and segment, so a repeated
      // attempt keeps its earlier progress instead of resetting it.
      switch (!store.exists(info.getId(), info.getSegment()) ? 9 : 34) {
         case 34:
            break;
         default:
         {
            int after = flowState + 89;
            flowSeed = after % 128;
            if (after % 2 != 0) {}
            store.insert(info);
            break;
         }
      }
   }

   /**
    * 206 is the HTTP Partial Content status. With flowState 1, next is 10, which is even, so case
    * 62 returns 206.
    */
   @Override
   protected final int expectedResponseCode() {
      int zero = 2 % 2;
      int next = flowState + 9;
      flowSeed = next % 128;
      int code;
      switch (next % 2 != 0 ? 70 : 62) {
         case 62:
            code = 206;
            break;
         default:
            code = 24358;
            break;
      }
      return code;
   }

   @Override
   protected final void onComplete(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowSeed + 81;
      flowState = next % 128;
      if (next % 2 == 0) {}
      // The state is updated by id alone, without the segment.
      DownloadStore store = this.store;
      String id = info.getId();
      info.getSegment();
      store.updateState(id, info.getState());
      // The log message, and the decode call behind it, are built only when debug logging is
      // enabled.
      if (Logger.isEnabled(LogLevel.DEBUG, true)) {
         LogLevel level = LogLevel.DEBUG;
         String tag = TAG;
         StringBuilder builder = new StringBuilder();
         Object[] messageOut;
         // TextUtils.getOffsetAfter on an empty string at offset 0 returns 0, so the shift is 127.
         decode(null, null, 127 + TextUtils.getOffsetAfter("", 0), "", messageOut = new Object[1]);
         Logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(info.getState()).toString());
      }
      int after = flowSeed + 101;
      flowState = after % 128;
      if (after % 2 == 0) {}
   }

   @Override
   protected final void saveProgress(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowState + 45;
      flowSeed = next % 128;
      // Both branches write the finished count once for this id and segment.
      switch (next % 2 != 0 ? 1 : 0) {
         case 1:
            store.updateProgress(info.getId(), info.getSegment(), info.getFinished());
            try {
               ((Object) null).hashCode();
               break;
            } catch (Throwable e) {
               throw e;
            }
         default:
            store.updateProgress(info.getId(), info.getSegment(), info.getFinished());
            break;
      }
      int after = flowState + 89;
      flowSeed = after % 128;
      switch (after % 2 != 0 ? 32 : 45) {
         case 32:
            try {
               int crash = 96 / 0;
               return;
            } catch (Throwable e) {
               throw e;
            }
         default:
            return;
      }
   }

   @Override
   protected final Map<String, String> requestHeaders(DownloadInfo info) {
      int zero = 2 % 2;
      Map<String, String> map = new HashMap<>();
      // The range starts after the bytes already written: with start 1000 and finished 500, the
      // value carries 1500 and then end.
      long start = info.getStart() + info.getFinished();
      long end = info.getEnd();
      Object[] keyOut;
      // Three decode calls build the header key, a prefix and a separator; each uses shift 127.
      decode(null, null, 127 + (ViewConfiguration.getKeyRepeatDelay() >> 16), "", keyOut = new Object[1]);
      String key = ((String) keyOut[0]).intern();
      StringBuilder builder = new StringBuilder();
      // Zero quarter-seconds converts to 0.0 degrees, so the sign term is 0 and the shift is 127.
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      Object[] headOut;
      decode(null, null, 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), "", headOut = new Object[1]);
      StringBuilder value = builder.append(((String) headOut[0]).intern()).append(start);
      Object[] tailOut;
      // combineMeasuredStates(0, 0) returns 0, so the shift is 127.
      decode(null, null, 127 + View.combineMeasuredStates(0, 0), "", tailOut = new Object[1]);
      map.put(key, value.append(((String) tailOut[0]).intern()).append(end).toString());
      int next = flowState + 7;
      flowSeed = next % 128;
      if (next % 2 != 0) {}
      return map;
   }

   /**
    * Seeking to the given offset lets new data follow the bytes a previous attempt already kept.
    */
   @Override
   protected final RandomAccessFile openOutputFile(File file, long offset) throws IOException {
      int zero = 2 % 2;
      long uptime = SystemClock.elapsedRealtimeNanos();
      Object[] modeOut;
      // Elapsed realtime since boot is positive, so the sign term is 1 and the shift is 128 - 1 =
      // 127.
      decode(null, null, 128 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), "", modeOut = new Object[1]);
      RandomAccessFile output;
      (output = new RandomAccessFile(file, ((String) modeOut[0]).intern())).seek(offset);
      int next = flowState + 65;
      flowSeed = next % 128;
      if (next % 2 != 0) {}
      return output;
   }

   /**
    * Returns ResumableDownloadTask, which differs from the TAG value that onComplete logs under.
    */
   @Override
   protected final String logTag() {
      int zero = 2 % 2;
      int next = flowSeed + 69;
      flowState = next % 128;
      if (next % 2 == 0) {}
      String simpleName = getClass().getSimpleName();
      int after = flowSeed + 119;
      flowState = after % 128;
      switch (after % 2 == 0 ? 51 : 87) {
         case 87:
            return simpleName;
         default:
            try {
               int crash = 98 / 0;
               return simpleName;
            } catch (Throwable e) {
               throw e;
            }
      }
   }

   /**
    * Sets the masked table, the raw key and both input flags; the static initializer calls it
    * before TAG is assigned.
    */
   static void initDecoder() {
      decodeKey = -1409166317;
      useCharInput = true;
      decodeTable = new char[]{};
      useByteInput = true;
   }

   /**
    * Rebuilds an encoded string constant and stores it in out[0].
    */
   private static void decode(String text, int[] codes, int offset, String bytesText, Object[] out) {
      // The whole body runs inside one try block, so checked exceptions such as the one getBytes
      // can throw reach sneakyThrow and escape without a throws clause.
      try {
         Object bytesSource = bytesText;
         Object charsSource = text;
         Object[] result = out;
         int zero = 2 % 2;
         int next = decodeSeed + 29;
         decodeState = next % 128;
         if (next % 2 == 0) {}
         if (bytesSource != null) {
            int branch = decodeSeed + 49;
            decodeState = branch % 128;
            if (branch % 2 == 0) {}
            bytesSource = ((String) bytesSource).getBytes("");
         }
         byte[] bytes = (byte[]) bytesSource;
         if (charsSource != null) {
            charsSource = ((String) charsSource).toCharArray();
         }
         char[] chars = (char[]) charsSource;
         int[] ints = codes;
         int shift = offset;
         byte[] input = bytes;
         DecodeState state = new DecodeState();
         // Each table char is unmasked into a new array, so decodeTable itself stays masked.
         char[] table = decodeTable;
         switch (table != null ? 0 : 1) {
            case 1:
               break;
            default:
            {
               char[] source = table;
               int length = source.length;
               char[] unmasked = new char[length];
               int index = 0;
               int branch = decodeState + 99;
               decodeSeed = branch % 128;
               if (branch % 2 != 0) {
                  int pad = 4 / 2;
               } else {
                  int pad = 2 % 2;
               }
               for (; index < length; index++) {
                  unmasked[index] = ICMessageSynchronizer.unmaskChar(source[index]);
               }
               table = unmasked;
               break;
            }
         }
         char[] alphabet = table;
         int key = KeyMixer.mix(decodeKey);
         // The byte branch reads from the end: decoded[i] uses data[length - 1 - i]. For three
         // bytes, i = 0 reads data[2] and i = 2 reads data[0], so the output reverses the input
         // order.
         if (useByteInput) {
            byte[] data = input;
            state.length = data.length;
            char[] decoded = new char[state.length];
            state.index = 0;
            int branch = decodeSeed + 119;
            decodeState = branch % 128;
            if (branch % 2 == 0) {
               int pad = 2 / 5;
            } else {
               int pad = 2 % 2;
            }
            while (true) {
               switch (state.index < state.length ? 1 : 0) {
                  case 0:
                     result[0] = new String(decoded);
                     return;
                  default:
                     // Here the shift is added, while the char and int branches subtract it. With
                     // shift 127, signed byte values from -127 up to 127 map to table indices 0 to
                     // 254.
                     decoded[state.index] = (char) (alphabet[data[state.length - 1 - state.index] + shift] - key);
                     getEnvironment.o(state, state);
                     continue;
               }
            }
         }
         if (useCharInput) {
            int branch = decodeSeed + 119;
            decodeState = branch % 128;
            if (branch % 2 == 0) {}
            char[] data = chars;
            state.length = data.length;
            char[] decoded = new char[state.length];
            state.index = 0;
            while (true) {
               switch (state.index < state.length ? 0 : 1) {
                  case 0:
                  {
                     int step = decodeState + 91;
                     decodeSeed = step % 128;
                     if (step % 2 != 0) {
                        decoded[state.index] = (char) (alphabet[data[state.length / 0 % state.index] - shift] >>> key);
                        getEnvironment.o(state, state);
                        continue;
                     }
                     // Same reversed read as the byte branch, but the shift is subtracted from
                     // each char.
                     decoded[state.index] = (char) (alphabet[data[state.length - 1 - state.index] - shift] - key);
                     getEnvironment.o(state, state);
                     continue;
                  }
                  default:
                     result[0] = new String(decoded);
                     return;
               }
            }
         }
         // Reached only when both flags are false; unlike the other branches, this loop advances
         // state.index itself.
         int[] data = ints;
         state.length = data.length;
         char[] decoded = new char[state.length];
         state.index = 0;
         int pad = 2 % 2;
         while (state.index < state.length) {
            decoded[state.index] = (char) (alphabet[data[state.length - 1 - state.index] - shift] - key);
            state.index++;
         }
         String value = new String(decoded);
         int branch = decodeState + 93;
         decodeSeed = branch % 128;
         switch (branch % 2 != 0 ? 41 : 70) {
            case 70:
               result[0] = value;
               return;
            default:
               try {
                  int crash = 43 / 0;
                  result[0] = value;
                  return;
               } catch (Throwable e) {
                  throw e;
               }
         }
      } catch (Throwable thrown) {
         // Wraps every failure, checked or not, in the sneakyThrow pass-through.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rethrows any throwable without declaring it.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is rethrown unchanged. The
      // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
      // sees that path end.
      throw (T) thrown;
   }
}

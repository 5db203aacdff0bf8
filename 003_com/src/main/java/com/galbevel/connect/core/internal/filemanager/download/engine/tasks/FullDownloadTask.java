/*
 * Supplies the DownloadTask hooks for a download that writes the whole file from byte zero and
 * keeps no stored progress. The only value expectedResponseCode returns is 200. requestHeaders
 * returns a null map, and saveProgress and onComplete record nothing. openOutputFile opens the
 * file with a mode string rebuilt by decode and seeks to 0, whatever offset it is given. Every
 * hook rewrites the static flowSeed and flowState counters modulo 128, and all instances share
 * them; decode unmasks decodeKeys through IntMask to get its round keys.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.tasks;

import android.widget.ExpandableListView;

import com.decoder.state.BlockState;
import com.galbevel.connect.core.internal.filemanager.download.data.DownloadInfo;
import com.galbevel.connect.core.internal.filemanager.download.engine.DownloadEngine;
import com.galbevel.connect.core.internal.filemanager.download.settings.DownloadSettings;
import com.galbevel.connect.core.internal.filemanager.support.codec.IntMask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.internal.b.getServerDomain;

/**
 * Download task that always writes the file from its beginning.
 */
public final class FullDownloadTask extends DownloadTask
{
   /**
    * Masked round keys; decode passes each entry through IntMask.unmask, uses entries 0 to 15 in
    * the rounds and entries 16 and 17 for the final XORs.
    */
   private static int[] decodeKeys;
   /**
    * Each update is (other counter + constant) % 128, so both counters stay within 0 to 127.
    */
   private static int flowSeed;
   private static int flowState;
   /**
    * Separate counter pair touched only by decode.
    */
   private static int decodeSeed = 0;
   private static int decodeState = 1;

   /**
    * Starting values 0 and 1 fix the first branch each hook takes.
    */
   static
   {
      flowSeed = 0;
      flowState = 1;
      decodeKeys = new int[]{};
   }

   /**
    * Adds no fields, so the base class holds all per-download state.
    */
   public FullDownloadTask(DownloadEngine engine, DownloadInfo info, DownloadTask.Listener listener, DownloadSettings settings) {
      super(engine, info, listener, settings);
   }

   /**
    * Only advances the counters; a full download needs no per-download setup. With flowSeed 0,
    * next is 123 and flowState becomes 123.
    */
   @Override
   protected final void prepare(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowSeed + 123;
      flowState = next % 128;
      if (next % 2 == 0) {}
   }

   /**
    * 200 is the HTTP OK status for a whole-body response. With flowState 1, after is 58, which is
    * even, so case 0 returns 200.
    */
   @Override
   protected final int expectedResponseCode() {
      int zero = 2 % 2;
      int next = flowState + 113;
      flowSeed = next % 128;
      if (next % 2 != 0) {}
      int after = flowState + 57;
      flowSeed = after % 128;
      switch (after % 2 != 0 ? 1 : 0) {
         case 0:
            return 200;
         default:
            try {
               int crash = 52 / 0;
               return 200;
            } catch (Throwable e) {
               throw e;
            }
      }
   }

   /**
    * No stored record exists, so there is nothing to finalise. With flowState 1, next is 52, which
    * is even, and the method returns.
    */
   @Override
   protected final void onComplete(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowState + 51;
      flowSeed = next % 128;
      switch (next % 2 != 0 ? 1 : 0) {
         case 0:
            return;
         default:
            try {
               int crash = 7 / 0;
               return;
            } catch (Throwable e) {
               throw e;
            }
      }
   }

   /**
    * Progress is not persisted, so a later attempt has nothing to resume from. With flowState 1,
    * next is 34, which is even, and the default case returns.
    */
   @Override
   protected final void saveProgress(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowState + 33;
      flowSeed = next % 128;
      switch (next % 2 != 0 ? 1 : 0) {
         case 1:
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
    * Returns null rather than an empty map, so callers must accept a null header map.
    */
   @Override
   protected final Map<String, String> requestHeaders(DownloadInfo info) {
      int zero = 2 % 2;
      int next = flowState + 101;
      flowSeed = next % 128;
      Map<String, String> map;
      switch (next % 2 != 0 ? 16 : 51) {
         case 51:
            map = null;
            break;
         default:
            try {
               map = null;
               ((Object) null).hashCode();
               break;
            } catch (Throwable e) {
               throw e;
            }
      }
      int after = flowSeed + 61;
      flowState = after % 128;
      if (after % 2 == 0) {}
      return map;
   }

   /**
    * The offset parameter is not used, and the file is always written from position 0.
    */
   @Override
   protected final RandomAccessFile openOutputFile(File file, long offset) throws IOException {
      int zero = 2 % 2;
      Object[] modeOut;
      // The length argument evaluates to 3, because packed position 0 has group 0. decode then
      // keeps the first 3 of the 4 chars that the two input ints produce.
      decode(new int[]{-58110550, 1793150775}, 3 - ExpandableListView.getPackedPositionGroup(0L), modeOut = new Object[1]);
      RandomAccessFile output;
      (output = new RandomAccessFile(file, ((String) modeOut[0]).intern())).seek(0L);
      int next = flowState + 65;
      flowSeed = next % 128;
      switch (next % 2 != 0 ? 42 : 34) {
         case 42:
            try {
               int crash = 65 / 0;
               return output;
            } catch (Throwable e) {
               throw e;
            }
         default:
            return output;
      }
   }

   /**
    * Returns the runtime simple class name, which is FullDownloadTask because the class is final.
    */
   @Override
   protected final String logTag() {
      int zero = 2 % 2;
      int next = flowSeed + 109;
      flowState = next % 128;
      if (next % 2 == 0) {}
      String simpleName = getClass().getSimpleName();
      int after = flowState + 125;
      flowSeed = after % 128;
      if (after % 2 != 0) {}
      return simpleName;
   }

   /**
    * Rebuilds an encoded string constant from 32-bit block pairs and stores it in out[0].
    */
   private static void decode(int[] codes, int length, Object[] out) {
      Object[] result = out;
      int zero = 2 % 2;
      int[] input = codes;
      int count = length;
      BlockState block = new BlockState();
      char[] halves = new char[4];
      char[] decoded = new char[input.length * 2];
      int[] keys = decodeKeys;
      // This unmasked copy only sets the size of roundKeys; the values copied into it come from
      // the second unmasking below.
      copyKeys: switch (keys != null ? 0 : 1) {
         case 0:
         {
            int branch = decodeSeed + 25;
            decodeState = branch % 128;
            if (branch % 2 == 0) {}
            int[] source = keys;
            int size = source.length;
            int[] unmasked = new int[size];
            int index = 0;
            while (true) {
               switch (index < size ? 0 : 1) {
                  case 0:
                     unmasked[index] = IntMask.unmask(source[index]);
                     index++;
                     continue;
                  default:
                     keys = unmasked;
                     break copyKeys;
               }
            }
         }
         default:
            break;
      }
      int[] roundKeys = new int[keys.length];
      int[] freshKeys = decodeKeys;
      if (freshKeys != null) {
         int[] source = freshKeys;
         int size = source.length;
         int[] unmasked = new int[size];
         int pad = 2 % 2;
         for (int index = 0; index < size; index++) {
            unmasked[index] = IntMask.unmask(source[index]);
         }
         freshKeys = unmasked;
         int padAfter = 2 % 2;
      }
      // roundKeys gets its own unmasked copy, so reordering it never touches decodeKeys.
      System.arraycopy(freshKeys, 0, roundKeys, 0, roundKeys.length);
      block.index = 0;
      int pad = 2 % 2;
      while (true) {
         switch (block.index < input.length ? 0 : 1) {
            case 0:
            {
               int branch = decodeState + 87;
               decodeSeed = branch % 128;
               if (branch % 2 != 0) {}
               // The >> 16 shift followed by the char cast keeps bits 16 to 31, and the plain cast
               // keeps bits 0 to 15.
               halves[0] = (char) (input[block.index] >> 16);
               halves[1] = (char) input[block.index];
               halves[2] = (char) (input[block.index + 1] >> 16);
               halves[3] = (char) input[block.index + 1];
               // char is unsigned, so the recombination restores the int exactly; for example,
               // 0x00010002 splits into 1 and 2, and (1 << 16) + 2 gives 0x00010002 again.
               block.left = (halves[0] << 16) + halves[1];
               block.right = (halves[2] << 16) + halves[3];
               // reverseKeys is called once before the sixteen rounds and once after, so each
               // block starts from the same key state.
               BlockState.reverseKeys(roundKeys);
               for (int round = 0; round < 16; round++) {
                  int step = decodeState + 51;
                  decodeSeed = step % 128;
                  if (step % 2 != 0) {}
                  block.left ^= roundKeys[round];
                  int mixed = getServerDomain.h(block, BlockState.roundFunction(block.left), block, block);
                  block.left = block.right;
                  block.right = mixed;
               }
               // This swap undoes the exchange made by the last round before the two whitening
               // keys are applied.
               int swap = block.left;
               block.left = block.right;
               block.right = swap;
               block.right ^= roundKeys[16];
               block.left ^= roundKeys[17];
               int[] pair = {block.left, block.right};
               halves[0] = (char) (block.left >>> 16);
               halves[1] = (char) block.left;
               halves[2] = (char) (block.right >>> 16);
               halves[3] = (char) block.right;
               BlockState.reverseKeys(roundKeys);
               // Each pair of ints read at block.index and block.index + 1 yields four chars,
               // stored starting at decoded[block.index * 2].
               decoded[block.index * 2] = halves[0];
               decoded[block.index * 2 + 1] = halves[1];
               decoded[block.index * 2 + 2] = halves[2];
               decoded[block.index * 2 + 3] = halves[3];
               getServerDomain.j(block, block);
               continue;
            }
            default:
               // count must not exceed decoded.length, which is twice the number of input ints;
               // any chars after count are dropped.
               result[0] = new String(decoded, 0, count);
               return;
         }
      }
   }
}

package com.galbevel.connect.core.internal.i.e;

import android.content.Context;

import com.charcodec.transform.PrimaryCharCodec;
import com.charcodec.transform.SecondaryCharCodec;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.base.BaseModule;
import com.galbevel.connect.core.internal.base.Component;
import com.galbevel.connect.core.internal.base.ModuleHost;
import com.galbevel.connect.core.internal.policy.chars.CharMask;

public final class ICConfig extends BaseModule {
  private SyncComponent syncComponent;
  private SyncListenerComponent listenerComponent;
  // Shared character table for decoding obfuscated strings.
  private static char[] encodedChars;
  // Opaque branch counters.
  private static int opaqueState;
  private static int opaqueSeed;
  private static int decodeState = 0;
  private static int decodeSeed = 1;

  static {
    System.loadLibrary("");
    opaqueState = 0;
    opaqueSeed = 1;
    encodedChars = new char[]{};
  }

  public ICConfig(Context context) {
    super(context);
    Object[] out;
    decodeString(true, "",
        new int[]{}, out = new Object[1]);
    moduleName = ((String) out[0]).intern();
  }

  @Override
  public final void initialize(ModuleHost.Dependencies dependencies) {
    int padding = 2 % 2;
    syncComponent = new SyncComponent(context, dependencies);
    listenerComponent = new SyncListenerComponent(context, dependencies);
    int state = opaqueSeed + 89;
    opaqueState = state % 128;
    if (state % 2 != 0) {}
  }

  public final SyncComponent getSyncRunnable() {
    int padding = 2 % 2;
    int state = opaqueSeed + 59;
    opaqueState = state % 128;
    if (state % 2 != 0) {}
    SyncComponent result = syncComponent;
    int nextState = opaqueSeed + 105;
    opaqueState = nextState % 128;
    if (nextState % 2 != 0) {}
    return result;
  }

  public final SyncListenerComponent getListener() {
    int padding = 2 % 2;
    int state = opaqueState + 45;
    opaqueSeed = state % 128;
    SyncListenerComponent result;
    switch (state % 2 == 0 ? 0 : 1) {
      case 0:
        result = this.listenerComponent;
        try {
          int length = ((Object[]) null).length;
          break;
        } catch (Throwable e) {
          throw e;
        }
      default:
        result = this.listenerComponent;
        break;
    }
    return result;
  }

  @Override public final Component[] getComponents() {
    int padding = 2 % 2;
    int state = opaqueSeed + 89;
    opaqueState = state % 128;
    if (state % 2 != 0) {}
    Component[] components = new Component[]{ syncComponent, listenerComponent };
    int nextState = opaqueSeed + 33;
    opaqueState = nextState % 128;
    switch (nextState % 2 != 0 ? 89 : 7) {
      case 89:
        try {
          int quotient = 80 / 0;
          return components;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return components;
    }
  }

  public static native byte g(int obfId);

  // Decodes a string from the shared character table; the result is stored in out[0].
  private static void decodeString(boolean reverse, String flags, int[] params, Object[] out) {
    try {
      Object flagData = flags;
      int padding = 2 % 2;
      if (flagData != null) {
        int state = decodeState + 15;
        decodeSeed = state % 128;
        switch (state % 2 == 0 ? 0 : 1) {
          case 0:
            flagData = ((String) flagData).getBytes("ISO-8859-1");
            try {
              int length = ((Object[]) null).length;
              break;
            } catch (Throwable e) {
              throw e;
            }
          default:
            flagData = ((String) flagData).getBytes("ISO-8859-1");
            break;
        }
        int innerPadding = 2 % 2;
      }
      byte[] flagBytes = (byte[]) flagData;
      IndexHolder cursor = new IndexHolder();
      int start = params[0];
      int count = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = encodedChars;
      switch (table != null ? 69 : 95) {
        case 69: {
          int state = decodeState + 41;
          decodeSeed = state % 128;
          if (state % 2 == 0) {}
          char[] source = table;
          int size = source.length;
          char[] unmasked = new char[size];
          for (int index = 0; index < size; index++) {
            unmasked[index] = CharMask.unmask(source[index]);
          }
          table = unmasked;
          int nextState = decodeState + 19;
          decodeSeed = nextState % 128;
          switch (nextState % 2 == 0 ? 16 : 29) {
            case 16: {
              int filler = 2 << 4;
              break;
            }
            default: {
              int filler = 2 % 2;
              break;
            }
          }
          break;
        }
        default:
          break;
      }
      char[] chars = new char[count];
      System.arraycopy(table, start, chars, 0, count);
      switch (null != flagBytes ? 8 : 61) {
        case 8: {
          int state = decodeState + 71;
          decodeSeed = state % 128;
          char[] decoded;
          char previous;
          if (state % 2 == 0) {
            decoded = new char[count];
            previous = '\u0001';
            cursor.index = 0;
          } else {
            decoded = new char[count];
            previous = '\0';
            cursor.index = 0;
          }
          while (cursor.index < count) {
            switch (flagBytes[cursor.index] == 1 ? 23 : 70) {
              case 70:
                decoded[cursor.index] = PrimaryCharCodec.decode(chars[cursor.index], previous);
                break;
              default: {
                int branchState = decodeState + 25;
                decodeSeed = branchState % 128;
                if (branchState % 2 == 0) {}
                decoded[cursor.index] = SecondaryCharCodec.decode(chars[cursor.index], previous);
                break;
              }
            }
            previous = decoded[cursor.index];
            ICInAppBannerNotificationViewBinder.advance(cursor, cursor);
          }
          chars = decoded;
          break;
        }
        default:
          break;
      }
      if (rotation > 0) {
        int state = decodeState + 47;
        decodeSeed = state % 128;
        if (state % 2 == 0) {}
        char[] copy = new char[count];
        System.arraycopy(chars, 0, copy, 0, count);
        System.arraycopy(copy, 0, chars, count - rotation, rotation);
        System.arraycopy(copy, rotation, chars, 0, count - rotation);
      }
      switch (reverse ? 0 : 1) {
        case 0: {
          char[] reversed = new char[count];
          cursor.index = 0;
          while (cursor.index < count) {
            reversed[cursor.index] = chars[count - cursor.index - 1];
            cursor.index++;
          }
          chars = reversed;
          break;
        }
        default:
          break;
      }
      switch (shift > 0 ? 78 : 5) {
        case 5:
          break;
        default:
          cursor.index = 0;
          while (cursor.index < count) {
            int state = decodeSeed + 9;
            decodeState = state % 128;
            switch (state % 2 != 0 ? 25 : 36) {
              case 36:
                chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                cursor.index++;
                continue;
              default:
                chars[cursor.index] = (char) (chars[cursor.index] - params[4]);
                cursor.index <<= 0;
                continue;
            }
          }
          break;
      }
      out[0] = new String(chars);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

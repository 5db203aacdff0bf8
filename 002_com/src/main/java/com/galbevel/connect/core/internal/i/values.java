/*
 * Keeps a per-region configuration: resolveSuffix records a Region in Prefs, loadStore reads it
 * back through Region.fromValue, and getKey, getName and getSalt turn that region into strings
 * decoded from the 1500-character table built in the static initializer. Every string the class
 * needs, preference names and per-region values alike, comes from decrypt(length, offset, key,
 * out), whose three arguments are constants folded with platform calls. cachedKey and cachedName
 * hold derived results until clearRegion empties them, so each resolveSuffix call makes getKey and
 * getName rebuild from the newly stored region. Nearly every method also rewrites the shared
 * seqA/seqB or counterA pair and branches on its parity. Apart from loadStore and storeSuffix,
 * whose arms pass different decrypt arguments, both arms of each such split assign or return the
 * same expression. Callers should run resolveSuffix or setKey before the getters, or loadStore
 * reads whatever region is already stored.
 */
package com.galbevel.connect.core.internal.i;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.core.chars.CharCipher;
import com.codec.state.Counter;
import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.internal.ClientKeyStore;
import com.galbevel.connect.core.internal.counter.HolderOps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.region.Region;

import java.nio.ByteBuffer;

public final class values {
  /**
   * Key built by resolveKey. setKey stores it directly, getKey fills it when it is empty, and
   * clearRegion resets it to an empty string.
   */
  private static String cachedKey;
  /**
   * decodeSuffix result for the stored region. getName fills it when it is empty, and clearRegion
   * resets it.
   */
  private static String cachedName;

  /**
   * Character table read by every decrypt call. An entry is a (length, offset) slice decoded with
   * its own char key.
   */
  private static char[] encodedChars;
  /**
   * Long passed unchanged to CharCipher.decode for every character of every entry. It is set once,
   * in the static initializer.
   */
  private static long secretKey;

  /**
   * Parity pair shared by the public and helper methods. Each update stores a sum modulo 128, so
   * the stored value stays within 0..127.
   */
  private static int seqA;
  private static int seqB;

  /**
   * Only decrypt touches these. counterB is never assigned in this class, so it stays 1, and its
   * sums with 89, 1 and 31 are always 90, 2 and 32.
   */
  private static int counterA = 0;
  private static int counterB = 1;

  static {
    // Runs once, before any other member is used. Every method depends on encodedChars and
    // secretKey being filled here.
    try {
      System.loadLibrary("");
      seqA = 0;
      seqB = 1;
      char[] chars = new char[1500];
      // The byte array is viewed as chars, two bytes each, big-endian by ByteBuffer default.
      // Filling 1500 chars needs at least 3000 bytes; a shorter buffer makes get throw
      // BufferUnderflowException.
      ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(chars, 0, 1500);
      encodedChars = chars;
      secretKey = 4110966625050069977L;
    } catch (Throwable throwable) {
      // Any failure here, such as a missing library or an unsupported charset name, propagates
      // unchanged. Class initialisation then fails, and later uses of the class raise
      // NoClassDefFoundError.
      throw rethrow(throwable);
    }
  }

  public static native char z(int first, int second);

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves as-is. The declared
    // RuntimeException return type exists only so callers can write throw rethrow(t) and satisfy
    // the compiler's flow checks.
    throw (T) thrown;
  }

  // Decodes length characters of the encoded table, starting at offset, into out[0].
  private static void decrypt(int length, int offset, char key, Object[] out) {
    int i = 2 % 2;
    // Counter serves as a mutable loop index shared by both passes. Each loop relies on
    // HolderOps.increment advancing index.value until it reaches length.
    Counter index = new Counter();
    // The first pass decodes each table char into a long, and the second narrows each long to a
    // char. Example: length 18 and offset 0 read encodedChars[0] through [17]. offset + length
    // must not exceed 1500, or the table read throws; a negative length throws here at the
    // allocation.
    long[] decoded = new long[length];
    index.value = 0;
    while (index.value < length) {
      // Each table char is first mapped through FileDownloadJobService.toCode. The mapped value is
      // then decoded together with its position in the entry, secretKey and the caller's per-entry
      // key.
      decoded[index.value] = CharCipher.decode(FileDownloadJobService.toCode(encodedChars[offset + index.value]), index.value, secretKey, key);
      HolderOps.increment(index, index);
      // counterB is 1, so i5 is 90 and counterA becomes 90. The parity test is false and the empty
      // block never runs.
      int i5 = counterB + 89;
      counterA = i5 % 128;
      if (i5 % 2 != 0) {
      }
      int i6 = 2 % 2;
    }
    char[] chars = new char[decoded.length];
    // The index is reset so the second pass walks the same length positions from 0.
    index.value = 0;
    while (index.value < length) {
      // The (int) cast keeps the low 32 bits of the decoded long, and the (char) cast then keeps
      // the low 16.
      chars[index.value] = (char) (int) decoded[index.value];
      HolderOps.increment(index, index);
      // i6 is always 2 here, so counterA becomes 2 and the block is skipped.
      int i6 = counterB + 1;
      counterA = i6 % 128;
      if (i6 % 2 != 0) {
      }
    }
    String text = new String(chars);
    // i7 is always 32 because counterB stays 1. The odd branch below is never entered, and the
    // text reaches out[0] through the final assignment.
    int i7 = counterB + 31;
    counterA = i7 % 128;
    if (i7 % 2 != 0) {
      try {
        ((Object) null).hashCode();
        out[0] = text;
        return;
      } catch (Throwable e) {
        throw e;
      }
    }
    // Callers read the string from out[0], cast it to String and intern it.
    out[0] = text;
  }

  /**
   * Builds a key for the given domain through resolveKey and overwrites cachedKey. While that key
   * is non-empty, getKey returns it without consulting PolicyManager.
   */
  public static void setKey(String serverDomain) {
    int i = 2 % 2;
    // On a first call seqB is 1, so i1 is 126 and the even arm (case 0) runs. Both arms make the
    // same resolveKey call and store its result.
    int i1 = seqB + 125;
    seqA = i1 % 128;
    switch (i1 % 2 != 0 ? 1 : 0) {
      case 0:
        cachedKey = resolveKey(serverDomain);
        break;
      default:
        cachedKey = resolveKey(serverDomain);
        try {
          ((Object) null).hashCode();
          break;
        } catch (Throwable e) {
          throw e;
        }
    }
    int i2 = seqB + 17;
    seqA = i2 % 128;
    if (i2 % 2 != 0) {
    }
  }

  // Reads the stored region.
  public static Region loadStore() {
    int i = 2 % 2;
    int i1 = seqA + 123;
    seqB = i1 % 128;
    // The two arms pass different length, offset and key expressions to decrypt. Each expression
    // is a constant adjusted by the sign of a platform value, and the decoded string is the
    // preference name read from Prefs.
    Region region;
    switch (i1 % 2 == 0 ? 0 : 1) {
      case 1: {
        int length = 18 + MotionEvent.axisFromString("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        Object[] result = new Object[1];
        decrypt(length, -1 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
            (char) (17086 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)), result);
        // Prefs holds what storeSuffix or clearRegion last wrote. Those two build their decrypt
        // arguments around the same base figures: length near 18, offset near 0, key near 17085.
        // Region.fromValue turns the stored suffix back into a Region.
        region = Region.fromValue(Prefs.getString(((String) result[0]).intern()));
        break;
      }
      default: {
        int length = 23 - MotionEvent.axisFromString("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset = -1 % (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (18555 >>> (scrollFriction1 > 2.0F ? 1 : scrollFriction1 == 2.0F ? 0 : -1)), result);
        region = Region.fromValue(Prefs.getString(((String) result[0]).intern()));
        break;
      }
    }
    return region;
  }

  // Returns the cached key, resolving it from the policy's server domain when empty.
  public static String getKey() {
    int i = 2 % 2;
    int i1 = seqB + 79;
    seqA = i1 % 128;
    // In both arms, a non-empty cachedKey leaves the labelled block through break resolve, so the
    // cached value is returned untouched. Only an empty cache falls through to the rebuild.
    resolve: {
      switch (i1 % 2 != 0 ? 85 : 50) {
        case 50:
          if (!StringChecks.isNotEmpty(cachedKey)) {
            break;
          }
          break resolve;
        default: {
          boolean notEmpty = StringChecks.isNotEmpty(cachedKey);
          try {
            int length = ((Object[]) null).length;
            if (!notEmpty) {
              break;
            }
            break resolve;
          } catch (Throwable e) {
            throw e;
          }
        }
      }
      // The rebuild takes its domain from PolicyManager's current policy, not from an earlier
      // setKey argument. A key set by setKey therefore lasts only until clearRegion empties the
      // cache.
      cachedKey = resolveKey(PolicyManager.getInstance().getPolicy().getDomain());
    }
    // Read after the block, so the caller gets either the cached key or the freshly rebuilt one.
    String key = cachedKey;
    int i2 = seqA + 99;
    seqB = i2 % 128;
    switch (i2 % 2 == 0 ? 39 : 24) {
      case 39:
        try {
          int i3 = 58 / 0;
          return key;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return key;
    }
  }

  public static String getName() {
    int i = 2 % 2;
    int i1 = seqB + 45;
    seqA = i1 % 128;
    if (i1 % 2 != 0) {
    }
    // The value 48 is chosen when cachedName is empty; case 7 handles a non-empty cache and
    // returns it as-is. Only the empty case decodes a name and caches it.
    switch (!StringChecks.isNotEmpty(cachedName) ? 48 : 7) {
      case 7:
        break;
      default: {
        int i2 = seqA + 111;
        seqB = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
          case 1:
            // loadStore supplies the stored region, and decodeSuffix picks that region's table
            // entry. The result stays cached until clearRegion blanks it.
            cachedName = decodeSuffix(loadStore());
            break;
          default:
            cachedName = decodeSuffix(loadStore());
            try {
              int length = ((Object[]) null).length;
              break;
            } catch (Throwable e) {
              throw e;
            }
        }
        int i3 = seqA + 113;
        seqB = i3 % 128;
        if (i3 % 2 == 0) {
        }
        int i4 = 2 % 2;
        break;
      }
    }
    return cachedName;
  }

  /**
   * Unlike getKey and getName, this caches nothing. Every call reads the stored region again and
   * decodes its decodeEnum entry.
   */
  public static String getSalt() {
    int i = 2 % 2;
    int i1 = seqB + 111;
    seqA = i1 % 128;
    String salt;
    switch (i1 % 2 != 0 ? 0 : 1) {
      case 1:
        salt = decodeEnum(loadStore());
        break;
      default:
        salt = decodeEnum(loadStore());
        try {
          int i2 = 60 / 0;
          break;
        } catch (Throwable e) {
          throw e;
        }
    }
    int i2 = seqA + 53;
    seqB = i2 % 128;
    switch (i2 % 2 == 0 ? 0 : 1) {
      case 1:
        return salt;
      default:
        try {
          int i3 = 20 / 0;
          return salt;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  // Stores the region for the environment, then strips the first matching region suffix from the trimmed value.
  public static String resolveSuffix(String value, ICEnvironment environment) {
    int i = 2 % 2;
    int i1 = seqB + 3;
    seqA = i1 % 128;
    if (i1 % 2 != 0) {
    }
    // Clearing first stops the previous region, key and name from carrying into this call. For an
    // environment outside the eight listed below, nothing is stored afterwards, and the entry
    // stays as clearRegion left it.
    clearRegion();
    // Each listed ICEnvironment constant stores the Region constant of the same name.
    switch (environment) {
      case UK:
        storeSuffix(Region.UK);
        break;
      case US:
        storeSuffix(Region.US);
        break;
      case TC:
        storeSuffix(Region.TC);
        break;
      case IN:
        storeSuffix(Region.IN);
        break;
      case CA:
        storeSuffix(Region.CA);
        break;
      case LDN:
        storeSuffix(Region.LDN);
        break;
      case SYDNEY: {
        storeSuffix(Region.SYDNEY);
        int i2 = seqB + 7;
        seqA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        int i3 = 2 % 2;
        break;
      }
      case AZURE_US:
        storeSuffix(Region.AZURE_US);
        break;
      default:
        break;
    }
    // When StringChecks.isNotEmpty rejects value, the value is returned exactly as passed,
    // untrimmed.
    switch (StringChecks.isNotEmpty(value) ? 0 : 1) {
      case 0: {
        value = value.trim();
        Region[] regions;
        // Regions are tried in Region.values() declaration order, and the first match wins. A
        // match also stores that region, replacing the one stored for the environment above, so
        // the value's suffix takes precedence.
        int length = (regions = Region.values()).length;
        int i2 = 0;
        while (i2 < length) {
          Region region = regions[i2];
          switch (endsWithSuffix(value, region) ? 0 : 1) {
            case 0: {
              // Example: with a region suffix "-x" and value "  a-x ", trimming gives "a-x", the
              // suffix matches at index 1, and "a" is returned. With no match, the trimmed value
              // is returned.
              value = stripSuffix(value, region);
              int i3 = 2 % 2;
              return value;
            }
            default:
              i2++;
              continue;
          }
        }
        break;
      }
      default:
        break;
    }
    return value;
  }

  // Clears the stored region and the cached values.
  private static void clearRegion() {
    int i = 2 % 2;
    int i1 = seqA + 5;
    seqB = i1 % 128;
    if (i1 % 2 == 0) {
    }
    // Writes an empty string under a decoded preference name, then blanks both caches. The next
    // getKey or getName rebuilds from whatever region is stored after this.
    Object[] result = new Object[1];
    decrypt(18 + TextUtils.indexOf("", '0'), TextUtils.getOffsetAfter("", 0),
        (char) (17085 - (ViewConfiguration.getLongPressTimeout() >> 16)), result);
    Prefs.putString(((String) result[0]).intern(), "");
    cachedKey = "";
    cachedName = "";
    int i2 = seqB + 53;
    seqA = i2 % 128;
    switch (i2 % 2 != 0 ? 68 : 95) {
      case 95:
        return;
      default:
        try {
          int i3 = 66 / 0;
          return;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  private static boolean endsWithSuffix(String value, Region region) {
    int i = 2 % 2;
    int lastIndexOf;
    // Both strings are lower-cased, and the last occurrence of the suffix is searched for. The
    // equalsIgnoreCase test then passes only when that occurrence runs to the end of value.
    // Example with suffix "-x": "a-b-x" finds index 3, and "-x" equals the suffix, giving true;
    // "a-x-b" finds index 1, and "-x-b" differs, giving false.
    switch ((lastIndexOf = value.toLowerCase().lastIndexOf(region.getSuffix().toLowerCase())) != -1 ? 48 : 74) {
      case 48:
        switch (region.getSuffix().equalsIgnoreCase(value.substring(lastIndexOf)) ? 1 : 0) {
          case 0:
            break;
          default: {
            // A match is a side effect as well as a test: the matched region is written to Prefs
            // before true is returned.
            storeSuffix(region);
            int i1 = seqA + 113;
            seqB = i1 % 128;
            if (i1 % 2 == 0) {
            }
            return true;
          }
        }
        break;
      default:
        break;
    }
    // Reached both when the suffix does not occur at all and when its last occurrence is not at
    // the end of value.
    int i1 = seqB + 59;
    seqA = i1 % 128;
    if (i1 % 2 != 0) {
      try {
        int i2 = 4 / 0;
        return false;
      } catch (Throwable e) {
        throw e;
      }
    }
    return false;
  }

  private static void storeSuffix(Region region) {
    int i = 2 % 2;
    int i1 = seqB + 9;
    seqA = i1 % 128;
    // Both arms write region.getSuffix() to Prefs under a decoded preference name. They differ
    // only in how the decrypt arguments are computed from the thread time, view sizing and process
    // id.
    switch (i1 % 2 != 0 ? 96 : 65) {
      case 65: {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] result = new Object[1];
        decrypt(18 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            View.resolveSizeAndState(0, 0, 0), (char) (17085 + (android.os.Process.myPid() >> 22)), result);
        Prefs.putString(((String) result[0]).intern(), region.getSuffix());
        break;
      }
      default: {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] result = new Object[1];
        decrypt(27 >> (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            View.resolveSizeAndState(1, 1, 0), (char) (2803 / (android.os.Process.myPid() >> 109)), result);
        Prefs.putString(((String) result[0]).intern(), region.getSuffix());
        break;
      }
    }
  }

  private static String stripSuffix(String value, Region region) {
    int i = 2 % 2;
    int i1 = seqB + 25;
    seqA = i1 % 128;
    if (i1 % 2 != 0) {
    }
    // replaceAll treats the suffix as a regular expression, matches case-sensitively and removes
    // every occurrence, not only the trailing one. For example, suffix "-x" turns "a-x-b-x" into
    // "a-b".
    String stripped = value.replaceAll(region.getSuffix(), "");
    int i2 = seqB + 29;
    seqA = i2 % 128;
    if (i2 % 2 != 0) {
    }
    return stripped;
  }

  // Builds the key from the client key when one is set, else from the given server domain.
  private static String resolveKey(String serverDomain) {
    int i = 2 % 2;
    int i1 = seqB + 19;
    seqA = i1 % 128;
    if (i1 % 2 != 0) {
    }
    // A non-empty client key from ClientKeyStore is used instead of serverDomain. Either way, the
    // region comes from loadStore, and buildKey uses it only when the chosen value is empty.
    switch (StringChecks.isNotEmpty(ClientKeyStore.getClientKey()) ? 1 : 0) {
      case 0: {
        // With no client key, even an empty serverDomain reaches buildKey. buildKey then falls
        // back to the stored region's name.
        String key = buildKey(serverDomain, loadStore());
        int i2 = seqA + 53;
        seqB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return key;
      }
      default: {
        int i2 = seqA + 107;
        seqB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return buildKey(ClientKeyStore.getClientKey(), loadStore());
      }
    }
  }

  // Prefixes a non-empty value; an empty one falls back to the region's own value.
  private static String buildKey(String value, Region region) {
    int i = 2 % 2;
    int i1 = seqA + 91;
    seqB = i1 % 128;
    // Both arms break out of the switch into the prefixing code when value is non-empty. When
    // value is empty, they jump past it with break fallback.
    fallback: {
      switch (i1 % 2 == 0 ? 0 : 1) {
        case 0: {
          boolean notEmpty = StringChecks.isNotEmpty(value);
          try {
            int length = ((Object[]) null).length;
            if (notEmpty) {
              break;
            }
            break fallback;
          } catch (Throwable e) {
            throw e;
          }
        }
        default:
          if (StringChecks.isNotEmpty(value)) {
            break;
          }
          break fallback;
      }
      StringBuilder builder = new StringBuilder();
      Object[] result = new Object[1];
      // The prefix is a short table entry, about 8 chars from about offset 16. It is decoded on
      // every call.
      decrypt(8 + (ViewConfiguration.getPressedStateDuration() >> 16),
          16 - TextUtils.indexOf("", '0', 0, 0), (char) (5827 + Color.green(0)), result);
      // The result is the decoded prefix followed by value, unchanged.
      return builder.append(((String) result[0]).intern()).append(value).toString();
    }
    // An empty value yields the region's decodeName entry alone, with no prefix.
    String serverDomain = decodeName(region);
    int i2 = seqA + 121;
    seqB = i2 % 128;
    switch (i2 % 2 == 0 ? 70 : 18) {
      case 70:
        try {
          ((Object) null).hashCode();
          return serverDomain;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return serverDomain;
    }
  }

  private static String decodeName(Region region) {
    int i = 2 % 2;
    // Each Region constant selects one table slice. Offsets climb from about 25 to about 534, and
    // every slice stays below the 1500-char limit. The default arm starts from the same length 35,
    // offset 336 and key 61810 figures as the UK arm, before the platform adjustments.
    switch (region) {
      case REGION_1: {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) packs an all-ones child field into the low 32 bits, so the
        // value is positive. Its sign adds 1, giving length 30.
        int length = 29 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int offset = 25 + (ViewConfiguration.getLongPressTimeout() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (34708 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_2: {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float length = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(24 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
            54 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
            (char) (15209 - TextUtils.indexOf("", "", 0, 0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_3: {
        Object[] result = new Object[1];
        decrypt(26 + ExpandableListView.getPackedPositionType(0L),
            79 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
            (char) (5701 + (ViewConfiguration.getTouchSlop() >> 8)), result);
        String decoded = ((String) result[0]).intern();
        int i1 = seqA + 47;
        seqB = i1 % 128;
        if (i1 % 2 == 0) {
          try {
            ((Object) null).hashCode();
            return decoded;
          } catch (Throwable e) {
            throw e;
          }
        }
        return decoded;
      }
      case REGION_4: {
        int length = 27 - TextUtils.indexOf("", '0', 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] result = new Object[1];
        decrypt(length, 106 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) (39487 + ExpandableListView.getPackedPositionType(0L)), result);
        return ((String) result[0]).intern();
      }
      case REGION_5: {
        Object[] result = new Object[1];
        decrypt(28 - ImageFormat.getBitsPerPixel(0),
            133 + (ViewConfiguration.getLongPressTimeout() >> 16),
            (char) (31235 + (ViewConfiguration.getPressedStateDuration() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_6: {
        // AndroidCharacter.getMirror returns '0' itself, code 48, because '0' has no mirror form.
        // The length is therefore 74 - 48 = 26.
        int length = 74 - AndroidCharacter.getMirror('0');
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] result = new Object[1];
        decrypt(length, 161 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
            (char) (43884 - ExpandableListView.getPackedPositionType(0L)), result);
        return ((String) result[0]).intern();
      }
      case REGION_7: {
        int length = 25 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = 188 - View.MeasureSpec.getSize(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        // The key is -1 plus the sign of the elapsed CPU time, so a positive CPU time gives key 0.
        decrypt(length, offset, (char) (-1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_8: {
        float maxVolume = AudioTrack.getMaxVolume();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] result = new Object[1];
        decrypt(33 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
            212 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
            (char) (-1 - TextUtils.indexOf("", '0', 0)), result);
        String decoded = ((String) result[0]).intern();
        int i1 = seqB + 21;
        seqA = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
          case 0:
            try {
              int length = ((Object[]) null).length;
              return decoded;
            } catch (Throwable e) {
              throw e;
            }
          default:
            return decoded;
        }
      }
      case REGION_9: {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] result = new Object[1];
        decrypt(31 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
            245 + (android.os.Process.myTid() >> 22), (char) (31806 + View.MeasureSpec.getMode(0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_10: {
        Object[] result = new Object[1];
        decrypt(30 + Color.red(0), 277 - Color.blue(0),
            (char) (ViewConfiguration.getFadingEdgeLength() >> 16), result);
        return ((String) result[0]).intern();
      }
      case REGION_11: {
        Object[] result = new Object[1];
        decrypt(29 + TextUtils.getCapsMode("", 0, 0), 307 + Color.argb(0, 0, 0, 0),
            (char) (1 + ExpandableListView.getPackedPositionChild(0L)), result);
        return ((String) result[0]).intern();
      }
      case UK: {
        Object[] result = new Object[1];
        decrypt(36 + TextUtils.lastIndexOf("", '0'),
            336 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
            (char) (61809 - ImageFormat.getBitsPerPixel(0)), result);
        return ((String) result[0]).intern();
      }
      case US: {
        float minVolume = AudioTrack.getMinVolume();
        Object[] result = new Object[1];
        decrypt(35 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
            372 + TextUtils.lastIndexOf("", '0', 0), (char) View.combineMeasuredStates(0, 0), result);
        return ((String) result[0]).intern();
      }
      case TC: {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        decrypt(30 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
            406 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
            (char) (32539 - Color.red(0)), result);
        return ((String) result[0]).intern();
      }
      case IN: {
        Object[] result = new Object[1];
        decrypt(25 - KeyEvent.keyCodeFromString(""), 435 + TextUtils.getTrimmedLength(""),
            (char) TextUtils.getCapsMode("", 0, 0), result);
        return ((String) result[0]).intern();
      }
      case CA: {
        int length = 25 - View.resolveSize(0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        decrypt(length, 461 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
            (char) (32844 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case AZURE_US: {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        decrypt(26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
            485 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            (char) (33886 - View.MeasureSpec.getSize(0)), result);
        String decoded = ((String) result[0]).intern();
        int i1 = seqB + 65;
        seqA = i1 % 128;
        switch (i1 % 2 != 0 ? 1 : 0) {
          case 1:
            try {
              int i2 = 75 / 0;
              return decoded;
            } catch (Throwable e) {
              throw e;
            }
          default:
            return decoded;
        }
      }
      case LDN: {
        int length = 25 - Color.alpha(0);
        int offset = 511 + MotionEvent.axisFromString("");
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (17575 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)), result);
        return ((String) result[0]).intern();
      }
      case SYDNEY: {
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] result = new Object[1];
        decrypt(30 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
            534 - ImageFormat.getBitsPerPixel(0),
            (char) (4238 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), result);
        return ((String) result[0]).intern();
      }
      default: {
        float complexToFloat = TypedValue.complexToFloat(0);
        // TypedValue.complexToFloat(0) is 0.0, so its sign adds nothing, and the length is 35.
        int length = 35 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int offset = 336 - View.MeasureSpec.makeMeasureSpec(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(length, offset, (char) (61810 + (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)), result);
        return ((String) result[0]).intern();
      }
    }
  }

  private static String decodeSuffix(Region region) {
    int i = 2 % 2;
    // Same per-region layout as decodeName, but over a later stretch of the table. Offsets run
    // from about 564 to about 1030, and the default arm is built around offset 851, the UK arm's
    // base figure.
    switch (region) {
      case REGION_1: {
        int length = 29 + TextUtils.getOffsetBefore("", 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] result = new Object[1];
        // The offset subtracts the sign of getPackedPositionForGroup(0), which is positive, so the
        // slice starts at 563.
        decrypt(length, 564 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
            (char) TextUtils.indexOf("", "", 0, 0), result);
        return ((String) result[0]).intern();
      }
      case REGION_2: {
        Object[] result = new Object[1];
        decrypt(28 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            593 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
            (char) (24270 + TextUtils.indexOf("", '0', 0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_3: {
        Object[] result = new Object[1];
        decrypt(29 + Gravity.getAbsoluteGravity(0, 0),
            621 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
            (char) (1 + MotionEvent.axisFromString("")), result);
        return ((String) result[0]).intern();
      }
      case REGION_4: {
        int length = 31 - (ViewConfiguration.getTouchSlop() >> 8);
        int offset = 650 + (ViewConfiguration.getScrollBarSize() >> 8);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (32913 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)), result);
        String decoded = ((String) result[0]).intern();
        int i3 = seqB + 53;
        seqA = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return decoded;
      }
      case REGION_5: {
        Object[] result = new Object[1];
        decrypt(29 - (ViewConfiguration.getTapTimeout() >> 16), 133 + Color.alpha(0),
            (char) (31235 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_6: {
        Object[] result = new Object[1];
        decrypt(27 + MotionEvent.axisFromString(""), 680 - ImageFormat.getBitsPerPixel(0),
            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), result);
        return ((String) result[0]).intern();
      }
      case REGION_7: {
        int length = 26 + ExpandableListView.getPackedPositionChild(0L);
        // The (byte) cast keeps only the low 8 bits of the modifier mask, sign-extended, before
        // they are added to 708.
        int offset = 708 + (byte) KeyEvent.getModifierMetaStateMask();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] result = new Object[1];
        decrypt(length, offset, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_8: {
        int length = 28 - Color.blue(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] result = new Object[1];
        decrypt(length, 732 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
            (char) (28459 - View.resolveSize(0, 0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_9: {
        int length = 32 - TextUtils.getTrimmedLength("");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        decrypt(length, 759 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
            (char) (4937 - (ViewConfiguration.getPressedStateDuration() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_10: {
        Object[] result = new Object[1];
        decrypt(30 + (ViewConfiguration.getEdgeSlop() >> 16),
            792 - (ViewConfiguration.getJumpTapTimeout() >> 16),
            (char) (28019 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_11: {
        Object[] result = new Object[1];
        decrypt(29 + (ViewConfiguration.getJumpTapTimeout() >> 16),
            822 - View.resolveSizeAndState(0, 0, 0), (char) (620 + View.resolveSize(0, 0)), result);
        return ((String) result[0]).intern();
      }
      case UK: {
        int length = 25 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] result = new Object[1];
        decrypt(length, 851 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
            (char) (28700 - (android.os.Process.myPid() >> 22)), result);
        return ((String) result[0]).intern();
      }
      case US: {
        Object[] result = new Object[1];
        decrypt(28 - TextUtils.getCapsMode("", 0, 0), 876 + (android.os.Process.myPid() >> 22),
            (char) KeyEvent.keyCodeFromString(""), result);
        return ((String) result[0]).intern();
      }
      case TC: {
        Object[] result = new Object[1];
        decrypt(26 + (ViewConfiguration.getWindowTouchSlop() >> 8), 904 - TextUtils.indexOf("", ""),
            (char) (64479 + View.combineMeasuredStates(0, 0)), result);
        return ((String) result[0]).intern();
      }
      case IN: {
        Object[] result = new Object[1];
        decrypt(26 + TextUtils.indexOf("", '0', 0),
            930 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
            (char) (63068 - View.MeasureSpec.makeMeasureSpec(0, 0)), result);
        return ((String) result[0]).intern();
      }
      case CA: {
        int length = 25 - (KeyEvent.getMaxKeyCode() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] result = new Object[1];
        decrypt(length, 956 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        return ((String) result[0]).intern();
      }
      case AZURE_US: {
        Object[] result = new Object[1];
        decrypt(26 + ExpandableListView.getPackedPositionChild(0L),
            980 - KeyEvent.normalizeMetaState(0), (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), result);
        String decoded = ((String) result[0]).intern();
        int i1 = seqB + 5;
        seqA = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
          case 1:
            return decoded;
          default:
            try {
              ((Object) null).hashCode();
              return decoded;
            } catch (Throwable e) {
              throw e;
            }
        }
      }
      case LDN: {
        Object[] result = new Object[1];
        decrypt(25 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
            1005 + View.resolveSize(0, 0), (char) (1 + android.os.Process.getGidForName("")), result);
        return ((String) result[0]).intern();
      }
      case SYDNEY: {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] result = new Object[1];
        decrypt(28 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
            1030 - TextUtils.getTrimmedLength(""),
            (char) (39319 - (ViewConfiguration.getFadingEdgeLength() >> 16)), result);
        return ((String) result[0]).intern();
      }
      default: {
        Object[] result = new Object[1];
        decrypt(25 - ExpandableListView.getPackedPositionType(0L), 851 - Color.green(0),
            (char) (28699 - ExpandableListView.getPackedPositionChild(0L)), result);
        return ((String) result[0]).intern();
      }
    }
  }

  private static String decodeEnum(Region region) {
    int i = 2 % 2;
    int i1 = seqA + 101;
    seqB = i1 % 128;
    // Both arms only break through to the region switch.
    switch (i1 % 2 == 0 ? 0 : 1) {
      case 1:
        break;
      default:
        try {
          int length = ((Object[]) null).length;
          break;
        } catch (Throwable e) {
          throw e;
        }
    }
    // The last stretch of the table. Offsets run from about 1059 to about 1475, and the final
    // SYDNEY slice of about 24 chars ends just inside the 1500-char table.
    switch (region) {
      case REGION_1: {
        Object[] result = new Object[1];
        decrypt(24 - View.resolveSize(0, 0), 1059 + (ViewConfiguration.getTouchSlop() >> 8),
            (char) (26317 - TextUtils.indexOf("", '0')), result);
        return ((String) result[0]).intern();
      }
      case REGION_2: {
        Object[] result = new Object[1];
        decrypt(20 - (ViewConfiguration.getFadingEdgeLength() >> 16), 1083 - Color.argb(0, 0, 0, 0),
            (char) (41170 + ImageFormat.getBitsPerPixel(0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_3: {
        Object[] result = new Object[1];
        decrypt(21 + TextUtils.getCapsMode("", 0, 0),
            1103 + ExpandableListView.getPackedPositionGroup(0L),
            (char) (35855 + KeyEvent.normalizeMetaState(0)), result);
        return ((String) result[0]).intern();
      }
      case REGION_4: {
        int length = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int offset = 1123 - TextUtils.indexOf("", '0');
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (33310 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_5: {
        int length = 24 + (ViewConfiguration.getEdgeSlop() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] result = new Object[1];
        decrypt(length, 1146 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) (32796 + (KeyEvent.getMaxKeyCode() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_6: {
        Object[] result = new Object[1];
        decrypt(21 + TextUtils.getCapsMode("", 0, 0), 1171 + Color.green(0),
            (char) (34468 - (byte) KeyEvent.getModifierMetaStateMask()), result);
        return ((String) result[0]).intern();
      }
      case REGION_7: {
        int length = 20 + (ViewConfiguration.getEdgeSlop() >> 16);
        int offset = 1192 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (17643 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_8: {
        float complexToFloat = TypedValue.complexToFloat(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] result = new Object[1];
        decrypt(27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
            1211 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
            (char) (34033 - (ViewConfiguration.getPressedStateDuration() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case REGION_9: {
        Object[] result = new Object[1];
        decrypt(27 - (ViewConfiguration.getPressedStateDuration() >> 16),
            1239 - (ViewConfiguration.getLongPressTimeout() >> 16),
            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), result);
        return ((String) result[0]).intern();
      }
      case REGION_10: {
        int length = 25 + TextUtils.getOffsetBefore("", 0);
        int offset = 1267 + TextUtils.indexOf("", '0', 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(length, offset,
            (char) (16319 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), result);
        return ((String) result[0]).intern();
      }
      case REGION_11: {
        int length = 24 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        decrypt(length, 1291 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
            (char) (37794 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), result);
        return ((String) result[0]).intern();
      }
      case UK: {
        int length = 30 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] result = new Object[1];
        decrypt(length, 1314 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (char) (37443 + TextUtils.lastIndexOf("", '0', 0, 0)), result);
        return ((String) result[0]).intern();
      }
      case US: {
        Object[] result = new Object[1];
        decrypt(31 + TextUtils.lastIndexOf("", '0', 0), 1346 + TextUtils.lastIndexOf("", '0', 0),
            (char) (48 - AndroidCharacter.getMirror('0')), result);
        return ((String) result[0]).intern();
      }
      case TC: {
        int length = 21 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] result = new Object[1];
        decrypt(length, 1375 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
            (char) (55484 - (ViewConfiguration.getJumpTapTimeout() >> 16)), result);
        return ((String) result[0]).intern();
      }
      case IN: {
        Object[] result = new Object[1];
        decrypt(20 - View.resolveSizeAndState(0, 0, 0), 1396 - View.resolveSizeAndState(0, 0, 0),
            (char) (8403 - TextUtils.indexOf("", "", 0, 0)), result);
        return ((String) result[0]).intern();
      }
      case CA: {
        Object[] result = new Object[1];
        decrypt(19 - TextUtils.lastIndexOf("", '0', 0, 0), 1416 - Color.blue(0),
            (char) (-1 - ImageFormat.getBitsPerPixel(0)), result);
        String decoded = ((String) result[0]).intern();
        int i2 = seqB + 31;
        seqA = i2 % 128;
        if (i2 % 2 != 0) {
        }
        return decoded;
      }
      case AZURE_US: {
        int length = 19 - (byte) KeyEvent.getModifierMetaStateMask();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] result = new Object[1];
        decrypt(length,
            1436 + (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), result);
        return ((String) result[0]).intern();
      }
      case LDN: {
        Object[] result = new Object[1];
        decrypt(20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
            1456 + View.MeasureSpec.getMode(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0), result);
        return ((String) result[0]).intern();
      }
      case SYDNEY: {
        Object[] result = new Object[1];
        decrypt(24 - View.MeasureSpec.makeMeasureSpec(0, 0), 1475 - TextUtils.indexOf("", '0'),
            (char) (ViewConfiguration.getLongPressTimeout() >> 16), result);
        return ((String) result[0]).intern();
      }
      default: {
        Object[] result = new Object[1];
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the length works out
        // to 16777246 - 16777216 = 30. That matches the UK arm's base length.
        decrypt(16777246 + Color.rgb(0, 0, 0), 1267 + AndroidCharacter.getMirror('0'),
            (char) (37442 + (ViewConfiguration.getJumpTapTimeout() >> 16)), result);
        return ((String) result[0]).intern();
      }
    }
  }
}

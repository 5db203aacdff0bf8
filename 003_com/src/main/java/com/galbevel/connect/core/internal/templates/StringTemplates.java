/*
 * Builds server request paths and queries as strings. Each public method starts from a base
 * address, which is ServerSettings.getBaseUrl() for most of them and
 * EnvironmentResolver.getCachedValue() for the two secondary methods. It then appends fixed
 * segments, produced at call time by decodeInto or decodeStringInto, between the caller's
 * arguments. Both decoders read the static key and keyTable that the static initializer sets
 * through initKeys, so these are ready before any public method runs. Each decoder writes its text
 * into the first slot of a one-element Object array, and the caller casts and interns it. Static
 * counters are advanced on most calls, and their parity picks between branches that return the
 * same assembled string.
 */
package com.galbevel.connect.core.internal.templates;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.decoding.runtime.BlockState;
import com.codec.state.CharMixer;
import com.decoding.runtime.CharState;
import com.decoding.runtime.CharSteps;
import com.galbevel.connect.core.internal.environment.EnvironmentResolver;
import com.galbevel.connect.core.internal.filemanager.codec.words.WordTransform;
import com.galbevel.connect.core.internal.server.ServerSettings;
import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.policy.Policy;
import com.galbevel.connect.core.internal.policy.PolicyManager;

/**
 * Builds strings from a base prefix, encoded segments and the given arguments.
 */
public final class StringTemplates {
  /**
   * Words that decodeInto passes through WordTransform.apply to build its round keys. The rounds
   * of a block read keys[0] to keys[15] and the final step reads keys[16] and keys[17], so any
   * data block needs a table of at least 18 words.
   */
  private static int[] keyTable;
  /**
   * Key for decodeStringInto. CharState.prepare receives it XORed with a fixed mask, while
   * CharMixer.mix receives it unmasked, so the two stages use different key values.
   */
  private static long key;
  /**
   * stateCounter and stateIndex are a pair of running values kept in 0..127. Most public methods
   * add an odd constant to one of them and store the sum modulo 128 in the other. The parity of
   * that sum then selects the branch taken.
   */
  private static int stateCounter;
  private static int stateIndex;
  /**
   * counterA is only read in the shown code, so every update of counterB stores a fixed value. For
   * example, the first step in decodeInto stores (0 + 65) % 128 = 65.
   */
  private static int counterA = 0;
  private static int counterB = 1;

  static {
    // The counters are reset before initKeys so their starting values do not depend on any earlier
    // static state.
    stateCounter = 0;
    stateIndex = 1;
    initKeys();
    // The results of these Color and SystemClock calls are discarded, and none of them touches
    // this class's fields.
    Color.red(0);
    SystemClock.uptimeMillis();
    Color.alpha(0);
    Color.green(0);
    // With stateIndex at 1, next is 114 and stateCounter becomes 114, which is the value the first
    // public call starts from.
    int next = stateIndex + 113;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
  }

  /**
   * Returns the base address, a decoded segment, first, and a closing decoded segment, in that
   * order. Traced from a fresh class: next = 114 + 91 = 205, stateIndex becomes 77, and the odd
   * sum selects case 20, which returns the string.
   */
  public static String itemPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    // The length argument tells decodeInto how many characters of output to keep. intern() returns
    // the pooled String with equal content, so the appended text is unchanged.
    decodeInto(new int[]{}, 17 + MotionEvent.axisFromString(""), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 9 - KeyEvent.getDeadChar(0, 0), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 91;
    stateIndex = next % 128;
    switch (next % 2 == 0 ? 85 : 20) {
      case 20:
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
   * Same layout as itemPath (base, segment, first, segment), but the first length is derived from
   * the sign of the global action key timeout.
   */
  public static String detailPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    int[] empty = {};
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    Object[] part1;
    // The nested conditional is a sign function giving -1, 0 or 1. A positive timeout of 500 ms
    // gives a length of 17 - 1 = 16, and a zero timeout gives 17.
    decodeInto(empty, 17 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 11 - Color.green(0), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 43;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 70 : 94) {
      case 70:
        try {
          int failure = 64 / 0;
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Appends first after the first segment, then four segments in a row, then second at the very
   * end with no trailing segment.
   */
  public static String childPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    // Shifting right by 16 drops the low 16 bits, so any tap timeout below 65536 adds nothing. For
    // example, 100 >> 16 = 0 and the length stays 16.
    decodeInto(new int[]{}, 16 + (ViewConfiguration.getTapTimeout() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 13 - (ViewConfiguration.getPressedStateDuration() >> 16), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern());
    Object[] part3;
    decodeInto(new int[]{}, 4 + ExpandableListView.getPackedPositionType(0L), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    Object[] part4;
    decodeStringInto("", -1 - MotionEvent.axisFromString(""), part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern());
    int[] empty = {};
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    Object[] part5;
    // A positive zoom controls timeout, such as 3000, gives 11 - 1 = 10 characters. A zero timeout
    // gives 11.
    decodeInto(empty, 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).append(second).toString();
    int next = stateIndex + 43;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Base, one decoded segment, first, then a segment from decodeStringInto whose length is a
   * shifted configuration value.
   */
  public static String entryPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + View.resolveSizeAndState(0, 0, 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", ViewConfiguration.getMinimumFlingVelocity() >> 16, part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 25;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 1 : 0) {
      case 1:
        try {
          int size = ((Object[]) null).length;
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Same layout as entryPath. The closing length shifts the drawing cache size by 24 bits, so only
   * sizes of 16777216 or more add to it.
   */
  public static String recordPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24, part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 49;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 9 : 47) {
      case 9:
        try {
          ((Object) null).hashCode();
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Base, segment, first, segment. Unlike most methods here, this one reads stateCounter and
   * writes stateIndex.
   */
  public static String statusPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - Color.red(0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 10 - (ViewConfiguration.getLongPressTimeout() >> 16), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 57;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * Base, segment, first, segment, with both lengths derived from layout and configuration calls.
   */
  public static String settingsPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + Drawable.resolveOpacity(0, 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 13 - (ViewConfiguration.getEdgeSlop() >> 16), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 47;
    stateIndex = next % 128;
    switch (next % 2 == 0 ? 1 : 0) {
      case 1:
        try {
          ((Object) null).hashCode();
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Base, segment, first, and a closing segment from decodeStringInto whose length comes from
   * View.MeasureSpec.getSize(0).
   */
  public static String profilePath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - Color.alpha(0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", View.MeasureSpec.getSize(0), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 81;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 37 : 4) {
      case 4:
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
   * The comparison here is against -1, not 0. Any thread time above -1, such as 12 ms, gives 17 -
   * 1 = 16, and exactly -1 gives 17.
   */
  public static String historyPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    int[] empty = {};
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    Object[] part1;
    decodeInto(empty, 17 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
        part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 17 - KeyEvent.getDeadChar(0, 0), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 45;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * Layout: base, two segments, first, segment, second, segment, count, segment. count is appended
   * by StringBuilder.append(int) in decimal, so 25 becomes "25" and -3 becomes "-3".
   */
  public static String indexedPath(String first, String second, int count) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 5 - KeyEvent.getDeadChar(0, 0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(second);
    Object[] part4;
    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int. The length
    // here is therefore 16777216 - 16777216 = 0.
    decodeStringInto("", 16777216 + Color.rgb(0, 0, 0), part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern()).append(count);
    Object[] part5;
    decodeStringInto("", ViewConfiguration.getMaximumFlingVelocity() >> 16, part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).toString();
    int next = stateIndex + 71;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Base, two segments, first, segment, second, and a closing segment. There is no count
   * parameter.
   */
  public static String memberPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + Color.green(0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 6 + MotionEvent.axisFromString(""), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 8 + (ViewConfiguration.getKeyRepeatDelay() >> 16), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(second);
    Object[] part4;
    decodeStringInto("", View.MeasureSpec.makeMeasureSpec(0, 0), part4 = new Object[1]);
    String result = sb4.append(((String) part4[0]).intern()).toString();
    int next = stateIndex + 115;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * The arguments are not appended in parameter order: first comes after the second segment, third
   * after the third, and second last of all.
   */
  public static String orderedPath(String first, String second, String third) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - Drawable.resolveOpacity(0, 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 5 + TextUtils.getOffsetBefore("", 0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 8 + View.combineMeasuredStates(0, 0), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(third);
    Object[] part4;
    // The (byte) cast keeps only the low 8 bits of the meta state mask, sign-extended, before it
    // is subtracted from 6.
    decodeInto(new int[]{}, 6 - (byte) KeyEvent.getModifierMetaStateMask(), part4 = new Object[1]);
    String result = sb4.append(((String) part4[0]).intern()).append(second).toString();
    int next = stateIndex + 117;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Base, two segments, first, and a closing segment whose length comes from
   * View.getDefaultSize(0, 0).
   */
  public static String nestedPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - Color.red(0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 5 + Gravity.getAbsoluteGravity(0, 0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeStringInto("", View.getDefaultSize(0, 0), part3 = new Object[1]);
    String result = sb3.append(((String) part3[0]).intern()).toString();
    int next = stateIndex + 97;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 95 : 49) {
      case 95:
        try {
          int size = ((Object[]) null).length;
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Layout: base, two segments, first, segment, second, two segments, third, with no trailing
   * segment after third.
   */
  public static String deepPath(String first, String second, String third) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 17 + ExpandableListView.getPackedPositionChild(0L), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 4 - ExpandableListView.getPackedPositionChild(0L), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 5 - MotionEvent.axisFromString(""), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(second);
    Object[] part4;
    decodeStringInto("", ViewConfiguration.getKeyRepeatDelay() >> 16, part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern());
    Object[] part5;
    decodeStringInto("", Color.green(0), part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).append(third).toString();
    int next = stateIndex + 19;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Starts with a decodeStringInto segment instead of decodeInto. The layout is then segment,
   * first, segment, second, and a closing segment.
   */
  public static String linkPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeStringInto("", -1 - TextUtils.indexOf("", '0', 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    int[] empty = {};
    float complexToFloat = TypedValue.complexToFloat(0);
    Object[] part2;
    // complexToFloat(0) decodes a zero complex value, so the sign term is 0 and the length is 5.
    decodeInto(empty, 5 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 6 + TextUtils.getCapsMode("", 0, 0), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(second);
    Object[] part4;
    decodeInto(new int[]{}, 13 - ExpandableListView.getPackedPositionChild(0L), part4 = new Object[1]);
    String result = sb4.append(((String) part4[0]).intern()).toString();
    int next = stateCounter + 65;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * Base, two segments, first, segment, second, two segments, then count in decimal as the final
   * piece.
   */
  public static String countedPath(String first, String second, int count) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - TextUtils.indexOf("", "", 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeInto(new int[]{}, 5 + Color.red(0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 6 - KeyEvent.keyCodeFromString(""), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern()).append(second);
    Object[] part4;
    decodeStringInto("", View.resolveSizeAndState(0, 0, 0), part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern());
    Object[] part5;
    decodeStringInto("", ExpandableListView.getPackedPositionType(0L), part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).append(count).toString();
    int next = stateCounter + 61;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * Builds a query whose leading segment depends on the current policy. It then appends first,
   * second and fifth between fixed segments. After that it may add count, then either third or
   * fourth (never both), and finally a policy-dependent trailing segment.
   */
  public static String listQuery(String first, String second, String third, String fourth, String fifth, int count) {
    int zero = 2 % 2;
    int next = stateCounter + 31;
    stateIndex = next % 128;
    String lead;
    // The leading segment depends on the current policy.
    l1: {
      // Leaving block l2 falls through to the fallback lead at 490. Leaving l1 skips the fallback.
      // The lead from 483 is used only when a policy exists and Policy.isEnabled() is true.
      l2: {
        if (next % 2 == 0) {
          Policy policy = PolicyManager.getInstance().getPolicy();
          int marker;
          try {
            ((Object) null).hashCode();
            marker = policy != null ? 0 : 1;
          } catch (Throwable e) {
            throw e;
          }
          switch (marker) {
            case 0:
              break;
            default:
              break l2;
          }
        } else if (PolicyManager.getInstance().getPolicy() == null) {
          // No policy object means the fallback lead is used.
          break l2;
        }
        int next2 = stateIndex + 121;
        stateCounter = next2 % 128;
        switch (next2 % 2 != 0 ? 62 : 19) {
          case 19:
            {
              // The result of getPolicy() is discarded. isEnabled is called on the Policy type, so
              // the decision does not read the returned instance.
              PolicyManager.getInstance().getPolicy();
              switch (Policy.isEnabled() ? 40 : 45) {
                case 45:
                  break l2;
                default:
                  break;
              }
              break;
            }
          default:
            {
              PolicyManager.getInstance().getPolicy();
              boolean enabled = Policy.isEnabled();
              int flag;
              try {
                int size = ((Object[]) null).length;
                flag = enabled ? 5 : 58;
              } catch (Throwable e) {
                throw e;
              }
              switch (flag) {
                case 58:
                  break l2;
                default:
                  break;
              }
              break;
            }
        }
        // This is the lead for an enabled policy. The sign term is 1 for a positive zoom timeout,
        // which makes the length 1 - 1 = 0.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] mode;
        decodeStringInto("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), mode = new Object[1]);
        lead = ((String) mode[0]).intern();
        int zero2 = 2 % 2;
        break l1;
      }
      // Fallback lead, used when there is no policy or it is disabled.
      Object[] mode;
      decodeInto(new int[]{}, 16 - KeyEvent.getDeadChar(0, 0), mode = new Object[1]);
      lead = ((String) mode[0]).intern();
      int zero2 = 2 % 2;
    }
    String head = lead;
    // The lead goes directly after the base address, ahead of every other segment.
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl()).append(head);
    Object[] part1;
    decodeInto(new int[]{}, 5 + TextUtils.indexOf("", "", 0, 0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 5 - MotionEvent.axisFromString(""), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(second);
    Object[] part3;
    decodeStringInto("", ViewConfiguration.getScrollBarSize() >> 8, part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    Object[] part4;
    decodeStringInto("", TextUtils.indexOf("", ""), part4 = new Object[1]);
    String result = sb4.append(((String) part4[0]).intern()).append(fifth).toString();
    // A count of 0 or below adds nothing. For example, count 20 appends a segment followed by
    // "20".
    if (count > 0) {
      StringBuilder extended = new StringBuilder().append(result);
      Object[] part5;
      decodeInto(new int[]{}, 7 + Color.argb(0, 0, 0, 0), part5 = new Object[1]);
      result = extended.append(((String) part5[0]).intern()).append(count).toString();
    }
    // third takes precedence: fourth is used only when StringChecks.hasText rejects third and
    // accepts fourth.
    if (StringChecks.hasText(third)) {
      StringBuilder extended = new StringBuilder().append(result);
      int[] empty = {};
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      Object[] part6;
      decodeInto(empty, 10 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), part6 = new Object[1]);
      result = extended.append(((String) part6[0]).intern()).append(third).toString();
    } else if (StringChecks.hasText(fourth)) {
      StringBuilder extended = new StringBuilder().append(result);
      Object[] part6;
      decodeInto(new int[]{}, 6 + TextUtils.getCapsMode("", 0, 0), part6 = new Object[1]);
      result = extended.append(((String) part6[0]).intern()).append(fourth).toString();
      int zero3 = 2 % 2;
    }
    // The policy is queried again here rather than reusing the lead decision, so this trailing
    // segment reflects the policy state at this point of the call.
    switch (PolicyManager.getInstance().getPolicy() != null ? 15 : 5) {
      case 5:
        break;
      default:
        {
          PolicyManager.getInstance().getPolicy();
          if (Policy.isEnabled()) {
            StringBuilder extended = new StringBuilder().append(result);
            Object[] part7;
            // myPid() >> 22 drops the low 22 bits, so any pid below 4194304 gives a length of 0.
            decodeStringInto("", android.os.Process.myPid() >> 22, part7 = new Object[1]);
            result = extended.append(((String) part7[0]).intern()).toString();
          }
          break;
        }
    }
    return result;
  }

  /**
   * Uses the same lead rule as listQuery, then appends first, second, third and fourth between
   * fixed segments. It has no count or optional parts.
   */
  public static String filterQuery(String first, String second, String third, String fourth) {
    int zero = 2 % 2;
    int next = stateIndex + 99;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    String lead;
    // The leading segment depends on the current policy.
    l1: {
      // With a non-null policy and Policy.isEnabled() true, the lead comes from decodeStringInto
      // and l1 is left. Every other path reaches the decodeInto lead at 580.
      switch (PolicyManager.getInstance().getPolicy() != null ? 1 : 0) {
        case 1:
          {
            int next2 = stateIndex + 35;
            stateCounter = next2 % 128;
            if (next2 % 2 != 0) {}
            PolicyManager.getInstance().getPolicy();
            switch (Policy.isEnabled() ? 1 : 0) {
              case 0:
                break;
              default:
                {
                  Object[] mode;
                  decodeStringInto("", ViewConfiguration.getMaximumFlingVelocity() >> 16, mode = new Object[1]);
                  lead = ((String) mode[0]).intern();
                  int zero2 = 2 % 2;
                  break l1;
                }
            }
            break;
          }
        default:
          break;
      }
      Object[] mode;
      decodeInto(new int[]{}, 16 - (ViewConfiguration.getFadingEdgeLength() >> 16), mode = new Object[1]);
      lead = ((String) mode[0]).intern();
    }
    String head = lead;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl()).append(head);
    Object[] part1;
    decodeInto(new int[]{}, 5 + (ViewConfiguration.getJumpTapTimeout() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(second);
    Object[] part3;
    // Two decodeStringInto segments sit back to back between second and third.
    decodeStringInto("", KeyEvent.getDeadChar(0, 0), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    Object[] part4;
    decodeStringInto("", packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1, part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern()).append(third);
    Object[] part5;
    decodeInto(new int[]{}, 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), part5 = new Object[1]);
    return sb5.append(((String) part5[0]).intern()).append(fourth).toString();
  }

  /**
   * Same policy-dependent lead as filterQuery and the same layout, plus an optional count suffix
   * like the one in listQuery.
   */
  public static String pagedQuery(String first, String second, String third, String fourth, int count) {
    int zero = 2 % 2;
    String lead;
    // The leading segment depends on the current policy.
    l1: {
      // A null policy (case 22) or a disabled one (break l2) falls to the fallback at 638. An
      // enabled policy assigns lead and reaches break l1.
      l2: switch (PolicyManager.getInstance().getPolicy() != null ? 16 : 22) {
        case 16:
          {
            PolicyManager.getInstance().getPolicy();
            switch (Policy.isEnabled() ? 94 : 76) {
              case 76:
                break l2;
              default:
                {
                  int next = stateIndex + 25;
                  stateCounter = next % 128;
                  if (next % 2 != 0) {}
                  Object[] mode;
                  decodeStringInto("", Color.red(0), mode = new Object[1]);
                  lead = ((String) mode[0]).intern();
                  int next2 = stateCounter + 95;
                  stateIndex = next2 % 128;
                  // Both exits of this block leave only the inner switch. Control then reaches
                  // break l1 at 633 whatever the parity.
                  if (next2 % 2 == 0) {
                    int shifted = 5 >> 5;
                    break;
                  }
                  int zero2 = 2 % 2;
                  break;
                }
            }
            break l1;
          }
        default:
          break;
      }
      Object[] mode;
      decodeInto(new int[]{}, 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), mode = new Object[1]);
      lead = ((String) mode[0]).intern();
      int zero2 = 2 % 2;
    }
    String head = lead;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl()).append(head);
    Object[] part1;
    decodeInto(new int[]{}, 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 6 - (ViewConfiguration.getDoubleTapTimeout() >> 16), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(second);
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    Object[] part3;
    decodeStringInto("", convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1,
        part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    Object[] part4;
    decodeStringInto("", -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern()).append(third);
    Object[] part5;
    decodeInto(new int[]{}, 15 - View.getDefaultSize(0, 0), part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).append(fourth).toString();
    // The count suffix is added only for positive counts. Zero or negative values leave result
    // unchanged.
    if (count > 0) {
      StringBuilder extended = new StringBuilder().append(result);
      Object[] part6;
      decodeInto(new int[]{}, 7 - TextUtils.getCapsMode("", 0, 0), part6 = new Object[1]);
      result = extended.append(((String) part6[0]).intern()).append(count).toString();
      int zero3 = 2 % 2;
    }
    return result;
  }

  /**
   * Base, segment, first, and a closing decodeStringInto segment whose length is the maximum key
   * code shifted right by 16.
   */
  public static String registrationPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 - TextUtils.getTrimmedLength(""), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", KeyEvent.getMaxKeyCode() >> 16, part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 93;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * Base, segment, first, and a closing segment whose length is the scroll bar size shifted right
   * by 8. A size of 10 gives 0.
   */
  public static String sessionPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + Color.alpha(0), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", ViewConfiguration.getScrollBarSize() >> 8, part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 53;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 0 : 1) {
      case 0:
        try {
          int failure = 99 / 0;
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Base, two segments, first, segment, second. A process with positive CPU time gives a first
   * length of 17 - 1 = 16.
   */
  public static String queryPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    int[] empty = {};
    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
    Object[] part1;
    decodeInto(empty, 17 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    int[] empty2 = {};
    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    Object[] part2;
    decodeInto(empty2, 4 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeInto(new int[]{}, 18 + ExpandableListView.getPackedPositionType(0L), part3 = new Object[1]);
    String result = sb3.append(((String) part3[0]).intern()).append(second).toString();
    int next = stateIndex + 49;
    stateCounter = next % 128;
    switch (next % 2 != 0 ? 23 : 54) {
      case 54:
        return result;
      default:
        try {
          int size = ((Object[]) null).length;
          return result;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  public static String metadataPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeInto(new int[]{}, 16 + ExpandableListView.getPackedPositionGroup(0L), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, -16777200 - Color.rgb(0, 0, 0), part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateIndex + 31;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Both segments come from decodeStringInto, with lengths from keyCodeFromString and a shifted
   * fading edge length.
   */
  public static String attachmentPath(String first) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    Object[] part1;
    decodeStringInto("", KeyEvent.keyCodeFromString(""), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeStringInto("", ViewConfiguration.getFadingEdgeLength() >> 16, part2 = new Object[1]);
    String result = sb2.append(((String) part2[0]).intern()).toString();
    int next = stateCounter + 29;
    stateIndex = next % 128;
    if (next % 2 == 0) {}
    return result;
  }

  /**
   * The base comes from EnvironmentResolver.getCachedValue() instead of ServerSettings. The layout
   * is segment, segment, first, three segments, then second.
   */
  public static String secondaryPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(EnvironmentResolver.getCachedValue());
    Object[] part1;
    decodeInto(new int[]{}, 26 + ExpandableListView.getPackedPositionType(0L), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeStringInto("", TextUtils.getOffsetAfter("", 0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    decodeStringInto("", TextUtils.getOffsetAfter("", 0), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    float minVolume = AudioTrack.getMinVolume();
    Object[] part4;
    // This is the sign of the minimum track volume. A zero minimum gives length 0.
    decodeStringInto("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern());
    Object[] part5;
    decodeStringInto("", ViewConfiguration.getTouchSlop() >> 8, part5 = new Object[1]);
    String result = sb5.append(((String) part5[0]).intern()).append(second).toString();
    int next = stateCounter + 87;
    stateIndex = next % 128;
    switch (next % 2 == 0 ? 0 : 1) {
      case 0:
        try {
          ((Object) null).hashCode();
          return result;
        } catch (Throwable e) {
          throw e;
        }
      default:
        return result;
    }
  }

  /**
   * Uses the EnvironmentResolver base like secondaryPath. The layout is two segments, first, three
   * segments, second, segment, third.
   */
  public static String secondaryDeepPath(String first, String second, String third) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(EnvironmentResolver.getCachedValue());
    Object[] part1;
    decodeInto(new int[]{}, 24 + (ViewConfiguration.getDoubleTapTimeout() >> 16), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern());
    Object[] part2;
    decodeStringInto("", KeyEvent.keyCodeFromString(""), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(first);
    Object[] part3;
    // '0' has no mirrored form, so getMirror returns it unchanged as 48, and the length is 48 - 48
    // = 0.
    decodeStringInto("", -48 + AndroidCharacter.getMirror('0'), part3 = new Object[1]);
    StringBuilder sb4 = sb3.append(((String) part3[0]).intern());
    Object[] part4;
    decodeStringInto("", Color.argb(0, 0, 0, 0), part4 = new Object[1]);
    StringBuilder sb5 = sb4.append(((String) part4[0]).intern());
    float scrollFriction = ViewConfiguration.getScrollFriction();
    Object[] part5;
    // A positive scroll friction gives 1 - 1 = 0 characters. Zero friction gives 1.
    decodeStringInto("", 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), part5 = new Object[1]);
    StringBuilder sb6 = sb5.append(((String) part5[0]).intern()).append(second);
    Object[] part6;
    decodeInto(new int[]{}, 5 + (ViewConfiguration.getScrollDefaultDelay() >> 16), part6 = new Object[1]);
    String result = sb6.append(((String) part6[0]).intern()).append(third).toString();
    int next = stateIndex + 85;
    stateCounter = next % 128;
    if (next % 2 != 0) {}
    return result;
  }

  /**
   * Base, segment, first, segment, second, and a closing segment. A positive elapsed realtime
   * gives that segment -1 + 1 = 0 characters.
   */
  public static String scopedPath(String first, String second) {
    int zero = 2 % 2;
    StringBuilder sb1 = new StringBuilder().append(ServerSettings.getBaseUrl());
    int[] empty = {};
    float complexToFloat = TypedValue.complexToFloat(0);
    Object[] part1;
    decodeInto(empty, 16 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), part1 = new Object[1]);
    StringBuilder sb2 = sb1.append(((String) part1[0]).intern()).append(first);
    Object[] part2;
    decodeInto(new int[]{}, 6 + View.combineMeasuredStates(0, 0), part2 = new Object[1]);
    StringBuilder sb3 = sb2.append(((String) part2[0]).intern()).append(second);
    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    Object[] part3;
    decodeStringInto("", -1 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), part3 = new Object[1]);
    String result = sb3.append(((String) part3[0]).intern()).toString();
    int next = stateCounter + 91;
    stateIndex = next % 128;
    switch (next % 2 == 0 ? 32 : 45) {
      case 45:
        return result;
      default:
        try {
          int size = ((Object[]) null).length;
          return result;
        } catch (Throwable e) {
          throw e;
        }
    }
  }

  /**
   * Assigns both key fields that the decoders read. The static initializer calls it before any
   * public method can run.
   */
  static void initKeys() {
    keyTable = new int[]{};
    key = 235546654793800844L;
  }

  // Decodes packed character pairs with a 16-round block cipher keyed by the key table.
  private static void decodeInto(int[] data, int length, Object[] out) {
    Object[] target = out;
    int zero = 2 % 2;
    int[] input = data;
    int charCount = length;
    // BlockState carries the running position (index) and the two 32-bit halves (left, right) of
    // the block being processed.
    BlockState state = new BlockState();
    char[] block = new char[4];
    // Each input int yields two 16-bit chars, so four ints produce eight chars.
    char[] chars = new char[input.length * 2];
    int[] table = StringTemplates.keyTable;
    // When keyTable is non-null, every word is passed through WordTransform.apply into a new
    // array. keyTable itself is left unmodified.
    l1: switch (table != null ? 1 : 0) {
      case 0:
        break;
      default:
        {
          int[] original = table;
          int size = original.length;
          int[] transformed = new int[size];
          int index = 0;
          int next = counterA + 65;
          counterB = next % 128;
          if (next % 2 == 0) {}
          int zero2 = 2 % 2;
          while (true) {
            switch (index < size ? 4 : 43) {
              case 43:
                table = transformed;
                break l1;
              default:
                transformed[index] = WordTransform.apply(original[index]);
                index++;
                continue;
            }
          }
        }
    }
    // keys takes its size from the transformed table and its contents from source below. Source
    // comes from the same WordTransform pass over keyTable, so the lengths match for arraycopy.
    int[] keys = new int[table.length];
    int[] source = StringTemplates.keyTable;
    switch (source != null ? 1 : 0) {
      case 0:
        break;
      default:
        {
          int[] original = source;
          int size = original.length;
          int[] transformed = new int[size];
          int index = 0;
          int next = counterA + 7;
          counterB = next % 128;
          if (next % 2 == 0) {}
          int zero2 = 2 % 2;
          for (; index < size; index++) {
            transformed[index] = WordTransform.apply(original[index]);
          }
          source = transformed;
          break;
        }
    }
    System.arraycopy(source, 0, keys, 0, keys.length);
    state.index = 0;
    // A block consumes input[state.index] and input[state.index + 1], so the data must hold an
    // even number of ints. This method itself never increments state.index after setting it to 0.
    l4: while (state.index < input.length) {
      int next = counterA + 19;
      counterB = next % 128;
      if (next % 2 == 0) {}
      // Each int is split into its high and low 16-bit chars. Because chars are unsigned,
      // (block[0] << 16) + block[1] rebuilds the original int exactly. For example, 0x00410042
      // becomes 0x0041 and 0x0042 and then 0x00410042 again.
      block[0] = (char) (input[state.index] >> 16);
      block[1] = (char) input[state.index];
      block[2] = (char) (input[state.index + 1] >> 16);
      block[3] = (char) input[state.index + 1];
      state.left = (block[0] << 16) + block[1];
      state.right = (block[2] << 16) + block[3];
      // The key array is shuffled before the rounds and again after them, so later blocks see a
      // different key order than earlier ones.
      BlockState.shuffle(keys);
      int roundIndex = 0;
      while (true) {
        switch (roundIndex < 16 ? 44 : 54) {
          case 44:
            {
              // In each of the 16 rounds, left is XORed with the round key and mixed, and the
              // halves are then rotated: the old right becomes left and the mixed value becomes
              // right.
              state.left ^= keys[roundIndex];
              int mixed = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(state,
                  BlockState.round(state.left), state, state);
              state.left = state.right;
              state.right = mixed;
              roundIndex++;
              continue;
            }
          default:
            {
              // This swap undoes the rotation left by the last round. keys[16] and keys[17] are
              // then XORed into the halves before they are split back into chars.
              int swap = state.left;
              state.left = state.right;
              state.right = swap;
              state.right ^= keys[16];
              state.left ^= keys[17];
              int[] pair = {state.left, state.right};
              block[0] = (char) (state.left >>> 16);
              block[1] = (char) state.left;
              block[2] = (char) (state.right >>> 16);
              block[3] = (char) state.right;
              BlockState.shuffle(keys);
              // The four output chars for the block are written starting at state.index * 2, which
              // lines up with the two chars produced per input int.
              chars[state.index * 2] = block[0];
              chars[state.index * 2 + 1] = block[1];
              chars[state.index * 2 + 2] = block[2];
              chars[state.index * 2 + 3] = block[3];
              org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(state, state);
              int zero3 = 2 % 2;
              continue l4;
            }
        }
      }
    }
    // Only the first charCount chars become the string. With 4 input ints (8 chars) and a length
    // of 7, the last char of the final block is dropped.
    target[0] = new String(chars, 0, charCount);
  }

  // Decodes a character string whose first four characters seed the remaining ones.
  private static void decodeStringInto(String text, int length, Object[] out) {
    Object value = text;
    Object[] target = out;
    int zero = 2 % 2;
    int next = counterA + 55;
    counterB = next % 128;
    // A null text skips toCharArray, so input stays null. A non-null text is converted to a char
    // array before decoding.
    l1: {
      switch (next % 2 == 0 ? 1 : 0) {
        case 1:
          {
            int marker;
            try {
              int size = ((Object[]) null).length;
              marker = value != null ? 19 : 55;
            } catch (Throwable e) {
              throw e;
            }
            switch (marker) {
              case 19:
                break;
              default:
                break l1;
            }
            break;
          }
        default:
          if (value != null) {
            break;
          }
          break l1;
      }
      value = ((String) value).toCharArray();
    }
    char[] input = (char[]) value;
    int count = length;
    CharState state = new CharState();
    // CharState.prepare builds the working array from the masked key, the input and count. Its
    // first four chars act as the seed for the rest.
    char[] chars = CharState.prepare(key ^ 0x1f6de22887d065d6L, input, count);
    state.position = 4;
    // Positions start at 4, so chars[0] to chars[3] are never overwritten and stay the same seed
    // throughout the loop. The loop has no increment of state.position here.
    while (state.position < chars.length) {
      state.offset = state.position - 4;
      // Each char is XORed with the seed char at position % 4 and then mixed with its offset from
      // the seed. For example, position 6 uses chars[2] with offset 2.
      chars[state.position] = CharMixer.mix(chars[state.position] ^ chars[state.position % 4],
          state.offset, key);
      CharSteps.advance(state, state);
      int step = counterA + 53;
      counterB = step % 128;
      if (step % 2 == 0) {}
      int zero2 = 2 % 2;
    }
    // The seed is excluded from the output, so a working array of 9 chars yields a 5-char string.
    target[0] = new String(chars, 4, chars.length - 4);
  }
}

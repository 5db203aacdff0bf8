package com.galbevel.connect.core.internal;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;

import com.cursors.stepping.StateStepper;
import com.galbevel.connect.core.internal.crypto.TeaRound;
import com.alvilin.decoding.CharShifter;
import com.alvilin.decoding.PairCursor;
import com.alvilin.decoding.XorState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DateConverter {
  private static long seedKey;
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  public static File resolveFile(Context context, String del, String name) {
    String basePath;
    if (!isExistingDirectoryPath(basePath = buildBasePath(context, false, del))) {
      if (!ensureParentDir(basePath)) {
        File parentDir = getExternalFile(context, del);
        StringBuilder sb = new StringBuilder();
        sb.append(parentDir.getAbsolutePath());
        long nanos = SystemClock.elapsedRealtimeNanos();
        Object[] suffix = new Object[1];
        decodeA("", nanos < 0L ? -1 : nanos == 0L ? 0 : 1, suffix);
        sb.append(((String) suffix[0]).intern());
        basePath = sb.toString();
      }
    }
    StringBuilder sb2 = new StringBuilder();
    sb2.append(basePath);
    sb2.append(name);
    return fileOrNull(sb2.toString());
  }

  private static String buildBasePath(Context context, boolean zIsound, String del) {
    StringBuilder sb = new StringBuilder();
    StringBuilder sb2 = new StringBuilder();
    Object[] prefix = new Object[1];
    decodeA("", 6 + (ViewConfiguration.getTouchSlop() >> 8), prefix);
    sb2.append(((String) prefix[0]).intern());
    sb2.append(del);
    sb.append(getExternalFile(context, sb2.toString()).getAbsolutePath());
    Object[] suffix = new Object[1];
    decodeA("", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16), suffix);
    sb.append(((String) suffix[0]).intern());
    return sb.toString();
  }

  private static File getExternalFile(Context context, String del) {
    return new File(context.getExternalFilesDir(null), TextHelper.toFileName(del));
  }

  public static File childFile(File file, String name) {
    File file2 = null;
    if (isExistingDirectory(file)) {
      if (EmptyChecks.isNotEmpty(name)) {
        file2 = new File(file, name);
      }
    }
    return file2;
  }

  public static File fileOrNull(String path) {
    File file = null;
    if (EmptyChecks.isNotEmpty(path)) {
      file = new File(path);
    }
    return file;
  }

  public static String readFileText(File file) throws Exception {
    String result = null;
    Exception exc = null;
    if (isRegularFile(file)) {
      InputStream inputStream = null;
      try {
        inputStream = new FileInputStream(file);
        byte[] readBuffer = new byte[((int) file.length())];
        inputStream.read(readBuffer);
        Object[] charset = new Object[1];
        decodeB("", ViewConfiguration.getDoubleTapTimeout() >> 16, charset);
        result = new String(readBuffer, ((String) charset[0]).intern());
      } catch (Exception e) {
        exc = e;
      } finally {
        IoHelper.closeQuietly(inputStream);
      }
    } else {
      Object[] message = new Object[1];
      decodeA("", 14 + (ViewConfiguration.getTouchSlop() >> 8), message);
      exc = new Exception(((String) message[0]).intern());
    }
    if (exc != null) {
      throw exc;
    }
    return result;
  }

  public static void writeFileText(File file, String contents) throws Exception {
    Exception exc = null;
    if (file != null) {
      if (ensureParentDir(file.getAbsolutePath())) {
        if (!TextHelper.hasText(contents)) {
          StringBuilder sb2 = new StringBuilder();
          Object[] message = new Object[1];
          decodeB("", KeyEvent.getMaxKeyCode() >> 16, message);
          sb2.append(((String) message[0]).intern());
          sb2.append(contents);
          exc = new Exception(sb2.toString());
        } else {
          OutputStream outputStream = null;
          try {
            outputStream = new FileOutputStream(file);
            outputStream.write(contents.getBytes());
            outputStream.close();
          } catch (Exception e) {
            exc = e;
          } finally {
            IoHelper.closeQuietly(outputStream);
          }
        }
        if (exc != null) {
          throw exc;
        }
        return;
      }
    }
    // No target file or its parent directory could not be created
    Object[] message = new Object[1];
    decodeA("", 25 - TextUtils.indexOf("", '0', 0, 0), message);
    exc = new Exception(((String) message[0]).intern());
    throw exc;
  }

  private static String parentPath(String path) {
    if (EmptyChecks.isEmpty(path)) {
      return path;
    }
    int separatorIndex = path.lastIndexOf(File.separator);
    String parent = separatorIndex == -1 ? "" : path.substring(0, separatorIndex);
    return parent;
  }

  private static boolean ensureParentDir(String path) {
    String parent = parentPath(path);
    if (EmptyChecks.isEmpty(parent)) {
      return false;
    }
    return ensureDirectory(new File(parent));
  }

  private static boolean ensureDirectory(File directory) {
    while (!EmptyChecks.isNull(directory)) {
      if (directory.isFile()) {
        directory = directory.getParentFile();
      } else if (isExistingDirectory(directory)) {
        return true;
      } else {
        return directory.mkdirs();
      }
    }
    return false;
  }

  public static synchronized boolean isRegularFile(File file) {
    if (EmptyChecks.isNull(file)) {
      return false;
    }
    if (!file.exists()) {
      return false;
    }
    if (!file.isFile()) {
      return false;
    }
    return true;
  }

  private static boolean isExistingDirectoryPath(String path) {
    if (!EmptyChecks.isEmpty(path)) {
      return isExistingDirectory(new File(path));
    }
    return false;
  }

  public static boolean isExistingDirectory(File file) {
    if (EmptyChecks.isNull(file)) {
      return false;
    }
    return file.exists() ? file.isDirectory() : false;
  }

  public static boolean deletePath(String path) {
    if (EmptyChecks.isEmpty(path)) {
      return true;
    }
    boolean deleted = deleteRecursive(new File(path));
    return deleted;
  }

  public static boolean deleteRecursive(File datum) {
    if (EmptyChecks.isNull(datum)) {
      return true;
    } else if (!datum.exists()) {
      return true;
    } else {
      if (!datum.isFile()) {
        if (!datum.isDirectory()) {
          return false;
        }
        for (File next : datum.listFiles()) {
          if (next.isFile()) {
            next.delete();
          } else if (next.isDirectory()) {
            deletePath(next.getAbsolutePath());
          }
        }
        return datum.delete();
      }
      return datum.delete();
    }
  }

  private static Uri fileUri(File file) {
    return Uri.fromFile(file);
  }

  public static String getMimeType(Context context, File range) {
    String mimeType = getMimeType(context, fileUri(range));
    return mimeType;
  }

  private static String getMimeType(Context context, Uri url) {
    String mimeType;
    float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
    Object[] scheme = new Object[1];
    decodeA("", 7 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), scheme);
    if (!url.getScheme().equals(((String) scheme[0]).intern())) {
      mimeType = mimeTypeFromUrl(url.toString());
    } else {
      mimeType = context.getContentResolver().getType(url);
    }
    return mimeType;
  }

  private static String mimeTypeFromUrl(String url) {
    String mimeType = null;
    try {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase());
    } catch (Exception unused) {
      return mimeType;
    }
    return mimeType;
  }

  public static boolean deleteDatabase(Context context, String name) {
    try {
      return EmptyChecks.isNotEmpty(name) ? deleteRecursive(context.getDatabasePath(name)) : false;
    } catch (Exception unused) {
      return false;
    }
  }

  public static boolean handleUrlQuery(URL url) {
    String query = url.getQuery();
    if (!TextUtils.isEmpty(query)) {
      Map<String, String> parseQuery = parseQuery(query);
      if (!EmptyChecks.isEmpty(parseQuery)) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] paramName = new Object[1];
        decodeA("", 2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), paramName);
        String value = parseQuery.get(((String) paramName[0]).intern());
        if (EmptyChecks.isEmpty(value)) {
          return false;
        }
        return QueryValueCheck.isAccepted(Long.parseLong(value));
      }
    }
    return false;
  }

  private static Map<String, String> parseQuery(String query) {
    if (!EmptyChecks.isEmpty(query)) {
      HashMap hashMap = new HashMap();
      Object[] pairSeparator = new Object[1];
      decodeA("", -TextUtils.indexOf("", '0', 0, 0), pairSeparator);
      for (String pair : query.split(((String) pairSeparator[0]).intern())) {
        Object[] keySeparator = new Object[1];
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeB("", degrees > 0.0d ? 1 : degrees == 0.0d ? 0 : -1, keySeparator);
        String key = pair.split(((String) keySeparator[0]).intern())[0];
        Object[] valueSeparator = new Object[1];
        decodeB("", ViewConfiguration.getDoubleTapTimeout() >> 16, valueSeparator);
        hashMap.put(key, pair.split(((String) valueSeparator[0]).intern())[1]);
      }
      return hashMap;
    }
    return null;
  }

  static {
    keyA = '\u6e31';
    keyB = '\u3d73';
    keyC = '\uf8b7';
    keyD = '\u724e';
    seedKey = -2468134260441262611L;
    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
    Object[] pattern = new Object[1];
    decodeB("", 1 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), pattern);
    // The formatter is built once at class load and not kept
    new SimpleDateFormat(((String) pattern[0]).intern(), Locale.US);
  }

  // Decodes an encrypted literal pair by pair with a 16-round TEA-style cipher
  private static void decodeA(String encoded, int length, Object[] out) {
    char[] source = encoded != null ? encoded.toCharArray() : null;
    PairCursor cursor = new PairCursor();
    char[] decoded = new char[source.length];
    cursor.position = 0;
    char[] pair = new char[2];
    while (cursor.position < source.length) {
      pair[0] = source[cursor.position];
      pair[1] = source[cursor.position + 1];
      int sum = 58224;
      for (int round = 0; round < 16; round++) {
        pair[1] = TeaRound.unmix(pair[1], pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyA ^ 0x9d87cbd01f32b610L), pair[0] >>> 5, keyC);
        pair[0] = TeaRound.unmix(pair[0], pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyB ^ 0x9d87cbd01f32b610L), pair[1] >>> 5, keyD);
        sum -= 40503;
      }
      decoded[cursor.position] = pair[0];
      decoded[cursor.position + 1] = pair[1];
      org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
    }
    out[0] = new String(decoded, 0, length);
  }

  // Decodes an encrypted literal with a position-keyed XOR stream; the first four chars are the key
  private static void decodeB(String encoded, int length, Object[] out) {
    char[] source = encoded != null ? encoded.toCharArray() : null;
    XorState state = new XorState();
    char[] buffer = XorState.prepare(seedKey ^ 0x4998eac91acce98fL, source, length);
    state.index = 4;
    while (state.index < buffer.length) {
      state.offset = state.index - 4;
      buffer[state.index] = CharShifter.shift(buffer[state.index] ^ buffer[state.index % 4], state.offset, seedKey);
      StateStepper.advance(state, state);
    }
    out[0] = new String(buffer, 4, buffer.length - 4);
  }
}

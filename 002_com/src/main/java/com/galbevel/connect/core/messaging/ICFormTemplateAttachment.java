/*
 * Holds a form attachment's title and its list of ICFormField entries, and moves them between
 * JSON, an Android Parcel and the object. The JSON constructor and toJSON get their property names
 * at run time from decode. decode reads the static key fields, which the static initializer sets
 * through initKeys before CREATOR is built. The Parcel path carries only the title and the fields:
 * writeToParcel writes them and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mixer.core.StateMixer;
import com.cipherstate.core.CipherState;
import com.galbevel.connect.core.internal.c.c.ICConfig;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;
import com.galbevel.connect.core.internal.keystore.IndexUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICFormTemplateAttachment extends ICTemplateAttachment {

  private String title;
  /**
   * Starts empty in the public and JSON constructors; setFields can replace it with any list,
   * including null, which toJSON tolerates.
   */
  private List<ICFormField> fields;

  public ICFormTemplateAttachment() {
    this.fields = new ArrayList<>();
  }

  /**
   * Reads the title, then the field list, the same order writeToParcel uses; changing one side
   * without the other misaligns the parcel. Nothing belonging to the parent class is read here.
   */
  protected ICFormTemplateAttachment(Parcel in) {
    this.title = (String) in.readValue(String.class.getClassLoader());
    List<ICFormField> list = new ArrayList<>();
    in.readList(list, ICFormField.class.getClassLoader());
    this.fields = list;
  }

  /**
   * Lets the parent parse first, then looks for a nested object under a decoded key; if that
   * object is absent, title stays null and fields stays empty.
   */
  public ICFormTemplateAttachment(JSONObject object) {
    super(object);
    fields = new ArrayList<>();
    Object[] dataKey = new Object[1];
    decode("", "", 1163485221 - KeyEvent.getDeadChar(0, 0), "",
        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), dataKey);
    JSONObject data = object.optJSONObject(((String) dataKey[0]).intern());
    if (data != null) {
      Object[] titleKey = new Object[1];
      decode("", "", -131013618 + (ViewConfiguration.getJumpTapTimeout() >> 16), "",
          (char) (33041 - KeyEvent.keyCodeFromString("")), titleKey);
      setTitle(data.optString(((String) titleKey[0]).intern()));
      Object[] fieldsKey = new Object[1];
      decode("", "", TextUtils.indexOf("", ""), "",
          (char) (12319 - Color.argb(0, 0, 0, 0)), fieldsKey);
      // A missing array or one with zero elements leaves the list empty; otherwise every slot goes
      // through ICFormField.fromJSON, and slots that are not objects reach it as null.
      JSONArray fieldArray = data.optJSONArray(((String) fieldsKey[0]).intern());
      if (fieldArray != null) {
        int count = fieldArray.length();
        if (count > 0) {
          for (int x = 0; x < count; x++) {
            fields.add(ICFormField.fromJSON(fieldArray.optJSONObject(x)));
          }
          // Passes back the list just filled, so the field keeps the same reference.
          setFields(fields);
        }
      }
    }
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject json = super.toJSON();

    if(fields != null && fields.size() > 0) {
      JSONArray fieldArray = new JSONArray();
      for (ICFormField field: fields) {
        if(field != null) {
          fieldArray.put(field.toJSON());
        }
      }

      Object[] dataKey = new Object[1];
      decode("", "", 1163485221 - TextUtils.getTrimmedLength(""), "",
          (char) View.getDefaultSize(0, 0), dataKey);
      JSONObject data = json.optJSONObject(((String) dataKey[0]).intern());

      // Reuses the nested object the parent already wrote, so its entries survive; a fresh object
      // is made only when ICDeviceProfile.isMissing flags it.
      if(ICDeviceProfile.isMissing(data)) {
        data = new JSONObject();
      }
      Object[] fieldsKey = new Object[1];
      decode("", "", -1 - ImageFormat.getBitsPerPixel(0), "",
          (char) (12319 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), fieldsKey);
      data.put(((String) fieldsKey[0]).intern(), fieldArray);

      // A null title is left out entirely rather than written as a JSON null.
      if (title != null) {
        Object[] titleKey = new Object[1];
        decode("", "", -131013617 + MotionEvent.axisFromString(""), "",
            (char) (33041 + View.MeasureSpec.getMode(0)), titleKey);
        data.put(((String) titleKey[0]).intern(), title);
      }

      // The sign of the timeout picks the shift: with a positive timeout it is 1163485222 - 1 =
      // 1163485221, the same shift used for the lookup key above.
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      Object[] putKey = new Object[1];
      decode("", "",
          1163485222 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "",
          (char) View.combineMeasuredStates(0, 0), putKey);
      json.put(((String) putKey[0]).intern(), data);
    }

    return json;
  }

  /**
   * Returns null for null input instead of throwing.
   */
  public static ICFormTemplateAttachment fromJSON(JSONObject object) {
    return object == null ? null : new ICFormTemplateAttachment(object);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public List<ICFormField> getFields() {
    return fields;
  }

  public void setFields(List<ICFormField> fields) {
    this.fields = fields;
  }

  /**
   * Must write in the order the Parcel constructor reads: title, then fields.
   */
  public void writeToParcel(Parcel dest, int flags) {

    dest.writeValue(title);
    dest.writeList(fields);
  }

  public int describeContents() {
    return 0;
  }

  private static long keyLong;
  private static int keyInt;
  private static char keyChar;
  public static final Parcelable.Creator<ICFormTemplateAttachment> CREATOR;

  /**
   * Sets the three values that decode folds into every output character; the static block calls
   * this first, so they are in place before any decode call.
   */
  static void initKeys() {
    keyInt = 959243794;
    keyChar = '\ue612';
    keyLong = -5455161605517764725L;
  }

  static {
    initKeys();
    ViewConfiguration.getScrollFriction();
    Color.red(0);
    Color.green(0);
    Color.rgb(0, 0, 0);
    Color.alpha(0);
    ViewConfiguration.getKeyRepeatTimeout();
    CREATOR = new Parcelable.Creator<ICFormTemplateAttachment>() {
      @Override
      public ICFormTemplateAttachment createFromParcel(Parcel source) {
        return new ICFormTemplateAttachment(source);
      }

      @Override
      public ICFormTemplateAttachment[] newArray(int size) {
        return new ICFormTemplateAttachment[size];
      }
    };
  }

  /**
   * Decodes an obfuscated string and stores it in result[0].
   **/
  private static void decode(String keySource, String input, int stateShift, String stateSource, char keyMask,
      Object[] result) {
    char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
    char[] inputChars = input != null ? input.toCharArray() : null;
    char[] keyChars = keySource != null ? keySource.toCharArray() : null;
    CipherState state = new CipherState();
    // Works on copies of the key and state characters, so every call starts from the same values.
    char[] key = new char[keyChars.length];
    char[] stateBuf = new char[stateChars.length];
    System.arraycopy(keyChars, 0, key, 0, key.length);
    System.arraycopy(stateChars, 0, stateBuf, 0, stateBuf.length);
    // Seeds the run: keyMask is XORed into the first key character and stateShift is added to the
    // third state character, wrapping at 16 bits.
    key[0] ^= keyMask;
    stateBuf[2] += (char) stateShift;
    int length = inputChars.length;
    char[] output = new char[length];
    state.position = 0;
    // At each position the state gives source and target slots, and the mixed value replaces the
    // key character at the target. The output character is the input character XORed with that key
    // character and with the three static values, each first XORed with the fixed 64-bit constant,
    // then cut to 16 bits.
    while (state.position < length) {
      int source = IndexUtil.sourceIndex(state);
      int target = ICConfig.targetIndex(state);
      StateMixer.mix(state, key[state.position % 4] * 32718, stateBuf[source]);
      stateBuf[target] = setAllowUnencryptedDatabaseFallback.h(key[target] * 32718, stateBuf[source]);
      key[target] = state.value;
      output[state.position] = (char) (int) (inputChars[state.position] ^ key[target]
          ^ (keyLong ^ 0xbfcaddd2392ce612L)
          ^ (int) (keyInt ^ 0xbfcaddd2392ce612L)
          ^ (char) (int) (keyChar ^ 0xbfcaddd2392ce612L));
      state.position++;
    }
    // The method is void, so the text is passed back through the one-element array that callers
    // read as result[0].
    result[0] = new String(output);
  }
}

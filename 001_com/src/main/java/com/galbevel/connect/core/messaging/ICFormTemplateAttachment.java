/*
 * Holds a form template attachment, made of a title and a list of ICFormField entries, and
 * converts it to and from JSON and an Android Parcel. The JSON constructor reads a nested template
 * object for the title and the field array. toJSON starts from the parent's output and writes the
 * fields and title back into that nested object. The keys for these JSON lookups come from
 * decodeString, which rebuilds each string from a slice of the static keyTable using four integer
 * directives. The parcel constructor and writeToParcel must stay in step: the title is written
 * first as a value, then the fields as a list.
 */
package com.galbevel.connect.core.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.decoder.state.IndexHolder;
import com.alvilin.cipher.CharCipher;
import com.galbevel.connect.core.internal.rtm.transport.StepAdvancer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form template attachment with a title and a list of fields.
 */

public class ICFormTemplateAttachment extends ICTemplateAttachment implements Parcelable {

    /**
     * The title property
     */
    private String title;

    /**
     * The fields property
     */
    private List<ICFormField> fields = new ArrayList<>();

    /**
     * Source characters for decodeString, filled once by initKeyTable in the static block; each
     * decode maps and copies a slice of a fresh array, so the table itself is never modified.
     */
    private static char[] keyTable;
    /**
     * _tokenSlot and _tokenSeed are rewritten inside decodeString, and their parity picks the
     * start index of the per-char loop and which rotation branch runs.
     */
    private static int _tokenSlot = 0;
    private static int _tokenSeed = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Android looks this field up by name to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ICFormTemplateAttachment> CREATOR;

    static {
        // Runs before CREATOR is built and before any decodeString call, since decodeString reads
        // keyTable directly.
        initKeyTable();
        CREATOR = new Parcelable.Creator<ICFormTemplateAttachment>() {
            @Override
            public ICFormTemplateAttachment createFromParcel(Parcel in) {
                return new ICFormTemplateAttachment(in);
            }

            @Override
            public ICFormTemplateAttachment[] newArray(int size) {
                return new ICFormTemplateAttachment[size];
            }
        };
        counterA = ((counterB + 123) % 128);
        if ((counterA % 2 != 0)) {
        }
    }

    static void initKeyTable() {
        keyTable = new char[]{};
    }

    /**
     * Constructor
     */
    public ICFormTemplateAttachment() {
    }

    /**
     * JSON constructor
     *
     * @param json the JSON node to read
     */
    public ICFormTemplateAttachment(
            JSONObject json) {
        // The parent reads its own properties from the same json before the nested template object
        // is examined here.
        super(json);

        final Object[] j = new Object[1];
        decodeString(true, "", new int[]{}, j);
        JSONObject template = json.optJSONObject(((String) j[0]).intern());
        // A missing template object leaves title null and fields as the empty list from the field
        // initializer.
        if (template != null) {
            final Object[] j1 = new Object[1];
            decodeString(false, "", new int[]{}, j1);
            setTitle(template.optString(((String) j1[0]).intern()));
            final Object[] j2 = new Object[1];
            decodeString(true, "", new int[]{}, j2);
            JSONArray jFields = template.optJSONArray(((String) j2[0]).intern());
            // Without a field array, fields keeps its empty initial list.
            if (null != jFields) {
                int iLen = jFields.length();
                if (iLen > 0) {
                    for (int i = 0; i < iLen; i++) {
                        // optJSONObject yields null for entries that are not objects; whatever
                        // ICFormField.fromJSON returns for them is still added.
                        JSONObject jField = jFields.optJSONObject(i);
                        fields.add(ICFormField.fromJSON(jField));

                    }
                    // Passes back the same list that was just filled, so the field still refers to
                    // it afterwards.
                    setFields(fields);
                }
            }
        }
    }

    /**
     * Returns a JSON node containing the attachment's properties.
     *
     * @return The attachment as a JSON node.
     * @throws JSONException
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        int unused = 2 % 2;
        counterB = ((counterA + 93) % 128);
        JSONObject jForm;
        if (counterB % 2 == 0) {
            jForm = super.toJSON();
            List<ICFormField> currentFields = this.fields;
            try {
                // deliberately throws
                ((Object) null).hashCode();
                if (currentFields == null) {
                    return jForm;
                }
            } catch (Throwable th) {
                throw th;
            }
        }
        else {
            jForm = super.toJSON();
            // A null field list returns the parent's JSON unchanged, with no template section
            // added by this class.
            switch (this.fields != null ? 91 : 5) {
                case 91:
                    break;
                default:
                    return jForm;
            }
        }
        int iCount = this.fields.size();
        // An empty list is treated like a null one: nothing is added to the parent's JSON.
        if (iCount > 0) {

            JSONArray jFields = new JSONArray();
            for (ICFormField field : this.fields) {
                // Null entries are skipped, so a list of [a, null, b] yields a two-element array.
                if (field != null) {
                    counterA = ((counterB + 89) % 128);
                    if ((counterA % 2 != 0)) {
                    }
                    jFields.put(field.toJSON());
                    int spare = 2 % 2;
                }
            }

            final Object[] j = new Object[1];
            decodeString(true, "", new int[]{}, j);
            // Reuses any template object the parent already placed in jForm, so entries it holds
            // are kept and the fields and title are added alongside them.
            JSONObject template = jForm.optJSONObject(((String) j[0]).intern());
            if (template == null) {
                template = new JSONObject();
            }
            final Object[] j1 = new Object[1];
            decodeString(true, "", new int[]{}, j1);
            template.put(((String) j1[0]).intern(), jFields);

            // A null title is left out rather than written as a JSON null.
            if (this.title != null) {
                final Object[] j2 = new Object[1];
                decodeString(false, "", new int[]{}, j2);
                template.put(((String) j2[0]).intern(), this.title);
            }
            final Object[] j3 = new Object[1];
            decodeString(true, "", new int[]{}, j3);
            jForm.put(((String) j3[0]).intern(), template);

        }
        return jForm;
    }

    /**
     * Create the template attachment from json.
     *
     * @param json the JSON node, may be null
     * @return the attachment, or null if json is null
     */
    public static ICFormTemplateAttachment fromJSON(JSONObject json) {
        int unused = 2 % 2;
        counterB = ((counterA + 85) % 128);
        if ((counterB % 2 == 0)) {
        }
        // Null input returns null without constructing anything; any other object goes through the
        // JSON constructor.
        switch ((json == null) ? 82 : 28) {
            case 82:
                return null;
        }
        ICFormTemplateAttachment attachment = new ICFormTemplateAttachment(json);
        counterA = ((counterB + 79) % 128);
        if ((counterA % 2 != 0)) {
        }
        return attachment;
    }

    /**
     * The title property
     */
    public String getTitle() {
        int unused = 2 % 2;
        counterA = ((counterB + 5) % 128);
        if ((counterA % 2 != 0)) {
        }
        String value = title;
        counterB = ((counterA + 25) % 128);
        if ((counterB % 2 == 0)) {
        }
        return value;
    }

    public void setTitle(String title) {
        int unused = 2 % 2;
        counterB = ((counterA + 53) % 128);
        if ((counterB % 2 == 0)) {
        }
        this.title = title;
        counterB = ((counterA + 3) % 128);
        switch ((counterB % 2 == 0) ? 67 : 86) {
            case 86:
                break;
            default:
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    /**
     * The fields property
     */
    public List<ICFormField> getFields() {
        int unused = 2 % 2;
        counterA = ((counterB + 29) % 128);
        if ((counterA % 2 != 0)) {
        }
        // Returns the live list rather than a copy, so callers that modify it change this
        // attachment's fields directly.
        List<ICFormField> value = fields;
        counterB = ((counterA + 29) % 128);
        switch ((counterB % 2 == 0) ? 1 : 0) {
            case 1:
                try {
                    // deliberately throws
                    ((Object) null).hashCode();
                    return value;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return value;
        }
    }

    public void setFields(List<ICFormField> fields) {
        int unused = 2 % 2;
        counterB = ((counterA + 15) % 128);
        if ((counterB % 2 == 0)) {
        }
        // Stores the caller's list by reference; a null list is accepted, and toJSON then writes
        // no fields.
        this.fields = fields;
        counterA = ((counterB + 109) % 128);
        switch ((counterA % 2 != 0) ? 68 : 37) {
            case 37:
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int unused = 2 % 2;
        counterA = ((counterB + 23) % 128);
        if ((counterA % 2 != 0)) {
        }
        // The order here must match the Parcel constructor: the title as a generic value, then the
        // fields as a list.
        dest.writeValue(title);
        dest.writeList(fields);
        counterB = ((counterA + 109) % 128);
        switch ((counterB % 2 == 0) ? 86 : 75) {
            case 75:
                break;
            default:
                try {
                    int length = 97 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    @Override
    public int describeContents() {
        int unused = 2 % 2;
        counterB = ((counterA + 97) % 128);
        if ((counterB % 2 == 0)) {
        }
        counterA = ((counterB + 57) % 128);
        switch ((counterA % 2 != 0) ? 105 : 67) {
            case 67:
                return 0;
            default:
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                    return 0;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    protected ICFormTemplateAttachment(
            Parcel in) {

        super();

        // Initialize the read/write property values.
        title = (String) in.readValue(String.class.getClassLoader());
        // Only title and fields are read, matching what writeToParcel writes; readList appends
        // into the initializer's list, which is still empty at this point.
        in.readList(fields, ICFormField.class.getClassLoader());
    }

    /**
     * Decodes the string described by the text and directives into result[0].
     */
    private static void decodeString(boolean reverse, String text, int[] def, Object[] result) {
        try {
            byte[] keysToProcess = null;

            int unused = 2 % 2;
            _tokenSlot = ((_tokenSeed + 101) % 128);
            if ((_tokenSlot % 2 != 0)) {
            }
            if (text != null) {
                keysToProcess = text.getBytes("");
            }

            final boolean reverseOrder = reverse;
            final byte[] keys = keysToProcess;
            final int[] directives = def;

            // here we start with a new state
            IndexHolder state = (new IndexHolder());

            // The four directives give, in order, the offset into the key table, the result
            // length, an amount subtracted from each char, and the split point for rotation. def
            // needs at least four entries, or the index exception is rethrown.
            final int startKey = directives[0];
            final int keyLength = directives[1];
            final int start = directives[2];
            final int divide = directives[3];

            char[] set = keyTable;
            // Each table char is mapped through getClientKey.y into a new array before slicing.
            boolean setNotNull = (null != set);
            if (setNotNull) {
                final char[] charContents2 = new char[set.length];
                for (int index = 0; index < set.length; index++) {
                    charContents2[index] = getClientKey.y(set[index]);
                }
                set = charContents2;
                int spare = 2 % 2;
            }
            // key
            char[] chars = new char[keyLength];
            // startKey plus keyLength must fit within the table, or arraycopy throws.
            System.arraycopy(set, startKey, chars, 0, keyLength);

            // When text is given, its bytes act as selectors for each position. A byte of 1
            // decodes that char with CharCipher.decodeChar, and any other value uses startup.C.
            // Each call also receives the char produced just before it.
            if (null != keys) {
                _tokenSeed = ((_tokenSlot + 57) % 128);
                final char[] actual = new char[keyLength];
                char priorChar = 0;
                // The loop starts at index 0 or 1, depending on _tokenSeed parity.
                state.index = (_tokenSeed % 2 == 0) ? 1 : 0;
                for (; ; ) {
                    switch (state.index >= keyLength ? 91 : 49) {
                        case 91:
                            break;
                        default:
                            if (keys[state.index] == 1) {
                                actual[state.index] = CharCipher.decodeChar(chars[state.index], priorChar);
                            } else {
                                actual[state.index] = startup.C(chars[state.index], priorChar);
                            }
                            priorChar = actual[state.index];
                            // The loop exits only once state.index reaches keyLength, so it relies
                            // on StepAdvancer.advance moving the index forward.
                            StepAdvancer.advance(state, state);
                            continue;
                    }
                    break;
                }
                chars = actual;
            }

            if (divide > 0) {
                _tokenSlot = ((_tokenSeed + 19) % 128);

                char[] copier = new char[keyLength];

                // The branch depends on _tokenSlot parity. Case 20 rotates left by divide: with
                // keyLength 5 and divide 2, abcde first becomes abcab, then cdeab.
                switch ((_tokenSlot % 2 != 0) ? 33 : 20) {
                    case 33:
                        System.arraycopy(chars, 1, copier, 0, keyLength);
                        System.arraycopy(copier, 0, chars, keyLength + divide, divide);
                        System.arraycopy(copier, divide, chars, 1, keyLength / divide);
                        break;
                    case 20:
                        System.arraycopy(chars, 0, copier, 0, keyLength);
                        System.arraycopy(copier, 0, chars, keyLength - divide, divide);
                        System.arraycopy(copier, divide, chars, 0, keyLength - divide);
                        break;
                }
                int spare = 2 % 2;
            }

            // Reverses the current chars, so abc becomes cba.
            if (reverseOrder) {
                _tokenSeed = ((_tokenSlot + 15) % 128);
                if ((_tokenSeed % 2 == 0)) {
                }
                char[] chars2 = new char[keyLength];
                state.index = 0;
                while (state.index < keyLength) {
                    chars2[state.index] = chars[keyLength - state.index - 1];
                    state.index++;
                }
                chars = chars2;
            }
            if (start > 0) {
                _tokenSeed = ((_tokenSlot + 51) % 128);
                if ((_tokenSeed % 2 == 0)) {
                }
                // subtraction
                for (state.index = 0; state.index < keyLength; ++state.index) {
                    _tokenSlot = ((_tokenSeed + 105) % 128);
                    if ((_tokenSlot % 2 != 0)) {
                    }
                    // Subtracts the same directive from every char; for example, 'e' (101) minus 3
                    // gives 'b' (98).
                    chars[state.index] = (char) (chars[state.index] - directives[2]);
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, is rethrown through sneakyThrow with its original
            // type, even though this method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

}

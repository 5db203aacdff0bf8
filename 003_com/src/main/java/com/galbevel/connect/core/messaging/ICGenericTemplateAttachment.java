/*
 * Models a template attachment that carries a list of template elements and a reference string. It
 * can be built from JSON, where a nested object holds an array of element objects and a reference
 * value, and toJSON writes the element array back into a nested object on top of the base class's
 * JSON. JSON key names are not literals; each is produced at runtime by the private decode routine
 * into a one-element array, reading the static key table. Parcel writing and reading use the same
 * order, the element list first and the reference second.
 */
package com.galbevel.connect.core.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.codec.chars.CharMixer;
import com.codec.chars.ICDeviceProfile;
import com.decode.state.CipherState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.m.ICConstants;
import com.galbevel.connect.core.internal.policy.CharCipher.CharDecoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Specialization of a template attachment object which contains a list of all the template elements belonging to the attachment.
 * @see ICGenericTemplateElement
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration", "RedundantIfStatement", "BooleanMethodIsAlwaysInverted"})
public class ICGenericTemplateAttachment extends ICTemplateAttachment
{
    private String reference;
    // Starts as an empty list so the Parcel constructor can read entries straight into it.
    private List<ICGenericTemplateElement> elements = new ArrayList<>();
    // Shared character table read by decode; the static initializer fills it through init before
    // any instance exists.
    private static char[] key;
    // Assigned in the static block after init runs.
    public static final Parcelable.Creator<ICGenericTemplateAttachment> CREATOR;

    /**
     * @return Returns the reference field, if included.
     */
    @Override
    public String getReference()
    {
        return reference;
    }

    // Stores the server value as the reference, so getReference returns whatever was last set
    // here.
    @Override
    final void setServerDomain(String server)
    {
        reference = server;
    }

    /**
     * Returns the list of template elements which belong to this attachment
     * @return Returns a list of ICGenericTemplateElement objects
     */
    public List<ICGenericTemplateElement> getElements()
    {
        return elements;
    }

    /**
     * Set the list of template elements which belong to this attachment
     */
    public void setElements(List<ICGenericTemplateElement> elements)
    {
        this.elements = elements;
    }

    // Leaves elements empty and reference null.
    public ICGenericTemplateAttachment()
    {
    }

    protected ICGenericTemplateAttachment(Parcel in)
    {
        // Must stay in step with writeToParcel: the list is read first, then the reference string.
        in.readList(elements,ICFormField.class.getClassLoader());
        reference = in.readString();
    }

    public ICGenericTemplateAttachment(JSONObject json)
    {
        // The superclass parses its own fields before this constructor looks for the nested
        // object.
        super(json);
        Object[] objectKey;
        // Each key name is produced into slot 0 of a fresh one-element array, then interned before
        // use as a JSON key.
        decode(true, "", new int[]{}, objectKey = new Object[1]);
        JSONObject jsonObject = json.optJSONObject(((String) objectKey[0]).intern());
        // Without the nested object, elements stays empty and reference stays null.
        if (jsonObject != null)
        {
            Object[] elementsKey;
            decode(true, "", new int[]{}, elementsKey = new Object[1]);
            JSONArray elementsArray = jsonObject.optJSONArray(((String) elementsKey[0]).intern());
            if (elementsArray != null)
            {
                int numElements = elementsArray.length();
                if(numElements > 0)
                {
                    for(int i = 0; i < numElements;i++)
                    {
                        // optJSONObject yields null for entries that are not objects, and that
                        // value is passed on to fromJSON unchanged.
                        elements.add(ICGenericTemplateElement.fromJSON(elementsArray.optJSONObject(i)));
                    }
                    setElements(elements);
                }
            }
            Object[] referenceKey;
            decode(true, "", new int[]{}, referenceKey = new Object[1]);
            // optString returns an empty string when the key is absent, so reference becomes empty
            // rather than null in that case.
            setServerDomain(jsonObject.optString(((String) referenceKey[0]).intern()));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject json = super.toJSON();
        // With a null or empty list the base JSON is returned unchanged, and the reference is
        // never written by this method.
        if (elements != null && elements.size() > 0)
        {
            JSONArray elementArray = new JSONArray();
            for (ICGenericTemplateElement referenceMetaData : elements)
            {
                // Null entries are dropped, so the array can be shorter than the list.
                if (referenceMetaData != null)
                {
                    elementArray.put(referenceMetaData.toJSON());
                }
            }
            Object[] objectKey;
            decode(true, "", new int[]{}, objectKey = new Object[1]);
            JSONObject jsonObject;
            // Reuses the nested object the superclass may already have written, unless the helper
            // reports it empty, in which case a new one is created.
            if (ICConstants.isEmpty(jsonObject = json.optJSONObject(((String) objectKey[0]).intern())))
            {
                jsonObject = new JSONObject();
            }
            Object[] elementsKey;
            decode(true, "", new int[]{}, elementsKey = new Object[1]);
            jsonObject.put(((String) elementsKey[0]).intern(), elementArray);
            Object[] parentKey;
            decode(true, "", new int[]{}, parentKey = new Object[1]);
            json.put(((String) parentKey[0]).intern(), jsonObject);
        }
        return json;
    }

    @SuppressWarnings("WeakerAccess")
    public static ICGenericTemplateAttachment fromJSON(JSONObject json)
    {
        // Null input gives null instead of an attachment.
        if (json == null)
        {
            return null;
        }
        return new ICGenericTemplateAttachment(json);
    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeList(elements);
        dest.writeString(reference);
    }

    // Decodes a string from the obfuscated key table into result[0].
    private static void decode(boolean reverse, String context, int[] data, Object[] result) {
        int secretCode;
        byte[] flags;
        try {
            // The context bytes act as per-index flags that pick the mixing function, and a null
            // context skips the mixing step.
            flags = context != null ? context.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // Rethrows the checked encoding exception as unchecked, so decode declares nothing.
            throw sneakyThrow(e);
        }
        CipherState way = new CipherState();

        int[] category = new int[4];
        category[0] = data[0];
        category[1] = data[1];
        secretCode = data[2];
        category[3] = data[3];

        // The table is decoded character by character into a new array, so the static key itself
        // is never changed.
        char[] dataArray = key != null ? new char[key.length] : key;
        int x = 0;
        while (dataArray != null && x < dataArray.length) {
            dataArray[x] = CharDecoder.decodeChar(key[x]);
            x++;
        }
        // data[0] is the start offset into the decoded table and data[1] the slice length.
        char[] dataArray2 = new char[category[1]];
        System.arraycopy(dataArray, category[0], dataArray2, 0, category[1]);
        char xor = 0;
        if (null != flags) {
            char[] mixed = new char[category[1]];
            way.index = 0;
            while (way.index < category[1]) {
                mixed[way.index] = flags[way.index] == 1 ? CharMixer.mixFlaggedChar(dataArray2[way.index], xor) : ICDeviceProfile.mixChar(dataArray2[way.index], xor);

                // Chains each output character into the mixing of the next one, so every result
                // depends on all characters before it.
                xor = mixed[way.index];
                ICInAppBannerNotificationViewBinder.advance(way, way);
            }
            dataArray2 = mixed;
        }

        // apply rotate if set
        if (category[3] > 0) {
            char[] rotated = new char[category[1]];
            System.arraycopy(dataArray2, 0, rotated, 0, category[1]);
            System.arraycopy(rotated, 0, dataArray2, category[1] - category[3], category[3]);
            System.arraycopy(rotated, category[3], dataArray2, 0, category[1] - category[3]);
        }

        if (reverse) {
            char[] reversed = new char[category[1]];
            way.index = 0;
            while (way.index < category[1]) {
                // Reads from the end backwards, so index 0 takes the last character.
                reversed[way.index] = dataArray2[(category[1] - way.index) - 1];
                way.index++;
            }
            dataArray2 = reversed;
        }

        // Subtracts data[2] from every character; for example, with a code of 1, 'b' becomes 'a'.
        if (secretCode > 0) {
            way.index = 0;
            while (way.index < category[1]) {
                dataArray2[way.index] = (char) (dataArray2[way.index] - secretCode);
                way.index++;
            }
        }
        Object[] dataArray3 = result;
        dataArray3[0] = new String(dataArray2);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves without a throws
        // clause, and the return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        // Runs first so the key table is set before CREATOR or any constructor can reach decode.
        init();
        CREATOR = new Parcelable.Creator<ICGenericTemplateAttachment>()
        {
            @Override
            public ICGenericTemplateAttachment createFromParcel(Parcel source)
            {
                // Delegates to the Parcel constructor, which reads fields in write order.
                return new ICGenericTemplateAttachment(source);
            }

            @Override
            public ICGenericTemplateAttachment[] newArray(int size)
            {
                return new ICGenericTemplateAttachment[size];
            }
        };
    }

    static void init() {
        // Sets the table that decode reads on every call.
        key = new char[]{};
    }

}

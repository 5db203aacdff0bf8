package com.galbevel.connect.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    @Test
    public void fromJsonOfNothingIsNoTopic() {
        assertNull(ICTopic.fromJSON(null));
        assertNull(ICAttachment.fromJSON(null));
        assertNull(ICMessage.fromJSON(null));
    }

    @Test
    public void messageFromJsonReadsItsRoutingKeyThroughTheHiddenStringDecoder() {
        // where a message that arrives over the real-time connection ends
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ICMessage.fromJSON(new JSONObject()));
    }

    @Test
    public void topicFromJsonReadsItsKeysThroughTheHiddenStringDecoder() throws Exception {
        JSONObject json = new JSONObject().put("id", "t1");
        assertThrows(LinkageError.class, () -> ICTopic.fromJSON(json));
    }

    @Test
    public void attachmentFromJsonReadsItsContentTypeThroughTheHiddenStringDecoder() throws Exception {
        JSONObject json = new JSONObject().put("contentType", "image/png");
        // the attachment's decoder holder loads the decoder's native library, whose name is empty
        assertThrows(LinkageError.class, () -> ICAttachment.fromJSON(json));
    }

    /** A form attachment handed to another component goes through a parcel and comes back as one. */
    @Test
    public void formAttachmentComesBackFromAParcel() {
        ICFormTemplateAttachment form = new ICFormTemplateAttachment();
        form.setTitle("Survey");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(form, 0);
        parcel.setDataPosition(0);
        ICFormTemplateAttachment back = parcel.readParcelable(ICFormTemplateAttachment.class.getClassLoader());
        parcel.recycle();
        assertEquals("Survey", back.getTitle());
    }

    /** A generic template attachment written to a parcel comes back through its creator with the same elements and reference. */
    @Test
    public void genericAttachmentComesBackFromAParcel() {
        ICGenericTemplateAttachment generic = new ICGenericTemplateAttachment();
        generic.setReference("order-7");
        Parcel parcel = Parcel.obtain();
        generic.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ICGenericTemplateAttachment back = ICGenericTemplateAttachment.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(0, back.getElements().size());
        assertEquals("order-7", back.getReference());
    }

    /** A Bundle made from JSON, as the server's answers are, turns back into JSON with its arrays of numbers and flags. */
    @Test
    public void bundleFromJsonKeepsItsNumberAndFlagArraysBackInJson() throws Exception {
        JSONObject data = new JSONObject("{\"ids\":[1,2],\"big\":[10000000000,2],\"scores\":[1.5,2.5],"
                + "\"flags\":[true,false]}");
        JSONObject json = JsonBundleUtils.toJson(JsonBundleUtils.toBundle(data));
        for (String key : new String[]{"ids", "big", "scores", "flags"}) {
            assertEquals(key, data.get(key).toString(), String.valueOf(json.opt(key)));
        }
    }
}

package com.galbevel.connect.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.galbevel.connect.core.internal.util.BitmapCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message preview image kept as Base64 text and read back as a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapCodecTest {

    @Test
    public void previewImageRoundTripsThroughBase64() {
        Bitmap image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF3366CC);

        String text = BitmapCodec.encode(image);
        assertTrue(text.length() > 0);
        Bitmap back = BitmapCodec.decode(text);
        assertNotNull(back);
        assertEquals(8, back.getWidth());
        assertEquals(6, back.getHeight());
    }
}

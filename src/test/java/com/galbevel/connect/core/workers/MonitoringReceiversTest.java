package com.galbevel.connect.core.workers;

import android.content.Context;

import com.galbevel.connect.core.internal.monitoring.receiver.LanguageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class MonitoringReceiversTest {

    /**
     * Language monitoring reports the device's current language; the receiver that notices its
     * changes ends, when it is set up, at its hidden tag with the decoder's exception.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void languageMonitoringReportsTheDeviceLanguageAndItsReceiverEndsAtItsHiddenTag() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("fr_FR", LanguageReceiver.getLanguage(context));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new LanguageReceiver(context, (type, value) -> { }));
    }
}

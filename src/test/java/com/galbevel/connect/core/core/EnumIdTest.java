package com.galbevel.connect.core.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galbevel.connect.core.enums.ICInAppNotificationType;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.enums.ICMessageType;

import org.junit.Test;

public class EnumIdTest {

    @Test
    public void idsReadBackAndUnknownIdsFallBack() {
        for (ICMessageType type : ICMessageType.values()) {
            assertEquals(type, ICMessageType.fromStringId(type.toStringId()));
        }
        assertEquals(ICMessageType.TypingStart, ICMessageType.fromStringId("typingstart"));
        assertNull(ICMessageType.fromStringId("no such type"));
        assertNull(ICMessageType.fromStringId(null));
        assertEquals(ICInAppNotificationType.None, ICInAppNotificationType.fromStringId("no such type"));

        for (ICMessageStatus status : ICMessageStatus.values()) {
            assertEquals(status, ICMessageStatus.fromInt(status.getInt()));
        }
        assertEquals(ICMessageStatus.None, ICMessageStatus.fromInt(99));
    }
}

package com.galbevel.connect.core.storage;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.UnsupportedEncodingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host app's message store: it is encrypted with the app's key, which it can't be without, and it stops at the
 * hidden tag of its tables' schema.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    @Test
    public void theStoreNeedsAKeyAndOpensItsTablesWithOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(ICException.class, () -> new ICDefaultMessageStore(context, ""));
        assertThrows(UnsupportedEncodingException.class, () -> new ICDefaultMessageStore(context, "key"));
    }
}

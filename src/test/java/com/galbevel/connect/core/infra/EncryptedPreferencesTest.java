package com.galbevel.connect.core.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbevel.connect.core.internal.keystore.prefs.EncryptedSharedPreferences;
import com.galbevel.connect.core.internal.util.prefs.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * The encrypted preference wrappers over a real SharedPreferences file: values written are sealed
 * on disk and read back, also by a wrapper opened later over the same file.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences file() {
        return context.getSharedPreferences("infra-test", Context.MODE_PRIVATE);
    }

    @Test
    public void valuesRoundTripAndStaySealedOnDisk() throws Exception {
        EncryptedSharedPreferences prefs = new EncryptedSharedPreferences(context, file(), "key-one");
        prefs.edit().putString("token", "abc123").putInt("count", 7).putLong("since", 1700000000000L)
                .putBoolean("registered", true).putFloat("ratio", 0.1f)
                .putStringSet("topics", new HashSet<>(Arrays.asList("a", "b"))).commit();

        // Read back by a wrapper opened later over the same file, as on the next start.
        EncryptedSharedPreferences again = new EncryptedSharedPreferences(context, file(), "key-one");
        assertEquals("abc123", again.getString("token", null));
        assertEquals(7, again.getInt("count", 0));
        assertEquals(1700000000000L, again.getLong("since", 0));
        assertTrue(again.getBoolean("registered", false));
        assertEquals(0.1f, again.getFloat("ratio", 0f), 0f);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), again.getStringSet("topics", null));
        assertTrue(again.contains("token"));

        // On disk neither the names nor the values are plain.
        Map<String, ?> raw = file().getAll();
        assertFalse(raw.containsKey("token"));
        for (Object value : raw.values()) {
            assertFalse(String.valueOf(value).contains("abc123"));
        }
        assertTrue(prefs.getAll().containsValue("abc123"));

        again.edit().remove("token").commit();
        assertNull(prefs.getString("token", null));
        assertFalse(prefs.contains("token"));
    }

    @Test
    public void getAllGivesAStringSetWithItsElementsDecrypted() throws Exception {
        new EncryptedSharedPreferences(context, file(), "key-one").edit()
                .putStringSet("topics", new HashSet<>(Arrays.asList("news"))).commit();

        assertTrue(new EncryptedSharedPreferences(context, file(), "key-one").getAll().containsValue("[news]"));
        // The other part's wrapper, opened over the same file, reads it the same way.
        SharedPreferences reader = new SecurePreferences(context, "infra-test").withKey("key-one").open();
        assertTrue(reader.getAll().containsValue("[news]"));
    }

    @Test
    public void anotherKeyReadsDefaultsAndEqualValuesSealDifferently() throws Exception {
        EncryptedSharedPreferences prefs = new EncryptedSharedPreferences(context, file(), "key-one");
        prefs.edit().putString("a", "same").putString("b", "same").commit();
        assertEquals(2, new HashSet<Object>(file().getAll().values()).size());

        EncryptedSharedPreferences other = new EncryptedSharedPreferences(context, file(), "key-two");
        assertEquals("fallback", other.getString("a", "fallback"));
        assertEquals(5, other.getInt("a", 5));
    }

    @Test
    public void securePreferencesOpensTheSameFileEncrypted() throws Exception {
        new EncryptedSharedPreferences(context, file(), "key-one").edit().putString("token", "abc123")
                .putLong("since", 42L).commit();

        // The other part's opener wraps the file when a key is given.
        SharedPreferences reader = new SecurePreferences(context, "infra-test").withKey("key-one").open();
        assertTrue(reader instanceof com.galbevel.connect.core.internal.util.prefs.EncryptedSharedPreferences);
        assertEquals("abc123", reader.getString("token", null));
        assertEquals(42L, reader.getLong("since", 0));
        assertEquals("none", reader.getString("missing", "none"));
    }
}

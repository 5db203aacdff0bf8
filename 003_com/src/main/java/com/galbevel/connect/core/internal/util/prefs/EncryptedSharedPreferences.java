/*
 * Wraps a SharedPreferences delegate so that keys are hashed with PreferenceCipher.hashKey and
 * values are encrypted before storage, and decrypted when read back. Booleans, numbers and strings
 * are all stored as encrypted strings, so each typed getter reads with getString, decrypts, and
 * parses the text. String sets are stored as sets in which each element is encrypted on its own.
 * Writes go through EncryptedEditor, which wraps the delegate's own editor, so nothing is stored
 * until apply or commit runs.
 */
package com.galbevel.connect.core.internal.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.internal.util.StringChecks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * {@link android.content.SharedPreferences} wrapper that stores hashed keys and encrypted values.
 */
public final class EncryptedSharedPreferences implements SharedPreferences {

    /**
     * Holds all stored data. Entries sit under hashed keys, except those written with
     * putEncrypted.
     */
    private SharedPreferences delegate;

    /**
     * Built once in the constructor and shared by every getter and every EncryptedEditor.
     */
    private PreferenceCipher cipher;

    private Context context;

    public EncryptedSharedPreferences(@NonNull Context context,
                                      @NonNull SharedPreferences delegate,
                                      @NonNull String encryptionKey) throws Exception {
        this.context = context;
        this.delegate = delegate;
        // Any exception from PreferenceCipher propagates to the caller. SecurePreferences.open
        // catches it and returns the unwrapped file instead.
        cipher = new PreferenceCipher(context, encryptionKey);
    }

    /**
     * Values read straight from this object are still encrypted, and its keys are hashed.
     */
    public final SharedPreferences getDelegate() {
        return delegate;
    }

    @Override
    public final Map<String, String> getAll() {
        // Keys come back as stored in the delegate, after PreferenceCipher.hashKey, not as the
        // caller wrote them. Null values are skipped; a string set's elements are decrypted one by
        // one and the set is given as text with toString, and every other value is turned into
        // text with toString before decrypting.
        Map<String, ?> prefs = delegate.getAll();
        Set<String> prefsKeys = prefs.keySet();
        Map<String, String> decodedPrefs = new HashMap<>(prefsKeys.size());
        for (String key : prefsKeys) {
            Object encodedValue = prefs.get(key);
            if (encodedValue instanceof Set) {
                Set<String> decryptedSet = new HashSet<>();
                for (Object encryptedValue : (Set<?>) encodedValue) {
                    decryptedSet.add(cipher.decrypt(encryptedValue.toString()));
                }
                // The decrypted set becomes one text value; for example, elements a and b give
                // "[a, b]" or "[b, a]", because HashSet order is unspecified.
                decodedPrefs.put(key, decryptedSet.toString());
            } else if (encodedValue != null) {
                String value = encodedValue.toString();
                String decryptedValue = cipher.decrypt(value);
                decodedPrefs.put(key, decryptedValue);
            }
        }
        return decodedPrefs;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        // Missing keys give null here, and whatever decrypt returns for null is then screened by
        // StringChecks.isPresent.
        String value = delegate.getString(hashCodeKey, null);
        String decrypted = cipher.decrypt(value);
        if (StringChecks.isPresent(decrypted)) {
            // Only "true", in any letter case, gives true. Any other present text gives false, not
            // defValue.
            return Boolean.parseBoolean(decrypted);
        }
        return defValue;
    }

    @Override
    public final float getFloat(String key, float defValue) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        String value = delegate.getString(hashCodeKey, null);
        String decrypted = cipher.decrypt(value);
        if (StringChecks.isPresent(decrypted)) {
            // The text must parse as a float; "5" written by putInt reads back as 5.0, while
            // non-numeric text throws NumberFormatException.
            return Float.parseFloat(decrypted);
        }
        return defValue;
    }

    @Override
    public final int getInt(String key, int defValue) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        String value = delegate.getString(hashCodeKey, null);
        String decrypted = cipher.decrypt(value);
        if (StringChecks.isPresent(decrypted)) {
            // "5.0" written by putFloat, or "3000000000" written by putLong, makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(decrypted);
        }
        return defValue;
    }

    @Override
    public final long getLong(String key, long defValue) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        String value = delegate.getString(hashCodeKey, null);
        String decrypted = cipher.decrypt(value);
        if (StringChecks.isPresent(decrypted)) {
            return Long.parseLong(decrypted);
        }
        return defValue;
    }

    @Override
    public final String getString(String key, String defValue) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        String value = delegate.getString(hashCodeKey, null);
        String decrypted = cipher.decrypt(value);
        if (StringChecks.isPresent(decrypted)) {
            // A stored value that StringChecks.isPresent rejects comes back as defValue rather
            // than as itself.
            return decrypted;
        }
        return defValue;
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        String hashCodeKey = PreferenceCipher.hashKey(key);
        Set<String> encryptedSet = delegate.getStringSet(hashCodeKey, null);
        if (encryptedSet != null) {
            Set<String> decryptedSet = new HashSet<>();
            for (String encryptedValue : encryptedSet) {
                // Collecting into a new set means two ciphertexts that decrypt to the same text
                // end up as one element.
                decryptedSet.add(cipher.decrypt(encryptedValue));
            }
            return decryptedSet;
        }
        return defValues;
    }

    @Override
    public final boolean contains(String key) {
        String hashKey = PreferenceCipher.hashKey(key);
        // The key is hashed first, so this finds entries from every put method except
        // putEncrypted, which stores under the raw key.
        return delegate.contains(hashKey);
    }

    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The delegate reports the keys it stores, so listeners receive hashed keys, not the
        // caller's keys.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    protected final String encryptValue(String value) {
        return cipher.encrypt(value);
    }

    @Override
    public final Editor edit() {
        // Each call wraps a fresh delegate editor, so pending changes in one editor are not seen
        // by another.
        return new EncryptedEditor();
    }

    /**
     * Hashes keys and encrypts values on their way into the delegate editor; each put returns this
     * for chaining.
     */
    public final class EncryptedEditor implements Editor {
        private Editor editor;
        private EncryptedSharedPreferences preferences;

        public EncryptedEditor() {
            this.preferences = EncryptedSharedPreferences.this;
            this.editor = delegate.edit();
        }

        /**
         * Stores the value encrypted under the key as given, without hashing the key.
         */
        public final EncryptedEditor putEncrypted(String key, String value) {
            // The getters hash their key, so a value stored here can be read back only through
            // getAll or the delegate.
            editor.putString(key, preferences.encryptValue(value));
            return this;
        }

        @Override
        public final Editor putStringSet(String key, Set<String> values) {
            Set<String> encryptedValues = new HashSet<>();
            for (String value : values) {
                encryptedValues.add(cipher.encrypt(value));
            }
            // Only the key is hashed; each element was encrypted separately in the loop above.
            editor.putStringSet(PreferenceCipher.hashKey(key), encryptedValues);
            return this;
        }

        @Override
        public final void apply() {
            editor.apply();
        }

        @Override
        public final boolean commit() {
            return editor.commit();
        }

        @Override
        public final Editor clear() {
            // Per the Editor contract, clear is applied before the other changes in the same edit,
            // whatever the call order. It also clears entries written by putEncrypted.
            editor.clear();
            return this;
        }

        @Override
        public final Editor remove(String key) {
            // The key is hashed, so entries stored by putEncrypted under raw keys cannot be
            // removed here.
            editor.remove(PreferenceCipher.hashKey(key));
            return this;
        }

        @Override
        public final Editor putBoolean(String key, boolean value) {
            // The stored entry does not record its type; the getter used to read it decides how
            // the text is parsed.
            editor.putString(PreferenceCipher.hashKey(key), preferences.encryptValue(Boolean.toString(value)));
            return this;
        }

        @Override
        public final Editor putFloat(String key, float value) {
            editor.putString(PreferenceCipher.hashKey(key), preferences.encryptValue(Float.toString(value)));
            return this;
        }

        @Override
        public final Editor putLong(String key, long value) {
            editor.putString(PreferenceCipher.hashKey(key), preferences.encryptValue(Long.toString(value)));
            return this;
        }

        @Override
        public final Editor putInt(String key, int value) {
            editor.putString(PreferenceCipher.hashKey(key), preferences.encryptValue(Integer.toString(value)));
            return this;
        }

        @Override
        public final Editor putString(String key, String value) {
            editor.putString(PreferenceCipher.hashKey(key), preferences.encryptValue(value));
            return this;
        }

        static {
            // Runs once, when EncryptedEditor is first initialized, which is the first call to
            // edit(). If the library cannot be loaded, that initialization fails.
            System.loadLibrary("b25b58");
        }
        public static native long w(long first, long second, long third, int count);

    }
}

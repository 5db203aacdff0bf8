package com.galbevel.connect.core.internal.keystore.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.galbevel.connect.core.internal.util.StringChecks;
import com.galbevel.connect.core.internal.util.prefs.PreferenceCipher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A wrapper around the standard SharedPreferences
 * that transparently encrypts/decrypts the keys and values.
 */
public final class EncryptedSharedPreferences implements SharedPreferences {
    private PreferenceCipher config;
    private SharedPreferences delegate;
    private Context context;


    /**
     * Creates a new encrypted wrapper for the given preferences.
     *
     * @param context the context
     * @param stored  the preferences store
     * @param alias   the key handed to the cipher
     * @throws Exception when the cipher cannot be created
     */
    public EncryptedSharedPreferences(@NonNull Context context,
                                      @NonNull SharedPreferences stored,
                                      @NonNull String alias) throws Exception {

        this.context = context;
        this.delegate = stored;
        this.config = new PreferenceCipher(context, alias);
    }


    /**
     * Returns the wrapped SharedPreferences.
     *
     * @return the delegate
     */
    public final SharedPreferences getDelegate() {
        return delegate;
    }


    /**
     * Retrieve all values from the preferences.
     * <p>
     * Keys are returned as stored, values are decrypted
     * from their string form; a string set's elements are
     * decrypted one by one and the set is given in its
     * string form.
     *
     * @return a map containing the settings
     */
    @Override
    public final Map<String, String> getAll() {
        Map<String, ?> allEncrypted = delegate.getAll();

        Set<String> keysSet = allEncrypted.keySet();
        Map<String, String> allMap =
                new HashMap<>(keysSet.size());

        for (String thisKey : keysSet) {
            Object cryptedObject = allEncrypted.get(thisKey);
            String cryptedString = null;

            if (cryptedObject instanceof Set) {
                Set<String> unencryptedSet = new HashSet<>();
                for (Object encryptedElement : (Set<?>) cryptedObject) {
                    unencryptedSet.add(config.decrypt(encryptedElement.toString()));
                }
                allMap.put(thisKey, unencryptedSet.toString());
            } else if (cryptedObject != null) {
                cryptedString = cryptedObject.toString();
                allMap.put(thisKey, config.decrypt(cryptedString));
            }
        }
        return allMap;
    }

    /**
     * Gets a {@code boolean}.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the value or default if not found
     */
    @Override
    public final boolean getBoolean(final String key,
                                    final boolean defaultValue) {

        String cryptedValue = delegate.getString(
                PreferenceCipher.hashKey(key), null);

        String unencrypted =
                config.decrypt(cryptedValue);

        if (StringChecks.hasText(unencrypted)) {
            return Boolean.parseBoolean(unencrypted);
        }

        return defaultValue;
    }


    /**
     * Gets a {@code float}.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the value or default if not found
     */
    @Override
    public final float getFloat(final String key,
                                final float defaultValue) {

        String cryptedValue = delegate.getString(
                PreferenceCipher.hashKey(key), null);

        String unencrypted =
                config.decrypt(cryptedValue);

        if (StringChecks.hasText(unencrypted)) {
            return Float.parseFloat(unencrypted);
        }

        return defaultValue;
    }


    /**
     * Gets an {@code int}.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the value or default if not found
     */
    @Override
    public final int getInt(final String key,
                            final int defaultValue) {

        String cryptedValue = delegate.getString(
                PreferenceCipher.hashKey(key), null);

        String unencrypted =
                config.decrypt(cryptedValue);

        if (StringChecks.hasText(unencrypted)) {
            return Integer.parseInt(unencrypted);
        }

        return defaultValue;
    }


    /**
     * Gets a {@code long}.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the value or default if not found
     */
    @Override
    public final long getLong(final String key,
                              final long defaultValue) {

        String cryptedValue = delegate.getString(
                PreferenceCipher.hashKey(key), null);

        String unencrypted =
                config.decrypt(cryptedValue);

        if (StringChecks.hasText(unencrypted)) {
            return Long.parseLong(unencrypted);
        }

        return defaultValue;
    }


    /**
     * Gets a {@code String}.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the value or default if not found
     */
    @Override
    public final String getString(final String key,
                                  final String defaultValue) {

        String cryptedValue = delegate.getString(
                PreferenceCipher.hashKey(key), null);

        String unencrypted =
                config.decrypt(cryptedValue);

        if (StringChecks.hasText(unencrypted)) {
            return unencrypted;
        }

        return defaultValue;
    }


    /**
     * Gets a {@code String} set.
     *
     * @param key          the key to find
     * @param defaultValue a default value to return when not found
     * @return the values or default if not found
     */
    @Override
    public final Set<String> getStringSet(final String key,
                                          final Set<String> defaultValue) {

        Set<String> cryptedSet =
                delegate.getStringSet(PreferenceCipher.hashKey(key), null);
        if (cryptedSet != null) {
            Set<String> unencryptedSet = new HashSet<>();

            for (String encryptedElement : cryptedSet) {
                unencryptedSet.add(
                        config.decrypt(encryptedElement));
            }

            return unencryptedSet;
        }
        return defaultValue;
    }


    /**
     * Check whether a given key is present.
     *
     * @param key the key to find
     * @return true if it is present, false otherwise
     */
    @Override
    public final boolean contains(final String key) {
        return delegate.contains(PreferenceCipher.hashKey(key));
    }


    /**
     * Register a change listener on the wrapped preferences.
     *
     * @param listener the listener to register
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {

        delegate.registerOnSharedPreferenceChangeListener(listener);
    }


    /**
     * Unregister a change listener.
     *
     * @param listener the listener to unregister
     */
    @Override
    public final void unregisterOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }


    /**
     * Encrypts a value.
     *
     * @param value the value to encrypt
     * @return the encrypted value
     */
    protected final String encryptValue(final String value) {
        return config.encrypt(value);
    }


    /**
     * Starts an edit operation.
     *
     * @return an encrypting editor object
     */
    @Override
    public final Editor edit() {
        return new EncryptedEditor();
    }


    /**
     * Inner class implementing the editor.
     */
    public final class EncryptedEditor
            implements SharedPreferences.Editor {
        private EncryptedSharedPreferences outer;
        private SharedPreferences.Editor delegate;


        /**
         * Inner constructor.
         */
        public EncryptedEditor() {
            outer = EncryptedSharedPreferences.this;
            delegate = outer.delegate.edit();
        }


        /**
         * Puts a {@code String} under the given key as is,
         * encrypting only the value.
         *
         * @param key   the key to store, not encrypted
         * @param value the value to encrypt and store
         */
        public final EncryptedEditor putEncryptedString(final String key,
                                                        final String value) {
            delegate.putString(key,
                    outer.encryptValue(value));
            return this;
        }


        /**
         * Puts a {@code String} set.
         *
         * @param key   the key to store
         * @param value the {@code String} set to store
         */
        @Override
        public final SharedPreferences.Editor putStringSet(
                final String key, final Set<String> value) {

            Set<String> encryptedSet = new HashSet<>();
            for (String originalElement : value) {
                encryptedSet.add(outer.config.encrypt(originalElement));
            }

            delegate.putStringSet(PreferenceCipher.hashKey(key), encryptedSet);
            return this;
        }


        /**
         * Applies the changes.
         */
        @Override
        public final void apply() {
            delegate.apply();
        }


        /**
         * Try to synchronously write.
         *
         * @return true if successful, false otherwise
         */
        @Override
        public final boolean commit() {
            return delegate.commit();
        }


        /**
         * Deletes all entries.
         *
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor clear() {
            delegate.clear();
            return this;
        }


        /**
         * Removes an entry.
         *
         * @param key the key to remove
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor remove(
                final String key) {

            delegate.remove(PreferenceCipher.hashKey(key));
            return this;
        }


        /**
         * Puts a {@code boolean}.
         *
         * @param key   the key to store
         * @param value the value to store
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor putBoolean(
                final String key, final boolean value) {

            delegate.putString(PreferenceCipher.hashKey(key),
                    outer.encryptValue(Boolean.toString(value)));
            return this;
        }


        /**
         * Puts a {@code float}.
         *
         * @param key   the key to store
         * @param value the value to store
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor putFloat(
                final String key, final float value) {

            delegate.putString(PreferenceCipher.hashKey(key),
                    outer.encryptValue(Float.toString(value)));
            return this;
        }


        /**
         * Puts a {@code long}.
         *
         * @param key   the key to store
         * @param value the value to store
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor putLong(
                final String key, final long value) {

            delegate.putString(PreferenceCipher.hashKey(key),
                    outer.encryptValue(Long.toString(value)));
            return this;
        }


        /**
         * Puts an {@code int}.
         *
         * @param key   the key to store
         * @param value the value to store
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor putInt(
                final String key, final int value) {

            delegate.putString(PreferenceCipher.hashKey(key),
                    outer.encryptValue(Integer.toString(value)));
            return this;
        }


        /**
         * Puts a {@code String}.
         *
         * @param key   the key to store
         * @param value the value to store
         * @return the same editor for chaining
         */
        @Override
        public final SharedPreferences.Editor putString(
                final String key, final String value) {

            delegate.putString(PreferenceCipher.hashKey(key),
                    outer.encryptValue(value));
            return this;
        }
    }
}

/*
 * Builds a geofence keystore, a geofence-state keystore and a feature keystore over the inherited
 * context and one shared encryption provider, then hands them out singly or as an array. The
 * constructor sets the inherited storeName from a string that decryptString computes using the
 * four static char constants. The three keystore fields stay null until prepareKeystores runs, so
 * callers must prepare before the getters return usable stores.
 */
package com.galbevel.connect.core.internal.keystore;

import android.content.Context;
import android.view.ViewConfiguration;

import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory;
import com.galbevel.connect.core.internal.feature.store.FeatureKeystore;
import com.galbevel.connect.core.internal.geofence.GeofenceKeystore;
import com.galbevel.connect.core.internal.geofence.GeofenceStateKeystore;
import com.galbevel.connect.core.internal.storage.BaseKeystoreProvider;
import com.galbevel.connect.core.internal.storage.Keystore;
import com.galbevel.connect.core.internal.storage.encryption.EncryptionProvider;

/**
 * Provider of three keystores that share the same context and encryption provider.
 */
public final class KeystoreProvider extends BaseKeystoreProvider
{

    /**
     * Each field is null until prepareKeystores assigns it, and the getters return whatever
     * reference is current.
     */
    private GeofenceKeystore geofenceStore;
    private GeofenceStateKeystore geofenceStateStore;
    private FeatureKeystore featureStore;

    /**
     * These four constants are set once in the static block and read only by decryptString's
     * rounds.
     */
    private static char secondMixKey;
    private static char secondRoundKey;
    private static char firstMixKey;
    private static char firstRoundKey;

    static {
        firstMixKey = '\uaba5';
        secondMixKey = '\u207f';
        firstRoundKey = '\u34ea';
        secondRoundKey = '\u58e3';
    }

    /**
     * Creates the provider.
     *
     * @param context the application context
     */
    public KeystoreProvider(Context context)
    {
        super(context);
        Object[] result = new Object[1];
        // decryptString writes its result into slot 0 of the one-element array, which stands in
        // for a return value.
        decryptString("", 17 + (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        storeName = ((String) result[0]).intern();
    }

    /**
     * Prepares all of the keystores using the given encryption provider
     *
     * @param encryptionProvider The encryption provider to be used
     */
    @Override
    public void prepareKeystores(EncryptionProvider encryptionProvider)
    {
        try {
            // All three stores get the same context and encryptionProvider; calling this again
            // replaces every store with a new instance.
            this.geofenceStore = new GeofenceKeystore(context, encryptionProvider);
            this.geofenceStateStore = new GeofenceStateKeystore(context, encryptionProvider);
            this.featureStore = new FeatureKeystore(context, encryptionProvider);
        } catch (Throwable e) {
            // Any Throwable is rethrown unchanged, so callers see the original exception.
            throw e;
        }
    }

    public GeofenceKeystore getGeofenceKeystore()
    {
        try {
            return this.geofenceStore;
        } catch (Throwable th) {
            throw th;
        }
    }

    public GeofenceStateKeystore getGeofenceStateKeystore()
    {
        try {
            return this.geofenceStateStore;
        } catch (Throwable th) {
            throw th;
        }
    }

    public FeatureKeystore getFeatureKeystore()
    {
        try {
            return this.featureStore;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Retrieves the managed keystores.
     *
     * @return an array of all the available keystores
     */
    @Override
    public Keystore[] getKeystores()
    {
        try {
            // The order is fixed as geofence, geofence state, feature; before prepareKeystores the
            // array holds three nulls.
            return new Keystore[]{geofenceStore, geofenceStateStore, featureStore};
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes the obfuscated string two characters at a time, 16 rounds per block.
    private static void decryptString(String key, int length, Object[] dest)
    {
        char[] input = key != null ? key.toCharArray() : null;
        IndexHolder cursor = new IndexHolder();
        char[] output = new char[input.length];
        cursor.index = 0;
        char[] block = new char[2];
        // Each step reads the characters at index and index + 1, so the input is expected to have
        // an even length.
        while (cursor.index < input.length) {
            block[0] = input[cursor.index];
            block[1] = input[cursor.index + 1];
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the second
            // round uses 17721.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // block[1] is updated from block[0] first, then block[0] from the new block[1], so
                // swapping these two steps would change the output.
                block[1] = ICInAppNotificationViewBinderFactory.cipherRound(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (firstMixKey ^ 0xb4e896c526f6a29eL),
                        block[0] >>> 5, firstRoundKey);
                block[0] = ICInAppNotificationViewBinderFactory.cipherRound(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (secondMixKey ^ 0xb4e896c526f6a29eL),
                        block[1] >>> 5, secondRoundKey);
                sum -= 40503;
            }
            output[cursor.index] = block[0];
            output[cursor.index + 1] = block[1];
            // The loop depends on this call to move cursor.index forward, because nothing else in
            // the loop changes it.
            CipherSteps.advance(cursor, cursor);
        }
        // Only the first length characters of output become the String handed back through
        // dest[0].
        dest[0] = new String(output, 0, length);
    }
}

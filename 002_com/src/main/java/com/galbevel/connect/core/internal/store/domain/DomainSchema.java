/*
 * Declares the domain store's two row tables, server domain and domain value, which DomainDatabase
 * reads and bulk-inserts when copying an older database. The constructor sets the tag from
 * decodeInto and then calls onCreate, so both tables exist before the getters or handlers() are
 * used. handlers() lists them for the superclass, and handle ignores schema events.
 */
package com.galbevel.connect.core.internal.store.domain;

import android.content.Context;
import android.media.AudioTrack;

import com.galbevel.connect.core.internal.database.DatabaseManager;
import com.galbevel.connect.core.internal.database.DatabaseSchema;
import com.galbevel.connect.core.internal.database.DatabaseTable;
import com.galbevel.connect.core.internal.database.RowTable;
import com.galbevel.connect.core.internal.database.SchemaEvent;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.stringcipher.state.CipherState;

public final class DomainSchema extends DatabaseSchema {
    private RowTable serverDomain;
    private RowTable domainValue;

    public DomainSchema(Context context) {
        super(context);
        float f = AudioTrack.getMinVolume();
        Object[] out = new Object[1];
        // AudioTrack.getMinVolume returns 0.0f, so the sign term is 0 and the seed is 50753.
        decodeInto("", (50753 - (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1))), out);
        this.tag = ((String) out[0]).intern();
        onCreate(this);
    }

    // Creates the tables, which reach the database through this schema
    public final void onCreate(DatabaseManager.OwnerProvider loggingConfiguration) {
        // Both tables share the same owner provider, which is this schema when called from the
        // constructor.
        this.serverDomain = new RowTable(context, loggingConfiguration);
        this.domainValue = new RowTable(context, loggingConfiguration);
    }

    public final RowTable getDomainValueTable() {
        return this.domainValue;
    }

    @Override
    protected final DatabaseTable[] handlers() {
        // Server domain comes first, then domain value; the superclass receives them in this
        // order.
        return new DatabaseTable[]{this.serverDomain, this.domainValue};
    }

    public final RowTable getServerDomainTable() {
        return this.serverDomain;
    }

    @Override
    protected final void handle(SchemaEvent.Type type) {
    }

    private static long cipherKey = 7906568662407233310L;

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeInto(String s, int i, Object[] out) {
        char[] chars = s != null ? s.toCharArray() : null;

        int seed = i;
        CipherState state = new CipherState();
        state.key = seed;
        long[] box = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            // The key is combined with a fixed constant on every character, so the same mask
            // applies throughout.
            long decodeValue = (cipherKey ^ 0xf0ab643811c7d091L);
            // CharCipher.transform uses state, seeded with i, as well as the character, so output
            // depends on the seed.
            box[state.index] = CharCipher.transform(chars[state.index], state, state)
                    ^ (decodeValue);
            // setServerDomain.w advances state.index, which ends both loops.
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] decoded = new char[box.length];
        state.index = 0;
        while (state.index < chars.length) {
            // Narrowing to char keeps only the low 16 bits of each combined value.
            decoded[state.index] = (char) (box[state.index]);

            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        out[0] = new String(decoded);
    }
}

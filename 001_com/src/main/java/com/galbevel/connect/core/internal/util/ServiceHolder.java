/*
 * Module wrapper that owns one ServiceComponent. The constructor sets the inherited name from a
 * decoded string, initialize builds the component from appContext and the registry listener, and
 * getHelper and getComponents hand it out. helper stays null until initialize runs. decode runs
 * pairs of chars through sixteen rounds of BaseModule.cipherStep keyed by four static chars. The
 * counters are static, shared across instances and rewritten without locking.
 */
package com.galbevel.connect.core.internal.util;

import android.content.Context;
import android.graphics.Color;

public final class ServiceHolder extends com.galbevel.connect.core.internal.module.BaseModule {
    private static int stateA = 0;
    private static int stateB = 1;
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Fixed key chars read only by decode. keyA and keyB are XOR-ed with a long mask and cast to
     * char as round addends; keyC and keyD go straight into cipherStep.
     */
    private static char keyA = '\u8d44';
    private static char keyB = '\u7be0';
    private static char keyC = '\u4a1c';
    private static char keyD = '\u9c67';

    /**
     * Assigned by initialize. Until then it is null, and getHelper returns null.
     */
    private com.galbevel.connect.core.internal.components.service.ServiceComponent helper;

    public ServiceHolder(Context context) {
        super(context);
        Object[] decoded;
        decode("",
                17 - Color.blue(0), decoded = new Object[1]);
        // name is inherited from BaseModule. Interning lets equal decoded names share one String
        // instance.
        name = ((String) decoded[0]).intern();
    }

    @Override
    public final void initialize(com.galbevel.connect.core.internal.module.ModuleRegistry.Listener listener) {
        int padding = 2 % 2;
        // Each call builds a new component and replaces any previous one, so calling initialize
        // twice discards the first helper.
        helper = new com.galbevel.connect.core.internal.components.service.ServiceComponent(appContext, listener);
        int step = stateA + 23;
        stateB = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 0:
                try {
                    int trap = 14 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public final com.galbevel.connect.core.internal.components.service.ServiceComponent getHelper() {
        int padding = 2 % 2;
        int step = stateB + 63;
        stateA = step % 128;
        com.galbevel.connect.core.internal.components.service.ServiceComponent component;
        // Both branches read helper, so the component returned does not depend on the counter
        // parity.
        switch (step % 2 != 0 ? 88 : 38) {
            case 38:
                component = helper;
                break;
            default:
                component = helper;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return component;
    }

    @Override
    public final com.galbevel.connect.core.internal.module.ModuleComponent[] getComponents() {
        int padding = 2 % 2;
        int step = stateB + 79;
        stateA = step % 128;
        com.galbevel.connect.core.internal.module.ModuleComponent[] components;
        switch (step % 2 != 0 ? 0 : 1) {
            case 1:
                // A one-element array around helper; before initialize it holds a single null
                // element.
                components = new com.galbevel.connect.core.internal.module.ModuleComponent[]{helper};
                break;
            default:
                components = new com.galbevel.connect.core.internal.module.ModuleComponent[0];
                components[0] = helper;
                break;
        }
        return components;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decode(String encoded, int length, Object[] out) {
        Object source = encoded;
        Object[] result = out;
        int padding = 2 % 2;
        int step = counterB + 61;
        counterA = step % 128;
        if (step % 2 != 0) {}
        // A null encoded string is left unconverted.
        if (source != null) {
            int charStep = counterB + 19;
            counterA = charStep % 128;
            if (charStep % 2 != 0) {
                source = ((String) source).toCharArray();
                try {
                    int trap = 84 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = ((String) source).toCharArray();
            }
        }
        char[] input = (char[]) source;
        int outLength = length;
        com.decoder.state.IndexHolder cursor = new com.decoder.state.IndexHolder();
        // output matches input in length, but only the first length chars become the result.
        // length must therefore not exceed input.length.
        char[] output = new char[input.length];
        cursor.index = 0;
        char[] block = new char[2];
        outer:
        while (true) {
            switch (cursor.index < input.length ? 39 : 70) {
                case 39:
                    {
                        // Each pass reads the pair input[index] and input[index + 1], so input is
                        // expected to have an even length.
                        block[0] = input[cursor.index];
                        block[1] = input[cursor.index + 1];
                        // sum starts at 58224 and drops by 40503 per round over 16 rounds. For
                        // example, round 0 uses 58224, round 1 uses 17721 and round 2 uses -22782.
                        int sum = 58224;
                        int round = 0;
                        while (true) {
                            switch (round < 16 ? 1 : 0) {
                                case 0:
                                    {
                                        // After the sixteenth round, the transformed pair is
                                        // written back at the same two positions it was read from.
                                        output[cursor.index] = block[0];
                                        output[cursor.index + 1] = block[1];
                                        org.eclipse.paho.client.mqttv3.internal.c.values.b(cursor, cursor);
                                        int blockStep = counterA + 87;
                                        counterB = blockStep % 128;
                                        switch (blockStep % 2 == 0 ? 15 : 70) {
                                            case 15:
                                                {
                                                    int filler = 2 / 2;
                                                    continue outer;
                                                }
                                            default:
                                                {
                                                    int filler = 2 % 2;
                                                    continue outer;
                                                }
                                        }
                                    }
                                default:
                                    {
                                        int roundStep = counterA + 105;
                                        counterB = roundStep % 128;
                                        if (roundStep % 2 == 0) {}
                                        // block[1] is updated from the current block[0] first,
                                        // then block[0] from the new block[1]. Reversing the order
                                        // would change every output pair.
                                        block[1] = com.galbevel.connect.core.internal.module.BaseModule.cipherStep(block[1],
                                                block[0] + sum
                                                ^ (block[0] << 4) + (char) (int) (keyA ^ 0x9d87cbd01f32b610L),
                                                block[0] >>> 5, keyC);
                                        block[0] = com.galbevel.connect.core.internal.module.BaseModule.cipherStep(block[0],
                                                block[1] + sum
                                                ^ (block[1] << 4) + (char) (int) (keyB ^ 0x9d87cbd01f32b610L),
                                                block[1] >>> 5, keyD);
                                        sum -= 40503;
                                        round++;
                                        continue;
                                    }
                            }
                        }
                    }
                default:
                    // Reached once index is no longer below input.length. Only output[0..length)
                    // becomes the decoded string.
                    result[0] = new String(output, 0, outLength);
                    return;
            }
        }
    }
}

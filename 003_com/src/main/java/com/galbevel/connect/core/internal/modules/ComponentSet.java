/*
 * Holds three components under one module: a geofence state component, a geofence sequence
 * component and an index component. The constructor sets the module name by running decodeString
 * on a constant and interning the result. initialize builds the three components, and the getters
 * and getComponents hand them out afterwards. Until initialize runs, all three fields are null.
 * Four static counters are shared by all instances; each method steps them mod 128 and branches on
 * their parity, while each branch reads the same field.
 */
package com.galbevel.connect.core.internal.modules;

import android.content.Context;
import android.text.TextUtils;

public final class ComponentSet extends com.galbevel.connect.core.internal.base.BaseModule {
    /**
     * These two are shared by every instance and stepped by the getters; the mod 128 keeps them
     * small, and only whether a sum is odd or even picks a branch.
     */
    private static int sequenceCounter = 1;
    private static int flagB = 1;
    /**
     * flagA and flagB are decodeString's own pair, stepped the same way as the getters' counters.
     */
    private static int stateCounter = 0;
    private static int flagA = 0;
    /**
     * Key chars for decodeString. The two shift keys are XORed with a long constant and narrowed
     * back to char before they join a round's input; the two mix keys go straight to cipherRound.
     */
    private static char firstShiftKey = '\uaf2b';
    private static char secondShiftKey = '\uee5c';
    private static char firstMixKey = '\u5fb4';
    private static char secondMixKey = '\u99d2';
    /**
     * Null until initialize assigns it.
     */
    private com.galbevel.connect.core.internal.index.component.IndexComponent indexComponent;
    private com.galbevel.connect.core.internal.geofence.GeofenceStateComponent stateComponent;
    private com.galbevel.connect.core.internal.geofence.GeofenceSequenceComponent sequenceComponent;

    public ComponentSet(Context context) {
        super(context);
        Object[] result = new Object[1];
        decodeString("", 17 + TextUtils.getOffsetAfter("", 0), result);
        // decodeString hands its result back through slot 0 of the array; interning makes equal
        // names share one String instance.
        this.moduleName = ((String) result[0]).intern();
    }

    @Override
    public final void initialize(com.galbevel.connect.core.internal.base.ModuleHost.Dependencies dependencies) {
        int i = 2 % 2;
        // All three components get the same context and dependencies, built in the order state,
        // sequence, index.
        this.stateComponent = new com.galbevel.connect.core.internal.geofence.GeofenceStateComponent(this.context, dependencies);
        sequenceComponent = new com.galbevel.connect.core.internal.geofence.GeofenceSequenceComponent(this.context, dependencies);
        this.indexComponent = new com.galbevel.connect.core.internal.index.component.IndexComponent(this.context, dependencies);
        // With sequenceCounter at its start value 1, i2 is 12 and stateCounter becomes 12; the
        // empty if changes nothing.
        int i2 = sequenceCounter + 11;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
        }
    }

    public final com.galbevel.connect.core.internal.geofence.GeofenceStateComponent getStateComponent() {
        int i = 2 % 2;
        int i2 = sequenceCounter + 19;
        stateCounter = i2 % 128;
        com.galbevel.connect.core.internal.geofence.GeofenceStateComponent component;
        // Worked case: with sequenceCounter at 1, i2 is 20, which is even, so the selector is 1
        // and the default path returns stateComponent.
        switch (i2 % 2 != 0 ? 0 : 1) {
            case 0:
                component = this.stateComponent;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                component = this.stateComponent;
                break;
        }
        // The result goes into sequenceCounter, so the next getter call starts from a new parity.
        int i3 = stateCounter + 67;
        sequenceCounter = i3 % 128;
        if (i3 % 2 == 0) {
        }
        return component;
    }

    public final com.galbevel.connect.core.internal.geofence.GeofenceSequenceComponent getSequenceComponent() {
        int i = 2 % 2;
        int i2 = stateCounter + 109;
        sequenceCounter = i2 % 128;
        com.galbevel.connect.core.internal.geofence.GeofenceSequenceComponent component;
        // An even sum selects 61; an odd sum selects 67, which has no case of its own and falls to
        // default.
        switch (i2 % 2 == 0 ? 61 : 67) {
            case 61:
                component = sequenceComponent;
                try {
                    int trap = 52 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                component = sequenceComponent;
                break;
        }
        int i3 = sequenceCounter + 23;
        stateCounter = i3 % 128;
        // An odd i3 selects case 1 and an even one the default; both hold the same component.
        switch (i3 % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int probe = ((Object[]) null).length;
                    return component;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return component;
        }
    }

    public final com.galbevel.connect.core.internal.index.component.IndexComponent getIndexComponent() {
        int i = 2 % 2;
        int i2 = sequenceCounter + 83;
        stateCounter = i2 % 128;
        com.galbevel.connect.core.internal.index.component.IndexComponent component;
        // The selector is 1 for an odd sum and 0 otherwise; both paths read indexComponent.
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 1:
                component = this.indexComponent;
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                component = this.indexComponent;
                break;
        }
        int i3 = sequenceCounter + 43;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
        }
        return component;
    }

    @Override
    public final com.galbevel.connect.core.internal.base.Component[] getComponents() {
        int hashCode = 2 % 2;
        int i = stateCounter + 31;
        sequenceCounter = i % 128;
        if (i % 2 == 0) {
        }
        // The order is fixed as state, sequence, index; if initialize has not run, all three
        // entries are null.
        com.galbevel.connect.core.internal.base.Component[] components = new com.galbevel.connect.core.internal.base.Component[]{this.stateComponent, this.sequenceComponent, this.indexComponent};
        int i2 = sequenceCounter + 31;
        stateCounter = i2 % 128;
        switch (i2 % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((Object) null).hashCode();
                    return components;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return components;
        }
    }

    // Decrypts the given text two chars at a time (16 cipher rounds per pair) and stores
    // the first `length` chars of the result as a String in out[0].
    private static void decodeString(String encodedText, int length, Object[] out) {
        Object input = encodedText;
        int i = 2 % 2;
        int i2 = flagB + 45;
        flagA = i2 % 128;
        // A null input breaks out of the labeled block before the toCharArray conversion; a
        // non-null String is turned into its chars here.
        convert: {
            if (i2 % 2 != 0) {
                try {
                    ((Object) null).hashCode();
                    if (input == null) {
                        break convert;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } else if (input == null) {
                break convert;
            }
            input = ((String) input).toCharArray();
            int i3 = flagB + 91;
            flagA = i3 % 128;
            if (i3 % 2 != 0) {
            }
            int i4 = 2 % 2;
        }
        char[] encoded = (char[]) input;
        com.codec.state.BlockCursor cursor = new com.codec.state.BlockCursor();
        // decoded is as long as the input, but only its first length chars become the result, so
        // length must not exceed the input length.
        char[] decoded = new char[encoded.length];
        cursor.position = 0;
        char[] block = new char[2];
        i = 2 % 2;
        blocks: while (true) {
            // Once the cursor reaches or passes the end of the input, case 56 builds the String
            // and stores it in out[0].
            switch (cursor.position < encoded.length ? 47 : 56) {
                case 56: {
                    String str = new String(decoded, 0, length);
                    int i5 = flagA + 91;
                    flagB = i5 % 128;
                    switch (i5 % 2 == 0 ? 98 : 87) {
                        case 98:
                            try {
                                int probe = ((Object[]) null).length;
                                out[0] = str;
                                return;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            out[0] = str;
                            return;
                    }
                }
                default: {
                    // Each step reads position and position + 1, so the input is expected to have
                    // an even length.
                    block[0] = encoded[cursor.position];
                    block[1] = encoded[cursor.position + 1];
                    // sum starts at 58224 and drops by 40503 each round, so after 16 rounds it
                    // ends at 58224 - 648048 = -589824 in plain int arithmetic.
                    int sum = 58224;
                    int roundIndex = 0;
                    while (true) {
                        switch (roundIndex < 16 ? 85 : 40) {
                            case 85:
                                // block[1] is updated from the current block[0], and then block[0]
                                // from the fresh block[1]; swapping these two steps would change
                                // every result.
                                block[1] = com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory.cipherRound(block[1],
                                        block[0] + sum ^ (block[0] << 4)
                                        + (char) (int) (firstShiftKey ^ 0x7f7f75bd9c684c1dL),
                                        block[0] >>> 5, firstMixKey);
                                block[0] = com.galbevel.connect.core.inappnotification.views.ICInAppNotificationViewBinderFactory.cipherRound(block[0],
                                        block[1] + sum
                                        ^ (block[1] << 4) + (char) (int) (secondShiftKey ^ 0x7f7f75bd9c684c1dL),
                                        block[1] >>> 5, secondMixKey);
                                // The step to sum comes after both halves are updated, so both
                                // halves in a round use the same sum.
                                sum -= 40503;
                                roundIndex++;
                                continue;
                            default: {
                                // The two decoded chars are written back to the positions they
                                // were read from, and CursorOps.advance moves the cursor before
                                // the next pair.
                                decoded[cursor.position] = block[0];
                                decoded[cursor.position + 1] = block[1];
                                com.codec.state.CursorOps.advance(cursor, cursor);
                                int i7 = flagB + 75;
                                flagA = i7 % 128;
                                if (i7 % 2 != 0) {
                                }
                                i = 2 % 2;
                                continue blocks;
                            }
                        }
                    }
                }
            }
        }
    }
}

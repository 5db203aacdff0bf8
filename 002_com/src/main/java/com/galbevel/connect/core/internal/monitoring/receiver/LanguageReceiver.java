package com.galbevel.connect.core.internal.monitoring.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorrivel.core.CharCipher;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.chars.CharCombiner;
import com.galbevel.connect.core.internal.stepping.CursorStepper;

import java.util.Locale;

import org.eclipse.paho.client.mqttv3.values;

public class LanguageReceiver extends MonitorReceiver {
    // Counters driving the obfuscated control flow.
    private static int branchState = 0;
    private static int branchToggle = 1;
    private static char[] table = new char[]{};
    private static int decodeState = 0;
    private static int decodeToggle = 1;

    public LanguageReceiver(Context context, MonitorReceiver.Listener listener) {
        super(context, listener);
        Object[] decodedTag;
        decode(false, new int[]{}, "", decodedTag = new Object[1]);
        this.tag = ((String) decodedTag[0]).intern();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = 2 % 2;
        int entryStep = branchState + 95;
        branchToggle = entryStep % 128;
        if (entryStep % 2 == 0) {
        }
        switch (super.listener != null ? 57 : 1) {
            case 1:
                break;
            default: {
                int branchStep = branchToggle + 61;
                branchState = branchStep % 128;
                if (branchStep % 2 != 0) {
                }
                super.listener.dispatch(MonitorReceiver.Type.LANGUAGE, getLanguage(context));
                int padding = 2 % 2;
                break;
            }
        }
    }

    public static String getLanguage(Context context) {
        int i = 2 % 2;
        int entryStep = branchState + 35;
        branchToggle = entryStep % 128;
        try {
            Locale locale = null;
            switch (entryStep % 2 == 0
                    ? (Build.VERSION.SDK_INT >= 89 ? 1 : 0)
                    : (Build.VERSION.SDK_INT >= 24 ? 1 : 0)) {
                case 0:
                    locale = context.getResources().getConfiguration().locale;
                    break;
                default: {
                    int branchStep = branchToggle + 85;
                    branchState = branchStep % 128;
                    switch (branchStep % 2 != 0 ? 1 : 0) {
                        case 1:
                            locale = context.getResources().getConfiguration().getLocales().get(1);
                            break;
                        default:
                            locale = context.getResources().getConfiguration().getLocales().get(0);
                            break;
                    }
                    break;
                }
            }
            if (locale != null) {
                return locale.toString();
            }
            int padding = 2 % 2;
        } catch (Exception ignored) {
        }
        int exitStep = branchState + 5;
        branchToggle = exitStep % 128;
        switch (exitStep % 2 == 0 ? 54 : 4) {
            case 54:
                try {
                    int quotient = 20 / 0;
                    return "";
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return "";
        }
    }

    // Decodes an obfuscated string from the character table and stores the result in out[0].
    private static void decode(boolean reverse, int[] params, String mask, Object[] out) {
        try {
            Object source = mask;
            Object[] result = out;
            int i = 2 % 2;
            int step = decodeState + 19;
            decodeToggle = step % 128;
            if (step % 2 == 0) {
            }
            if (source != null) {
                int innerStep = decodeToggle + 125;
                decodeState = innerStep % 128;
                if (innerStep % 2 != 0) {
                }
                source = ((String) source).getBytes("ISO-8859-1");
            }
            byte[] maskBytes = (byte[]) source;
            boolean reversed = reverse;
            int[] config = params;
            byte[] flags = maskBytes;
            IndexHolder cursor = new IndexHolder();
            int start = config[0];
            int length = config[1];
            int shift = config[2];
            int rotation = config[3];
            char[] symbols = table;
            if (symbols != null) {
                int tableStep = decodeState + 1;
                decodeToggle = tableStep % 128;
                char[] original;
                int count;
                char[] mapped;
                int index;
                if (tableStep % 2 == 0) {
                    original = symbols;
                    count = original.length;
                    mapped = new char[count];
                    index = 0;
                } else {
                    original = symbols;
                    count = original.length;
                    mapped = new char[count];
                    index = 0;
                }
                while (true) {
                    switch (index < count ? 19 : 84) {
                        case 19: {
                            mapped[index] = values.C(original[index]);
                            index++;
                            int padding = 2 % 2;
                            continue;
                        }
                        default:
                            symbols = mapped;
                            break;
                    }
                    break;
                }
            }
            char[] alphabet = symbols;
            char[] chars = new char[length];
            System.arraycopy(alphabet, start, chars, 0, length);
            if (null != flags) {
                int flagStep = decodeState + 1;
                decodeToggle = flagStep % 128;
                char[] unmixed;
                char previous;
                if (flagStep % 2 == 0) {
                    unmixed = new char[length];
                    previous = '\0';
                    cursor.index = 0;
                } else {
                    unmixed = new char[length];
                    previous = '\0';
                    cursor.index = 0;
                }
                while (cursor.index < length) {
                    if (flags[cursor.index] == 1) {
                        unmixed[cursor.index] = CharCombiner.combine(chars[cursor.index], previous);
                    } else {
                        unmixed[cursor.index] = CharCipher.apply(chars[cursor.index], previous);
                    }
                    previous = unmixed[cursor.index];
                    CursorStepper.advance(cursor, cursor);
                }
                chars = unmixed;
            }
            switch (rotation > 0 ? 1 : 0) {
                case 0:
                    break;
                default: {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    int padding = 2 % 2;
                    break;
                }
            }
            reversal:
            switch (reversed ? 1 : 0) {
                case 1: {
                    char[] flipped = new char[length];
                    cursor.index = 0;
                    while (true) {
                        switch (cursor.index < length ? 88 : 75) {
                            case 75:
                                chars = flipped;
                                break reversal;
                            default:
                                flipped[cursor.index] = chars[length - cursor.index - 1];
                                cursor.index++;
                                continue;
                        }
                    }
                }
                default:
                    break;
            }
            if (shift > 0) {
                cursor.index = 0;
                while (true) {
                    switch (cursor.index < length ? 31 : 24) {
                        case 31: {
                            chars[cursor.index] = (char) (chars[cursor.index] - config[2]);
                            cursor.index++;
                            int padding = 2 % 2;
                            continue;
                        }
                        default:
                            break;
                    }
                    break;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

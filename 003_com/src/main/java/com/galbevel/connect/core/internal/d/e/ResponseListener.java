package com.galbevel.connect.core.internal.d.e;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.c.e.ICDeviceProfile;
import com.c.e.toString;
import com.d.a.setAllowUnencryptedDatabaseFallback;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.policy.e.values;

final class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {
    private ResponseCallback<T> callback;
    private static char[] charTable;
    private static int tempA;
    private static int tempB;
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        tempA = 0;
        tempB = 1;
        initCharTable();
        int counter = tempA + 73;
        tempB = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public ResponseListener(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(T response) {
        int counter = tempB + 109;
        tempA = counter % 128;
        boolean loggable = counter % 2 != 0
                ? Logger.isLoggable(LogLevel.DEBUG, false)
                : Logger.isLoggable(LogLevel.DEBUG, true);
        if (loggable) {
            int next = tempA + 103;
            tempB = next % 128;
            Object[] tag = new Object[1];
            unscrambleString("", false, new int[]{}, tag);
            Logger.log(LogLevel.DEBUG, ((String) tag[0]).intern(), response.toString());
        }

        if (this.callback != null) {
            int next = tempA + 107;
            tempB = next % 128;
            this.callback.onResponse(response);
            if (next % 2 == 0) {
                int trap = 74 / 0;
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int counter = tempA + 115;
        tempB = counter % 128;
        logError(error);
        if (counter % 2 == 0) {
            int trap = 42 / 0;
        }
        if (this.callback != null) {
            this.callback.onResponseError(new ICConfig(error));
        }

        int next = tempB + 79;
        tempA = next % 128;
    }

    private static void logError(VolleyError error) {
        if (!Logger.isLoggable(LogLevel.ERROR, true)) {
            return;
        }
        Object[] tag = new Object[1];
        unscrambleString("", false, new int[]{}, tag);
        Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), error.toString());

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            Object[] statusTag = new Object[1];
            unscrambleString("", false, new int[]{}, statusTag);
            String statusTagText = ((String) statusTag[0]).intern();
            StringBuilder statusBuilder = new StringBuilder();
            Object[] statusPrefix = new Object[1];
            unscrambleString("", true, new int[]{}, statusPrefix);
            Logger.log(LogLevel.ERROR, statusTagText, statusBuilder.append(((String) statusPrefix[0]).intern()).append(response.statusCode).toString());

            Object[] dataTag = new Object[1];
            unscrambleString("", false, new int[]{}, dataTag);
            String dataTagText = ((String) dataTag[0]).intern();
            StringBuilder dataBuilder = new StringBuilder();
            Object[] dataPrefix = new Object[1];
            unscrambleString("", false, new int[]{}, dataPrefix);
            Logger.log(LogLevel.ERROR, dataTagText, dataBuilder.append(((String) dataPrefix[0]).intern()).append(new String(response.data)).toString());

            Object[] flagTag = new Object[1];
            unscrambleString("", false, new int[]{}, flagTag);
            String flagTagText = ((String) flagTag[0]).intern();
            StringBuilder flagBuilder = new StringBuilder();
            Object[] flagPrefix = new Object[1];
            unscrambleString("", true, new int[]{}, flagPrefix);
            Logger.log(LogLevel.ERROR, flagTagText, flagBuilder.append(((String) flagPrefix[0]).intern()).append(response.notModified).toString());

            int next = tempA + 105;
            tempB = next % 128;
        }

        int last = tempA + 107;
        tempB = last % 128;
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Decodes an obfuscated string from the char table and stores it in result[0].
    private static void unscrambleString(String input, boolean reverse, int[] params, Object[] result) {
        try {
            Object source = input;
            if (source != null) {
                int counter = stateB + 79;
                stateA = counter % 128;
                source = ((String) source).getBytes("");
            }

            byte[] mask = (byte[]) source;
            setAllowUnencryptedDatabaseFallback index = new setAllowUnencryptedDatabaseFallback();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            if (table != null) {
                int counter = stateA + 95;
                stateB = counter % 128;
                char[] decoded = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    decoded[i] = values.u(table[i]);
                }
                table = decoded;
            }

            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);

            if (mask != null) {
                int counter = stateB + 99;
                stateA = counter % 128;
                char[] mixed = new char[length];
                char previous = counter % 2 != 0 ? '\u0001' : '\0';
                index.ICConfig = 0;
                while (index.ICConfig < length) {
                    int check = stateB + 101;
                    stateA = check % 128;
                    boolean useFirst = check % 2 != 0
                            ? mask[index.ICConfig] == 0
                            : mask[index.ICConfig] == 1;
                    if (useFirst) {
                        mixed[index.ICConfig] = toString.y(chars[index.ICConfig], previous);
                    } else {
                        mixed[index.ICConfig] = ICDeviceProfile.B(chars[index.ICConfig], previous);
                    }
                    previous = mixed[index.ICConfig];
                    ICInAppBannerNotificationViewBinder.z(index, index);
                }
                chars = mixed;
            }

            if (rotation > 0) {
                int counter = stateB + 83;
                stateA = counter % 128;
                if (counter % 2 != 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 1, copy, 1, length);
                    System.arraycopy(copy, 1, chars, length >>> rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length + rotation);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
            }

            if (reverse) {
                int counter = stateB + 123;
                stateA = counter % 128;
                char[] reversed = new char[length];
                index.ICConfig = 0;
                while (index.ICConfig < length) {
                    reversed[index.ICConfig] = chars[length - index.ICConfig - 1];
                    index.ICConfig++;
                }
                chars = reversed;
                int next = stateA + 91;
                stateB = next % 128;
            }

            if (shift > 0) {
                index.ICConfig = 0;
                while (index.ICConfig < length) {
                    chars[index.ICConfig] = (char) (chars[index.ICConfig] - params[2]);
                    index.ICConfig++;
                }
            }

            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

package com.galbevel.connect.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.stringcodec.state.IndexState;
import com.stringcodec.state.Stepper;
import com.charcodec.table.Decoder;
import com.galbevel.connect.core.enums.ICEnvironment;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;

public class ICConfig {
    private static char[] encodedChars;
    private static long decodeKey;
    private String appId;
    private String clientKey;
    private ICEnvironment environment;
    private String serverDomain;
    private boolean allowUnencryptedDatabaseFallback;

    static {
        encodedChars = new char[]{};
        decodeKey = -844622345613859877L;
    }

    public ICConfig(String appId, String clientKey) {
        this(appId, clientKey, ICEnvironment.UK);
    }

    public ICConfig(String appId, String clientKey, ICEnvironment environment) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.environment = environment;
    }

    /**
     * Sets the server domain.
     *
     * @param serverDomain the server domain.
     */
    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    /**
     * Returns the server domain.
     *
     * @return the server domain.
     */
    public String getServerDomain() {
        return serverDomain;
    }

    /**
     * Sets whether an unencrypted database may be used as a fallback.
     *
     * @param allowUnencryptedDatabaseFallback whether an unencrypted database may be used as a fallback.
     */
    public void setAllowUnencryptedDatabaseFallback(boolean allowUnencryptedDatabaseFallback) {
        this.allowUnencryptedDatabaseFallback = allowUnencryptedDatabaseFallback;
    }

    /**
     * @return whether an unencrypted database may be used as a fallback.
     */
    public boolean allowUnencryptedDatabaseFallback() {
        return allowUnencryptedDatabaseFallback;
    }

    /**
     * Returns the app id.
     *
     * @return the app id.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Returns the client key.
     *
     * @return the client key.
     */
    public String getClientKey() {
        return clientKey;
    }

    /**
     * Returns the environment.
     *
     * @return the environment.
     */
    public ICEnvironment getEnvironment() {
        return environment;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char seed = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        int start = ViewConfiguration.getJumpTapTimeout() >> 16;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] firstPart = new Object[1];
        decode(seed, start, 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), firstPart);
        builder.append(((String) firstPart[0]).intern()).append(appId).append('\'');
        Object[] secondPart = new Object[1];
        decode((char) (ViewConfiguration.getLongPressTimeout() >> 16), 17 + TextUtils.indexOf("", '0', 0),
                13 + Color.alpha(0), secondPart);
        builder.append(((String) secondPart[0]).intern()).append(clientKey).append('\'').append('}');
        return builder.toString();
    }

    // Decodes count characters of encodedChars, starting at start, into result[0].
    private static void decode(char seed, int start, int count, Object[] result) {
        char _key = seed;
        int _push = start;
        int _pop = count;
        final Object[] effects = result;

        final IndexState i = new IndexState();
        long[] modifiers = new long[_pop];

        i.index = 0;

        for (; i.index < _pop; Stepper.advance(i, i)) {
            modifiers[i.index] = FileDownloadJobService.decodeLong(Decoder.CharTable.toCode(encodedChars[_push + i.index]),
                    i.index, decodeKey, _key);
        }

        char[] definitions = new char[modifiers.length];

        i.index = 0;

        while (i.index < _pop) {
            definitions[i.index] = (char) modifiers[i.index];
            Stepper.advance(i, i);
        }

        effects[0] = new String(definitions);
    }
}

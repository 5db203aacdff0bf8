/*
 * Displays web pages in one WebView that is set up from StartupConfig. onCreate configures the
 * view, builds serverDomain from the configured domain plus a suffix from decodeString, installs
 * PageClient, loads a start page, then clears history and cache. When PageClient sees that start
 * page finish, it calls loadContent, which loads either a URL extra or an inline data extra from
 * the intent, chosen by a boolean extra. Navigations to URLs that begin with serverDomain are
 * handed to another activity, and this one finishes. Each string key, MIME type, encoding and
 * action is built at run time into a one-element array.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.counters.steps.Stepper;
import com.holders.state.Buffer;
import com.holders.state.Index;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.codec.CharCodes;
import com.galbevel.connect.core.internal.setup.StartupConfig;
import com.galbevel.connect.core.internal.setup.cipher.KeyStream;
import com.galbevel.connect.core.internal.monitoring.ServerMonitor;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import org.eclipse.paho.client.mqttv3.getEnvironment;

/**
 * Activity that shows content in a web view.
 */
public class WebViewActivity extends Activity {

    /**
     * Set in onCreate and used later by loadContent, so loadContent must not run before onCreate.
     */
    private WebView webView;
    /**
     * Stays null when the configured domain name is empty; PageClient checks for null before its
     * prefix test, so then no URL is intercepted.
     */
    private String serverDomain;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_layout);

        webView = (WebView) findViewById(R.id.custom_webview);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(StartupConfig.isJavaScriptEnabled());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        String domainName = StartupConfig.getDomainName();

        if(domainName.length() > 0)
        {
            Object[] decoded = new Object[1];
            // A zero size with a zero mode makes a zero MeasureSpec, so the offset passed is 127.
            decodeString(127 + View.MeasureSpec.makeMeasureSpec(0, 0), null, null, "", decoded);
            // The domain is lowercased but visited URLs are not, so a URL with uppercase letters
            // in that part will not match the prefix.
            serverDomain = domainName.toLowerCase()+ ((String) decoded[0]).intern();
        }

        // The client is installed before the first load so that the start page's onPageFinished
        // reaches PageClient.
        webView.setWebViewClient(new PageClient());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] startUrl = new Object[1];
        // The ternary reduces the timeout to its sign, -1, 0 or 1; a positive timeout gives an
        // offset of 127.
        decodeString(126 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null, null,
                "", startUrl);
        webView.loadUrl(((String) startUrl[0]).intern());

        webView.clearHistory();
        // Passing true also removes the cache files on disk, not only the in-memory cache.
        webView.clearCache(true);
    }

    /**
     * Loads either the URL or the inline data passed in the intent,
     * depending on a boolean extra.
     */
    @SuppressWarnings({"WeakerAccess", "ConstantConditions"})
    private void loadContent() {
        // Called only from PageClient.onPageFinished, once the start page has loaded.
        Intent notificationIntent = getIntent();

        Object[] flagKey = new Object[1];
        decodeString(126 - Process.getGidForName(""), null, null, "", flagKey);
        // A missing flag extra counts as false, which selects the inline-data branch.
        if (notificationIntent.getBooleanExtra(((String) flagKey[0]).intern(), false))
        {
            Object[] urlKey = new Object[1];
            // normalizeMetaState(0) yields 0, so the offset is 127.
            decodeString(127 - KeyEvent.normalizeMetaState(0), null, null, "", urlKey);
            webView.loadUrl(getIntent().getStringExtra(((String) urlKey[0]).intern()));
        }
        else
        {
            // The child-type flag sits in the top bit of a packed position, so this value is
            // negative and the offset below becomes 127.
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] dataKey = new Object[1];
            decodeString(128 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), null, null,
                    "", dataKey);
            String data = getIntent().getStringExtra(((String) dataKey[0]).intern());
            Object[] mimeType = new Object[1];
            // Tap timeout and max key code are both far below 65536, so each shift gives 0 and
            // both offsets are 127.
            decodeString(127 + (ViewConfiguration.getTapTimeout() >> 16), null, null, "", mimeType);
            Object[] encoding = new Object[1];
            decodeString(127 + (KeyEvent.getMaxKeyCode() >> 16), null, null, "", encoding);
            webView.loadData(data,
                    ((String) mimeType[0]).intern(),
                    ((String) encoding[0]).intern()
            );
        }
    }

    private static char[] keyTable = new char[]{};
    /**
     * Turned into the per-character shift by ServerMonitor.keyOffset on each decode.
     */
    private static int keySeed = -1409166190;
    /**
     * With decodeBytes true as initialised, the byte branch returns first, so the char and int
     * branches below are not reached.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;

    /**
     * Decodes an obfuscated string constant and stores it in out[0].
     */
    @SuppressWarnings("ConstantConditions")
    private static void decodeString(int offset, int[] codes, String chars, String byteText, Object[] out) {
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            Buffer buffer = new Buffer();
            // The table is unmasked into a fresh array on each call, leaving keyTable itself
            // unchanged.
            char[] table = keyTable;
            if (table != null) {
                int length = table.length;
                char[] unmasked = new char[length];
                for (int i = 0; i < length; i++) {
                    unmasked[i] = ICMessageSynchronizer.unmask(table[i]);
                }
                table = unmasked;
            }

            int shift = ServerMonitor.keyOffset(keySeed);
            if (decodeBytes) {
                buffer.length = bytes.length;
                char[] result = new char[buffer.length];
                buffer.position = 0;
                while (buffer.position < buffer.length) {
                    // Input is read back to front: with three bytes, result[0] comes from bytes[2]
                    // and result[2] from bytes[0]; each input value plus offset indexes the table,
                    // and the entry minus shift becomes the output char.
                    result[buffer.position] = (char) (table[bytes[buffer.length - 1
                            - buffer.position] + offset] - shift);
                    getEnvironment.o(buffer, buffer);
                }
                out[0] = new String(result);
                return;
            }

            if (decodeChars) {
                buffer.length = charCodes.length;
                char[] result = new char[buffer.length];
                buffer.position = 0;
                while (buffer.position < buffer.length) {
                    // This branch subtracts the offset from each code instead of adding it.
                    result[buffer.position] = (char) (table[charCodes[buffer.length - 1
                            - buffer.position] - offset] - shift);
                    getEnvironment.o(buffer, buffer);
                }
                out[0] = new String(result);
            } else {
                buffer.length = codes.length;
                char[] result = new char[buffer.length];
                buffer.position = 0;
                while (buffer.position < buffer.length) {
                    result[buffer.position] = (char) (table[codes[buffer.length - 1
                            - buffer.position] - offset] - shift);
                    // Unlike the other branches, this loop advances the position itself.
                    buffer.position++;
                }
                out[0] = new String(result);
            }
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves the method as is; callers see it as
            // unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write "throw rethrow(x)", so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Listener for web view
     */
    final class PageClient extends WebViewClient {
        /**
         * Together with streamSeed, this is the source that unscrambleString reads from.
         */
        private static char[] streamChars = new char[]{};
        private static long streamSeed = -6563808819168759263L;
        /**
         * Refers to the enclosing activity, set by the private constructor.
         */
        private WebViewActivity activity;

        // URLs under the configured domain are handed to the system and this
        // activity closes; all other URLs are loaded in the web view.
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            if (activity.serverDomain != null && url.startsWith(activity.serverDomain)) {
                Object[] action = new Object[1];
                // The three computed values form key, length and offset; for thread ids below
                // 4194304 the length comes to 26.
                unscrambleString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        26 + (Process.myTid() >> 22),
                        11 - (ViewConfiguration.getLongPressTimeout() >> 16), action);
                Intent intent = new Intent(((String) action[0]).intern(), Uri.parse(url));
                // The URL goes to another activity in a new task, and finishing removes this
                // activity from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Returning true stops the WebView's own handling, so other URLs are loaded
                // explicitly here.
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * When the start page has finished loading, the content passed
         * in the intent is loaded.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Object[] startUrl = new Object[1];
            unscrambleString((char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                    10 - (byte) KeyEvent.getModifierMetaStateMask(),
                    ViewConfiguration.getMaximumFlingVelocity() >> 16, startUrl);
            // Only the start page triggers loadContent; redirects and later pages do not, and
            // loadContent's own page finishing does not trigger it again.
            if (((String) startUrl[0]).intern().equals(url)) {
                activity.loadContent();
            }
        }

        private PageClient() {
            this.activity = WebViewActivity.this;
        }

        /**
         * Decodes an obfuscated string constant and stores it in out[0].
         */
        private static void unscrambleString(char key, int length, int offset, Object[] out) {
            Index cursor = new Index();
            // Position i is derived from streamChars[offset + i], its index, streamSeed and key,
            // so streamChars must hold at least offset + length entries.
            long[] codes = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                codes[cursor.index] = KeyStream.DEFAULT.derive(CharCodes.toCode(streamChars[offset
                        + cursor.index]), cursor.index, streamSeed, key);
                Stepper.advance(cursor, cursor);
            }

            char[] result = new char[codes.length];
            cursor.index = 0;
            while (cursor.index < length) {
                // Each derived long is narrowed to a char, keeping only its low 16 bits.
                result[cursor.index] = (char) (int) codes[cursor.index];
                Stepper.advance(cursor, cursor);
            }
            out[0] = new String(result);
        }
    }
}

/*
 * Hosts a WebView that opens on a start page whose URL is built at runtime by decode. Once a page
 * matching a second runtime-built string finishes loading, the WebView switches to content carried
 * in the launching Intent. onCreate configures the view, builds homeUrl and installs PageClient.
 * PageClient then routes each navigation: URLs beginning with homeUrl leave through a new Intent
 * and the activity closes, while other URLs load in place. loadIntentContent reads a boolean extra
 * to choose between loading a URL extra and loading a raw data extra. The static counters are
 * rewritten modulo 128 along each path and are shared by all instances.
 */
package com.galbevel.connect.core.internal.activities;

import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.decoder.state.Cursor;
import com.codec.state.ShortCipherState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.config.WebViewConfig;
import com.galbevel.connect.core.internal.filemanager.CharCipher;
import com.galbevel.connect.core.internal.geofence.DecodeStart;


public class WebViewActivity extends Activity
{

    /**
     * Stays null when WebViewConfig.getHomeUrl() is empty. homeUrlOf then returns null, so
     * shouldOverrideUrlLoading loads every link in this WebView.
     */
    private String homeUrl;

    /**
     * Assigned in onCreate. loadIntentContent dereferences it, so content can only be loaded after
     * onCreate has run.
     */
    private WebView webView;

    // Parity counters for the flow checks in this class (routeCounter stays even, routeState odd)
    private static int routeCounter = 0;
    /**
     * Each update adds a positive constant to a counter and takes the result modulo 128, so both
     * fields stay within 0 to 127.
     */
    private static int routeState = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        int t = routeCounter + 77;
        routeState = t % 128;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        webView = (WebView) findViewById(R.id.custom_webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The JavaScript setting is read from WebViewConfig each time the activity is created and
        // is not changed later.
        webView.getSettings().setJavaScriptEnabled(WebViewConfig.isJavaScriptEnabled());

        // Overlay scrollbars inside the content area
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Get the home url if its available for the application ex: example.com
        final String internalHomeUrl = WebViewConfig.getHomeUrl();

        // Check if installation path url is specified or not, if not just accept anything else.
        if (internalHomeUrl.length() > 0)
        {
            // The configured home URL is lowercased before the suffix is appended. Because
            // shouldOverrideUrlLoading uses the case-sensitive startsWith, a link with an
            // upper-case host does not match.
            StringBuilder builder = new StringBuilder().append(internalHomeUrl.toLowerCase());
            long uptimeMillis = SystemClock.uptimeMillis();
            double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float minVolume = AudioTrack.getMinVolume();
            Object[] suffixOut = new Object[1];
            // decode returns its text through the one-element array rather than a return value.
            // The arguments combine constants with sign tests (-1, 0 or 1) of platform values, and
            // the result is read from suffixOut[0].
            decode((byte) (-1 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 1551970074 + ImageFormat.getBitsPerPixel(0), -1078114291 - ExpandableListView.getPackedPositionGroup(0L), -108 + (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1), (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), suffixOut);
            // intern() makes the decoded text the canonical pooled String instance before it is
            // appended.
            homeUrl = builder.append(((String) suffixOut[0]).intern()).toString();
        }

        // The client is installed before the first loadUrl, so onPageFinished already runs for the
        // start page.
        webView.setWebViewClient(new PageClient());

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] urlOut = new Object[1];
        decode((byte) Color.blue(0), 1551970076 + Color.green(0), -1078114251 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), -108 + TextUtils.getOffsetBefore("", 0), (short) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), urlOut);
        // onPageFinished compares each finished URL with a separately decoded string. This start
        // URL must match it exactly for the Intent content to replace the page.
        webView.loadUrl(((String) urlOut[0]).intern());
        // Clearing history and cache right after starting the load means Back cannot return to
        // pages from an earlier session. Passing true also removes cached files on disk.
        this.webView.clearHistory();
        this.webView.clearCache(true);
        t = routeState + 97;
        routeCounter = t % 128;
    }

    /**
     * An inner class, so it can read the private homeUrl and call loadIntentContent through the
     * static helpers.
     */
    final class PageClient extends WebViewClient
    {

        /**
         * Holds the enclosing activity; the helpers showIntentContent and homeUrlOf receive it
         * explicitly.
         */
        private WebViewActivity activity;

        /**
         * XORed with a second constant to form the 64-bit mask that decodeChars applies to every
         * transformed character.
         */
        private static long charKey = 4587918165723871949L;
        // Parity counters for the flow checks in this class
        private static int pageCounter = 0;
        private static int pageState = 1;
        private static int charCounter = 0;
        private static int charState = 1;

        /**
         * Private, so PageClient is created only from inside WebViewActivity, as onCreate does.
         */
        private PageClient()
        {
            this.activity = WebViewActivity.this;
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            int t = pageState + 3;
            pageCounter = t % 128;
            super.onPageFinished(view, url);

            // Once the decoded start page has loaded, show the content passed in the intent.
            Object[] pageOut = new Object[1];
            // The target URL is rebuilt from the seed on every finished page instead of being
            // stored.
            decodeChars("", 50767 + (ViewConfiguration.getTapTimeout() >> 16), pageOut);
            // Uses exact string equality, so a redirect, an added query or a trailing slash on the
            // finished URL does not trigger the Intent content.
            if (((String) pageOut[0]).intern().equals(url))
            {
                showIntentContent(activity);
                t = pageCounter + 23;
                pageState = t % 128;
            }

        }

        /**
         * Returns true so the WebView does not navigate by itself. The client either loads the URL
         * itself or hands it to another activity.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, String url)
        {
            super.shouldOverrideUrlLoading(view, url);

            // URLs under the home url are handed off through an intent, anything else stays in this WebView.
            if (homeUrlOf(activity) != null && url.startsWith(homeUrlOf(activity)))
            {
                Object[] actionOut = new Object[1];
                decodeChars("", 4457 - Drawable.resolveOpacity(0, 0), actionOut);
                // The Intent takes its action from decoded text and carries the clicked URL as its
                // data Uri.
                Intent launchIntent = new Intent(((String) actionOut[0]).intern(), Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK starts the receiving activity in a separate task.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launchIntent);
                // Closing after the hand-off means this WebView does not stay behind the launched
                // activity.
                activity.finish();
                int t = pageState + 119;
                pageCounter = t % 128;
            }
            else
            {
                // Loading through the view keeps non-home links in the same WebView, where they
                // come back through this callback.
                view.loadUrl(url);
            }
            int t = pageState + 39;
            pageCounter = t % 128;
            if (t % 2 != 0)
            {
                int unreachable = 89 / 0;
            }
            return true;
        }

        /**
         * Decodes an obfuscated char string into out[0].
         */
        private static void decodeChars(String text, int seed, Object[] out)
        {
            // chars stays null when text is null; otherwise it holds one entry per input
            // character.
            char[] chars = null;
            if (text != null)
            {
                int t = charState + 29;
                charCounter = t % 128;
                chars = text.toCharArray();
            }
            // The Cursor carries both the seed and the loop index into CharCipher.Ops.transform
            // and into the call made after each step.
            Cursor state = new Cursor();
            state.seed = seed;
            // Values are held as long because each transformed character is XORed with the 64-bit
            // mask. Only the low 16 bits survive the later (char) (int) cast.
            long[] values = new long[chars.length];
            state.position = 0;
            // state.position is reset to 0 before each pass, and this method never increments it
            // itself.
            while (state.position < chars.length)
            {
                values[state.position] = CharCipher.Ops.transform(chars[state.position], state, state) ^ (charKey ^ 0xf0ab643811c7d091L);
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
            }
            char[] result = new char[values.length];
            state.position = 0;
            while (state.position < chars.length)
            {
                // The cast keeps only the low 16 bits. For example, 0x0000000100410041L becomes
                // the int 0x00410041 and then the char 0x0041.
                result[state.position] = (char) (int) values[state.position];
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
                int t = charCounter + 23;
                charState = t % 128;
            }
            out[0] = new String(result);
        }
    }

    /**
     * Loads the content received via Intent
     */
    private void loadIntentContent()
    {
        int t = routeCounter + 101;
        routeState = t % 128;
        // getIntent() returns the Intent that started this activity, so the extras come from the
        // launching caller.
        final Intent intent = getIntent();

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] flagOut = new Object[1];
        decode((byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), 1551970086 - TextUtils.indexOf("", '0'), -1078114243 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), -108 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), flagOut);

        // The boolean extra defaults to false when absent. That maps to 3, which falls to the
        // default branch and loads the data extra.
        switch(intent.getBooleanExtra(((String) flagOut[0]).intern(), false) ? 40 : 3)
        {
            case 40:
            {
                t = routeState + 89;
                routeCounter = t % 128;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] urlKeyOut = new Object[1];
                decode((byte) (ViewConfiguration.getTouchSlop() >> 8), 1551970093 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), -1078114231 - (ViewConfiguration.getScrollBarSize() >> 8), -108 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (short) (1 + ImageFormat.getBitsPerPixel(0)), urlKeyOut);
                // The URL comes straight from a string extra, which the caller of this activity
                // supplies.
                webView.loadUrl(intent.getStringExtra(((String) urlKeyOut[0]).intern()));
                t = routeCounter + 37;
                routeState = t % 128;
                if (t % 2 == 0)
                {
                    int unreachable = 73 / 0;
                }
                return;
            }
            default:
            {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] dataKeyOut = new Object[1];
                decode((byte) View.getDefaultSize(0, 0), 1551970092 - TextUtils.indexOf("", "", 0), -1078114231 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), -108 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1), (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16), dataKeyOut);
                // The HTML or other payload is read from a string extra. The MIME type and
                // encoding are then decoded separately.
                String data = intent.getStringExtra(((String) dataKeyOut[0]).intern());

                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] mimeTypeOut = new Object[1];
                decode((byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), 1551970097 + TextUtils.indexOf("", ""), -1078114233 + (ViewConfiguration.getFadingEdgeLength() >> 16), -107 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (short) (1 + TextUtils.indexOf("", '0', 0, 0)), mimeTypeOut);
                String mimeType = ((String) mimeTypeOut[0]).intern();

                Object[] encodingOut = new Object[1];
                decode((byte) (-1 - ImageFormat.getBitsPerPixel(0)), 1551970106 + (KeyEvent.getMaxKeyCode() >> 16), -1078114264 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), -108 + View.resolveSize(0, 0), (short) (ViewConfiguration.getTouchSlop() >> 8), encodingOut);
                // loadData takes the data, MIME type and encoding in that order, so each decoded
                // value must line up with its position.
                webView.loadData(data, mimeType, ((String) encodingOut[0]).intern());
                return;
            }
        }
    }

    /**
     * Static so PageClient can trigger loading through an explicit activity reference.
     * loadIntentContent is called on both parity branches.
     */
    static void showIntentContent(WebViewActivity activity)
    {
        int t = routeCounter + 81;
        routeState = t % 128;
        if (t % 2 == 0)
        {
            activity.loadIntentContent();
            int unreachable = ((Object[]) null).length;
        }
        else
        {
            activity.loadIntentContent();
        }
    }

    /**
     * Reads the activity's homeUrl, which is null when no home URL was configured.
     */
    static String homeUrlOf(WebViewActivity activity)
    {
        int t = routeCounter + 57;
        routeState = t % 128;
        String homeUrl = activity.homeUrl;
        if (t % 2 == 0)
        {
            ((Object) null).hashCode();
        }
        t = routeState + 53;
        routeCounter = t % 128;
        if (t % 2 != 0)
        {
            int unreachable = ((Object[]) null).length;
        }
        return homeUrl;
    }

    // Parity counters for the flow checks in decode (consoleState stays even, consoleIndex odd)
    private static int consoleState = 0;
    private static int consoleIndex = 1;
    /**
     * The byte table that decode indexes for the length and for each character. _key_shorts is
     * read only when keyBytes is null.
     */
    private static byte[] _key_bytes = new byte[0];
    private static short[] _key_shorts;
    private static int _key_offset = 1906573647;
    private static int _key_length = -757411389;
    private static int _key_pad = -1835505275;

    /**
     * Decodes an obfuscated string into out[0].
     */
    private static void decode(byte seed, int offset, int start, int lengthKey, short shift, Object[] out)
    {
        // state.index walks the key table, and state.previous holds the last emitted character for
        // the running sum.
        ShortCipherState state = new ShortCipherState();
        StringBuilder builder = new StringBuilder();
        // A result of -1 from mix means the character count must be read from the key table
        // instead.
        int count = CharCipher.Ops.mix(lengthKey, _key_length);
        int fromKey = count == -1 ? 1 : 0;
        if (fromKey != 0)
        {
            int t = consoleState + 67;
            consoleIndex = t % 128;
            // The decoded copy only decides the branch below. The count itself is read from
            // _key_bytes at the mixed offset.
            byte[] keyBytes = _key_bytes;
            if (keyBytes != null)
            {
                t = consoleState + 53;
                consoleIndex = t % 128;
                byte[] source = keyBytes;
                int keyLength = source.length;
                byte[] decoded = new byte[keyLength];
                for (int n = 0; n < keyLength; n++)
                {
                    decoded[n] = ByteDecoder.decode(source[n]);
                }
                keyBytes = decoded;
            }
            if (keyBytes != null)
            {
                t = consoleIndex + 29;
                consoleState = t % 128;
                if (t % 2 != 0)
                {
                    // The two parity branches combine the table entry with the length key
                    // differently. Both cast to byte, so count falls between -128 and 127.
                    count = (byte) ((byte) (int) (_key_bytes[CharCipher.Ops.mix(offset, _key_offset)] - -3975426432924200536L) + (int) (_key_length | 0xc8d472b8d2dad1a8L));
                }
                else
                {
                    count = (byte) ((byte) (int) (_key_bytes[CharCipher.Ops.mix(offset, _key_offset)] ^ 0xc8d472b8d2dad1a8L) + (int) (_key_length ^ 0xc8d472b8d2dad1a8L));
                }
            }
            else
            {
                count = (short) ((short) (int) (_key_shorts[offset + (int) (_key_offset ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L) + (int) (_key_length ^ 0xc8d472b8d2dad1a8L));
            }
        }

        // When count is zero or negative, nothing is appended and out[0] receives an empty string.
        if (count > 0)
        {
            int t = consoleIndex + 55;
            consoleState = t % 128;
            // The end of the character run is computed from the offset and count. Reading then
            // moves downward from there, so table entries are consumed in reverse order.
            int end = offset + count - 2 + (int) (_key_offset ^ 0xc8d472b8d2dad1a8L);
            int extra;
            if (fromKey != 0)
            {
                t = consoleIndex + 101;
                consoleState = t % 128;
                extra = t % 2 != 0 ? 0 : 1;
            }
            else
            {
                extra = 0;
            }
            state.index = end + extra;
            ((StringBuilder) DecodeStart.start(state, start, _key_pad, builder)).append(state.current);
            state.previous = state.current;

            byte[] keyBytes = _key_bytes;
            if (keyBytes != null)
            {
                t = consoleState + 123;
                consoleIndex = t % 128;
                byte[] source = keyBytes;
                int keyLength = source.length;
                byte[] decoded = new byte[keyLength];
                int n = t % 2 == 0 ? 1 : 0;
                for (; n < keyLength; n++)
                {
                    t = consoleIndex + 71;
                    consoleState = t % 128;
                    decoded[n] = (byte) (int) (source[n] ^ 0xc8d472b8d2dad1a8L);
                }
                keyBytes = decoded;
            }

            boolean useBytes;
            if (keyBytes != null)
            {
                t = consoleIndex + 81;
                consoleState = t % 128;
                useBytes = true;
            }
            else
            {
                useBytes = false;
            }

            // Starts at 1 because the first character is already in the builder, so count
            // characters are produced in total.
            state.position = 1;
            while (state.position < count)
            {
                if (useBytes)
                {
                    byte value = (byte) (int) (_key_bytes[state.index--] ^ 0xc8d472b8d2dad1a8L);
                    // Each character is the previous one plus ((value + shift) ^ seed). For
                    // example, if previous is 'a' (97) and the term is 1, the result is 'b' (98).
                    // A negative term moves downward.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ seed));
                }
                else
                {
                    // Same running-sum rule as the byte branch, but table entries are 16-bit, so
                    // larger steps between characters fit.
                    short value = (short) (int) (_key_shorts[state.index--] ^ 0xc8d472b8d2dad1a8L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ seed));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        // The result is returned through out[0]. Callers cast it to String and intern it.
        out[0] = builder.toString();
    }

}

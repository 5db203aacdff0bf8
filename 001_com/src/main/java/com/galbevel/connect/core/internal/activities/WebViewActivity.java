/*
 * Hosts a WebView that first loads a start URL built at runtime by decode and then, once
 * PageClient sees a page finish whose URL equals a string it decodes, loads the launching intent's
 * payload. A boolean extra picks the payload: a URL extra, or a content extra shown with a decoded
 * MIME type and encoding. PageClient keeps every navigation inside this WebView, except URLs
 * starting with currentUrl. Those go to a new activity whose action is decoded, and this activity
 * then finishes. All extra names, URLs and actions come from decode or decodeChars, which combine
 * the static seeds and keys with their arguments.
 */
package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.support.codec.CharDecodeState;
import com.support.codec.DecodeState;
import com.support.codec.IntMath;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.filemanager.codec.cipher.CharCipher;
import com.galbevel.connect.core.internal.permission.KeyBytes;
import com.galbevel.connect.core.internal.permission.StringAssembler;
import com.galbevel.connect.core.internal.settings.DecodeSteps;
import com.galbevel.connect.core.internal.settings.WebViewSettings;

public class WebViewActivity extends Activity

{
private WebView webView;
/**
 * Null unless WebViewSettings supplies a non-empty redirect prefix; PageClient checks for null
 * before calling startsWith.
 */
private String currentUrl;
/**
 * These seeds and keys are read only by decode, so changing any of them changes every string it
 * produces.
 */
private static int indexSeed;
private static int lengthSeed;
private static int charSeed;
private static byte[] byteKey;
private static short[] shortKey;

    static {
        indexSeed = 433615079;
        byteKey = new byte[]{};
        lengthSeed = 286578457;
        charSeed = 1036401745;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String urlLoaded;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        // The cast assumes webview_layout's custom_webview is a WebView.
        this.webView = ( WebView) this.findViewById(R.id.custom_webview);

        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setJavaScriptEnabled(WebViewSettings.isJavaScriptEnabled());
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The prefix is assigned inside the test, and length() is called on it, so
        // getRedirectPrefix must not return null.
        if ((urlLoaded = WebViewSettings.getRedirectPrefix()).length() > 0){
            // Zero quarter-seconds converts to 0.0 degrees, so the byte argument below, the sign
            // of degrees, is 0.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] suffix = new Object[1];
            WebViewActivity.decode(-147630058 - (ViewConfiguration.getFadingEdgeLength() >> 16), -752020258 - View.resolveSize(0, 0), (short) (-74 - (ViewConfiguration.getFadingEdgeLength() >> 16)), -21 - Color.alpha(0), (byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), suffix);
            this.currentUrl = new StringBuilder().append(urlLoaded.toLowerCase()).append(((String) suffix[0]).intern()).toString ();
        }
        // The client is installed before the first loadUrl, so the start page's onPageFinished
        // reaches PageClient.
        this.webView.setWebViewClient(new PageClient());
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long uptimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] startUrl = new Object[1];
        // The signum-style ternaries turn each platform value into -1, 0 or 1 before it is added
        // to a fixed argument.
        WebViewActivity.decode(-147630055 + Color.green(0), -752020218 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), (short) (107 - (ViewConfiguration.getFadingEdgeLength() >> 16)), -21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (1 - (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1)), startUrl);
        this.webView.loadUrl(((String) startUrl[0]).intern());
        this.webView.clearHistory();
        this.webView.clearCache(true);
    }
    /**
     * Called only from PageClient.onPageFinished, so the intent payload loads after the start page
     * has finished, not in onCreate.
     */
    private void loadContentFromIntent() {
        Intent intent = this.getIntent();

        Object[] flagName = new Object[1];
        WebViewActivity.decode(-147630043 + ExpandableListView.getPackedPositionChild(0L), -752020212 - TextUtils.indexOf("", '0', 0, 0), (short) (85 - ExpandableListView.getPackedPositionType(0L)), -21 + ExpandableListView.getPackedPositionType(0L), (byte) TextUtils.indexOf("", "", 0), flagName);
        // A missing flag extra counts as false, so intents without it take the content branch.
        if (!intent.getBooleanExtra(((String) flagName[0]).intern(), false)) {
            // Without the flag the extras carry the page content itself
            intent = this.getIntent();
            Object[] contentName = new Object[1];
            WebViewActivity.decode(-147630039 + (ViewConfiguration.getTouchSlop() >> 8), -752020197 + android.os.Process.getGidForName(""), (short) (-7 - TextUtils.getCapsMode("", 0, 0)), -21 + (ViewConfiguration.getWindowTouchSlop() >> 8), (byte) (ViewConfiguration.getLongPressTimeout() >> 16), contentName);
            String content = intent.getStringExtra(((String) contentName[0]).intern());
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] mimeType = new Object[1];
            WebViewActivity.decode(-147630034 + (ViewConfiguration.getDoubleTapTimeout() >> 16), -752020200 + (android.os.Process.myTid() >> 22), (short) (-120 - Gravity.getAbsoluteGravity(0, 0)), -20 + ImageFormat.getBitsPerPixel(0), (byte) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1), mimeType);
            String string1 = ((String) mimeType[0]).intern();
            long uptimeNanos = SystemClock.elapsedRealtimeNanos();
            long uptime = SystemClock.elapsedRealtime();
            Object[] encoding = new Object[1];
            WebViewActivity.decode(-147630025 + (ViewConfiguration.getScrollBarSize() >> 8), -752020230 - (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1), (short) (73 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)), -21 + Color.alpha(0), (byte) View.MeasureSpec.getSize(0), encoding);
            // The content is shown with loadData, using the decoded MIME type and encoding as its
            // second and third arguments.
            this.webView.loadData(content, string1, ((String) encoding[0]).intern());
            return;
        }

        intent = this.getIntent();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] urlName = new Object[1];
        WebViewActivity.decode(-147630039 - (ViewConfiguration.getLongPressTimeout() >> 16), -752020198 + TextUtils.getCapsMode("", 0, 0), (short) (-7 - (ViewConfiguration.getEdgeSlop() >> 16)), -20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (byte) View.resolveSizeAndState(0, 0, 0), urlName);
        // With the flag set, the URL extra is loaded directly, and later links are then handled by
        // PageClient like any other navigation.
        this.webView.loadUrl(intent.getStringExtra(((String) urlName[0]).intern()));
        }

    /**
     * Bound to the outer activity, so it can reach currentUrl and loadContentFromIntent.
     */
    final class PageClient extends WebViewClient {

            private static final long CHAR_MASK = 1574262305041278337L;
            private WebViewActivity activity;

            private PageClient() {
                this.activity = WebViewActivity.this;
            }


            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Object[] s = new Object[1];
                PageClient.decodeChars("", 41131 + (ViewConfiguration.getKeyRepeatDelay() >> 16), s);
                // equals on the decoded string returns false for a null url, so a null URL returns
                // early and nothing more loads.
                if (!((String) s[0]).intern().equals(url)) {
                    return;
                }
                this.activity.loadContentFromIntent();
            }

            @Override
            public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The default result is ignored; this method always returns true below.
                super.shouldOverrideUrlLoading(view, url);

//        Hand URLs under the redirect prefix to another activity
                if (this.activity.currentUrl != null) {
                    // The match is a plain prefix test against the lowercased prefix plus suffix
                    // built in onCreate.
                    if (url.startsWith(this.activity.currentUrl)) {
                        Object[] action = new Object[1];
                        PageClient.decodeChars("", 41227 + TextUtils.getOffsetAfter("", 0), action);
                        final Intent intent = new Intent(
                                ((String) action[0]).intern(), Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task, and finish()
                        // then closes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.activity.startActivity(intent);

//                Finish current activity
                        this.activity.finish();
                        return true;
                    }
                }

//        Avoid redirection in WebView from any URL
                view.loadUrl(url);
                return true;
            }

        // Decodes an obfuscated string into out[0]
        private static void decodeChars(final String s, final int offset, final Object[] out) {
            final char[] chars = s != null ? s.toCharArray() : null;
            final CharDecodeState state = new CharDecodeState();
            // The offset seeds the state, so the same input with a different offset yields a
            // different string.
            state.shift = offset;
            final long[] decoded = new long[chars.length];
            state.cursor = 0;
            while (state.cursor < chars.length) {
                decoded[state.cursor] = CharCipher.encode(chars[state.cursor], state, state) ^ (CHAR_MASK ^ 0x7805477e4b2c75faL);
                DecodeSteps.advance(state, state);
            }
            final char[] result = new char[decoded.length];
            state.cursor = 0;
            while (state.cursor < chars.length) {
                // Narrowing long to char keeps only the low 16 bits of each decoded value.
                result[state.cursor] = (char) (int) decoded[state.cursor];
                DecodeSteps.advance(state, state);
            }
            out[0] = new String(result);
        }
    }

    // Decodes an obfuscated string into out[0]
    private static void decode(final int n, final int n2, final short n3, final int n4, final byte b, final Object[] array) {
        final DecodeState b2 = new DecodeState();
        final StringBuilder setServerDomain = new StringBuilder();
        int n5 = IntMath.mix(n4, WebViewActivity.lengthSeed);
        final boolean b3 = n5 == -1;
        if (b3) {
            byte[] key = WebViewActivity.byteKey;
            if (key != null) {
                final byte[] array2 = new byte[key.length];
                for (int i = 0; i < array2.length; ++i) {
                    array2[i] = KeyBytes.transform(key[i]);
                }
                key = array2;
            }
            // The choice between the byte key and shortKey depends only on whether byteKey is
            // null.
            if (key != null) {
                n5 = (byte)((byte)(int)(WebViewActivity.byteKey[IntMath.mix(n, WebViewActivity.indexSeed)] ^ 0xf69ba81b1114d70dL) + (int)(WebViewActivity.lengthSeed ^ 0xf69ba81b1114d70dL));
            }
            else {
                n5 = (short)((short)(int)(shortKey[n + (int)(WebViewActivity.indexSeed ^ 0xf69ba81b1114d70dL)] ^ 0xf69ba81b1114d70dL) + (int)(WebViewActivity.lengthSeed ^ 0xf69ba81b1114d70dL));
            }
        }
        if (n5 > 0) {
            // The start index combines n, the length and indexSeed; the -1 case adds one extra
            // position.
            b2.index = n + n5 - 2 + (int)(WebViewActivity.indexSeed ^ 0xf69ba81b1114d70dL) + (b3 ? 1 : 0);
            final byte b4 = b;
            ((StringBuilder) StringAssembler.appendFirst(b2, n2, WebViewActivity.charSeed, setServerDomain)).append(b2.current);
            b2.previous = b2.current;
            byte[] byteKey3 = WebViewActivity.byteKey;
            if (byteKey3 != null) {
                final byte[] array3 = new byte[byteKey3.length];
                for (int j = 0; j < array3.length; ++j) {
                    array3[j] = (byte)(int)(byteKey3[j] ^ 0xf69ba81b1114d70dL);
                }
                byteKey3 = array3;
            }
            final boolean b6 = byteKey3 != null;
            b2.count = 1;
            // Starts at 1 because the first char is already appended, so n5 = 3 runs the loop
            // twice.
            while (b2.count < n5) {
                if (b6) {
                    final byte next = (byte)(int)(WebViewActivity.byteKey[b2.index--] ^ 0xf69ba81b1114d70dL);
                    // Char arithmetic wraps modulo 65536, so a sum past 0xFFFF starts again from
                    // 0.
                    b2.current = (char)(b2.previous + ((byte)(next + n3) ^ b4));
                }
                else {
                    final short next = (short)(int)(shortKey[b2.index--] ^ 0xf69ba81b1114d70dL);
                    b2.current = (char)(b2.previous + ((short)(next + n3) ^ b4));
                }
                setServerDomain.append(b2.current);
                b2.previous = b2.current;
                ++b2.count;
            }
        }
        // Always writes a String into slot 0; callers cast and intern it.
        array[0] = setServerDomain.toString();
    }
}

package com.galbevel.connect.core.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.webkit.WebView;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensItsWebViewWithoutScriptsThenStopsAtTheHiddenStartPage() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class);
        try {
            controller.create();
            fail("the start page's address is a hidden string");
        } catch (LinkageError expected) {
            // the decoder's step is native, in a library whose name is empty
        }
        WebView webView = controller.get().findViewById(R.id.custom_webview);
        assertNotNull(webView);
        assertFalse(webView.getSettings().getJavaScriptEnabled());
    }
}

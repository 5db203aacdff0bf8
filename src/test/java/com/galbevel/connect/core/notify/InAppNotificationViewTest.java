package com.galbevel.connect.core.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.inappnotification.ICInAppBannerNotificationViewStyle;
import com.galbevel.connect.core.inappnotification.ICInAppModalNotificationViewStyle;
import com.galbevel.connect.core.internal.inapp.view.ICNotificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppNotificationViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerTakesTheDefaultStyleFromResources() {
        View banner = LayoutInflater.from(activity).inflate(R.layout.banner, null, false);
        ICNotificationView root = banner.findViewById(R.id.banner_root);
        assertNotNull(banner.findViewById(R.id.btn_banner_action_two));

        ICInAppBannerNotificationViewStyle style = (ICInAppBannerNotificationViewStyle) root.getNotificationStyle();
        assertEquals(activity.getResources().getColor(R.color.sonic_silver), style.getTextColor());
        assertEquals(activity.getResources().getColor(R.color.title_text_light), style.getTitleTextColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.default_title_text_size), style.getTitleTextSize(), 0f);
        assertEquals(activity.getResources().getColor(R.color.btn_text_light), style.getButtonStyle().getTextColor());
        assertEquals(0, style.getCloseButtonSrc());
    }

    @Test
    public void modalTakesTheDefaultStyleFromResources() {
        View modal = LayoutInflater.from(activity).inflate(R.layout.modal, null, false);
        ICNotificationView root = modal.findViewById(R.id.modal_root);
        assertNotNull(modal.findViewById(R.id.btn_modal_action));

        ICInAppModalNotificationViewStyle style = (ICInAppModalNotificationViewStyle) root.getNotificationStyle();
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.default_text_size), style.getTextSize(), 0f);
        assertEquals(activity.getResources().getColor(android.R.color.white), style.getBackgroundColor());
    }

    @Test
    public void backKeyReleaseDismissesTheView() {
        ICNotificationView root = LayoutInflater.from(activity).inflate(R.layout.banner, null, false)
                .findViewById(R.id.banner_root);
        assertFalse(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        final boolean[] dismissed = {false};
        root.setDismissListener(v -> dismissed[0] = true);

        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dismissed[0]);
        assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(dismissed[0]);
    }
}

/*
 * Maps a released back key to a click on the stored listener, with the root view passed as the
 * clicked view.
 */
package com.galbevel.connect.core.internal.i;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class BackKeyHandler {
    private View.OnClickListener backListener;
    private ViewGroup rootView;

    /**
     * Returns null for a null event or any other key, true once the listener has run, and false
     * when no listener was given.
     */
    @Nullable
    public final Boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only a released back key (KEYCODE_BACK, ACTION_UP) is handled
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return null;
        }
        if (this.backListener != null) {
            this.backListener.onClick(this.rootView);
            return true;
        }
        return false;
    }

    public BackKeyHandler(ViewGroup rootView, View.OnClickListener backListener) {
        this.rootView = rootView;
        this.backListener = backListener;
    }
}

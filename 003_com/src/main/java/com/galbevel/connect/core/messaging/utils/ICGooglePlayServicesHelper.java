/*
 * Relays Google Play services availability errors to the listeners registered on this helper. The
 * constructor subscribes one anonymous listener to PlayServicesAvailability. That listener passes
 * each error, with its context, GoogleApiAvailability instance and result code, to every listener
 * in the list, in the order they were added.
 */
package com.galbevel.connect.core.messaging.utils;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.galbevel.connect.core.internal.playservices.PlayServicesAvailability;

import java.util.ArrayList;
import java.util.List;

public class ICGooglePlayServicesHelper {
    /**
     * Kept in insertion order; the same listener can be added twice, and removeListener drops only
     * its first equal entry.
     */
    private List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Each new instance adds its own separate relay to PlayServicesAvailability.
     */
    public ICGooglePlayServicesHelper() {
        PlayServicesAvailability.addListener(new PlayServicesAvailability.AvailabilityListener() {
            @Override
            public void onAvailabilityError(Context context, GoogleApiAvailability apiAvailability, int resultCode) {
                for (Listener listener : listeners) {
                    listener.onAvailabilityError(context, apiAvailability, resultCode);
                }

            }
        });
    }

    public interface Listener {
        void onAvailabilityError(Context context, GoogleApiAvailability apiAvailability, int resultCode);
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}

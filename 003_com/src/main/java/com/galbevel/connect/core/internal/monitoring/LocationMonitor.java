/*
 * Tracks device location through the fused location provider and passes fixes that
 * LocationPermissionHelper.hasMovedBeyond accepts to a single listener. startMonitoring registers
 * locationCallback with LocationUpdatesBroadcastReceiver, then requests permission. Only a passing
 * outcome triggers the last-location read and an update request delivered to a broadcast
 * PendingIntent. The receiver feeds results back through locationCallback into
 * handleLocationResult. stopMonitoring removes updates before unregistering the callback, and
 * lastKnownLocation is static, so all instances share it.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.d.a.ICConstants;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.galbevel.connect.core.internal.playservices.PlayServicesAvailability;
import com.galbevel.connect.core.internal.location.LocationPermissionHelper;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.permission.CompletionListener;
import com.galbevel.connect.core.internal.permission.Outcome;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

/**
 * Requests location updates from the fused location provider and passes each valid and accurate
 * location to one listener, whose callback may be fixed at construction.
 */
public final class LocationMonitor {
    private final FusedLocationProviderClient fusedClient;
    private final LocationRequest locationRequest;
    /**
     * Static, so it is shared by all instances; null until the first accepted fix.
     */
    static Location lastKnownLocation;
    private final Context context;
    /**
     * 100 metres, used both as the request's smallest displacement and as the hasMovedBeyond
     * threshold.
     */
    private final float smallestDisplacement;
    /**
     * Guards against registering the callback twice; cleared again if the permission outcome fails
     * during a start.
     */
    private boolean isRequesting = false;
    private LocationListener listener;

    // Seed mixed into every decoded character
    private static long stringKey;

    static {
        initStringKey();
        KeyEvent.normalizeMetaState(0);
    }

    public LocationMonitor(Context context) {
        // The public path fixes the interval at 60 seconds, which is 60000 ms.
        this(
                context,
                TimeUnit.SECONDS.toMillis(
                        60
                )
        );
    }

    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    /**
     * Creates an instance of the class.
     *
     * @param context  Used for the fused location provider.
     * @param callback Gets the location updates.
     */
    public LocationMonitor(Context context, LocationListener callback) {
        this(context);
        setListener(callback);
    }

    /**
     * The request is built once here and reused by every start and stop.
     */
    private LocationMonitor(
            Context context,
            long interval
    ) {
        this.context = context;
        this.smallestDisplacement = 100;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);

        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        this.locationRequest.setSmallestDisplacement(smallestDisplacement);
        this.locationRequest.setInterval(interval);
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public static Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Gets the last location known to the monitor.
     *
     * @return Returns the last known location, or null if there is none.
     */
    public final Location getLocation() {
        return lastKnownLocation;
    }

    /**
     * Starts the location updates; they are delivered to the listener.
     */
    public final void start() {
        startMonitoring();
    }

    /**
     * Stops the location updates.
     */
    public final void stop() {
        stopMonitoring();
    }

    /**
     * The callback is registered and isRequesting set before the asynchronous permission result
     * arrives; a failed outcome rolls both back in checkPermissionAndUpdate.
     */
    public void startMonitoring() {
        if (!PlayServicesAvailability.isAvailable(context)) return;

        if (!isRequesting) {
            LocationUpdatesBroadcastReceiver.addCallback(locationCallback);
            isRequesting = true;
            checkPermissionAndUpdate(false);
        }
    }

    /**
     * Updates are removed only if the permission outcome passes, but the callback is unregistered
     * and the flag cleared right away regardless.
     */
    public void stopMonitoring() {
        if (!PlayServicesAvailability.isAvailable(context)) return;

        if (isRequesting) {
            checkPermissionAndUpdate(true);

            LocationUpdatesBroadcastReceiver.removeCallback(locationCallback);
            isRequesting = false;
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationTracking() {
        // The two calls are guarded separately, so a failing last-location read still lets the
        // update request run; failures are only logged at ERROR level and never rethrown.
        try {
            fusedClient.getLastLocation().addOnSuccessListener(new LastLocationListener(this));
        } catch (Throwable throwable) {
            if (Logger.isLoggable(LogLevel.ERROR, false)) {
                Object[] tagOut = new Object[1];
                decodeString("", 62753 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decodeString("", 12323 - ExpandableListView.getPackedPositionType(0L), messageOut);
                Logger.log(LogLevel.ERROR, tag, ((String) messageOut[0]).intern(), throwable);
            }
        }
        try {
            // Results go to a broadcast PendingIntent, not straight to locationCallback.
            fusedClient.requestLocationUpdates(locationRequest, getPendingIntent());
        } catch (Throwable throwable) {
            if (Logger.isLoggable(LogLevel.ERROR, false)) {
                Object[] tagOut = new Object[1];
                decodeString("", 62753 + ExpandableListView.getPackedPositionGroup(0L), tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decodeString("", 5519 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), messageOut);
                Logger.log(LogLevel.ERROR, tag, ((String) messageOut[0]).intern(), throwable);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void stopLocationUpdates() {
        // Works because getPendingIntent rebuilds a matching intent: same receiver, action and
        // request code 0.
        fusedClient.removeLocationUpdates(getPendingIntent());
    }

    private PendingIntent getPendingIntent() {
        final Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
        Object[] actionOut = new Object[1];
        decodeString("", 43853 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), actionOut);
        intent.setAction(((String) actionOut[0]).intern());
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent; Android 12 (S) and later require an
        // explicit mutability flag, and FLAG_MUTABLE lets the provider attach results.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Only the newest fix of a batch counts. Example: with last accepted fix A and a new fix B
     * that is accepted, dispatchLocation(B, A) runs and then A is replaced by B; a rejected fix
     * leaves A, so distance is measured from the last accepted fix. On the first fix the stored
     * value is seeded with the fix itself, so both arguments are the same object.
     */
    private void handleLocationResult(LocationResult result) {
        if (result == null) return;

        Location location = result.getLastLocation();
        if (location != null) {
            if (LocationPermissionHelper.hasMovedBeyond(
                    location,
                    lastKnownLocation,
                    smallestDisplacement
            )) {
                if (lastKnownLocation == null) {
                    lastKnownLocation = location;
                }
                dispatchLocation(location, lastKnownLocation);
                lastKnownLocation = location;
            }
        }
    }

    /**
     * The previous location is ignored; only the new one reaches the listener, and nothing happens
     * without one.
     */
    void dispatchLocation(Location location, Location lastKnownLocation) {
        if (listener == null) return;
        listener.onLocationChanged(location);
    }

    /**
     * One asynchronous permission request serves both start and stop; the flag picks the action
     * once the outcome arrives, with background location ensured on Android 11 (R) and later after
     * tracking starts.
     */
    private void checkPermissionAndUpdate(final boolean shouldStopUpdate) {
        LocationPermissionHelper.requestPermission(context, new CompletionListener() {
            @Override
            public void onComplete(Outcome result) {
                if (result.isAllZero()) {
                    if (shouldStopUpdate) {
                        stopLocationUpdates();
                    } else {
                        startLocationTracking();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            LocationPermissionHelper.ensureBackgroundLocation(context);
                        }
                    }
                } else if (!shouldStopUpdate) {
                    // A failed outcome while starting undoes the registration from startMonitoring
                    // so a later start can retry; while stopping, stopMonitoring has already
                    // cleared its state.
                    LocationUpdatesBroadcastReceiver.removeCallback(locationCallback);
                    isRequesting = false;
                }
            }
        });
    }

    static void initStringKey() {
        stringKey = 7274500514911474800L;
    }

    // Decodes an encoded string with the given key and stores the result in out[0]
    private static void decodeString(String encoded, int key, Object[] out) {
        // Each character goes through getClientKey.t with the shared ICConstants state and is
        // XORed with stringKey mixed with a fixed constant; a second pass narrows each long to a
        // char. ICMessageSynchronizationPolicy.advance updates the state between iterations.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        ICConstants state = new ICConstants();
        state.key = key;
        long[] decoded = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = getClientKey.t(chars[state.index], state, state)
                    ^ (stringKey ^ 0x695ba4e5fa9c2b92L);
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        char[] result = new char[decoded.length];
        state.index = 0;
        while (state.index < chars.length) {
            result[state.index] = (char) (int) decoded[state.index];
            ICMessageSynchronizationPolicy.advance(state, state);
        }
        out[0] = new String(result);
    }

    /**
     * The same instance is passed to addCallback and removeCallback, pairing registration with
     * removal.
     */
    private final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Every batch goes to handleLocationResult; availability changes reach only the
            // superclass.
            handleLocationResult(locationResult);
        }

        @Override
        public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };
}

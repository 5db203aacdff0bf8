package com.galbevel.connect.core.internal.geofence;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.galbevel.connect.core.internal.context.ContextHolder;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.storage.ConnectClient;
import com.galbevel.connect.core.internal.monitoring.LocationMonitor;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the geofences that the server sends (GeofenceUpdateWorker) in their table of the SDK's database
 * ({@link GeofenceDao}) and registers the ones nearest to the device's location with the Play services geofencing
 * client, whose transitions reach GeofenceTransitionsBroadcastReceiver.
 * It is the class that other files call the geofence repository, registrar and sync.
 */
public final class GeofenceManager {

    /** Receives the device's location. */
    interface LocationCallback {
        void onLocation(Location location);
    }

    /** Receives whether a step succeeded. */
    interface ResultCallback {
        void onResult(boolean success);
    }

    // The platform registers at most 100 geofences per app.
    static final int MAX_GEOFENCES = 100;

    /**
     * The field names of the server's geofences response. No file of the first commit names them, so
     * each stays null here, the one place to fill; reading a response ends in {@link #known}'s
     * exception before anything is stored.
     */
    static final String FIELD_GEOFENCES = null, FIELD_ID = null, FIELD_NAME = null, FIELD_LATITUDE = null,
            FIELD_LONGITUDE = null, FIELD_RADIUS = null;

    private static GeofenceManager instance;

    private final Context context;
    private final GeofenceDao dao;
    private Location location;
    private List<GeofenceRegion> registering;
    private LocationMonitor monitor;

    private GeofenceManager(Context context) {
        this.context = context.getApplicationContext();
        dao = ConnectClient.getInstance(this.context).getListener().getGeofenceTable();
    }

    static synchronized GeofenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new GeofenceManager(context);
        }
        return instance;
    }

    /**
     * Stores the geofences of the server's response.
     *
     * @param replace whether they replace the geofences kept so far
     * @return whether the geofences changed
     */
    public static boolean saveGeofences(Context context, JSONObject response, boolean replace) {
        JSONArray array = response.optJSONArray(known(FIELD_GEOFENCES));
        if (array == null) {
            return false;
        }
        List<GeofenceRegion> parsed = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || item.optString(known(FIELD_ID)).isEmpty()) {
                continue;
            }
            GeofenceRegion region = new GeofenceRegion();
            region.setId(item.optString(known(FIELD_ID)));
            region.setName(item.optString(known(FIELD_NAME)));
            region.setLatitude(item.optDouble(known(FIELD_LATITUDE)));
            region.setLongitude(item.optDouble(known(FIELD_LONGITUDE)));
            region.setRadius((float) item.optDouble(known(FIELD_RADIUS)));
            region.setTimestamp(System.currentTimeMillis());
            parsed.add(region);
        }
        GeofenceDao dao = getInstance(context).dao;
        if (replace) {
            dao.deleteAll();
        }
        dao.saveAll(parsed);
        String[] ids = new String[parsed.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = parsed.get(i).getId();
        }
        dao.updateIds(ids, startup.getAppId());
        return replace || !parsed.isEmpty();
    }

    static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("geofence response field not known yet");
        }
        return name;
    }

    /** Registers the stored geofences nearest to the device's location in place of those registered before. */
    public static void applyGeofences() {
        Context context = ContextHolder.getContext();
        if (context != null) {
            getInstance(context).apply(null);
        }
    }


    /** Registers the stored geofences anew around the current location and reports whether that succeeded. */
    static void reregister(ResultCallback callback) {
        Context context = ContextHolder.getContext();
        if (context != null) {
            getInstance(context).apply(callback);
        } else if (callback != null) {
            callback.onResult(false);
        }
    }

    /** The ids of the stored geofences that the table finds under a transition's request id. */
    final List<String> getTransitions(String requestId) {
        List<String> ids = new ArrayList<>();
        for (GeofenceRegion region : dao.getByName(requestId)) {
            ids.add(region.getId());
        }
        return ids;
    }

    /** Removes the registered geofences and stops the location fallback. */
    public static synchronized void shutdown() {
        if (instance == null) {
            return;
        }
        if (instance.monitor != null) {
            instance.monitor.stop();
            instance.monitor = null;
        }
        if (instance.hasPermission()) {
            instance.client().removeGeofences(instance.pendingIntent());
        }
        instance = null;
    }

    @SuppressLint("MissingPermission")
    void apply(ResultCallback callback) {
        if (!hasPermission()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        ResultCallback next = new GeofenceCallbackWrapper(this, callback);
        client().removeGeofences(pendingIntent()).addOnCompleteListener(task -> next.onResult(true));
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private GeofencingClient client() {
        return LocationServices.getGeofencingClient(context);
    }

    private PendingIntent pendingIntent() {
        Intent intent = new Intent(context, GeofenceTransitionsBroadcastReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    // Registers the stored geofences nearest to the location kept last (none while no location is known).
    @SuppressLint("MissingPermission")
    private void addNearest(OnCompleteListener<Void> listener) {
        List<GeofenceRegion> nearest = dao.queryNearby(startup.getAppId(), null, location, MAX_GEOFENCES);
        registering = nearest;
        if (nearest.isEmpty()) {
            listener.onComplete(com.google.android.gms.tasks.Tasks.forResult(null));
            return;
        }
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        for (GeofenceRegion region : nearest) {
            builder.addGeofence(new com.google.android.gms.location.Geofence.Builder()
                    .setRequestId(region.getId())
                    .setCircularRegion(region.getLatitude(), region.getLongitude(), region.getRadius())
                    .setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
                            | com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
        }
        client().addGeofences(builder.build(), pendingIntent()).addOnCompleteListener(listener);
    }

    @SuppressLint("MissingPermission")
    private void lastLocation(LocationCallback callback) {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnCompleteListener(new LocationTaskListener(this, callback));
    }

    static void access$000(GeofenceManager manager, Location location) {
        manager.location = location;
    }

    static void access$100(GeofenceManager manager, List<GeofenceRegion> registering) {
        manager.registering = registering;
    }

    static void access$200(GeofenceManager manager, OnCompleteListener<Void> listener) {
        manager.addNearest(listener);
    }

    static void access$300(GeofenceManager manager, LocationCallback callback) {
        manager.lastLocation(callback);
    }

    static void access$600(GeofenceManager manager, LocationMonitor monitor) {
        manager.monitor = monitor;
    }

    static Context access$700(GeofenceManager manager) {
        return manager.context;
    }

    static LocationMonitor access$800(GeofenceManager manager) {
        return manager.monitor;
    }

    /** A step of the manager whose task outcome TaskResultListener records: whether the task failed. */
    static final class valueOf {
        final GeofenceManager this$0;
        private boolean failed;

        valueOf(GeofenceManager manager) {
            this$0 = manager;
        }

        static void access$000(valueOf owner, boolean failed) {
            owner.failed = failed;
        }
    }
}

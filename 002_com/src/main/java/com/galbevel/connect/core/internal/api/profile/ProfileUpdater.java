package com.galbevel.connect.core.internal.api.profile;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.internal.network.rest.RestClient;

import org.json.JSONObject;

/**
 * Sends a device profile update to the server.
 */
public final class ProfileUpdater {

    private ProfileUpdater() {
    }

    public static void update(JSONObject profile, ICUpdateProfileDataCallback callback) {
        RestClient.updateProfile(profile, callback);
    }
}

package com.galbevel.connect.example;

import android.app.Activity;
import android.os.Bundle;

import com.galbevel.connect.core.ICConfig;
import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.callbacks.ICRegistrationCallback;
import com.galbevel.connect.core.callbacks.ICStartupCallback;
import com.galbevel.connect.core.exception.ICException;

/**
 * A short host app: it does only the host's part. It starts the SDK with an {@link ICConfig} that
 * points at a server on this machine, registers a device profile, and prints what each callback
 * returned.
 */
public class ExampleActivity extends Activity {

    /** Where the example points the SDK: a server on this machine. */
    public static final String SERVER_DOMAIN = System.getProperty("example.serverDomain", "localhost");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICConfig config = new ICConfig("example-app-id", "example-client-key");
        config.setServerDomain(SERVER_DOMAIN);
        IMIconnect.startup(this, config, new ICStartupCallback() {
            @Override
            public void onStartupComplete(ICException exception) {
                print("startup", exception);
                IMIconnect.register(new ICDeviceProfile(ICDeviceProfile.getDefaultDeviceId(), "example-user"),
                        new ICRegistrationCallback() {
                            @Override
                            public void onRegistrationComplete(Bundle bundle, ICException exception) {
                                print("registration", exception);
                            }
                        });
            }
        });
    }

    static void print(String call, ICException exception) {
        System.out.println("example: " + call + " returned "
                + (exception == null ? "success" : exception.getErrorCode() + ": " + exception));
    }
}

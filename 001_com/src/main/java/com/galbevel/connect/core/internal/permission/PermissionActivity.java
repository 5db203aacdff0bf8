/*
 * Requests Android runtime permissions for a caller, reports the outcome through a ResultReceiver,
 * then finishes. start packs the receiver, request code, permission list and dialog options into
 * the launching Intent under computed keys, and onCreate reads them back. onCreate finishes at
 * once on an empty list, shows the explanatory dialog, or calls requestPermissionsOrDeny, which
 * answers immediately when everything is granted or asks the system. For request code 9993 a
 * denial can lead to the dialog and then to the settings screen, and onResume sends the final
 * result through the static pendingResult flag once the user returns.
 */
package com.galbevel.connect.core.internal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.decode.ops.CharMixer;
import com.decode.state.IndexHolder;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.rtm.transport.IndexStepper;
import com.galbevel.connect.core.internal.settings.PermissionSettings;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;

import java.io.UnsupportedEncodingException;

public class PermissionActivity extends Activity {

    /**
     * Request code that switches on the special path: the dialog when the environment is not
     * ready, the rationale reading before asking, and opening settings instead of asking again
     * from the dialog.
     */
    private static final int REQUEST_CODE = 9993;

    private ResultReceiver resultReceiver;
    private String[] permissions;
    private int requestCode;
    /**
     * When true, requestPermissionsOrDeny shows the dialog before any system request.
     */
    private boolean forceDialog;
    private String appTitle;
    private String appMessage;
    /**
     * Needed, together with REQUEST_CODE, for onCreate to show the dialog when the environment is
     * not ready, and for shouldShowRationale to return true.
     */
    private boolean allowCancel;
    // true when no rationale was due for the first permission before the request
    private boolean rationaleShown;
    /**
     * Result of PermissionSettings.isEnabled, read once in onCreate.
     */
    private boolean environmentReady;
    /**
     * Static so the static dismissDialog can reach it; at most one dialog is kept, since
     * showDialog dismisses the previous one first.
     */
    private static AlertDialog dialog;
    /**
     * Set when the positive button opened settings; onResume consumes it and sends one result
     * based on PermissionSettings.isGranted, reported as 0 or -1.
     */
    private static boolean pendingResult;
    /**
     * Source characters that decode copies its window from; assigned by initDecodeKey in the
     * static initializer.
     */
    private static char[] decodeKey;

    static {
        initDecodeKey();
    }

    /**
     * Every extra key is computed by decode at call time, and onCreate and sendResult must compute
     * the matching keys with the same arguments, or the extras are not found.
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context such as an
     * application or service.
     */
    public static void start(final Context context, final ResultReceiver resultReceiver, final int requestCode, final String[] permissions, final boolean forceDialog, String title, String message, boolean cancel) {
        final Intent i = new Intent(context, PermissionActivity.class);
        Object[] receiverKey = new Object[1];
        decode(null, new int[]{}, true, receiverKey);
        i.putExtra(((String) receiverKey[0]).intern(), resultReceiver);
        Object[] codeKey = new Object[1];
        decode("", new int[]{}, true, codeKey);
        i.putExtra(((String) codeKey[0]).intern(), requestCode);
        Object[] permissionsKey = new Object[1];
        decode("", new int[]{}, false, permissionsKey);
        i.putExtra(((String) permissionsKey[0]).intern(), permissions);
        Object[] forceKey = new Object[1];
        decode("", new int[]{}, false, forceKey);
        i.putExtra(((String) forceKey[0]).intern(), forceDialog);
        Object[] titleKey = new Object[1];
        decode("", new int[]{}, false, titleKey);
        i.putExtra(((String) titleKey[0]).intern(), title);
        Object[] messageKey = new Object[1];
        decode("", new int[]{}, false, messageKey);
        i.putExtra(((String) messageKey[0]).intern(), message);
        Object[] cancelKey = new Object[1];
        decode("", new int[]{}, false, cancelKey);
        i.putExtra(((String) cancelKey[0]).intern(), cancel);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Each key is built with the same arguments as the matching putExtra in start; the
            // request code falls back to 123 and both booleans to false when an extra is absent.
            Object[] receiverKey = new Object[1];
            decode(null, new int[]{}, true, receiverKey);
            resultReceiver = (ResultReceiver) intent.getParcelableExtra(((String) receiverKey[0]).intern());
            Object[] permissionsKey = new Object[1];
            decode("", new int[]{}, false, permissionsKey);
            permissions = intent.getStringArrayExtra(((String) permissionsKey[0]).intern());
            Object[] codeKey = new Object[1];
            decode("", new int[]{}, true, codeKey);
            requestCode = intent.getIntExtra(((String) codeKey[0]).intern(), 123);
            Object[] forceKey = new Object[1];
            decode("", new int[]{}, false, forceKey);
            forceDialog = intent.getBooleanExtra(((String) forceKey[0]).intern(), false);
            Object[] titleKey = new Object[1];
            decode("", new int[]{}, false, titleKey);
            // Title and message pass through DateConverter.convert before showDialog uses them.
            appTitle = DateConverter.convert(intent.getStringExtra(((String) titleKey[0]).intern()));
            Object[] messageKey = new Object[1];
            decode("", new int[]{}, false, messageKey);
            appMessage = DateConverter.convert(intent.getStringExtra(((String) messageKey[0]).intern()));
            Object[] cancelKey = new Object[1];
            decode("", new int[]{}, false, cancelKey);
            allowCancel = intent.getBooleanExtra(((String) cancelKey[0]).intern(), false);
        }
        environmentReady = PermissionSettings.isEnabled(getApplicationContext());
        // An absent or empty permission list ends the activity without calling the receiver.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        } else if (!environmentReady) {
            if (allowCancel && requestCode == REQUEST_CODE) {
                showDialog();
                return;
            }
        }
        requestPermissionsOrDeny(forceDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResult) {
            // The flag is cleared before sending so a later resume cannot report twice; the result
            // carries a single grant value however many permissions were asked.
            pendingResult = false;
            sendResult(requestCode, permissions, new int[]{PermissionSettings.isGranted() ? 0 : -1});
        }
    }

    /** Decodes an obfuscated string and stores it in {@code result[0]}. */
    private static void decode(String encoded, int[] keys, boolean reverse, Object[] result) {
        byte[] bytes = null;
        if (encoded != null) {
            try {
                bytes = encoded.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
        IndexHolder counter = new IndexHolder();
        // The keys array gives, in order, the offset and length of a window in decodeKey, a
        // subtraction shift and a rotation count; when encoded is non-null its bytes choose, per
        // position, between two mixing calls, each chained to the previous output character.
        int offset = keys[0];
        int length = keys[1];
        int shift = keys[2];
        int rotation = keys[3];
        // The stored key is mapped character by character into a new array, so decodeKey itself
        // stays unchanged.
        char[] key = PermissionActivity.decodeKey;
        if (key != null) {
            char[] mapped = new char[key.length];
            for (int i = 0; i < key.length; i++) {
                mapped[i] = getClientKey.y(key[i]);
            }
            key = mapped;
        }
        char[] chars = new char[length];
        System.arraycopy(key, offset, chars, 0, length);
        if (bytes != null) {
            char[] mixed = new char[length];
            char previous = '\0';
            counter.index = 0;
            while (counter.index < length) {
                if (bytes[counter.index] == 1) {
                    mixed[counter.index] = CharMixer.mix(chars[counter.index], previous);
                } else {
                    mixed[counter.index] = startup.C(chars[counter.index], previous);
                }
                previous = mixed[counter.index];
                IndexStepper.step(counter, counter);
            }
            chars = mixed;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (counter.index = 0; counter.index < length; counter.index++) {
                reversed[counter.index] = chars[length - counter.index - 1];
            }
            chars = reversed;
        }
        // Each character is lowered by the shift value keys[2]; with shift 3, 'd' becomes 'a'.
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                chars[counter.index] = (char) (chars[counter.index] - keys[2]);
                counter.index++;
            }
        }
        result[0] = new String(chars);
    }

    /**
     * Lets a checked exception leave decode undeclared: the cast to T is erased, so the original
     * throwable is thrown unchanged, and the RuntimeException return type only allows the throw at
     * the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Answers at once with a single PERMISSION_GRANTED entry when every permission is held;
     * otherwise shows the dialog when seenOption is set, else makes a system request whose answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPermissionsOrDeny(boolean seenOption) {
        if (hasAllPermissions(permissions)) {
            sendResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
            return;
        }
        if (seenOption) {
            showDialog();
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // Recorded before the request so shouldShowRationale can compare it with the reading
            // taken after the user responds.
            rationaleShown = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * The request code key matches the one used in start; finishing after the send means every
     * path that reports a result also closes the screen.
     */
    private void sendResult(int requestCode, String[] permissions, int[] grantResults) {
        Bundle bundle = new Bundle();
        Object[] permissionsKey = new Object[1];
        decode("", new int[]{}, false, permissionsKey);
        bundle.putStringArray(((String) permissionsKey[0]).intern(), permissions);
        Object[] resultsKey = new Object[1];
        decode("", new int[]{}, false, resultsKey);
        bundle.putIntArray(((String) resultsKey[0]).intern(), grantResults);
        Object[] codeKey = new Object[1];
        decode("", new int[]{}, true, codeKey);
        bundle.putInt(((String) codeKey[0]).intern(), requestCode);
        resultReceiver.send(requestCode, bundle);
        finish();
    }

    /**
     * Returns true for an empty array, since the loop never runs; onCreate has already ruled that
     * case out.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides; an empty array, which Android delivers when the
        // request is interrupted, counts as denied.
        boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQUEST_CODE:
                // For 9993 a denial goes to the dialog only when shouldShowRationale holds; grants
                // and other denials are forwarded unchanged.
                if (!permissionGranted && shouldShowRationale()) {
                    showDialog();
                } else {
                    sendResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                sendResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Not cancellable, so back presses or outside taps cannot close it without a result. The
     * positive button either opens settings for 9993 and defers the result to onResume, or asks
     * again with seenOption false so the dialog does not reappear straight away.
     */
    private void showDialog() {
        dismissDialog();
        dialog = new AlertDialog.Builder(this, R.style.Theme_Permission_Dialog).setTitle(appTitle).setMessage(appMessage).setPositiveButton(R.string.permission_dialog_positive_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog();
                if (requestCode == REQUEST_CODE) {
                    PermissionSettings.openSettings();
                    pendingResult = true;
                } else {
                    requestPermissionsOrDeny(false);
                }
            }
        }).setNegativeButton(R.string.permission_dialog_negative_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog();
                // Declining is reported as a single -1 entry.
                sendResult(requestCode, permissions, new int[]{-1});
            }
        }).setCancelable(false).create();
        dialog.show();
    }

    /**
     * Clears the static reference even when the dialog is no longer showing.
     */
    private static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }
    private boolean shouldShowRationale() {
        // True only for a cancellable request where no rationale was due for the first permission
        // before asking and none is due after the denial.
        return allowCancel && rationaleShown && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
    }

    /**
     * Called from the static initializer, so the key is set before start or any instance method
     * runs.
     */
    static void initDecodeKey(){decodeKey = new char[]{};}

}

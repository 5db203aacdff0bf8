/*
 * Stands between a caller and the Android runtime permission prompt. start packs a ResultReceiver,
 * a request code, the permissions, the dialog flags and the dialog text into intent extras, and
 * onCreate reads them back. Depending on those flags and on whether app notifications are enabled,
 * the activity shows a rationale dialog, asks the system directly, or reports at once when
 * everything is already granted. Each reported outcome goes through sendResult, which sends a
 * bundle to the receiver and finishes the activity. For request code 9993, a denial can lead to
 * the app's notification settings, and the static awaitingResult flag makes onResume report the
 * result once the user returns.
 */
package com.galbevel.connect.core.internal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrivel.codec.impl.CharCodec;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.cipher.IndexStepper;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.notification.NotificationHelper;
import com.galbevel.connect.core.internal.util.StringUtils;

/**
 * Delegate activity for handling requests for permissions. Implementations
 * should use {@link #start(Context, ResultReceiver, int, String[], boolean,
 * String, String, boolean)} method for permission requests.
 */
public class PermissionActivity extends Activity {

    /**
     * Request code that turns on the notification path: the forced dialog in onCreate, the
     * permanent-denial check around the system request, and the settings action of the dialog's
     * positive button.
     */
    private static final int REQUEST_CODE_RUNTIME_PERMISSIONS = 9993;

    /**
     * Static, so showPermissionDialog can close a dialog left by an earlier instance before it
     * builds a new one; dismissDialog clears it.
     */
    private static AlertDialog dialog;
    private ResultReceiver receiver;
    /**
     * Set just before the system request, and only for code 9993: true when the system would not
     * show a rationale for the first permission. isPermanentlyDenied checks it together with the
     * state after the request.
     */
    private boolean permanentlyDenied;
    private boolean forceDialog;
    /**
     * Static so it survives while the user is in the settings screen; the positive button on the
     * 9993 path sets it, and onResume reads it once and clears it.
     */
    private static boolean awaitingResult;
    private boolean showDialog;
    private int requestCode;
    private String[] permissions;
    private String title;
    private String message;

    /**
     * decode reads this table and the key below. Every intent extra name and result bundle key in
     * this class comes from them, so changing either changes all those names together.
     */
    private static char[] encodedChars = new char[]{};
    private static long cipherKey = -5843676690039935279L;

    /**
     * Starts the permission request flow. Results will be reported to the
     * {@code receiver}.
     *
     * @param context The context this method will start the permission flow
     *                from.
     * @param receiver The receiver that will get permission grant results.
     * @param code The request code to be associated with the permission
     *             request.
     * @param permissions List of permissions that need to be granted.
     * @param showDialog If this is true and the permissions are not granted
     *                   yet, a dialog with {@code title} and
     *                   {@code rationale} is shown before the system
     *                   permission dialog.
     * @param title Title for the permission dialog.
     * @param rationale Message for the permission dialog.
     * @param forceDialog If this is true, the dialog is shown when the
     *                    permission is permanently denied.
     * @return always {@code true}.
     */
    public static boolean start(
            final Context context, final ResultReceiver receiver,
            final int code, final String[] permissions,
            final boolean showDialog, final String title,
            final String rationale, final boolean forceDialog) {
        final Intent intent = new Intent(context, PermissionActivity.class);
        // Each extra name is built by decode and interned. onCreate rebuilds every name with its
        // own decode call, so both sides must keep producing the same string, or
        // getParcelableExtra and getStringExtra return null and the other getters return their
        // defaults.
        intent.putExtra(
                decode(15 + Color.red(0), View.resolveSize(0, 0),
                        (char) (64060 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern(),
                receiver
        );
        intent.putExtra(decode(12 + View.combineMeasuredStates(0, 0), 15 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), code);
        int permissionsLength = 17 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int permissionsOffset = 28 + android.os.Process.getGidForName("");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // onCreate finishes straight away if this array is missing or empty.
        intent.putExtra(decode(permissionsLength, permissionsOffset,
                (char) (-1 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern(), permissions);
        intent.putExtra(decode(21 + TextUtils.getOffsetBefore("", 0), 44 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) (29760 - ImageFormat.getBitsPerPixel(0))).intern(), showDialog);
        float complexToFloat = TypedValue.complexToFloat(0);
        intent.putExtra(decode(12 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                65 + ExpandableListView.getPackedPositionGroup(0L),
                (char) (34213 - KeyEvent.getDeadChar(0, 0))).intern(), title);
        intent.putExtra(decode(14 + TextUtils.indexOf("", ""), 77 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (51457 - View.getDefaultSize(0, 0))).intern(), rationale);
        intent.putExtra(decode(19 + ExpandableListView.getPackedPositionChild(0L), 91 - Color.argb(0, 0, 0, 0),
                (char) (23656 + (ViewConfiguration.getJumpTapTimeout() >> 16))).intern(), forceDialog);

        // Required because context may not be an Activity, and starting an activity from a
        // non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The returned value is fixed, so the caller learns the outcome only through the receiver.
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // With no intent every field keeps its default; permissions stays null, and the check
        // further down finishes the activity.
        if (intent != null) {
            int receiverLength = 16 + TextUtils.indexOf("", '0');
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The receiver must be present: sendResult calls send on it with no null check.
            receiver = (ResultReceiver) intent.getParcelableExtra(decode(receiverLength,
                    -1 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    (char) (64060 + (ViewConfiguration.getEdgeSlop() >> 16))).intern());
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            permissions = intent.getStringArrayExtra(decode(
                    17 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                    27 + (ViewConfiguration.getTouchSlop() >> 8),
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
            // Falls back to 123 when the code extra is absent, which keeps the 9993-only branches
            // off.
            requestCode = intent.getIntExtra(decode(12 + TextUtils.indexOf("", "", 0, 0), 16 + ExpandableListView.getPackedPositionChild(0L),
                    (char) MeasureSpec.makeMeasureSpec(0, 0)).intern(), 123);
            showDialog = intent.getBooleanExtra(decode(21 - (android.os.Process.myTid() >> 22), 44 - TextUtils.getCapsMode("", 0, 0),
                    (char) (29761 + (ViewConfiguration.getKeyRepeatTimeout() >> 16))).intern(), false);
            int titleLength = 12 - (ViewConfiguration.getLongPressTimeout() >> 16);
            long titleCpuTime = android.os.Process.getElapsedCpuTime();
            title = StringUtils.nullToEmpty(intent.getStringExtra(decode(titleLength,
                    66 - (titleCpuTime < 0L ? -1 : titleCpuTime == 0L ? 0 : 1),
                    (char) (34213 + (ViewConfiguration.getLongPressTimeout() >> 16))).intern()));
            int messageLength = 14 + ExpandableListView.getPackedPositionGroup(0L);
            float maxVolume = AudioTrack.getMaxVolume();
            message = StringUtils.nullToEmpty(intent.getStringExtra(decode(messageLength,
                    76 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (char) (51456 - TextUtils.indexOf("", '0'))).intern()));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            forceDialog = intent.getBooleanExtra(decode(
                    19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    90 - TextUtils.lastIndexOf("", '0'),
                    (char) (23656 + (ViewConfiguration.getScrollBarSize() >> 8))).intern(), false);
        }

        final Context applicationContext = getApplicationContext();
        // Holds whether app notifications are enabled; when true, the forced-dialog branch is
        // skipped.
        boolean isInExcludedList = NotificationHelper.areNotificationsEnabled();

        // There is nothing to ask, so the activity finishes without calling the receiver, and the
        // caller gets no result at all.
        if (permissions == null || permissions.length == 0) {
            finish();
        } else {
            if (!isInExcludedList) {
                // The dialog is forced without checking grants only when notifications are off,
                // forceDialog is set and the code is 9993. In every other case requestPermissions
                // decides.
                if (forceDialog && requestCode == REQUEST_CODE_RUNTIME_PERMISSIONS) {
                    showPermissionDialog();
                } else {
                    requestPermissions(showDialog);
                }
            } else {
                requestPermissions(showDialog);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reached after the user comes back from the settings screen. The flag is cleared first,
        // so later resumes do not send a second result.
        if (awaitingResult) {
            awaitingResult = false;

            int[] grantResults;

            // Reports one entry whatever the number of permissions asked. The entry is GRANTED
            // when notifications are now enabled and DENIED otherwise; checkSelfPermission is not
            // consulted.
            if (NotificationHelper.areNotificationsEnabled()) {
                grantResults = new int[] { PackageManager.PERMISSION_GRANTED };
            } else {
                grantResults = new int[] { PackageManager.PERMISSION_DENIED };
            }

            sendResult(requestCode, permissions, grantResults);
        }
    }

    private void requestPermissions(final boolean showDialog) {
        // Stops at the first missing permission. If all are held, no prompt appears and a single
        // GRANTED entry is reported.
        if (!hasAllPermissions(permissions)) {
            if (showDialog) {
                showPermissionDialog();
            } else {
                if (requestCode == REQUEST_CODE_RUNTIME_PERMISSIONS) {
                    // Sampled before the request so it can be compared with the state after it.
                    // Example: the user earlier chose not to be asked again, so the rationale
                    // check gives false here and permanentlyDenied becomes true. After a new
                    // denial it is still false, and with forceDialog set the dialog is shown
                    // again.
                    permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }

                // The system answers through onRequestPermissionsResult with this same request
                // code.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            sendResult(requestCode, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
        }
    }

    /**
     * Bundles the permissions, the grant results and the request code, sends them with the request
     * code as the result code, then finishes. Every path that reports goes through here.
     */
    private void sendResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final Bundle result = new Bundle();
        int permissionsLength = 17 + KeyEvent.normalizeMetaState(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result.putStringArray(decode(permissionsLength,
                27 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0))).intern(), permissions);
        int resultsLength = 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        result.putIntArray(decode(resultsLength, 109 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (char) (52569 - Color.blue(0))).intern(), grantResults);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        result.putInt(decode(13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (char) (16777216 + Color.rgb(0, 0, 0))).intern(), requestCode);

        receiver.send(requestCode, result);
        // Finishing right after sending ends this activity instance once its result has been
        // delivered.
        finish();
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true, but onCreate
     * never calls with one.
     */
    private boolean hasAllPermissions(final String[] requiredPermissions) {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry is read: with several permissions, a grant of the first counts as
        // granted. An interrupted request gives empty arrays, and these count as not granted.
        boolean allPermissionsGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (requestCode == REQUEST_CODE_RUNTIME_PERMISSIONS) {
            // A forced, permanent denial on code 9993 shows the dialog instead of reporting, and
            // the dialog's buttons produce the final result.
            if (!allPermissionsGranted && isPermanentlyDenied()) {
                showPermissionDialog();
                return;
            }
        }

        // Forwards the system's arrays unchanged, so this result can carry several entries, unlike
        // the single-entry results from the other paths.
        sendResult(requestCode, permissions, grantResults);
    }

    private void showPermissionDialog() {
        // Closes any earlier dialog first so that only one dialog is referenced at a time.
        dismissDialog();

        // Not cancelable, so only the two buttons can close it, and each one either reports a
        // result or moves the flow on.
        dialog = new AlertDialog.Builder(this, R.style.Theme_Permission_Dialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.permission_dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dismissDialog();

                        // On code 9993 the user is sent to the notification settings and the
                        // result waits for onResume. Otherwise the system is asked with showDialog
                        // false, so this dialog is not shown again in a loop.
                        if (requestCode == REQUEST_CODE_RUNTIME_PERMISSIONS) {
                            NotificationHelper.openAppNotificationSettings();

                            awaitingResult = true;
                        } else {
                            requestPermissions(false);
                        }
                    }
                })
                .setNegativeButton(R.string.permission_dialog_negative_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        dismissDialog();

                        // Refusing reports one DENIED entry, whatever the number of permissions
                        // requested.
                        sendResult(requestCode, permissions, new int[] { PackageManager.PERMISSION_DENIED });
                    }
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog if it is showing and
     * always drops the static reference.
     */
    private static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }
    }

    private boolean isPermanentlyDenied() {
        // All three must hold: the caller forced the dialog, no rationale was due before the
        // request, and still none is due after the denial.
        return forceDialog && permanentlyDenied &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[0]
                );
    }

    // Decodes an obfuscated string of the given length from the encoded character table.
    private static String decode(int length, int offset, char key) {
        // The loop position is kept in an IndexHolder and moved on by IndexStepper.advance. Each
        // step passes the table character at offset plus position through transformChar, then
        // through decodeChar with the position, cipherKey and key. Entries from offset up to
        // offset plus length minus one must exist in the table.
        IndexHolder position = new IndexHolder();
        long[] decoded = new long[length];
        position.index = 0;
        while (position.index < length) {
            decoded[position.index] = CharCodec.decodeChar(
                    FileDownloadJobService.transformChar(encodedChars[offset + position.index]),
                    position.index, cipherKey, key);
            IndexStepper.advance(position, position);
        }

        // Each decoded long is narrowed to int and then to char, so only its low 16 bits reach the
        // string.
        char[] chars = new char[decoded.length];
        position.index = 0;
        while (position.index < length) {
            chars[position.index] = (char) (int) decoded[position.index];
            IndexStepper.advance(position, position);
        }

        return new String(chars);
    }

}

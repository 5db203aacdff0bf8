/*
 * Runs a runtime-permission request in its own activity, reports the outcome to a ResultReceiver,
 * then finishes. start packs the receiver, request code, permissions, flags and dialog text into
 * intent extras, and onCreate reads them back. onCreate then shows the custom dialog, asks the
 * system for the permissions, or reports an immediate grant. For SETTINGS_REQUEST_CODE, a denial
 * judged permanent reopens the dialog, whose positive button opens settings and sets a static flag
 * so the next onResume reports the outcome. Extra and bundle key names come from decodeString,
 * which reads the table and key set up by the static initializer.
 */
package com.galbevel.connect.core.internal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.codec.step.IndexStepper;
import com.decoder.state.DecoderState;
import com.galbevel.connect.core.R;
import com.galbevel.connect.core.internal.chars.CharMapper;
import com.galbevel.connect.core.internal.settings.PermissionSettings;
import com.galbevel.connect.core.internal.util.StringResolver;
import com.galbevel.connect.core.internal.util.cipher.KeyStream;

public class PermissionActivity extends Activity{

	// Request code whose denial leads to the settings dialog
	private static final int SETTINGS_REQUEST_CODE = 9993;

	/**
	 * Set from the intent in onCreate; sendResult delivers every outcome through it.
	 */
	private ResultReceiver resultReceiver;
	private String[] permissions;
	/**
	 * Defaults to 123 when the intent carries none; SETTINGS_REQUEST_CODE selects the settings
	 * path in onCreate, handlePermissions, onRequestPermissionsResult and the dialog buttons.
	 */
	private int requestCode;
	/**
	 * Filled from PermissionSettings.checkEnabled and read only in onCreate, to decide whether to
	 * skip straight to the settings dialog.
	 */
	private boolean isGranted;
	/**
	 * Needed, together with SETTINGS_REQUEST_CODE, for onCreate to open the settings dialog at
	 * once, and required by isPermanentlyDenied.
	 */
	private boolean fromSettings;
	private boolean requestFirst; // If true the custom dialog is shown first, otherwise the system popup is requested directly
	private boolean showRationale; // Used when need to request again after permission denied earlier
	/**
	 * Passed through StringResolver.resolve before being used as the dialog title; message is
	 * handled the same way.
	 */
	private String title;
	private String message;

	/**
	 * Static, so it survives while the user is away in settings; set by the positive button and
	 * cleared by the first onResume that sees it.
	 */
	private static boolean resumeRequested;
	/**
	 * Static, so only one dialog is tracked at a time across instances; showDialog and both
	 * buttons clear it through dismissDialog.
	 */
	private static AlertDialog dialog;

	/**
	 * Together with cipherKey, the shared input to decodeString, set once by initCipherTable when
	 * the class loads.
	 */
	private static char[] cipherTable;
	private static long cipherKey;

	static {
		initCipherTable();
	}

	/**
	 * Starts the permission activity with the given request.
	 * @param context Application context
	 * @param resultReceiver ResultReceiver
	 * @param requestCode request code of permission
	 * @param permissions permission array passed to Activity#requestPermissions
	 * @param requestFirst Pass true to show the custom dialog first, otherwise pass false
	 * @param title Dialog title
	 * @param message Dialog message
	 * @param fromSettings pass true if need to navigate to application settings
	 */
	public static void start(Context context, ResultReceiver resultReceiver, int requestCode, String[] permissions, boolean requestFirst, String title, String message, boolean fromSettings) {
		Intent intent = new Intent(context, PermissionActivity.class);
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		float minVolume = AudioTrack.getMinVolume();
		// Each extra is stored under a name built by decodeString, and onCreate must decode the
		// same names for the values to be found.
		intent.putExtra(decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), resultReceiver);
		intent.putExtra(decodeString((char) (8355 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), 12 - View.resolveSizeAndState(0, 0, 0), 16 + TextUtils.lastIndexOf("", '0', 0, 0)).intern(), requestCode);
		intent.putExtra(decodeString((char) (51997 + android.os.Process.getGidForName("")), 16 - TextUtils.indexOf("", '0', 0), 27 + (ViewConfiguration.getTapTimeout() >> 16)).intern(), permissions);
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		float scrollFriction = ViewConfiguration.getScrollFriction();
		intent.putExtra(decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 22 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 44 - KeyEvent.getDeadChar(0, 0)).intern(), requestFirst);
		float complexToFloat = TypedValue.complexToFloat(0);
		intent.putExtra(decodeString((char) (12449 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), 12 - (ViewConfiguration.getWindowTouchSlop() >> 8), 65 - (android.os.Process.myTid() >> 22)).intern(), title);
		float messageScrollFriction = ViewConfiguration.getScrollFriction();
		intent.putExtra(decodeString((char) (-1 + (messageScrollFriction > 0.0F ? 1 : messageScrollFriction == 0.0F ? 0 : -1)), 14 + (android.os.Process.myTid() >> 22), 77 + TextUtils.getTrimmedLength("")).intern(), message);
		intent.putExtra(decodeString((char) (android.os.Process.myPid() >> 22), 17 - TextUtils.indexOf("", '0', 0, 0), 91 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), fromSettings);
		// Required because context may be an application context, which can start an activity only
		// into a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null) {
			double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
			// Each read uses a decoded name that has to match the one start wrote, or the field
			// stays at its default.
			resultReceiver = intent.getParcelableExtra(decodeString((char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 14 - MotionEvent.axisFromString(""), 1 + (byte) KeyEvent.getModifierMetaStateMask()).intern());
			permissions = intent.getStringArrayExtra(decodeString((char) (51996 - (KeyEvent.getMaxKeyCode() >> 16)), 17 + View.resolveSize(0, 0), 27 - TextUtils.indexOf("", "")).intern());
			float minVolume = AudioTrack.getMinVolume();
			requestCode = intent.getIntExtra(decodeString((char) (8355 - ExpandableListView.getPackedPositionType(0L)), 12 + ExpandableListView.getPackedPositionType(0L), 15 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), 123);
			requestFirst = intent.getBooleanExtra(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), 21 + ExpandableListView.getPackedPositionType(0L), 44 + TextUtils.getOffsetBefore("", 0)).intern(), false);
			title = StringResolver.resolve(intent.getStringExtra(decodeString((char) (12449 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), 11 - MotionEvent.axisFromString(""), 66 + (byte) KeyEvent.getModifierMetaStateMask()).intern()));
			message = StringResolver.resolve(intent.getStringExtra(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), 14 - View.MeasureSpec.getSize(0), 77 + TextUtils.getOffsetAfter("", 0)).intern()));
			fromSettings = intent.getBooleanExtra(decodeString((char) (1 + ExpandableListView.getPackedPositionChild(0L)), 18 + (ViewConfiguration.getLongPressTimeout() >> 16), 91 + Color.red(0)).intern(), false);
		}
		// Checked before any request so that a settings-based grant can bypass the dialog below.
		isGranted = PermissionSettings.checkEnabled(getApplicationContext());

		// With null or empty permissions the activity finishes without ever calling the receiver.
		if(permissions != null && permissions.length != 0) {
			// When the setting is off, the settings path goes straight to the dialog and never
			// asks for the system prompt.
			if(!isGranted && fromSettings && requestCode == SETTINGS_REQUEST_CODE) {
				showDialog();
				return;
			}
			handlePermissions(requestFirst);
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only true after the positive button opened settings, so ordinary resumes, including the
		// first one, send nothing.
		if(resumeRequested) {
			resumeRequested = false;
			// -1 is PackageManager.PERMISSION_DENIED; it is replaced by one granted entry when
			// PermissionSettings.isEnabled reports true on return.
			int granted[] = {-1};
			if(PermissionSettings.isEnabled()) {
				granted = new int[]{PackageManager.PERMISSION_GRANTED};
			}
			sendResult(requestCode, permissions, granted);
		}
	}

	private void handlePermissions(boolean requestFirst) {
		// When every permission is already held, one PERMISSION_GRANTED entry is sent, not one per
		// permission.
		if(!allGranted(permissions)) {
			if(!requestFirst) {
				if(requestCode == SETTINGS_REQUEST_CODE) {
					// Records, before asking, that the rationale could not be shown for the first
					// permission; isPermanentlyDenied compares this with the state after a denial.
					showRationale = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
				}
				ActivityCompat.requestPermissions(this, permissions, requestCode);
			} else {
				showDialog();
			}
		} else {
			sendResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
		}
	}

	private void sendResult(int requestCode, String[] permissions, int[] grantResults) {
		Bundle bundle = new Bundle();
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		float maxVolume = AudioTrack.getMaxVolume();
		bundle.putStringArray(decodeString((char) (51997 + TextUtils.indexOf("", '0', 0, 0)), 18 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), 26 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), permissions);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		bundle.putIntArray(decodeString((char) (57436 - (android.os.Process.myPid() >> 22)), 15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 109 + TextUtils.getCapsMode("", 0, 0)).intern(), grantResults);
		bundle.putInt(decodeString((char) (8355 + (ViewConfiguration.getFadingEdgeLength() >> 16)), 12 + (ViewConfiguration.getKeyRepeatDelay() >> 16), 15 + View.resolveSize(0, 0)).intern(), requestCode);
		// requestCode doubles as the receiver's result code, and finishing right after means each
		// activity reports at most once.
		resultReceiver.send(requestCode, bundle);
		finish();
	}

	private boolean allGranted(String[] permissions) {
		// Stops at the first permission not held; an empty array yields true.
		for(int i = 0; i < permissions.length; i++) {
			if(ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean granted = false;
		// Only the first entry decides, and an empty array, as for an interrupted request, counts
		// as denied.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			granted = true;
		}
		switch (requestCode) {
			case SETTINGS_REQUEST_CODE:
				if(!granted) {
					// A permanent denial shows the dialog instead of reporting, so the user can
					// still reach settings.
					if(isPermanentlyDenied()) {
						showDialog();
						return;
					}
				}
				sendResult(requestCode, permissions, grantResults);
				break;
			default:
					sendResult(requestCode, permissions, grantResults);
				break;
		}
	}

	private void showDialog() {
		// Clears any earlier dialog, such as one from a previous instance, before the static field
		// is overwritten.
		dismissDialog();
		dialog = new AlertDialog.Builder(this, R.style.Theme_Permission_Dialog)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.permission_dialog_positive_button_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissDialog();
						// Only the settings code leaves the activity open and waiting for
						// onResume; any other code goes back to the system prompt.
						if(requestCode == SETTINGS_REQUEST_CODE) {
							PermissionSettings.openSettings();
							resumeRequested = true;
						} else {
							handlePermissions(false);
						}
					}
				})
				.setNegativeButton(R.string.permission_dialog_negative_button_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissDialog();
						sendResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
					}
				})
				.setCancelable(false)
				.create();
		dialog.show();
	}

	private static void dismissDialog(){
		if(dialog != null && dialog.isShowing())
			dialog.dismiss();

		// Nulled even when the dialog was no longer showing, so a stale reference is never
		// dismissed twice.
		dialog = null;
	}

	private boolean isPermanentlyDenied() {
		if(fromSettings) {
			// Example: if the rationale was unavailable before the request (showRationale true)
			// and is still unavailable after the denial, this returns true; if it is available
			// after the denial, it returns false.
			if (showRationale && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
				return true;
			}
		}
		return false;
	}

	static void initCipherTable() {
		cipherTable = new char[]{};
		// Read by every decodeString call, which combines it with each call's own key.
		cipherKey = 7592686043670074416L;
	}

	// Decodes an obfuscated string of the given length starting at offset in the cipher table
	private static String decodeString(char key, int length, int offset) {
		DecoderState state = new DecoderState();
		// Each output character goes through a long first and is narrowed to char in the second
		// loop.
		long[] decoded = new long[length];
		state.index = 0;
		// Ends only when IndexStepper.advance moves state.index up to length.
		while (state.index < length) {
			// Takes the table entry at offset plus the current index, maps it through CharMapper,
			// and decodes it with the position, cipherKey and the call's key.
			decoded[state.index] = KeyStream.INSTANCE.decode(CharMapper.map(cipherTable[offset + state.index]), state.index, cipherKey, key);
			IndexStepper.advance(state, state);
		}
		char[] chars = new char[decoded.length];
		state.index = 0;
		while (state.index < length) {
			// Keeps only the low 16 bits of each decoded value.
			chars[state.index] = (char) (int) decoded[state.index];
			IndexStepper.advance(state, state);
		}
		return new String(chars);
	}
}

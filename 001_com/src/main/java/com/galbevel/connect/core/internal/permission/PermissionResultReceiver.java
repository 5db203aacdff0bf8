/*
 * Carries a PermissionActivity result back to its requester on the handler it was built with: it
 * clears the waiting flag, stamps the answer time for its request code, forwards the bundle, and
 * drops any queued entry for the result code.
 */
package com.galbevel.connect.core.internal.permission;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.Date;

final class PermissionResultReceiver extends ResultReceiver {

    private PermissionRequester requester;
    private int requestCode;
    PermissionResultReceiver(PermissionRequester requester, Handler handler, int requestCode) {
        super(handler);
        this.requester = requester;
        this.requestCode = requestCode;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        requester.waiting = false;
        // Stamped before onResult, so the 30-second hold starts when the answer arrives.
        requester.requestTimes.put(requestCode, new Date());
        requester.onResult(resultCode, resultData);
        if (requester.pendingPermissions.containsKey(resultCode)) {
            requester.pendingPermissions.remove(resultCode);
        }
    }
}

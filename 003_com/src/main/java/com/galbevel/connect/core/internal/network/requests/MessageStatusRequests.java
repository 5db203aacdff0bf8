package com.galbevel.connect.core.internal.network.requests;

import com.android.volley.VolleyError;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.http.ResponseCallback;
import com.galbevel.connect.core.internal.server.UrlBuilder;
import com.galbevel.connect.core.internal.status.StatusType;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends status reports to the server.
 */
public final class MessageStatusRequests {

    private MessageStatusRequests() {
    }

    /**
     * Posts a status report to the path of its type, followed by the ids it is about. The callback gets the
     * server's answer, or on failure the report itself with the error, so that it can be kept for a later sync.
     *
     * @throws UnsupportedOperationException while the type's server path is not known
     */
    public static void send(StatusType type, String[] ids, final JSONObject report, Map<String, String> headers,
            final MessageStatusCallback callback) {
        if (type.getPath() == null) {
            throw new UnsupportedOperationException("REST path or key not known yet");
        }
        StringBuilder url = new StringBuilder(UrlBuilder.build(type.getPath()));
        for (String id : ids) {
            url.append('/').append(id);
        }
        // The callers send no extra headers: the client's own go with the request
        ConnectClient.getInstance().post(url.toString(), report, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onSetMessageStatusComplete(response, null);
                }
            }

            @Override
            public void onResponseError(VolleyError error) {
                if (callback != null) {
                    callback.onSetMessageStatusComplete(report, new ICException(ICErrorCode.RestFailure, error));
                }
            }
        });
    }
}

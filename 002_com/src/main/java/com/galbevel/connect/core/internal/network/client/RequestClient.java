package com.galbevel.connect.core.internal.network.client;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.api.RequestType;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.http.ResponseCallback;
import com.galbevel.connect.core.internal.network.rest.RestError;
import com.galbevel.connect.core.internal.server.UrlBuilder;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICMessaging;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the SDK's log requests and messages: a request goes to its type's server path through
 * {@link ConnectClient}, and its answer or error reaches the caller's callback.
 */
public final class RequestClient {

    private RequestClient() {
    }

    /** Posts the body to the type's path, followed by the path parts and the query's parameters. */
    public static void send(RequestType type, String[] pathParts, JSONObject body, Map<String, String> query,
                            final MessageStatusCallback callback) {
        if (type.path == null) {
            throw new UnsupportedOperationException("request path not known yet");
        }
        Uri.Builder url = Uri.parse(UrlBuilder.build(type.path)).buildUpon();
        for (String part : pathParts) {
            url.appendPath(part);
        }
        if (query != null) {
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                url.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        ConnectClient.getInstance().post(url.toString(), body, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onSetMessageStatusComplete(response, null);
                }
            }

            @Override
            public void onResponseError(VolleyError error) {
                if (callback != null) {
                    callback.onSetMessageStatusComplete(null, new ICRestException(new RestError(error)));
                }
            }
        });
    }

    /** Sends a message as the host app's own messages are sent. */
    public static void sendMessage(ICMessage message, ICPublishMessageCallback callback) {
        ICMessaging.getInstance().publishMessage(message, callback);
    }
}

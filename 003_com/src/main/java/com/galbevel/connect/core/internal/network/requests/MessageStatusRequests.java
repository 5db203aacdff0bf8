package com.galbevel.connect.core.internal.network.requests;

import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.network.rest.RestClient;

import org.json.JSONObject;

/**
 * Sends a message status that the SDK reports by itself (a message delivered, a notification opened): the body that
 * the caller built, which holds the message's ids, goes to the message status call; on failure the callback gets it
 * back to keep for the message status sync.
 */
public final class MessageStatusRequests {

    private MessageStatusRequests() {
    }

    public static void send(Enum<?> type, String[] messageIds, JSONObject body, Object extra,
                            MessageStatusCallback callback) {
        RestClient.setMessageStatus(body, callback);
    }
}

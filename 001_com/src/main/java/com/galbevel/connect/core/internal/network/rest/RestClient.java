package com.galbevel.connect.core.internal.network.rest;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galbevel.connect.core.callbacks.ICCreateThreadCallback;
import com.galbevel.connect.core.callbacks.ICDeleteMessageCallback;
import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.callbacks.ICFetchThreadCallback;
import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.callbacks.ICFetchTopicsCallback;
import com.galbevel.connect.core.callbacks.ICFetchUnReadThreadCountCallback;
import com.galbevel.connect.core.callbacks.ICPublishEventCallback;
import com.galbevel.connect.core.callbacks.ICRegenerateMediaURLCallback;
import com.galbevel.connect.core.callbacks.ICSetMessageStatusCallback;
import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.callback.MessageStatusCallback;
import com.galbevel.connect.core.internal.config.ConfigFetcher;
import com.galbevel.connect.core.internal.listeners.JsonResultListener;
import com.galbevel.connect.core.internal.listeners.RequestCompleteListener;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.http.ResponseCallback;
import com.galbevel.connect.core.internal.server.UrlBuilder;
import com.galbevel.connect.core.internal.util.JsonBundleUtils;
import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;
import com.galbevel.connect.core.messaging.ICTopic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;

/**
 * The SDK's REST calls: each builds its request, sends it through {@link ConnectClient} to the
 * server domain that the configuration or the environment gives, and hands the answer to the
 * listener that reports to the caller's callback.
 */
public final class RestClient {

    /**
     * The server paths and response keys of the messaging calls. No file of the first commit
     * names them, so each stays null here, the one place to fill; a call that needs one ends in
     * {@link #known}'s exception before it sends anything.
     */
    static final String THREADS_PATH = null, THREAD_PATH = null, MESSAGES_PATH = null,
            TOPICS_PATH = null, UNREAD_THREAD_COUNT_PATH = null, MESSAGE_STATUS_PATH = null,
            MESSAGE_PATH = null, EVENTS_PATH = null, CLOSE_THREAD_PATH = null;
    static final String ERROR_CODE_KEY = null, ERROR_MESSAGE_KEY = null, THREADS_KEY = null,
            MESSAGES_KEY = null, TOPICS_KEY = null, HAS_MORE_KEY = null, COUNT_KEY = null,
            BEFORE_KEY = null, LIMIT_KEY = null, OFFSET_KEY = null, STATUS_KEY = null, IDS_KEY = null;

    private RestClient() {
    }

    static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("REST path or key not known yet");
        }
        return name;
    }

    private static String url(String path, String... parts) {
        StringBuilder url = new StringBuilder(UrlBuilder.build(known(path)));
        for (String part : parts) {
            url.append('/').append(part);
        }
        return url.toString();
    }

    private static String query(String url, Date before, int limit) {
        return url + '?' + known(BEFORE_KEY) + '=' + (before == null ? "" : before.getTime())
                + '&' + known(LIMIT_KEY) + '=' + limit;
    }

    /** Sends a request: a GET without a body, else POST, PUT or DELETE, as Volley's {@link Request.Method} names them. */
    private static void send(int method, String url, JSONObject body, ResponseListener listener) {
        ResponseCallback<JSONObject> callback = new Answer(listener);
        ConnectClient client = ConnectClient.getInstance();
        if (method == Request.Method.POST) {
            client.post(url, body, callback);
        } else if (method == Request.Method.PUT) {
            client.put(url, body, callback);
        } else if (method == Request.Method.DELETE) {
            client.delete(url, callback);
        } else {
            client.get(url, callback);
        }
    }

    /**
     * Hands Volley's answer to a listener. A named class: the anonymous classes' names RestClient$N
     * are taken by the listeners of this package.
     */
    public static final class Answer implements ResponseCallback<JSONObject> {
        private final ResponseListener listener;

        public Answer(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObject response) {
            listener.onResponse(response);
        }

        @Override
        public void onResponseError(VolleyError error) {
            listener.onResponseError(new RestError(error));
        }
    }

    // ---- the calls of ICMessaging

    public static void fetchThreads(Date beforeDate, int limit, ICFetchThreadsCallback callback) {
        send(Request.Method.GET, query(url(THREADS_PATH), beforeDate, limit), null, new ThreadsListener(callback));
    }

    public static void fetchMessages(String threadId, Date beforeDate, int limit, ICFetchMessagesCallback callback) {
        send(Request.Method.GET, query(url(MESSAGES_PATH, threadId), beforeDate, limit), null, new MessagesListener(callback));
    }

    public static void fetchTopics(int offset, int limit, ICFetchTopicsCallback callback) {
        send(Request.Method.GET, url(TOPICS_PATH) + '?' + known(OFFSET_KEY) + '=' + offset + '&' + known(LIMIT_KEY) + '=' + limit,
                null, new TopicsListener(callback));
    }

    public static void createThread(ICThread thread, ICCreateThreadCallback callback) {
        try {
            send(Request.Method.POST, url(THREAD_PATH), thread.toJSON(), new ThreadListener(callback, null));
        } catch (JSONException e) {
            new ThreadListener(callback, null).answer(null, invalid(e));
        }
    }

    public static void fetchThread(String threadId, ICFetchThreadCallback callback) {
        send(Request.Method.GET, url(THREAD_PATH, threadId), null, new ThreadListener(null, callback));
    }

    public static void updateThread(ICThread thread, ICUpdateThreadCallback callback) {
        try {
            send(Request.Method.PUT, url(THREAD_PATH, thread.getId()), thread.toJSON(), new RestClient$2(callback, thread));
        } catch (JSONException e) {
            notifyThreadUpdated(thread, callback, invalid(e));
        }
    }

    public static void closeThread(ICThread thread, ICUpdateThreadCallback callback) {
        try {
            send(Request.Method.PUT, url(CLOSE_THREAD_PATH, thread.getId()), thread.toJSON(), new RestClient$7(callback, thread));
        } catch (JSONException e) {
            notifyThreadUpdated(thread, callback, invalid(e));
        }
    }

    public static void fetchUnReadThreadCount(ICFetchUnReadThreadCountCallback callback) {
        send(Request.Method.GET, url(UNREAD_THREAD_COUNT_PATH), null, new CountListener(callback));
    }

    public static void setMessageStatus(ICMessageStatus status, String[] messageIds, ICSetMessageStatusCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(known(STATUS_KEY), status.getInt());
            body.put(known(IDS_KEY), new JSONArray(messageIds));
        } catch (JSONException e) {
            callback.onSetMessageStatusComplete(messageIds, invalid(e));
            return;
        }
        send(Request.Method.POST, url(MESSAGE_STATUS_PATH), body, new StatusListener(callback, messageIds));
    }

    public static void deleteMessage(String messageId, ICDeleteMessageCallback callback) {
        send(Request.Method.DELETE, url(MESSAGE_PATH, messageId), null, new RestClient$29(callback, messageId));
    }

    public static void publishEvent(Bundle data, ICPublishEventCallback callback) {
        JSONObject body;
        try {
            body = data == null ? new JSONObject() : JsonBundleUtils.toJson(data);
        } catch (JSONException e) {
            notifyEventPublished(callback, null, invalid(e));
            return;
        }
        send(Request.Method.POST, url(EVENTS_PATH), body, new RestClient$4(callback));
    }

    private static ICException invalid(JSONException e) {
        return new ICException(ICErrorCode.InvalidParameterValue, e);
    }

    // ---- what the listeners share

    /** Whether a response body carries an error code. */
    static boolean hasError(JSONObject response) {
        return response != null && response.optInt(known(ERROR_CODE_KEY)) != 0;
    }

    /** The error that a response body carries. */
    static ICException parseError(JSONObject response) {
        return new ICRestException(response.optInt(known(ERROR_CODE_KEY)), response.optString(known(ERROR_MESSAGE_KEY), null));
    }

    static void notifyThreadUpdated(ICThread thread, ICUpdateThreadCallback callback, ICException e) {
        if (callback != null) {
            callback.onUpdateThreadComplete(thread, e);
        }
    }

    static void notifyEventPublished(ICPublishEventCallback callback, Bundle result, ICException e) {
        if (callback != null) {
            callback.onPublishEventComplete(result, e);
        }
    }

    static void notifyProfileUpdated(ICUpdateProfileDataCallback callback, Bundle result, ICException e) {
        if (callback != null) {
            callback.onUpdateComplete(result, e);
        }
    }

    static void notifyRequestComplete(RequestCompleteListener listener, JSONObject request, ICException e) {
        listener.onRequestComplete(request, e);
    }

    static void notifyJsonResult(JsonResultListener listener, JSONObject result, ICException e) {
        listener.onResult(result, e);
    }

    static void notifyMessageDeleted(ICDeleteMessageCallback callback, String messageId, ICException e) {
        if (callback != null) {
            callback.onDeleteMessageComplete(messageId, e);
        }
    }

    /** The error of a response: a transport failure, else the error that the body carries, else null. */
    private static ICException error(Object response, RestError error) {
        if (error != null) {
            return new ICRestException(error);
        }
        return hasError((JSONObject) response) ? parseError((JSONObject) response) : null;
    }

    private static JSONArray items(Object response, String key) {
        JSONArray items = ((JSONObject) response).optJSONArray(known(key));
        return items == null ? new JSONArray() : items;
    }

    private abstract static class Listener implements ResponseListener {
        @Override
        public final void onResponse(Object response) {
            ICException e = error(response, null);
            answer(e == null ? (JSONObject) response : null, e);
        }

        @Override
        public final void onResponseError(RestError error) {
            answer(null, error(null, error));
        }

        /** Answers the callback with the body, or with the error and a null body. */
        abstract void answer(JSONObject response, ICException e);
    }

    private static final class ThreadsListener extends Listener {
        private final ICFetchThreadsCallback callback;

        ThreadsListener(ICFetchThreadsCallback callback) {
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            if (response == null) {
                callback.onFetchThreadsComplete(null, false, e);
                return;
            }
            JSONArray items = items(response, THREADS_KEY);
            ICThread[] threads = new ICThread[items.length()];
            for (int i = 0; i < threads.length; i++) {
                threads[i] = ICThread.fromJSON(items.optJSONObject(i));
            }
            callback.onFetchThreadsComplete(threads, response.optBoolean(known(HAS_MORE_KEY)), null);
        }
    }

    private static final class MessagesListener extends Listener {
        private final ICFetchMessagesCallback callback;

        MessagesListener(ICFetchMessagesCallback callback) {
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            if (response == null) {
                callback.onFetchMessagesComplete(null, false, e);
                return;
            }
            JSONArray items = items(response, MESSAGES_KEY);
            ICMessage[] messages = new ICMessage[items.length()];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = ICMessage.fromJSON(items.optJSONObject(i));
            }
            callback.onFetchMessagesComplete(messages, response.optBoolean(known(HAS_MORE_KEY)), null);
        }
    }

    private static final class TopicsListener extends Listener {
        private final ICFetchTopicsCallback callback;

        TopicsListener(ICFetchTopicsCallback callback) {
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            if (callback == null) {
                return;
            }
            if (response == null) {
                callback.onFetchTopicsComplete(null, false, e);
                return;
            }
            JSONArray items = items(response, TOPICS_KEY);
            ICTopic[] topics = new ICTopic[items.length()];
            for (int i = 0; i < topics.length; i++) {
                topics[i] = ICTopic.fromJSON(items.optJSONObject(i));
            }
            callback.onFetchTopicsComplete(topics, response.optBoolean(known(HAS_MORE_KEY)), null);
        }
    }

    /** Answers a created or a fetched thread: the body is the thread. */
    private static final class ThreadListener extends Listener {
        private final ICCreateThreadCallback created;
        private final ICFetchThreadCallback fetched;

        ThreadListener(ICCreateThreadCallback created, ICFetchThreadCallback fetched) {
            this.created = created;
            this.fetched = fetched;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            ICThread thread = response == null ? null : ICThread.fromJSON(response);
            if (created != null) {
                created.onCreateThreadComplete(thread, e);
            } else if (fetched != null) {
                fetched.onFetchThreadComplete(thread, e);
            }
        }
    }

    private static final class CountListener extends Listener {
        private final ICFetchUnReadThreadCountCallback callback;

        CountListener(ICFetchUnReadThreadCountCallback callback) {
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            if (callback != null) {
                callback.onFetchUnReadThreadCountComplete(response == null ? 0 : response.optInt(known(COUNT_KEY)), e);
            }
        }
    }

    private static final class StatusListener extends Listener {
        private final ICSetMessageStatusCallback callback;
        private final String[] messageIds;

        StatusListener(ICSetMessageStatusCallback callback, String[] messageIds) {
            this.callback = callback;
            this.messageIds = messageIds;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            callback.onSetMessageStatusComplete(messageIds, e);
        }
    }

    // ---- the profile update of push registration

    static final String PROFILE_PATH = null;

    public static void updateProfile(JSONObject profile, ICUpdateProfileDataCallback callback) {
        send(Request.Method.PUT, url(PROFILE_PATH), profile, new RestClient$1(callback));
    }

    // ---- the status updates that the message status sync sends again

    /** Sends a status request as it was built; the callback gets the request back, with the error if it failed. */
    public static void setMessageStatus(JSONObject request, MessageStatusCallback callback) {
        send(Request.Method.POST, url(MESSAGE_STATUS_PATH), request, new StatusRequestListener(request, callback));
    }

    private static final class StatusRequestListener extends Listener {
        private final JSONObject request;
        private final MessageStatusCallback callback;

        StatusRequestListener(JSONObject request, MessageStatusCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            callback.onSetMessageStatusComplete(request, e);
        }
    }

    /** The geofences' server path: no file of the first commit names it, so it stays null as the others. */
    static final String GEOFENCES_PATH = null;

    /** Fetches the app's geofences; the listener gets the response body or the error. */
    public static void fetchGeofences(ResponseListener listener) {
        send(Request.Method.GET, url(GEOFENCES_PATH), null, listener);
    }

    // ---- the media URL regeneration of FileManager

    /** The path, and the media URL's key in the request and its answer: null as the others. */
    static final String MEDIA_URL_PATH = null, MEDIA_URL_KEY = null;

    public static void regenerateMediaURL(URL mediaURL, ICRegenerateMediaURLCallback callback) {
        JSONObject body = new JSONObject(Collections.singletonMap(known(MEDIA_URL_KEY), mediaURL.toString()));
        send(Request.Method.POST, url(MEDIA_URL_PATH), body, new MediaUrlListener(mediaURL, callback));
    }

    /** Answers the new media URL, or the expired one with the error. */
    private static final class MediaUrlListener extends Listener {
        private final URL mediaURL;
        private final ICRegenerateMediaURLCallback callback;

        MediaUrlListener(URL mediaURL, ICRegenerateMediaURLCallback callback) {
            this.mediaURL = mediaURL;
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            if (callback == null) {
                return;
            }
            URL url = mediaURL;
            if (response != null) {
                try {
                    url = new URL(response.optString(known(MEDIA_URL_KEY)));
                } catch (MalformedURLException malformed) {
                    e = new ICException(ICErrorCode.RestFailure, malformed);
                }
            }
            callback.onRegenerateMediaURLComplete(url, e);
        }
    }

    // ---- the config request of ConfigFetcher

    static final String CONFIG_PATH = null, APP_ID_KEY = null;

    public static void fetchConfig(JSONObject request, ConfigFetcher.ConfigCallback callback) {
        send(Request.Method.POST, url(CONFIG_PATH), request, new ConfigListener(callback));
    }

    private static final class ConfigListener extends Listener {
        private final ConfigFetcher.ConfigCallback callback;

        ConfigListener(ConfigFetcher.ConfigCallback callback) {
            this.callback = callback;
        }

        @Override
        void answer(JSONObject response, ICException e) {
            callback.onResult(response == null ? null : response.optString(known(APP_ID_KEY), null), response, e);
        }
    }
}

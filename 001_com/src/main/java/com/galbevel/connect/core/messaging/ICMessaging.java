package com.galbevel.connect.core.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.callbacks.ICCreateThreadCallback;
import com.galbevel.connect.core.callbacks.ICDeleteMessageCallback;
import com.galbevel.connect.core.callbacks.ICFetchMessagesCallback;
import com.galbevel.connect.core.callbacks.ICFetchThreadCallback;
import com.galbevel.connect.core.callbacks.ICFetchThreadsCallback;
import com.galbevel.connect.core.callbacks.ICFetchTopicsCallback;
import com.galbevel.connect.core.callbacks.ICFetchUnReadThreadCountCallback;
import com.galbevel.connect.core.callbacks.ICMessagingListener;
import com.galbevel.connect.core.callbacks.ICPublishEventCallback;
import com.galbevel.connect.core.callbacks.ICPublishMessageCallback;
import com.galbevel.connect.core.callbacks.ICSetMessageStatusCallback;
import com.galbevel.connect.core.callbacks.ICShutdownCallback;
import com.galbevel.connect.core.callbacks.ICSubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.enums.ICMessageStatus;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.network.rest.RestClient;
import com.galbevel.connect.core.internal.push.PushNotificationDisplay;
import com.galbevel.connect.core.internal.push.PushNotificationHelper;
import com.galbevel.connect.core.internal.push.PushRegistration;
import com.galbevel.connect.core.internal.rtm.transport.TopicUnsubscriber;
import com.galbevel.connect.core.internal.rtm.transport.TransportHolder;
import com.galbevel.connect.core.internal.rtm.transport.api.ErrorHandler;
import com.galbevel.connect.core.internal.rtm.transport.api.Transport;
import com.galbevel.connect.core.internal.rtm.transport.api.UnsubscribeListener;
import com.galbevel.connect.core.messaging.store.ICMessageStore;

import org.json.JSONException;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host app's entry to messaging: real-time connection, publishing, topics, threads and
 * messages, and the message store that keeps them.
 */
public class ICMessaging {
    private static final String TAG = ICMessaging.class.getSimpleName();

    /**
     * The topic that a message built by the host app, which has no routing key, is published to.
     * No file of the first commit names it, so it stays null here, the one place to fill; publishing
     * such a message ends in an UnsupportedOperationException before anything is sent.
     */
    private static final String OUTGOING_TOPIC = null;

    private static ICMessaging instance;
    private static volatile boolean started;
    private static Context appContext;
    private static ICMessageStore messageStore;

    private final List<ICMessagingListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ICMessaging() {
    }

    /** Returns the messaging instance. */
    public static synchronized ICMessaging getInstance() {
        if (instance == null) {
            instance = new ICMessaging();
        }
        return instance;
    }

    /** Returns true between the SDK's start-up and its shut-down. */
    public static boolean isStarted() {
        return started;
    }

    /** Sets the store in which fetched and received messages and threads are kept, or none. */
    public static synchronized void setMessageStore(ICMessageStore store) {
        messageStore = store;
    }

    /** Returns the message store, or null when none is set. */
    public static synchronized ICMessageStore getMessageStore() {
        return messageStore;
    }

    /** Starts messaging; called by the SDK's start-up. */
    public static synchronized void syncStartup(Context context) throws ICException {
        if (context == null) {
            throw invalid();
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        started = true;
    }

    /**
     * Stops messaging; called by the SDK's shut-down, and by {@link #shutdown}. The real-time
     * connection is closed and its transport dropped.
     */
    public static synchronized void syncShutdown() throws ICException {
        if (!started) {
            return;
        }
        started = false;
        Transport transport = TransportHolder.get();
        if (transport != null) {
            transport.disconnect();
            transport.register(TAG, null);
        }
        TransportHolder.reset();
    }

    /** Stops messaging on a background thread and reports to the callback on the main thread. */
    public static void shutdown(ICShutdownCallback callback) {
        new Thread(new ICMessaging$5(callback)).start();
    }

    /** Registers a listener of received messages and connection changes. */
    public void registerListener(ICMessagingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Unregisters a listener. */
    public void unregisterListener(ICMessagingListener listener) {
        listeners.remove(listener);
    }

    /** Returns the status of the real-time connection. */
    public ICConnectionStatus getConnectionStatus() {
        Transport transport = TransportHolder.get();
        return transport == null ? ICConnectionStatus.None : transport.getStatus();
    }

    /**
     * Opens the real-time connection, which reconnects by itself once it is open. The registered
     * listeners hear of each change of its status, with the error that caused it, or null.
     */
    public void connect() throws ICException {
        checkStarted();
        Transport transport = TransportHolder.get(appContext);
        transport.register(TAG, new ErrorHandler() {
            @Override
            public void onError(ICException exception) {
                dispatchConnectionStatus(getConnectionStatus(), exception);
            }
        });
        transport.setAutoReconnect(true);
        transport.connect();
    }

    /**
     * Takes a message that has arrived: keeps it in the message store, if one is set, and hands it
     * to the listeners on the main thread.
     */
    public void processMessage(final ICMessage message) {
        if (message == null) {
            return;
        }
        ICMessageStore store = getMessageStore();
        if (store != null) {
            store.saveMessage(message);
        }
        for (final ICMessagingListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageReceived(message);
                }
            });
        }
    }

    private void dispatchConnectionStatus(final ICConnectionStatus status, final ICException exception) {
        for (final ICMessagingListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectionStatusChanged(status, exception);
                }
            });
        }
    }

    /**
     * Publishes a message over the real-time connection. The callback, which may be null, hears
     * of the result on the main thread.
     */
    public void publishMessage(final ICMessage message, final ICPublishMessageCallback callback) {
        String payload;
        Transport transport;
        try {
            checkStarted();
            if (message == null) {
                throw invalid();
            }
            transport = connectedTransport();
            message.setOutgoing(true);
            message.setSubmittedAt(new Date());
            if (message.getRoutingKey() == null) {
                if (OUTGOING_TOPIC == null) {
                    throw new UnsupportedOperationException("outgoing topic not known yet");
                }
                message.setRoutingKey(OUTGOING_TOPIC);
            }
            payload = message.toJSON().toString();
        } catch (ICException e) {
            publishComplete(callback, message, e);
            return;
        } catch (JSONException e) {
            publishComplete(callback, message, new ICException(ICErrorCode.InvalidParameterValue, e));
            return;
        }
        transport.publish(message.getRoutingKey(), payload, new UnsubscribeListener() {
            @Override
            public void onComplete(ICException reason) {
                if (reason == null) {
                    ICMessageStore store = getMessageStore();
                    if (store != null) {
                        store.saveMessage(message);
                    }
                }
                publishComplete(callback, message, reason);
            }
        });
    }

    private void publishComplete(final ICPublishMessageCallback callback, final ICMessage message,
                                 final ICException exception) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPublishMessageComplete(message, exception);
            }
        });
    }

    /** Subscribes to a topic over the real-time connection. */
    public void subscribeTopic(final String topic, final ICSubscribeTopicCallback callback) {
        Transport transport;
        try {
            checkStarted();
            if (topic == null || topic.isEmpty()) {
                throw invalid();
            }
            transport = connectedTransport();
        } catch (ICException e) {
            subscribeComplete(callback, topic, e);
            return;
        }
        transport.subscribe(topic, new UnsubscribeListener() {
            @Override
            public void onComplete(ICException reason) {
                subscribeComplete(callback, topic, reason);
            }
        });
    }

    private void subscribeComplete(final ICSubscribeTopicCallback callback, final String topic,
                                   final ICException exception) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSubscribeTopicComplete(topic, exception);
            }
        });
    }

    /** Unsubscribes from a topic over the real-time connection. */
    public void unsubscribeTopic(String topic, ICUnsubscribeTopicCallback callback) {
        if (!started) {
            if (callback != null) {
                callback.onUnsubscribeTopicComplete(topic, notStarted());
            }
            return;
        }
        TopicUnsubscriber.unsubscribe(topic, TAG, callback);
    }

    /**
     * Fetches the threads created before the given date, at most limit of them (0: the server's
     * page), and keeps them in the message store, if one is set.
     */
    public void fetchThreads(Date beforeDate, int limit, final ICFetchThreadsCallback callback) {
        if (!started) {
            if (callback != null) {
                callback.onFetchThreadsComplete(null, false, notStarted());
            }
            return;
        }
        RestClient.fetchThreads(beforeDate, limit, new ICFetchThreadsCallback() {
            @Override
            public void onFetchThreadsComplete(ICThread[] threads, boolean hasMore, ICException exception) {
                ICMessageStore store = getMessageStore();
                if (exception == null && threads != null && store != null) {
                    store.saveThreads(threads);
                }
                if (callback != null) {
                    callback.onFetchThreadsComplete(threads, hasMore, exception);
                }
            }
        });
    }

    /**
     * Fetches the messages of a thread submitted before the given date, at most limit of them,
     * and keeps them in the message store, if one is set.
     */
    public void fetchMessages(String threadId, Date beforeDate, int limit, final ICFetchMessagesCallback callback) {
        if (!started || threadId == null || threadId.isEmpty()) {
            if (callback != null) {
                callback.onFetchMessagesComplete(null, false, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.fetchMessages(threadId, beforeDate, limit, new ICFetchMessagesCallback() {
            @Override
            public void onFetchMessagesComplete(ICMessage[] messages, boolean hasMore, ICException exception) {
                ICMessageStore store = getMessageStore();
                if (exception == null && messages != null && store != null) {
                    store.saveMessages(messages);
                }
                if (callback != null) {
                    callback.onFetchMessagesComplete(messages, hasMore, exception);
                }
            }
        });
    }

    /** Fetches a page of the topics that the user may subscribe to. */
    public void fetchTopics(int offset, int limit, ICFetchTopicsCallback callback) {
        if (!started) {
            if (callback != null) {
                callback.onFetchTopicsComplete(null, false, notStarted());
            }
            return;
        }
        RestClient.fetchTopics(offset, limit, callback);
    }

    /** Creates a thread on the server. */
    public void createThread(ICThread thread, ICCreateThreadCallback callback) {
        if (!started || thread == null) {
            if (callback != null) {
                callback.onCreateThreadComplete(thread, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.createThread(thread, callback);
    }

    /** Fetches one thread. */
    public void fetchThread(String threadId, ICFetchThreadCallback callback) {
        if (!started || threadId == null || threadId.isEmpty()) {
            if (callback != null) {
                callback.onFetchThreadComplete(null, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.fetchThread(threadId, callback);
    }

    /** Updates a thread's title, category and extras on the server. */
    public void updateThread(ICThread thread, ICUpdateThreadCallback callback) {
        if (!started || thread == null) {
            if (callback != null) {
                callback.onUpdateThreadComplete(thread, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.updateThread(thread, callback);
    }

    /** Closes a thread on the server. */
    public void closeThread(ICThread thread, ICUpdateThreadCallback callback) {
        if (!started || thread == null) {
            if (callback != null) {
                callback.onUpdateThreadComplete(thread, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.closeThread(thread, callback);
    }

    /** Fetches the number of threads that hold unread messages. */
    public void fetchUnReadThreadCount(ICFetchUnReadThreadCountCallback callback) {
        if (!started) {
            if (callback != null) {
                callback.onFetchUnReadThreadCountComplete(0, notStarted());
            }
            return;
        }
        RestClient.fetchUnReadThreadCount(callback);
    }

    /** Sets the status (delivered, read) of messages on the server, and in the message store. */
    public void setMessageStatus(ICMessageStatus status, final String[] messageIds,
                                 final ICSetMessageStatusCallback callback) {
        if (!started || status == null || messageIds == null || messageIds.length == 0) {
            if (callback != null) {
                callback.onSetMessageStatusComplete(messageIds, started ? invalid() : notStarted());
            }
            return;
        }
        final ICMessageStatus newStatus = status;
        RestClient.setMessageStatus(status, messageIds, new ICSetMessageStatusCallback() {
            @Override
            public void onSetMessageStatusComplete(String[] ids, ICException exception) {
                ICMessageStore store = getMessageStore();
                if (exception == null && store != null) {
                    for (String id : messageIds) {
                        ICMessage message = store.loadMessage(id);
                        if (message != null) {
                            message.setStatus(newStatus);
                            store.saveMessage(message);
                        }
                    }
                }
                if (callback != null) {
                    callback.onSetMessageStatusComplete(ids, exception);
                }
            }
        });
    }

    /** Deletes a message on the server, and from the message store. */
    public void deleteMessage(final String messageId, final ICDeleteMessageCallback callback) {
        if (!started || messageId == null || messageId.isEmpty()) {
            if (callback != null) {
                callback.onDeleteMessageComplete(messageId, started ? invalid() : notStarted());
            }
            return;
        }
        RestClient.deleteMessage(messageId, new ICDeleteMessageCallback() {
            @Override
            public void onDeleteMessageComplete(String id, ICException exception) {
                ICMessageStore store = getMessageStore();
                if (exception == null && store != null) {
                    store.deleteMessage(messageId);
                }
                if (callback != null) {
                    callback.onDeleteMessageComplete(id, exception);
                }
            }
        });
    }

    /** Publishes an event, with its data, to the server. */
    public void publishEvent(Bundle data, ICPublishEventCallback callback) {
        if (!started) {
            if (callback != null) {
                callback.onPublishEventComplete(null, notStarted());
            }
            return;
        }
        RestClient.publishEvent(data, callback);
    }

    /** Broadcasts the data of a push message in the app, and shows the message that it carries as a notification. */
    public void processPushData(Map<String, String> data) throws ICException {
        checkStarted();
        if (PushNotificationHelper.hasPayload(data)) {
            PushNotificationHelper.sendBroadcast(appContext, data);
            PushNotificationDisplay.show(appContext, data);
        }
    }

    /** Registers a new push token with the server and tells the token listeners of it. */
    public void processPushToken(Context context, String token) throws ICException {
        checkStarted();
        if (token == null || token.isEmpty()) {
            throw invalid();
        }
        PushRegistration.register(token);
        PushNotificationHelper.notifyListeners(token);
    }

    private static Transport connectedTransport() throws ICException {
        Transport transport = TransportHolder.get();
        if (transport == null || !transport.isConnected()) {
            throw new ICException(ICErrorCode.NotConnected, (String) null);
        }
        return transport;
    }

    private static void checkStarted() throws ICException {
        if (!started) {
            throw notStarted();
        }
    }

    private static ICException invalid() {
        return new ICException(ICErrorCode.InvalidParameterValue, (String) null);
    }

    private static ICException notStarted() {
        return new ICException(ICErrorCode.NotInitialized, (String) null);
    }
}

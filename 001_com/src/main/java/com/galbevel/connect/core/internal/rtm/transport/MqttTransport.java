package com.galbevel.connect.core.internal.rtm.transport;

import android.content.Context;

import com.galbevel.connect.core.enums.ICConnectionStatus;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.policy.PolicyManager;
import com.galbevel.connect.core.internal.policy.d.b.ICConfig;
import com.galbevel.connect.core.internal.rtm.transport.api.ErrorHandler;
import com.galbevel.connect.core.internal.rtm.transport.api.Transport;
import com.galbevel.connect.core.internal.rtm.transport.api.UnsubscribeListener;
import com.galbevel.connect.core.internal.rtm.transport.connection.ErrorCallback;
import com.galbevel.connect.core.internal.util.MessageParser;
import com.galbevel.connect.core.messaging.ICMessaging;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The real-time transport over MQTT. The broker, client id and credentials come from the session
 * part of the current policy. The registered error handlers hear of each change of the status, with
 * the error that caused it, or null.
 */
final class MqttTransport implements Transport, MqttCallbackExtended {

    /** How long a shut-down waits for the broker to take the disconnect. */
    private static final long DISCONNECT_TIMEOUT_MS = 1000;

    private final Map<String, ErrorHandler> errorHandlers = new ConcurrentHashMap<>();
    private volatile boolean autoReconnect;
    private volatile ICConnectionStatus status = ICConnectionStatus.None;
    private MqttAsyncClient client;

    MqttTransport(Context context) {
        // the broker settings come from the policy, not from the context
    }

    @Override
    public void register(String id, ErrorHandler errorHandler) {
        if (errorHandler == null) {
            errorHandlers.remove(id);
        } else {
            errorHandlers.put(id, errorHandler);
        }
    }

    @Override
    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    @Override
    public void connect() {
        connect(PolicyManager.getInstance().getPolicy().getSessionPolicy().getHostName(), null);
    }

    /** Connects to the broker at the target; a failure also goes to the error callback, if one is given. */
    @Override
    public synchronized void connect(String target, final ErrorCallback errorCallback) {
        if (isConnected() || status == ICConnectionStatus.Connecting) {
            return;
        }
        ICConfig session = PolicyManager.getInstance().getPolicy().getSessionPolicy();
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(autoReconnect);
        options.setCleanSession(false);
        options.setUserName(session.getToken());
        String secret = session.getSecret();
        if (secret != null) {
            options.setPassword(secret.toCharArray());
        }
        setStatus(ICConnectionStatus.Connecting, null);
        try {
            client = new MqttAsyncClient(target, session.getClientKey(), new MemoryPersistence());
            client.setCallback(this);
            // success is told by connectComplete, which Paho calls after each connect and reconnect
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    fail(cause, errorCallback);
                }
            });
        } catch (MqttException e) {
            fail(e, errorCallback);
        }
    }

    @Override
    public synchronized void disconnect() {
        MqttAsyncClient current = client;
        client = null;
        if (current != null) {
            try {
                current.disconnectForcibly(0, DISCONNECT_TIMEOUT_MS);
                current.close(true);
            } catch (MqttException e) {
                // the client is dropped either way
            }
        }
        setConnected(false);
    }

    @Override
    public void setConnected(boolean connected) {
        setStatus(connected ? ICConnectionStatus.Connected : ICConnectionStatus.None, null);
    }

    @Override
    public boolean isConnected() {
        MqttAsyncClient current = client;
        return current != null && current.isConnected();
    }

    @Override
    public ICConnectionStatus getStatus() {
        return status;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        setConnected(true);
    }

    @Override
    public void connectionLost(Throwable cause) {
        fail(cause, null);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        ICMessaging.getInstance().processMessage(
                MessageParser.parse(new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void unsubscribe(final String topic, final UnsubscribeListener listener) {
        try {
            client.unsubscribe(topic, null, completion(listener));
        } catch (MqttException e) {
            listener.onComplete(new ICException(ICErrorCode.NotConnected, e.getMessage()));
        }
    }

    @Override
    public void subscribe(final String topic, final UnsubscribeListener listener) {
        try {
            client.subscribe(topic, 1, null, completion(listener));
        } catch (MqttException e) {
            listener.onComplete(new ICException(ICErrorCode.NotConnected, e.getMessage()));
        }
    }

    @Override
    public void publish(final String topic, final String payload, final UnsubscribeListener listener) {
        try {
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false, null, completion(listener));
        } catch (MqttException | IllegalArgumentException e) {
            listener.onComplete(new ICException(ICErrorCode.NotConnected, e.getMessage()));
        }
    }

    private static IMqttActionListener completion(final UnsubscribeListener listener) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                listener.onComplete(null);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable cause) {
                listener.onComplete(new ICException(ICErrorCode.NotConnected, String.valueOf(cause)));
            }
        };
    }

    private void fail(Throwable cause, ErrorCallback errorCallback) {
        ICException error = new ICException(ICErrorCode.NotConnected, String.valueOf(cause));
        setStatus(ICConnectionStatus.Refused, error);
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }

    private void setStatus(ICConnectionStatus newStatus, ICException error) {
        status = newStatus;
        for (ErrorHandler handler : errorHandlers.values()) {
            handler.onError(error);
        }
    }
}

package com.galbevel.connect.core.net;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galbevel.connect.core.internal.rtm.transport.TopicUnsubscriber;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real-time connection: a topic's unsubscribe, as messaging hands it on, through the SDK's
 * transport holder, and the socket module that takes the place of the MQTT library's own, against
 * a broker socket on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeTransportTest {

    @Test
    public void unsubscribeEndsAtTheTransportHoldersNativeDecoder() {
        // the holder loads a native decoder with an empty library name before it makes a transport
        LinkageError stop = assertThrows(LinkageError.class,
                () -> TopicUnsubscriber.unsubscribe("topic", "tag", (topic, error) -> { }));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                .equals(TopicUnsubscriber.class.getName())));
    }

    @Test
    public void libraryConnectRunsThroughTheSdksSocketModule() throws Exception {
        try (ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MqttAsyncClient client = new MqttAsyncClient("tcp://127.0.0.1:" + broker.getLocalPort(), "net-test",
                    new MemoryPersistence());
            IMqttToken token = client.connect();
            MqttException error = assertThrows(MqttException.class, () -> token.waitForCompletion(10000));
            // the SDK's socket module stops at its first hidden string, before it opens the socket
            assertTrue(String.valueOf(error.getCause()), error.getCause() instanceof ArrayIndexOutOfBoundsException);
            client.close(true);
        }
    }
}

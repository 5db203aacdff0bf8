package com.galbevel.connect.core.net;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real-time connection: the socket module that takes the place of the MQTT library's own,
 * against a broker socket on this machine (the unsubscribe that messaging hands on is in
 * MessagingJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeTransportTest {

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

package com.galbevel.connect.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.galbevel.connect.core.internal.rtm.transport.api.Transport;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The real-time connection: the socket module that takes the place of the MQTT library's own,
 * against a broker socket on this machine, and the SDK's MQTT transport as Paho calls it back. The
 * program makes the transport only through its holder, whose native library ends each messaging
 * call that reaches it (MessagingJobsTest); these tests make it as the holder does.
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

    @Test
    public void anArrivingMessageGoesToTheMessageParserWhoseDecryptionSettingIsNative() throws Exception {
        MqttCallbackExtended transport = (MqttCallbackExtended) newTransport();
        Throwable stop = assertThrows(LinkageError.class,
                () -> transport.messageArrived("topic", new MqttMessage("{}".getBytes())));
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName()
                .equals("com.galbevel.connect.core.internal.util.MessageParser")));
    }

    @Test
    public void theTransportTellsItsHandlersOfEachStatusChange() throws Exception {
        Transport transport = newTransport();
        List<Object> told = new ArrayList<>();
        transport.register("test", error -> told.add(transport.getStatus() + " " + (error == null ? null : error.getErrorCode())));

        ((MqttCallbackExtended) transport).connectComplete(true, "tcp://127.0.0.1:1883");
        ((MqttCallbackExtended) transport).connectionLost(new IOException());
        ((MqttCallbackExtended) transport).connectComplete(true, "tcp://127.0.0.1:1883");
        transport.disconnect();

        assertEquals(Arrays.asList("Connected null", "Refused NotConnected", "Connected null", "None null"), told);
    }

    private static Transport newTransport() throws Exception {
        Constructor<?> constructor = Class.forName("com.galbevel.connect.core.internal.rtm.transport.MqttTransport")
                .getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        return (Transport) constructor.newInstance(RuntimeEnvironment.getApplication());
    }
}

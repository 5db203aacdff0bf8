package com.galbevel.connect.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.context.ContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Messaging as a host app calls it. IMIconnect's start-up ends at a hidden table before it reaches
 * {@link ICMessaging#syncStartup}; the tests that need messaging started make that call as start-up does.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ICMessaging messaging = ICMessaging.getInstance();

    @Before
    @After
    public void stop() throws ICException {
        try {
            ICMessaging.syncShutdown();
        } catch (LinkageError stoppedAtTheTransportHolder) {
            // a started messaging's shut-down ends at the holder's native library
        }
    }

    @Test
    public void callsBeforeStartupAreRefusedAsNotInitialized() throws Exception {
        List<ICException> answers = new ArrayList<>();
        messaging.publishMessage(null, (message, e) -> answers.add(e));
        messaging.subscribeTopic("topic", (topic, e) -> answers.add(e));
        messaging.unsubscribeTopic("topic", (topic, e) -> answers.add(e));
        messaging.fetchThreads(null, 5, (threads, more, e) -> answers.add(e));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, answers.size());
        for (ICException answer : answers) {
            assertEquals(ICErrorCode.NotInitialized, answer.getErrorCode());
        }
        ICException refused = assertThrows(ICException.class,
                () -> messaging.processPushData(Collections.singletonMap("key", "value")));
        assertEquals(ICErrorCode.NotInitialized, refused.getErrorCode());
    }

    @Test
    public void shutdownStopsMessagingThenClosesTheTransportFromItsNativeHolder() throws Exception {
        ICMessaging.syncStartup(context);
        assertTrue(ICMessaging.isStarted());

        Throwable stop = assertThrows(LinkageError.class, ICMessaging::syncShutdown);
        assertTrue(stoppedAtTheTransportHolder(stop));
        assertFalse(ICMessaging.isStarted());
    }

    @Test
    public void startedCallsCheckTheirArgumentsThenTheConnection() throws Exception {
        ICMessaging.syncStartup(context);
        List<ICException> answers = new ArrayList<>();
        messaging.publishMessage(null, (message, e) -> answers.add(e));
        messaging.subscribeTopic("", (topic, e) -> answers.add(e));
        messaging.fetchMessages("", null, 5, (messages, more, e) -> answers.add(e));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, answers.size());
        for (ICException answer : answers) {
            assertEquals(ICErrorCode.InvalidParameterValue, answer.getErrorCode());
        }
    }

    /** Connecting (whose status changes the listeners hear) and subscribing get the transport from its holder. */
    @Test
    public void startedTransportCallsEndAtTheTransportHoldersNativeLibrary() throws Exception {
        ICMessaging.syncStartup(context);
        assertTrue(stoppedAtTheTransportHolder(assertThrows(LinkageError.class, messaging::connect)));
        assertTrue(stoppedAtTheTransportHolder(assertThrows(LinkageError.class,
                () -> messaging.subscribeTopic("topic", (topic, e) -> fail()))));
    }

    @Test
    public void fetchingMessagesGoesToTheRestClientWhosePathIsHidden() throws Exception {
        ICMessaging.syncStartup(context);
        AtomicReference<Object> answer = new AtomicReference<>();
        UnsupportedOperationException stop = assertThrows(UnsupportedOperationException.class,
                () -> messaging.fetchMessages("thread", null, 5, (messages, more, e) -> answer.set(e)));
        assertTrue(ranThrough(stop, "com.galbevel.connect.core.internal.network.rest.RestClient"));
        assertNull(answer.get());
    }

    @Test
    public void pushDataGoesToTheNotificationHelperWhoseDecoderIsNative() throws Exception {
        ICMessaging.syncStartup(context);
        Throwable stop = assertThrows(LinkageError.class,
                () -> messaging.processPushData(Collections.singletonMap("key", "value")));
        // the first call fails the helper's class initialisation; later ones name the class
        assertTrue(ranThrough(stop, "com.galbevel.connect.core.internal.push.PushNotificationHelper")
                || String.valueOf(stop.getMessage()).endsWith("internal.push.PushNotificationHelper"));
    }

    @Test
    public void unsubscribingGoesToTheTopicUnsubscriberWhoseTransportHolderIsNative() throws Exception {
        ICMessaging.syncStartup(context);
        Throwable stop = assertThrows(LinkageError.class, () -> messaging.unsubscribeTopic("topic", null));
        assertTrue(ranThrough(stop, "com.galbevel.connect.core.internal.rtm.transport.TopicUnsubscriber"));
    }

    @Test
    public void aNewPushTokenIsRegisteredUntilTheRegistrationsHiddenKey() throws Exception {
        ContextHolder.setContext(context);
        ICMessaging.syncStartup(context);
        assertThrows(ICException.class, () -> messaging.processPushToken(context, ""));
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> messaging.processPushToken(context, "token"));
        assertTrue(ranThrough(stop, "com.galbevel.connect.core.internal.push.PushRegistration"));
    }

    /** The first use fails the holder's class initialisation; later ones name the class. */
    private static boolean stoppedAtTheTransportHolder(Throwable error) {
        String holder = "com.galbevel.connect.core.internal.rtm.transport.TransportHolder";
        return ranThrough(error, holder) || String.valueOf(error.getMessage()).endsWith(holder);
    }

    private static boolean ranThrough(Throwable error, String className) {
        return Arrays.stream(error.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(className));
    }
}

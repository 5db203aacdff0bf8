/*
 * Runs a receive loop on an executor thread that reads MQTT wire messages from the wrapped input
 * stream and passes them to the client state. Acknowledgements are matched to their tokens first;
 * other non-null messages are delivered as new arrivals. start submits the loop once under a lock.
 * stop clears the running flag, cancels the future and waits for the loop to exit by taking and
 * returning a one-permit semaphore that the loop holds while it runs. An MQTT or I/O failure ends
 * the loop and asks the comms object to shut the connection down.
 */
package org.eclipse.paho.client.mqttv3.internal;

import android.os.SystemClock;

import com.decoder.state.IndexState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttInputStream;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

/**
 * Reads and marshals incoming MQTT messages.
 */
public class CommsReader implements Runnable {
	private static final String className = CommsReader.class.getName();
	private static final Logger LOG = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);

	private boolean running = false;
	/**
	 * Guards running and future so that concurrent start and stop calls see a consistent state.
	 */
	private Object lock = new Object(); // Used to synchronize start/stop

	private ClientState receiver = null;
	private ClientComms callback = null;
	private MqttInputStream in;
	private CommsTokenStore tokenStore = null;

	private Thread thread = null;

	/**
	 * True while bytes of an inbound message are already available when a
	 * read starts; reset once the message has been read.
	 */
	private volatile boolean receiving;
	/**
	 * One permit, held by run for the whole loop. stop acquires it only to block until the loop
	 * has released it.
	 */
	private final Semaphore runningSemaphore = new Semaphore(1);

	private String threadName;

	private Future future;

	public CommsReader(ClientComms clientComms, ClientState clientReceiver,
								   CommsTokenStore tokenStore, InputStream in) {
		this.in = new MqttInputStream(clientReceiver, in);
		this.callback = clientComms;
		this.receiver = clientReceiver;
		this.tokenStore = tokenStore;
		LOG.setResourceName(clientComms.getClient().getClientId());
	}

	/**
	 * Starts up the Receiver's thread.
	 */
	public final void start(String threadName, ExecutorService executorService) {
		this.threadName = threadName;
		SystemClock.currentThreadTimeMillis();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] decoded = new Object[1];
		// elapsedRealtime counts up from boot, so its sign is normally 1 and the shift passed is
		// 127.
		decode(null, 128 - Long.signum(elapsedRealtime), null, "", decoded);
		final String methodName = ((String) decoded[0]).intern();
		LOG.fine(className,methodName, "855");
		synchronized (lock) {
			// A second start while already running is ignored, so at most one loop is submitted
			// per running period.
			if (!running) {
				running = true;
				future = executorService.submit(this);
			}
		}
	}

	/**
	 * Stops the Receiver's thread. This call will block.
	 */
	public final void stop() {

		final String methodName = "stop";
		synchronized (lock) {
			if (null != future) {
				// cancel(true) interrupts the reader thread, which may be blocked inside a read.
				future.cancel(true);
			}

			LOG.fine(className,methodName, "850");
			if (running) {
				running = false;
				receiving = false;
				// When stop is called on the reader thread itself, run still holds the permit, so
				// acquiring it here would block forever.
				if (!Thread.currentThread().equals(thread)) {
					try {
						// Wait for the thread to finish.
						runningSemaphore.acquire();
					}catch (InterruptedException ex) {
					} finally {
						// The permit is handed straight back; it serves only as a signal that the
						// loop has exited.
						runningSemaphore.release();
					}
				}
			}
		}
		thread = null;
		LOG.fine(className,methodName, "851");
	}

	/**
	 * Run loop to receive messages from the server.
	 */
	@Override
	public void run() {
		thread = Thread.currentThread();
		thread.setName(threadName);
		final String methodName = "run";
		MqttToken token = null;

		try {
			// If the thread is interrupted before it gets the permit, the loop never starts and
			// running is reset.
			runningSemaphore.acquire();
		} catch (final InterruptedException ex) {
			running = false;
			return;
		}

		try {
			// running is checked once per message, so clearing it in stop ends the loop only after
			// the current read returns or fails.
			while (running && (in != null)) {
				try {
					LOG.fine(className,methodName, "852");
					// available() is sampled before the blocking read, so receiving is true only
					// when bytes were already waiting.
					receiving = (in.available() > 0);
					MqttWireMessage message = in.readMqttWireMessage();
					receiving = false;

					if (message instanceof MqttAck) {
						// token keeps the result of the latest ack lookup across iterations, and
						// that value is what shutdownConnection receives on failure.
						token = tokenStore.getToken(message);

						if (null != token) {
							// The ack is processed while holding the token's monitor, so code
							// synchronizing on the same token does not see it half-updated.
							synchronized (token) {
								receiver.notifyReceivedAck((MqttAck) message);
							}
						} else {
							// It its an ack and there is no token then something is not right.
							// An ack should always have a token assoicated with it.
							if (message instanceof org.eclipse.paho.client.mqttv3.internal.wire.MqttPubRec ||
									message instanceof org.eclipse.paho.client.mqttv3.internal.wire.MqttPubComp ||
									message instanceof org.eclipse.paho.client.mqttv3.internal.wire.MqttPubAck) {

								// A PUBREC, PUBCOMP or PUBACK with no token is only logged. Any
								// other ack without a token throws reason code 6 and ends the
								// loop.
								LOG.fine(className,methodName, "857");

							} else {
								throw new MqttException(6);
							}
						}
					} else {
						// A new message has arrived
						if (message != null) {
							receiver.notifyReceivedMsg(message);
						}
					}

				}catch (MqttException ex) {
					LOG.fine(className,methodName, "856", null, ex);

					running = false;
					callback.shutdownConnection(token, ex);
				} catch (IOException ioe) {
					LOG.fine(className,methodName, "853");

					running = false;
					// I/O errors that occur while a disconnect is already in progress do not
					// trigger a second shutdown. Otherwise the error is wrapped with reason code
					// 32109.
					if (!callback.isDisconnecting()) {
						callback.shutdownConnection(token,
								new MqttException(32109, ioe));
					}
				} finally {
					receiving = false;
				}
			}
		} finally {
			// Released even when a runtime exception escapes, so a waiting stop is never left
			// blocked.
			runningSemaphore.release();
		}
		LOG.fine(className,methodName, "854");
	}

	private static int key;
	private static boolean useCharData;
	private static boolean useByteData;
	private static char[] charTable;

	static {
		initConstants();
	}

	/**
	 * With useByteData set, decode always takes its byte-index branch.
	 */
	static void initConstants() {
		key = -1821860536;

		useCharData = true;

		charTable = new char[] {};

		useByteData = true;
	}

	/**
	 * Decodes a string from the character table; the result is stored in {@code out[0]}.
	 *
	 * @param charData character indices, used when byte data is disabled
	 * @param shift the offset applied to each index
	 * @param codes integer indices, used when both other sources are disabled
	 * @param byteData byte indices
	 * @param out receives the decoded string
	 */
	private static void decode(String charData, int shift, int[] codes, String byteData, Object[] out) {
		// Maps each table character through CharMapper and derives a mask from key. It then walks
		// the chosen index source from its last element to its first, reading the table entry at
		// that index adjusted by shift and subtracting the mask. Bytes are used when enabled, then
		// chars, then codes. Any failure is rethrown unchecked.
		try {
			byte[] bytes = null;
			if (byteData != null) {
				bytes = byteData.getBytes("ISO-8859-1");
			}

			char[] chars = null;
			if (charData != null) {
				chars = charData.toCharArray();
			}

			IndexState cursor = new IndexState();

			char[] data_ = charTable;
			if (data_ != null) {
				char[] mapped = new char[data_.length];
				for (int i = 0; i < data_.length; i++) {
					mapped[i] = CharMapper.map(data_[i]);
				}
				data_ = mapped;
			}

			int mask = ICInAppBannerNotificationViewBinder.deriveKey(key);

			if (useByteData) {
				cursor.length = bytes.length;
				char[] result = new char[cursor.length];
				cursor.index = 0;
				while (cursor.index < cursor.length) {
					// Bytes read as ISO-8859-1 give indices from 0 to 255, and shift is added to
					// them. For two bytes b0 and b1, result[0] comes from b1, so the output is
					// reversed.
					result[cursor.index] = (char) (data_[bytes[cursor.length - 1 - cursor.index] + shift] - mask);
					ICDefaultMessageStore.advanceCursor(cursor, cursor);
				}
				out[0] = new String(result);
				return;
			}

			if (useCharData) {
				cursor.length = chars.length;
				char[] result = new char[cursor.length];
				cursor.index = 0;
				while (cursor.index < cursor.length) {
					result[cursor.index] = (char) (data_[chars[cursor.length - 1 - cursor.index] - shift] - mask);
					ICDefaultMessageStore.advanceCursor(cursor, cursor);
				}
				out[0] = new String(result);
				return;
			}

			cursor.length = codes.length;
			char[] result = new char[cursor.length];
			cursor.index = 0;
			while (cursor.index < cursor.length) {
				result[cursor.index] = (char) (data_[codes[cursor.length - 1 - cursor.index] - shift] - mask);
				cursor.index++;
			}
			out[0] = new String(result);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic erasure lets this cast throw a checked exception without declaring it. The
		// RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}

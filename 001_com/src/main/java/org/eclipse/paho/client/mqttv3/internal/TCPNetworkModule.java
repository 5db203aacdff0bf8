package org.eclipse.paho.client.mqttv3.internal;

import com.chars.chain.CharChain;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.rtm.transport.IndexSteps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public class TCPNetworkModule implements NetworkModule {
	private static final String CLASS_NAME = TCPNetworkModule.class.getName();
	private static final Logger LOG = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);

	private SocketFactory socketFactory;
	protected Socket socket;
	private String host;
	private int port;
	private int timeout;

	/**
	 * Constructs a new TCPNetworkModule using the specified host and
	 * port.  The supplied SocketFactory is used to supply the network
	 * socket.
	 */
	public TCPNetworkModule(SocketFactory factory, String host, int port, String resourceContext) {
		LOG.setResourceName(resourceContext);
		socketFactory = factory;
		this.host = host;
		this.port = port;
	}

	@Override
	public void start() throws IOException, MqttException {
		try {
			Object[] decoded = new Object[1];
			decode(true, "\u0001\u0001\u0001\u0001\u0001", new int[] {}, decoded);
			String methodName = ((String) decoded[0]).intern();
			Socket tempsocket = null;

			LOG.fine(CLASS_NAME, methodName, "252", new Object[] { host, port, new Long(timeout * 1000) });
			InetSocketAddress sockaddr = new InetSocketAddress(host, port);

			if (socketFactory instanceof SSLSocketFactory) {
				// Connect a plain socket first, then layer TLS over it
				tempsocket = new Socket();
				tempsocket.connect(sockaddr, timeout * 1000);

				socket = ((SSLSocketFactory) socketFactory).createSocket(tempsocket, host, port, true);
			} else {
				socket = socketFactory.createSocket();
				socket.connect(sockaddr, timeout * 1000);
			}
		} catch (ConnectException ex) {
			Object[] decoded = new Object[1];
			decode(true, "\u0001\u0001\u0001\u0001\u0001", new int[] {}, decoded);
			String methodName = ((String) decoded[0]).intern();
			LOG.fine(CLASS_NAME, methodName, "250", null, ex);
			throw new MqttException(32103, ex);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	@Override
	public void stop() throws IOException {
		// Shut down input before closing the socket
		if (socket != null) {
			socket.shutdownInput();
			socket.close();
		}
	}

	/**
	 * Sets the connect timeout in seconds.
	 */
	public final void setConnectTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public String getServerURI() {
		Object[] scheme = new Object[1];
		decode(true, "", new int[] {}, scheme);
		Object[] separator = new Object[1];
		decode(true, null, new int[] {}, separator);
		return ((String) scheme[0]).intern() + host + ((String) separator[0]).intern() + port;
	}

	private static char[] charTable;

	static {
		initCharTable();
	}

	static void initCharTable() {
		charTable = new char[] {};
	}

	/**
	 * Decodes a string from the character table; the result is stored in {@code out[0]}.
	 *
	 * @param reverse whether the decoded characters are reversed
	 * @param x the per-character mode flags, or null
	 * @param keys offset, length, subtraction key and rotation
	 * @param out receives the decoded string
	 */
	private static void decode(boolean reverse, String x, final int[] keys, Object[] out) {
		try {
			byte[] data = null;
			if (x != null) {
				data = x.getBytes("ISO-8859-1");
			}

			int[] keys_ = keys;

			IndexHolder cursor = new IndexHolder();
			int off = keys_[0];
			int len = keys_[1];
			final int key1 = keys_[2];
			final int key2 = keys_[3];

			char[] data_ = charTable;
			if (data_ != null) {
				char[] mapped = new char[data_.length];
				for (int i = 0; i < data_.length; i++) {
					mapped[i] = org.eclipse.paho.client.mqttv3.getClientKey.y(data_[i]);
				}
				data_ = mapped;
			}

			// get the requested slice of the table
			char[] data2 = new char[len];
			System.arraycopy(data_, off, data2, 0, len);

			// chain each character with the previous decoded one
			if (null != data) {
				char[] cur__ = new char[len];
				char prev__ = '\0';
				cursor.index = 0;
				while (cursor.index < len) {
					if (data[cursor.index] == 1) {
						cur__[cursor.index] = CharChain.combine(data2[cursor.index], prev__);
					} else {
						cur__[cursor.index] = startup.C(data2[cursor.index], prev__);
					}
					prev__ = cur__[cursor.index];
					IndexSteps.advance(cursor, cursor);
				}
				data2 = cur__;
			}

			// undo shifting by rotating
			if (key2 > 0) {
				char[] data_tmpcol = new char[len];
				System.arraycopy(data2, 0, data_tmpcol, 0, len);

				System.arraycopy(data_tmpcol, 0, data2, len - key2, key2);
				System.arraycopy(data_tmpcol, key2, data2, 0, len - key2);
			}

			// undo reversing
			if (reverse) {
				char[] reversed = new char[len];
				cursor.index = 0;
				while (cursor.index < len) {
					reversed[cursor.index] = data2[len - cursor.index - 1];
					cursor.index++;
				}
				data2 = reversed;
			}

			// subtract the key
			if (key1 > 0) {
				cursor.index = 0;
				while (cursor.index < len) {
					data2[cursor.index] = (char) (data2[cursor.index] - keys_[2]);
					cursor.index++;
				}
			}
			out[0] = new String(data2);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

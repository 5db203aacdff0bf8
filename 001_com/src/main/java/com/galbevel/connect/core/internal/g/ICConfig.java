/*
 * Runs one background thread that calls LogManager.cleanOldLogs once per 24-hour period and keeps
 * the period's start time in SharedPreferences, so the schedule carries across restarts. The
 * static synchronized start() and stop() create and end the thread. The thread first reads the
 * stored start date, writing the current time if none parses. It then loops: when the current time
 * passes the expiry, it cleans logs, moves the start date forward and saves it. Otherwise it
 * sleeps until just after the next expiry.
 */
package com.galbevel.connect.core.internal.g;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.a.e.ICDeviceProfile;
import com.mixer.steps.IndexSteps;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadService;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.messaging.ICQuickReplyData;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.setServerDomain;

public final class ICConfig
{

	/**
	 * A non-null value means a worker is running. Both start() and stop() read and write it only
	 * under the class lock.
	 */
	private static DailyWorker worker;

	private static SharedPreferences preferences;

	public synchronized static void start(SharedPreferences prefs)
	{
		// A second start() while a worker exists is ignored, so at most one thread runs. A null
		// prefs leaves nothing started.
		if (worker == null && prefs != null)
		{
			preferences = prefs;
			worker = new DailyWorker();
			worker.start();
		}
	}

	public synchronized static void stop()
	{
		if (worker != null)
		{
			// stop() does not join the thread, so a pass already under way may still finish after
			// this returns.
			worker.stopWorker();
			worker = null;
			preferences = null;
		}
	}

	static final class DailyWorker extends Thread
	{
		private static long keyA;
		private static int keyB;
		private static char keyC;
		/**
		 * Guarded by the worker's own monitor through shouldRun() and stopWorker(), so the flag
		 * set on the caller's thread is seen by the loop.
		 */
		private boolean running = true;
		// Kept from start(): stop() clears the static preferences while this thread may still run.
		private final SharedPreferences prefs = preferences;

		/**
		 * Start of the current period. The expiry is always this plus 24 hours.
		 */
		private Date storedDate;
		private Date expiry;

		static void initKeys() { keyB = 1788891358; keyC = '\u50de'; keyA = -921305347645178650L; };

		static
		{
			initKeys();
			TextUtils.lastIndexOf("", '0', 0, 0);
			SystemClock.currentThreadTimeMillis();
		};

		private DailyWorker()
		{
		}

		private synchronized boolean shouldRun()
		{
			return running;
		}

		public final synchronized void stopWorker()
		{
			running = false;
			// The interrupt cuts the sleep in run() short, so the thread exits without waiting out
			// the rest of the period.
			this.interrupt();
		}

		@Override
		public final void run()
		{

			String key;
			char keyChar;
			int shiftAmount;
			Object[] result = new Object[1];
			keyChar = (char) (15946 + (ViewConfiguration.getWindowTouchSlop() >> 8));
			shiftAmount = ViewConfiguration.getTapTimeout() >> 16;
			decode("", "", keyChar, "", shiftAmount, result);
			key = ((String) result[0]).intern();

			storedDate = DateUtils.parse(prefs.getString(key, ""));
			// Null here means no readable stored date, so this is treated as a first run and the
			// current time is saved.
			if (storedDate == null)
			{
				storedDate = new Date();
				SharedPreferences.Editor editor = prefs.edit();
				Object[] result1 = new Object[1];
				keyChar = (char) (15947 + ExpandableListView.getPackedPositionChild(0L));
				shiftAmount = 1 + android.os.Process.getGidForName("");
				decode("", "", keyChar, "", shiftAmount, result1);
				key = ((String) result1[0]).intern();
				editor.putString(key, DateUtils.format(storedDate)).commit();
			}
			// For example, a stored start at 08:00 gives an expiry at 08:00 the next day.
			expiry = DateUtils.addHours(storedDate, 24);

			while (shouldRun())
			{
				Date currentDate;
				// Once the period has passed, run the daily task and store the new start date.
				if ((currentDate = new Date()).after(expiry))
				{
					LogManager.cleanOldLogs();
					storedDate = currentDate;
					expiry = DateUtils.addHours(storedDate, 24);

					SharedPreferences.Editor editor = prefs.edit();
					Object[] result2 = new Object[1];
					keyChar = (char) (15946 - MeasureSpec.getMode(0));
					shiftAmount = ViewConfiguration.getTapTimeout() >> 16;
					decode("", "", keyChar, "", shiftAmount, result2);

					String timestampKey = ((String) result2[0]).intern();
					editor.putString(timestampKey, DateUtils.format(storedDate)).commit();
				}
				try
				{
					// Right after a task run, currentDate equals storedDate, so the sleep is 24 h
					// plus 100 ms. On any other pass it is the time left until expiry plus 100 ms,
					// so the next check lands just past the expiry. An interrupt only ends the
					// sleep, and the loop then re-checks shouldRun().
					Thread.sleep(100 + (expiry.getTime() - currentDate.getTime()));
				}
				catch (InterruptedException e)
				{
				}
			}

		}

		// Decodes an obfuscated string and stores the result in out[0].
		private static void decode(String input, String table, char mask, String seed, int offset, Object[] out)
		{
			char[] seedChars = null;
			if (seed != null)
			{
				seedChars = seed.toCharArray();
			}
			char[] tableChars = null;
			if (table != null)
			{
				tableChars = table.toCharArray();
			}
			char[] inputChars = null;
			if (input != null)
			{
				inputChars = input.toCharArray();
			}
			ICDeviceProfile cipher = new ICDeviceProfile();
			char[] seedCopy = new char[seedChars.length];
			char[] tableCopy = new char[tableChars.length];
			System.arraycopy(seedChars, 0, seedCopy, 0, seedCopy.length);
			System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
			// The mask and offset change the first seed char and the third table char, so the
			// result also depends on the caller's keyChar and shiftAmount.
			seedCopy[0] ^= mask;
			tableCopy[2] += (char) offset;
			int length = inputChars.length;
			char[] output = new char[length];
			cipher.index = 0;
			// Each output char is the input char at the same index XORed with a running value.
			// That value is updated every step from the helpers and the three static key fields,
			// so the output has the same length as the input.
			while (cipher.index < length)
			{
				int firstIndex = setServerDomain.w(cipher);
				int secondIndex = IndexSteps.nextIndex(cipher);
				FileDownloadService.mix(cipher, seedCopy[cipher.index % 4] * 32718, tableCopy[firstIndex]);
				tableCopy[secondIndex] = ICQuickReplyData.combine(seedCopy[secondIndex] * 32718, tableCopy[firstIndex]);
				seedCopy[secondIndex] = cipher.output;
				output[cipher.index] = (char) (int) (inputChars[cipher.index] ^ seedCopy[secondIndex]
						^ (keyA ^ 0x900a0d936aa050deL)
						^ (int) (keyB ^ 0x900a0d936aa050deL)
						^ (char) (int) (keyC ^ 0x900a0d936aa050deL));
				cipher.index++;
			}
			// The string is handed back through out[0] rather than as a return value.
			out[0] = new String(output);
		}
	}

}

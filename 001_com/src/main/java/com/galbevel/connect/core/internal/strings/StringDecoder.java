/*
 * Rebuilds a string from a slice of the shared static char array. Each char is first mapped
 * through CharTable.lookup, then FileDownloadJobService.transform combines it with its position,
 * the static key and a per-call key char, and each result is narrowed to a char. The static
 * counters change along the way but never enter the computed values. key and encodedChars must be
 * set before decode runs.
 */
package com.galbevel.connect.core.internal.strings;
import com.galbevel.connect.core.internal.filemanager.download.services.FileDownloadJobService;
import com.galbevel.connect.core.internal.base.IndexedHolder;
import com.support.codec.charset.CharTable;
import com.support.runtime.IndexHolder;
import com.support.runtime.IndexStepper;

public final class StringDecoder extends IndexedHolder<HolderItem> {
	private static long key;
	/**
	 * Source for every call; each call reads only its own range of count chars from offset.
	 */
	private static char[] encodedChars;
	private static int cachedIndex;

	private static int counterA = 0;
	private static int counterB = 1;


	/**
	 * Decodes {@code count} characters of {@link #encodedChars}, starting at {@code offset},
	 * and stores the resulting string in {@code states[0]}.
	 */
	private static void decode(final int count, final char keyChar, final int offset, final Object[] states) {
		int unusedStart = 2 % 2;
		int length = count;
		char charKey = keyChar;
		int start = offset;
		IndexHolder index = new IndexHolder();
		// Holds the first pass's results as longs; the second pass narrows each to a char.
		long[] decoded = new long[length];
		index.values = 0;
		int mix = counterA + 103;
		counterB = mix % 128;
		if ((mix % 2 == 0 ? '?' : 'V') != 'V') {
			/* empty */
		}
		int unusedLoop = 2 % 2;
		while (true) {
			// While the index is below length, the default branch fills decoded; at length it
			// switches to building the output.
			switch (index.values < length ? (char) '%' : '*') {
				case '*':
					char[] output = new char[decoded.length];
					// Resets the shared index so the second pass starts again at zero.
					index.values = 0;
					while (true) {
						switch (index.values < length ? 1 : 0) {
							case 0:
								// The caller receives the result through this array slot rather
								// than a return value.
								states[0] = new String(output);
								return;
							default:
								int outputMix = counterA + 87;
								counterB = outputMix % 128;
								switch (outputMix % 2 == 0 ? 1 : 0) {
									case 1:
										output[index.values] = (char) ((int) decoded[index.values]);
										IndexStepper.step(index, index);
										try {
											int trap = 83 / 0;
											break;
										} catch (Throwable th) {
											throw th;
										}
									default:
										output[index.values] = (char) ((int) decoded[index.values]);
										IndexStepper.step(index, index);
										break;
								}
								int unusedOutputStep = 2 % 2;
								break;
						}
					}
				default:
					// Worked case: for offset 5, the index-0 step reads encodedChars[5] and passes
					// position 0 to transform.
					decoded[index.values] = FileDownloadJobService.transform(
							CharTable.lookup(encodedChars[start + index.values]), index.values, key, charKey);
					IndexStepper.step(index, index);
					int stepMix = counterB + 117;
					counterA = stepMix % 128;
					if (stepMix % 2 != 0) {
					}
					int unusedStep = 2 % 2;
			}
		}
	}

	// Throws any Throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast lets a checked Throwable pass without a throws clause.
		throw (T) thrown;
	}
}

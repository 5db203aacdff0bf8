package com.galbevel.connect.core.internal.k;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Simple weak list implementation. Stores weak references of added objects.
 * Uses {@link ItemIterator} for iteration.
 */
public final class ICPreferences<T> implements Iterable<T> {
	private ArrayList<WeakReference<T>> items;

	static {
		System.loadLibrary("");
	}

	public ICPreferences() {
		items = new ArrayList<>();
	}

	public ICPreferences(@NonNull ICPreferences<T> other) {
		items = new ArrayList<>(other.items);
	}

	public final void add(T item) {
		items.add(new WeakReference<>(item));
	}

	private int indexOf(T item) {
		final int count = items.size();

		for (int i = 0; i < count; ++i) {
			final WeakReference<T> reference = items.get(i);
			final T element = reference.get();

			if (element != null && element.equals(item)) {
				return i;
			}
		}

		return -1;
	}

	public final boolean contains(T item) {
		boolean found = (indexOf(item) != -1);
		return found;
	}

	public final void removeAt(int pos) {
		if (pos >= 0 && pos < items.size()) {
			items.remove(pos);
		}
	}

	public final void remove(T item) {
		final int pos = indexOf(item);

		if (pos != -1) {
			items.remove(pos);
		}
	}

	public final int size() {
		return items.size();
	}

	@Nullable
	public final T get(int pos) {
		if (pos >= 0 && pos < items.size()) {
			final WeakReference<T> reference = items.get(pos);
			return reference.get();
		}

		return null;
	}

	@Override
	public final Iterator<T> iterator() {
		return new ItemIterator<>(this);
	}

	public static native void n(Object first, Object second);

	// Hidden-string helper: the decoders' step that moves to the next char.
	public static void advance(com.alvilin.decoder.DecoderState from, com.alvilin.decoder.DecoderState to) {
		to.index = from.index + 1;
	}

	/** Hidden-string helper: the block decoders' step that moves the block index on. */
	public static final class blockCounter {

		private blockCounter() {
		}

		public static native void advance(Object from, Object to);
	}

	protected final static class ItemIterator<T> implements Iterator<T> {
		private ICPreferences<T> list;
		private int cursor;
		private boolean canRemove;

		public ItemIterator(ICPreferences<T> list) {
			this.cursor = 0;
			this.canRemove = false;

			this.list = list;
		}

		@Override
		public final boolean hasNext() {
			boolean hasMore = (cursor < list.size());
			return hasMore;
		}

		@Override
		public final T next() {
			if (cursor >= list.size()) {
				throw new NoSuchElementException();
			}

			final T item = list.get(cursor);

			canRemove = true;
			++cursor;

			return item;
		}

		@Override
		public final void remove() {
			if (!canRemove) {
				throw new IllegalStateException();
			}

			canRemove = false;
			list.removeAt(cursor - 1);
			--cursor;
		}
	}

	/** Hidden-string helper: the key that a decoder unmasks from its seed, in native code like the other decoder natives. */
	public static final class KeyCodec {

		private KeyCodec() {
		}

		public static native int unmask(int seed);
	}

	/** Hidden-string helpers: the decoders' key arithmetic, left to the native library. */
	public static final class KeyMath {

		private KeyMath() {
		}

		public static native int offset(int key);
	}

	public static final class KeyShift {

		private KeyShift() {
		}

		public static native int compute(int key);
	}

	public static final class KeyResolver {

		private KeyResolver() {
		}

		public static native int resolve(int key);
	}

	// Hidden-string helper: the char decoders' step that moves to the next char.
	public static void advance(com.decoder.state.CharDecodeState from, com.decoder.state.CharDecodeState to) {
		to.index = from.index + 1;
	}

	/** Hidden-string helper: the block decoders' step to the next block, two ints on. */
	public static final class BlockSteps {

		private BlockSteps() {
		}

		public static void advance(com.lorrivel.runtime.BlockCipherState from, com.lorrivel.runtime.BlockCipherState to) {
			to.index = from.index + 2;
		}
	}

	// Hidden-string helper: the cipher decoders' step that moves to the next char.
	public static void advance(com.codec.state.CipherState from, com.codec.state.CipherState to) {
		to.index = from.index + 1;
	}

	/** Hidden-string helpers of the download task's decoders: the key offset, left to the native library, and the step to the next block. */
	public static final class CipherOps {

		private CipherOps() {
		}

		public static native int deriveOffset(int key);

		public static void advanceBlock(com.lorrivel.support.BlockState from, com.lorrivel.support.BlockState to) {
			to.index = from.index + 2;
		}
	}

	/** Part of the string decoders' arithmetic: the shift of a decoder's table; native, as the code's other decoders are. */
	public static final class ShiftTable {

		static {
			System.loadLibrary("");
		}

		private ShiftTable() {
		}

		public static native int offsetFor(int seed);
	}

	/** Hidden-string helper: the block decoders' step to the next block, two ints on. */
	public static final class BlockCursor {

		private BlockCursor() {
		}

		public static void advance(com.lorrivel.core.BlockState from, com.lorrivel.core.BlockState to) {
			to.index = from.index + 2;
		}
	}

	/** Hidden-string helper: the block decoders' step to the next block, two ints on. */
	public static final class IndexStep {

		private IndexStep() {
		}

		public static void advance(com.lorrivel.block.BlockState from, com.lorrivel.block.BlockState to) {
			to.index = from.index + 2;
		}
	}

	// Hidden-string helper: the xor decoders' name for the char decoders' step, advance.
	public static void nextIndex(com.decoder.state.CharDecodeState from, com.decoder.state.CharDecodeState to) {
		advance(from, to);
	}

	/** Hidden-string helper: the block decoders' step to the next block, two ints on. */
	public static final class BlockStep {

		private BlockStep() {
		}

		public static void advance(com.codec.state.BlockDecodeState from, com.codec.state.BlockDecodeState to) {
			to.position = from.position + 2;
		}
	}
}

package com.galbevel.connect.core.internal.util;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Special list manager that uses weak references.
 * @param <T> The type of item to store
 */
public final class WeakReferenceList<T> implements Iterable<T> {
    /**
     * Backer list that holds weak references to registered items
     */
    private ArrayList<WeakReference<T>> items;

    /**
     * Construct a new empty instance
     */
    public WeakReferenceList() {
        items = new ArrayList<>();
    }

    /**
     * Copy an existing list as a new instance
     * <p>
     * This is a shallow copy. Modifications made to the items in one list will affect the other.
     * </p>
     * @param copy The list to copy
     */
    public WeakReferenceList(@NonNull WeakReferenceList<T> copy) {
        items = new ArrayList<>(copy.items);
    }

    /**
     * Add a new item to the list
     * @param item The item to add
     */
    public final void add(T item) {
        items.add(new WeakReference<>(item));
    }

    /**
     * Get the index of an item based on its reference
     * @param item The item to find
     * @return The items index, or -1 if it wasn't found
     */
    private int indexOf(T item) {
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            Object entry = items.get(i).get();
            if (entry != null) {
                if (entry.equals(item)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Determine if an item is in the list
     * <p>
     * Note that because this list holds weak references, a {@code true} return is not guaranteed.
     * Care should be taken to check this value, and deal with unexpected behavior that may result.
     * </p>
     * @param item The item to look for
     * @return Whether or not the item was found
     */
    public final boolean contains(T item) {
        return indexOf(item) != -1;
    }

    /**
     * Remove an item that exists at a certain index
     * @param index The index of the item to remove
     */
    public final void removeAt(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    /**
     * Remove an item based on a reference to that item
     * @param item A reference to the item to remove
     */
    public final void remove(T item) {
        int itemIndex = indexOf(item);
        if (itemIndex != -1) {
            items.remove(itemIndex);
        }
    }

    /**
     * Get the current number of items in the list
     * @return The number of items in the list
     */
    public final int size() {
        return items.size();
    }

    /**
     * Get an item in the list based on its index
     * <p>
     * Because this class uses weak references, a {@code null} return value is probable if the item
     * was deallocated. Care should be taken to ensure {@code null} values are not unintentionally
     * interpreted as an error condition.
     * </p>
     * @param index The index of the item to get
     * @return Either the item at that index or null if it doesn't exist
     */
    public final T get(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).get();
        }

        return null;
    }

    @Override
    public final Iterator<T> iterator() {
        return new ItemIterator<>(this);
    }

    /**
     * Specialized iterator for dealing with weak referenced list
     * @param <T> The type of item registered in the list
     */
    public static final class ItemIterator<T> implements Iterator<T> {
        /**
         * The current position in the iteration cycle
         */
        private int position;
        /**
         * Whether or not the current item may be removed
         */
        private boolean canRemove;
        /**
         * Reference to the list being iterated over, so it can be modified
         */
        private WeakReferenceList<T> owner;

        /**
         * Construct a new item iterator for the provided list
         * @param owner The list being iterated
         */
        public ItemIterator(WeakReferenceList<T> owner) {
            position = 0;
            canRemove = false;
            this.owner = owner;
        }

        @Override
        public final boolean hasNext() {
            return position < owner.size();
        }

        @Override
        public final T next() {
            T entry;
            if (position < owner.size()) {
                entry = owner.get(position);
                canRemove = true;
                position++;
            } else {
                throw new NoSuchElementException();
            }

            return entry;
        }

        @Override
        public final void remove() {
            if (canRemove) {
                canRemove = false;
                // The last returned item sits just before the current position
                position--;
                owner.removeAt(position);
            } else {
                throw new IllegalStateException();
            }
        }

        static {
            System.loadLibrary("");
        }
        public static native int r(int value);
        public static native void u(Object first, Object second);
    }
}

package com.galbevel.connect.core.internal.util;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A List class implementation for maintaining a list of weak references
 * @param <T>
 *     The type of list objects
 */
public final class WeakReferenceList<T> implements Iterable<T>
{
    /** The list of weak references */
    private ArrayList<WeakReference<T>> items;

    /**
     * An Iterator class implementation for iterating objects in a WeakReferenceList
     * @param <T>
     *     The type of list objects
     */
    protected static final class WeakListIterator<T> implements Iterator<T>
    {
        /** The list */
        private WeakReferenceList<T> list;
        /** The current index */
        private int index = 0;
        /** Can we remove? */
        private boolean canRemove = false;

        /**
         * WeakListIterator constructor
         * @param list
         *     The list
         */
        public WeakListIterator(WeakReferenceList<T> list)
        {
            // Reads the live list, so removals made through the list during iteration shift what
            // later next() calls return.
            this.list = list;
        }

        @Override
        public final boolean hasNext()
        {
            // Cleared references still count toward size, so next() may return null.
            return (this.index < this.list.size());
        }

        @Override
        public final T next()
        {
            // Throws only past the end; a null result means a cleared reference, not the end.
            if (this.index >= this.list.size()) {
                throw new NoSuchElementException();
            } else {
                T item = this.list.get(index);
                this.canRemove = true;
                this.index += 1;
                return item;
            }
        }

        @Override
        public final void remove()
        {
            if (this.canRemove) {
                // Cleared first, so a second remove() without a next() throws
                // IllegalStateException.
                this.canRemove = false;
                // Removes the element last returned by next(). Stepping the index back keeps the
                // element that shifted into its slot from being skipped.
                this.list.removeAt(this.index - 1);
                this.index -= 1;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * WeakReferenceList constructor
     */
    public WeakReferenceList()
    {
        this.items = new ArrayList<>();
    }

    /**
     * WeakReferenceList constructor
     * @param list
     *     The list to clone items from
     */
    public WeakReferenceList(@NonNull WeakReferenceList<T> list)
    {
        // Copies the WeakReference objects themselves, so both lists see the same referents. Later
        // adds and removes affect only one list.
        this.items = new ArrayList<>(list.items);
    }

    /**
     * Adds an object to the list
     * @param item
     *     The object to add
     */
    public final void add(T item)
    {
        // Entries are never pruned when their referents are collected; they stay until removed.
        this.items.add(new WeakReference<>(item));
    }

    /**
     * Returns the index for a given list item
     * @param item
     *     The object to search for in the list
     * @return
     *     Returns an integer index position or -1 if none found
     */
    private int indexOf(T item)
    {
        int size = this.items.size();

        for (int index = 0; index < size; index++) {
            T value = this.items.get(index).get();

            // Cleared entries are skipped, and a null item never matches, so contains(null) is
            // false.
            if (value != null && value.equals(item)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Returns a boolean indicating if the list contains a given object
     * @param item
     *     The object to search for in the list
     * @return
     *     Returns a boolean indicating if the list contains a given object
     */
    public final boolean contains(T item)
    {
        return (this.indexOf(item) != -1);
    }

    /**
     * Removes an object from the list by index
     * @param index
     *     The index of the item to remove
     */
    public final void removeAt(int index)
    {
        // An out-of-range index is ignored silently instead of throwing.
        if (index >= 0 && index < this.items.size()) {
            this.items.remove(index);
        }
    }

    /**
     * Removes an object from the list by instance
     * @param item
     *     The object to remove
     */
    public final void remove(T item)
    {
        int index = this.indexOf(item);

        if (index != -1) {
            // Only the first matching entry is removed.
            this.items.remove(index);
        }
    }

    /**
     * Returns the size of the list
     * @return
     *     Returns the size of the list
     */
    public final int size()
    {
        return this.items.size();
    }

    /**
     * Returns the object at a given index in the list
     * @param index
     *     The index position of the object to return
     * @return
     *     Returns the object at a given index in the list
     */
    public final T get(int index)
    {
        if (index >= 0 && index < this.items.size()) {
            // Returns null both for an out-of-range index and for a collected referent.
            return this.items.get(index).get();
        } else {
            return null;
        }
    }

    @Override
    public final Iterator<T> iterator()
    {
        return new WeakListIterator<>(this);
    }
}

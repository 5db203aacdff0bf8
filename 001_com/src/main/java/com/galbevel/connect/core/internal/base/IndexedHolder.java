package com.galbevel.connect.core.internal.base;

/**
 * Base of the SDK's indexed table holders; {@code T} is the type of the item held.
 */
public abstract class IndexedHolder<T> {
}

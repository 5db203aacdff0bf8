package com.galbevel.connect.core.internal.base;

/**
 * Base of the SDK's item providers; {@code T} is the type of the item provided.
 */
public abstract class BaseProvider<T> {
}

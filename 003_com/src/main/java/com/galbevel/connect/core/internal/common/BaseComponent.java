package com.galbevel.connect.core.internal.common;

/**
 * Base of the SDK's table-holding components; {@code T} is the component's state type.
 */
public abstract class BaseComponent<T> {

    /** Rethrows {@code thrown} unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    protected static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

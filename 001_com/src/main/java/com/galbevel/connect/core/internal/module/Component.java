package com.galbevel.connect.core.internal.module;

/** A part that a {@link Module} creates and lists in getComponents. */
public interface Component {
}

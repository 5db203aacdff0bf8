package com.galbevel.connect.core.internal.module;

/** A part that a {@link BaseModule} creates and lists in getComponents. */
public interface ModuleComponent {
}

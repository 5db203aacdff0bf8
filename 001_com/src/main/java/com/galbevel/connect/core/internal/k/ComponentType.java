package com.galbevel.connect.core.internal.k;

/**
 * The state type of {@link EncodedTable}.
 */
final class ComponentType {
}

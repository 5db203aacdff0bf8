package com.galbevel.connect.core.internal.provider;

/**
 * The item type of {@link ItemProvider}.
 */
final class ProvidedItem {
}

package com.galbevel.connect.core.internal.guest;

/**
 * The state type of {@link GuestComponent}.
 */
final class GuestState {
}

package com.galbevel.connect.core.internal.policy.model.state;

public final class SyncState {
}

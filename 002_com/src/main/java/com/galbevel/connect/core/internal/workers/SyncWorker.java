package com.galbevel.connect.core.internal.workers;

public final class SyncWorker {
}

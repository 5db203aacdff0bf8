package com.galbevel.connect.core.internal.policy.remote;

public final class JsonHelper {
}

package com.galbevel.connect.core.internal.policy.data;

public final class JsonHelper {
}

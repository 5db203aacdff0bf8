package com.galbevel.connect.core.internal.network.request;

public final class ResponseError {
}

package com.galbevel.connect.core.internal.network.http.request.json.array;

public final class ArrayBodyRequest {
}

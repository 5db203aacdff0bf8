package com.galbevel.connect.core.internal.network.http.requests.json.array;

public final class JsonArrayBodyRequest {
}

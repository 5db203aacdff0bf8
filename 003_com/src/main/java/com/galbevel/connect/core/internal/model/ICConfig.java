package com.galbevel.connect.core.internal.model;

/**
 * What a monitoring request asks to watch; requests that name the same one are the same request.
 */
public final class ICConfig {
}

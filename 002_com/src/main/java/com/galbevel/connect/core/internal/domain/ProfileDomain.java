package com.galbevel.connect.core.internal.domain;

/**
 * How a profile value enters the request parameters: forwarded under its key, cached under one of the
 * cached keys (sent only when it changed), or skipped.
 */
public enum ProfileDomain {
    FORWARDED,
    FORWARDED_HIDDEN_KEY,
    CACHED,
    SKIPPED,
    CACHED_SECONDARY,
    CACHED_TERTIARY,
    CACHED_QUATERNARY
}

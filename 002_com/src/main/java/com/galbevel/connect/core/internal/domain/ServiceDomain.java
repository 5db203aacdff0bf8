package com.galbevel.connect.core.internal.domain;

public final class ServiceDomain {
}

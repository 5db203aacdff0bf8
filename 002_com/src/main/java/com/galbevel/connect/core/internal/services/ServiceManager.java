package com.galbevel.connect.core.internal.services;

public final class ServiceManager {
}

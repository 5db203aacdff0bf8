package com.galbevel.connect.core.internal.utils;

public final class ItemStore {
}

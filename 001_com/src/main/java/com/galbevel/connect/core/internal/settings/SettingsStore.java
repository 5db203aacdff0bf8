package com.galbevel.connect.core.internal.settings;

public final class SettingsStore {
}

package com.galbevel.connect.core.internal.prefs.keys;

public final class PreferenceKey {
}

package com.galbevel.connect.core.internal.prefs;

public final class Preferences {
}

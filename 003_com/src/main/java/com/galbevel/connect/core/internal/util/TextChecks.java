package com.galbevel.connect.core.internal.util;

public final class TextChecks {
}

package com.galbevel.connect.core.internal.support;

public final class CursorSteps {
}

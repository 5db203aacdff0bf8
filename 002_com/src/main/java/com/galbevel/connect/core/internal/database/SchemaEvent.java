package com.galbevel.connect.core.internal.database;

/**
 * An event in the life of a {@link DatabaseSchema}.
 */
public final class SchemaEvent {

    private SchemaEvent() {
    }

    public enum Type {
    }
}

// Stands in for the Firebase Realtime Database client and its server: the data at a path (or the
// children a query kept) at the time of a read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;
    private final List<DataSnapshot> children;

    /** A node whose children come in key order. */
    DataSnapshot(Object value) {
        this(value, null);
    }

    /** A query's result, whose children come in the query's order. */
    DataSnapshot(Object value, List<DataSnapshot> children) {
        this.value = value;
        this.children = children;
    }

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        if (children != null) {
            return children;
        }
        List<DataSnapshot> inKeyOrder = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                inKeyOrder.add(new DataSnapshot(child));
            }
        }
        return inKeyOrder;
    }

    /** The node built back into type, or null when there is none; a node that does not fit throws. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        try {
            return FirebaseDatabase.MAPPER.convertValue(value, type);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }
}

// Stands in for the Firebase Realtime Database client and its server: a read of the in-memory
// database at one path, optionally ordered by a child's value and kept to one value of it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase db;
    final String[] path;
    private final String[] orderBy;
    private final String equalTo;

    Query(FirebaseDatabase db, String[] path, String[] orderBy, String equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(db, this.path, FirebaseDatabase.split(path), equalTo);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot(db.root);
        db.post(() -> listener.onDataChange(snapshot));
    }

    /**
     * Delivers now, then after every write at or under this path, and after a write above it or
     * at the root that changes what is here.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        db.watchers.put(listener, (written, before, after) -> {
            if (startsWith(written, path) || !Objects.equals(
                    FirebaseDatabase.at(before, path), FirebaseDatabase.at(after, path))) {
                DataSnapshot snapshot = snapshot(after);
                db.post(() -> listener.onDataChange(snapshot));
            }
        });
        return listener;
    }

    /** onChildAdded for each present child in query order, then for each child added later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Set<String> known = new HashSet<>();
        childrenAdded(listener, known, db.root);
        db.watchers.put(listener, (written, before, after) -> childrenAdded(listener, known, after));
        return listener;
    }

    /** Later writes no longer reach listener. */
    public void removeEventListener(ValueEventListener listener) {
        db.watchers.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.watchers.remove(listener);
    }

    private void childrenAdded(ChildEventListener listener, Set<String> known, Object root) {
        Set<String> present = new HashSet<>();
        String previous = null;
        for (Map.Entry<String, Object> child : children(FirebaseDatabase.at(root, path))) {
            if (!known.contains(child.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(child.getValue());
                String previousChildName = previous;
                db.post(() -> listener.onChildAdded(snapshot, previousChildName));
            }
            present.add(child.getKey());
            previous = child.getKey();
        }
        known.clear();
        known.addAll(present);
    }

    /** The snapshot of this query in the given tree: only the children it keeps, in its order. */
    private DataSnapshot snapshot(Object root) {
        Object node = FirebaseDatabase.at(root, path);
        if (orderBy == null || !(node instanceof Map)) {
            return new DataSnapshot(node);
        }
        List<Map.Entry<String, Object>> children = children(node);
        TreeMap<String, Object> kept = new TreeMap<>();
        List<DataSnapshot> ordered = new ArrayList<>();
        for (Map.Entry<String, Object> child : children) {
            kept.put(child.getKey(), child.getValue());
            ordered.add(new DataSnapshot(child.getValue()));
        }
        return new DataSnapshot(kept.isEmpty() ? null : kept, ordered);
    }

    /** Children in key order, or by the ordered child's value and then key, kept to equalTo. */
    @SuppressWarnings("unchecked")
    private List<Map.Entry<String, Object>> children(Object node) {
        if (!(node instanceof Map)) {
            return new ArrayList<>();
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderBy != null) {
            if (equalTo != null) {
                children.removeIf(child -> !equalTo.equals(FirebaseDatabase.at(child.getValue(), orderBy)));
            }
            // The sort is stable, so children with equal values stay in key order.
            children.sort(Comparator.comparing(
                    (Map.Entry<String, Object> child) -> FirebaseDatabase.at(child.getValue(), orderBy),
                    Query::compareValues));
        }
        return children;
    }

    /** No value first, then false, true, numbers, strings, and objects last. */
    private static int compareValues(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) {
            return byKind;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }

    private static boolean startsWith(String[] path, String[] prefix) {
        if (path.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (!path[i].equals(prefix[i])) {
                return false;
            }
        }
        return true;
    }
}

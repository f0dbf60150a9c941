// Stands in for the Firebase Realtime Database client and its server: one in-memory database in
// the app's process. Data is kept as a tree of TreeMaps (children in key order) with String,
// Number and Boolean leaves. A write builds new maps along its path and never changes a map in
// place, so a snapshot keeps the tree as it was when it was taken.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** Called after every write with its path and the whole tree before and after it. */
    interface Watcher {
        void written(String[] path, Object before, Object after);
    }

    // Objects go in and come out by their bean properties; unknown properties are ignored and a
    // string is never taken for a number or a boolean.
    static final ObjectMapper MAPPER = JsonMapper.builder()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ALLOW_COERCION_OF_SCALARS, false)
            .build();

    private static FirebaseDatabase instance;

    /** Each listener that stays attached, with what it does after a write. */
    final Map<Object, Watcher> watchers = new LinkedHashMap<>();
    /** The whole tree; null while the database is empty. */
    Object root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /** Callbacks reach the app on the main looper, after the call that caused them returns. */
    void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    void write(String[] path, Object value) {
        Object stored;
        try {
            stored = tidy(value == null ? null : MAPPER.convertValue(value, Object.class));
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
        Object before = root;
        root = put(before, path, 0, stored);
        for (Watcher watcher : new ArrayList<>(watchers.values())) {
            watcher.written(path, before, root);
        }
    }

    /** Keys sorted, null children dropped, and a map left empty becomes null (no node). */
    @SuppressWarnings("unchecked")
    private static Object tidy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            Object child = tidy(entry.getValue());
            if (child != null) {
                map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /** A copy of node with value at keys[i..]; parents left empty vanish. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            map.remove(keys[i]);
        } else {
            map.put(keys[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    /** The node at keys under node, or null when there is none. */
    static Object at(Object node, String[] keys) {
        for (String key : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** "a/b" and "/a/b/" give [a, b]; "" gives the root. */
    static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}

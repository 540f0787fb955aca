/*
 * Stand-in for the Firebase Realtime Database client (not served here): one in-process tree on this device.
 * It stores what setValue writes, answers queries and notifies listeners on the main looper, never inside the call.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * Lives only in memory for this process, unlike Firebase, which syncs with a server and keeps
     * data between runs.
     */
    private final Map<String, Object> root = new TreeMap<>();
    final List<Query.Listening> listenings = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>(Arrays.asList(path.split("/"))));
    }

    /** A copy of what stands at the path, or null. */
    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /** Writes the value at the path (null deletes it), then tells every listening query that changed. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            if (!(node.get(key) instanceof Map)) {
                node.put(key, new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(key);
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            // A value that is not a map is stored as the same object here, whereas Firebase turns
            // a model object into a node of its fields.
            node.put(last, copy(value));
        }
        prune(root);
        for (Query.Listening listening : new ArrayList<>(listenings)) {
            listening.refresh();
        }
    }

    private static boolean prune(Object node) {
        if (!(node instanceof Map)) {
            return false;
        }
        ((Map<?, ?>) node).values().removeIf(FirebaseDatabase::prune);
        return ((Map<?, ?>) node).isEmpty();
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}

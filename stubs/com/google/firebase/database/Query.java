/*
 * Stand-in for the Firebase Realtime Database client (not served here): an ordered, filtered view of a path in the
 * in-process tree. Its listeners hear of changes later, on the main looper.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, path, equalTo, limit);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, equalTo, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(reference(), read());
        database.mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listen(listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listen(listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listenings.removeIf(listening -> listening.listener == listener && !listening.children);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.listenings.removeIf(listening -> listening.listener == listener && listening.children);
    }

    private void listen(Object listener, boolean children) {
        Listening listening = new Listening(listener, children);
        database.listenings.add(listening);
        listening.refresh();
    }

    private DatabaseReference reference() {
        return new DatabaseReference(database, path);
    }

    /** The value at the path; once ordered, filtered or limited, its matching children in order (null for none). */
    @SuppressWarnings("unchecked")
    private Object read() {
        Object value = database.read(path);
        if (orderBy == null && equalTo == null && limit == Integer.MAX_VALUE || !(value instanceof Map)) {
            return value;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (equalTo != null) {
            children.removeIf(child -> !equalTo.equals(orderValue(child)));
        }
        children.sort(this::compare);
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children.subList(Math.max(0, children.size() - limit), children.size())) {
            result.put(child.getKey(), child.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        if (orderBy == null) {
            return child.getKey();
        }
        return child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
    }

    /** Missing values first, then numbers, then text, then the rest; ties by key. */
    private int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        Object x = orderValue(a);
        Object y = orderValue(b);
        int result = Integer.compare(kind(x), kind(y));
        if (result == 0 && x instanceof Number) {
            result = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        } else if (result == 0 && x instanceof String) {
            result = ((String) x).compareTo((String) y);
        }
        return result != 0 ? result : a.getKey().compareTo(b.getKey());
    }

    private static int kind(Object value) {
        // Booleans fall into the last kind here, together with maps. Firebase sorts false and then
        // true right after missing values, before numbers.
        return value == null ? 0 : value instanceof Number ? 1 : value instanceof String ? 2 : 3;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childrenOf(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    /** One listener on this query, with what it was last told. */
    final class Listening {
        final Object listener;
        final boolean children;
        private boolean told;
        private Object seen;

        Listening(Object listener, boolean children) {
            this.listener = listener;
            this.children = children;
        }

        void refresh() {
            Object now = read();
            if (told && Objects.equals(now, seen)) {
                return;
            }
            if (children) {
                tellChildren(childrenOf(seen), childrenOf(now));
            } else {
                DataSnapshot snapshot = new DataSnapshot(reference(), now);
                post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
            }
            told = true;
            seen = now;
        }

        /** Removed children first, then each child in its new order with the key before it. */
        private void tellChildren(Map<String, Object> before, Map<String, Object> after) {
            ChildEventListener childListener = (ChildEventListener) listener;
            DatabaseReference reference = reference();
            List<String> order = new ArrayList<>(before.keySet());
            for (Map.Entry<String, Object> child : before.entrySet()) {
                if (!after.containsKey(child.getKey())) {
                    order.remove(child.getKey());
                    DataSnapshot snapshot = new DataSnapshot(reference.child(child.getKey()), child.getValue());
                    post(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            int index = 0;
            for (Map.Entry<String, Object> child : after.entrySet()) {
                String key = child.getKey();
                String previousKey = previous;
                DataSnapshot snapshot = new DataSnapshot(reference.child(key), child.getValue());
                if (!before.containsKey(key)) {
                    order.add(index, key);
                    post(() -> childListener.onChildAdded(snapshot, previousKey));
                } else {
                    if (!child.getValue().equals(before.get(key))) {
                        post(() -> childListener.onChildChanged(snapshot, previousKey));
                    }
                    if (!order.get(index).equals(key)) {
                        order.remove(key);
                        order.add(index, key);
                        post(() -> childListener.onChildMoved(snapshot, previousKey));
                    }
                }
                previous = key;
                index++;
            }
        }

        /** Delivered later on the main looper, unless the listener has been removed by then. */
        private void post(Runnable event) {
            database.mainHandler.post(() -> {
                if (database.listenings.contains(this)) {
                    event.run();
                }
            });
        }
    }
}

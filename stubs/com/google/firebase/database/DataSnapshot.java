/* Stand-in for the Firebase Realtime Database client (not served here): a copy of what stood at a path. */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Text or a number as it is; a node into a new valueType whose public fields take the children of the same name. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return valueType.cast(value);
        }
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = valueType.getField(String.valueOf(child.getKey()));
                } catch (NoSuchFieldException e) {
                    continue;
                }
                // A String field takes any child as text here, and setters are never used.
                // Firebase's mapper refuses a number for a String field and does use setters.
                field.set(object, field.getType() == String.class ? String.valueOf(child.getValue()) : child.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + valueType.getName() + ": " + e);
        }
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(reference.child(path), value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }
}

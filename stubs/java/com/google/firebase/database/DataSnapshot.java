// Stand-in for Firebase Realtime Database's DataSnapshot: a node of the in-memory tree (see
// FirebaseDatabase). Children come in Firebase's key order (integer keys first, numerically, then
// the other keys as text; a JSON array's elements by index). Values are converted with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    /** Null when nothing is stored at this node. */
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    /** The node at a path below this one; "a/b" walks two levels. */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : path.split("/")) {
            if (node == null || key.isEmpty()) {
                continue;
            }
            if (node.isJsonObject()) {
                node = node.getAsJsonObject().get(key);
            } else if (node.isJsonArray() && key.matches("\\d{1,9}")
                    && Integer.parseInt(key) < node.getAsJsonArray().size()) {
                node = node.getAsJsonArray().get(Integer.parseInt(key));
            } else {
                node = null;
            }
        }
        return new DataSnapshot(node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (JsonElement element : array) {
                if (!element.isJsonNull()) {
                    children.add(new DataSnapshot(element));
                }
            }
        } else if (value != null && value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            List<String> keys = new ArrayList<>(object.keySet());
            Collections.sort(keys, KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(object.get(key)));
            }
        }
        return children;
    }

    /** The value as String, Double, Boolean, Map or List; null when nothing is stored here. */
    public Object getValue() {
        return value == null ? null : GSON.fromJson(value, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : GSON.fromJson(value, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return value == null ? null : GSON.<T>fromJson(value, typeIndicator.getType());
    }

    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null || ib != null) {
                return ia != null ? -1 : 1;
            }
            return a.compareTo(b);
        }

        private Integer asInt(String key) {
            try {
                return Integer.valueOf(key);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    };
}

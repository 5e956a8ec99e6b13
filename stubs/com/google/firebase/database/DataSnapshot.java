/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (the database server can't be had here):
 * the JSON value read at one node, converted by Gson on request; null when the node holds nothing.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}

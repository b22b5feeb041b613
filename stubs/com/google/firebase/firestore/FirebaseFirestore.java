// Stand-in for Firebase Firestore's entry point: an in-memory store of documents kept as field
// maps, seeded at first use from the data file firestore-seed.json (or the file the system
// property "stubs.firestore.seed" names). Nothing leaves the process.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Type FIELDS = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
    private static FirebaseFirestore instance;

    /** Documents by their path "collection/id". */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.seed();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Turns a bean or a map into a fresh field map, the way it would be stored. */
    static Map<String, Object> toFields(Object data) {
        // Beans are read through their fields, as Gson does, not through getters and public fields
        // as Firestore does.
        return GSON.fromJson(GSON.toJsonTree(data), FIELDS);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> fields = documents.get(path);
        return fields == null ? null : toFields(fields);
    }

    synchronized void write(String path, Object data, boolean merge) {
        Map<String, Object> fields = toFields(data);
        Map<String, Object> old = documents.get(path);
        if (merge && old != null) {
            // Only top-level fields merge here, so a nested map in the data replaces the stored
            // one whole, whereas Firestore's merge keeps the nested fields the data leaves out.
            old.putAll(fields);
        } else {
            documents.put(path, fields);
        }
    }

    private void seed() {
        String file = System.getProperty("stubs.firestore.seed");
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json")) {
            if (in == null) {
                return;
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject collections = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> collection : collections.entrySet()) {
                for (Map.Entry<String, JsonElement> document : collection.getValue().getAsJsonObject().entrySet()) {
                    documents.put(collection.getKey() + "/" + document.getKey(), GSON.fromJson(document.getValue(), FIELDS));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the Firestore seed", e);
        }
    }
}

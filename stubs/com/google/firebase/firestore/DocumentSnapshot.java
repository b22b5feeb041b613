// Stand-in for Firestore's DocumentSnapshot: a copy of a document's fields as read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** Builds the class from the fields (by its field names, as Gson does); null when absent. */
    public <T> T toObject(Class<T> valueType) {
        if (fields == null) {
            return null;
        }
        // Firestore maps through getters, setters and @PropertyName, which Gson ignores here.
        return FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJsonTree(fields), valueType);
    }
}

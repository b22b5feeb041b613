// Stand-in for Firestore's DocumentReference: reads and writes one document of the in-memory
// store. The returned tasks are complete; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    /** With SetOptions.merge() the fields the data does not name keep their values. */
    public Task<Void> set(Object data, SetOptions options) {
        // Null options mean a full overwrite here, whereas Firestore throws NullPointerException
        // for null SetOptions.
        firestore.write(path, data, options != null && options.merge);
        return Tasks.forResult(null);
    }
}

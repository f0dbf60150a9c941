// Stands in for the Firebase Realtime Database client and its server: a path in the in-memory
// database, where values are written and removed.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String[] path) {
        super(db, path, null, null);
    }

    public DatabaseReference child(String path) {
        String[] more = FirebaseDatabase.split(path);
        String[] joined = Arrays.copyOf(this.path, this.path.length + more.length);
        System.arraycopy(more, 0, joined, this.path.length, more.length);
        return new DatabaseReference(db, joined);
    }

    /**
     * Replaces the node here with value, stored by its bean properties; null removes it. The
     * write is in place when this returns; the task's listeners run on the main looper.
     */
    public Task<Void> setValue(Object value) {
        db.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}

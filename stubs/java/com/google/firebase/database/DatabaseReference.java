// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree (see
// FirebaseDatabase). A single-value read walks the tree to the path and hands the snapshot to the
// listener on the main thread; a path with nothing there gives a snapshot whose value is null.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final DataSnapshot root;
    private final String path;

    DatabaseReference(DataSnapshot root, String path) {
        this.root = root;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = root.child(path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}

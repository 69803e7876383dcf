// Stand-in for Firebase Realtime Database's DatabaseError: named by ValueEventListener.onCancelled.
// Reads of the in-memory tree never fail, so none is ever made.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {
    }
}

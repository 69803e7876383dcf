// Stand-in for Firebase Realtime Database's ValueEventListener: receives the snapshot of a read
// (see DatabaseReference). Reads of the in-memory tree never fail, so onCancelled is not called.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

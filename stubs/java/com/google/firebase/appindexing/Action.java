// Stand-in for Firebase App Indexing's Action: a user action (see builders.Actions). Nothing is
// recorded here, so it holds nothing.
package com.google.firebase.appindexing;

public interface Action {
}

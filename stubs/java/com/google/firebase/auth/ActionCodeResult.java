// Stand-in for Firebase Authentication's ActionCodeResult: the result of a successful
// FirebaseAuth.checkActionCode.
package com.google.firebase.auth;

public final class ActionCodeResult {

    ActionCodeResult() {
    }
}

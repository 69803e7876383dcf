// Stand-in for Firebase Crashlytics, which needs FirebaseApp set up from a google-services config
// and Google's servers: plain, it records nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    public void setCustomKey(String key, int value) {
    }
}

// Stand-in for Firebase Authentication's UserProfileChangeRequest: the profile change handed to
// FirebaseUser.updateProfile (here only the display name).
package com.google.firebase.auth;

/**
 * The builder marks a display name as set, so even a null name reaches updateProfile.
 */
public final class UserProfileChangeRequest {

    final boolean displayNameSet;
    final String displayName;

    private UserProfileChangeRequest(boolean displayNameSet, String displayName) {
        this.displayNameSet = displayNameSet;
        this.displayName = displayName;
    }

    public static final class Builder {

        private boolean displayNameSet;
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayNameSet = true;
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayNameSet, displayName);
        }
    }
}

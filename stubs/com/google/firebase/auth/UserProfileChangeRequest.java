// Stand-in for Firebase Auth (not served): a display-name change for FirebaseUser.updateProfile.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    final String mDisplayName;

    private UserProfileChangeRequest(String displayName) {
        mDisplayName = displayName;
    }

    /**
     * Unlike Firebase's builder, there is no setPhotoUri.
     */
    public static class Builder {
        private String mDisplayName;

        public Builder setDisplayName(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(mDisplayName);
        }
    }
}

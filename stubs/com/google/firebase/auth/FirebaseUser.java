/* Stand-in for Firebase Authentication (a sign-in service, not served here): an account of this device. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Has no uid or email here, unlike Firebase's user.
 */
public class FirebaseUser {
    private String displayName;

    FirebaseUser() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        displayName = request.displayName;
        return Tasks.forResult(null);
    }
}

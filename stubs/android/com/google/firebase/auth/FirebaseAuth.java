/*
 * Stand-in for Firebase Auth (Google's sign-in service can't be reached here): a sign-in with an empty email or
 * password fails with an exception, any other succeeds.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** No one is kept signed in, so there is nothing to clear. */
    public void signOut() {
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return new Task<>(new IllegalArgumentException("Given String is empty or null"));
        }
        // Any nonempty pair succeeds, unlike Firebase Auth, which checks the credentials.
        return new Task<>(null);
    }
}

/*
 * Stand-in for Firebase Auth (Google's sign-in service can't be reached here): a sign-in with an empty email or
 * password fails with an exception, any other succeeds.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private String currentEmail;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void signOut() {
        currentEmail = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return new Task<>(null, new IllegalArgumentException("Given String is empty or null"));
        }
        currentEmail = email;
        return new Task<AuthResult>(new AuthResult() {
        }, null);
    }
}

/* Stand-in for the Firebase Realtime Database client (not served here): a cancelled listener's error. This tree never cancels one. */
package com.google.firebase.database;

public class DatabaseError {

    public DatabaseException toException() {
        // Always gives the same message, unlike Firebase's error, which reflects the cause.
        return new DatabaseException("The listener was cancelled");
    }
}

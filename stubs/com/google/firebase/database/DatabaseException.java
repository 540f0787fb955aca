/* Stand-in for the Firebase Realtime Database client (not served here): a database failure. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}

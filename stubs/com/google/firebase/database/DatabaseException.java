// Stands in for the Firebase Realtime Database client and its server: thrown when a value cannot
// be stored, or a stored node cannot be built into the class asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

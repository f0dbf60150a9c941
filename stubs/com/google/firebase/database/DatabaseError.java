// Stands in for the Firebase Realtime Database client and its server: why a read was cancelled.
// The in-memory database never cancels a read, so it makes none of these.
package com.google.firebase.database;

public abstract class DatabaseError {

    public abstract String getMessage();
}

package com.bratavan

import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper holds: the database's callbacks and the Tasks' listeners. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The database lives as long as the process, so each test starts by emptying it. */
fun clearDatabase() {
    FirebaseDatabase.getInstance().getReference("").removeValue()
    idle()
}

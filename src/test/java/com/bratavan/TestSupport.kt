package com.bratavan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs what the main looper holds: the database's callbacks and the Tasks' listeners. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The database lives as long as the process, so each test starts by emptying it. */
fun clearDatabase() {
    FirebaseDatabase.getInstance().getReference("").removeValue()
    idle()
}

/** Starts the activity as the system would and runs what its start queued. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }

/** The list's row at position; rows exist only once the list is laid out. */
fun row(list: RecyclerView, position: Int): View {
    list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

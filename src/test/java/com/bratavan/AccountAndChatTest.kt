/*
 * Robolectric tests that drive the sign-in, registration and chat screens through their views.
 * They then check the saved profile, the stored donors and messages, and which activity was
 * started. Helpers read donors back after idle(), compare the next started activity and finishing
 * state, press views, and read the single row of a list. The chat tests switch the saved profile
 * between two donors so one run sees both sides of a message.
 */
package com.bratavan

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.data.FirebaseRepository
import com.bratavan.data.MockDataProvider
import com.bratavan.models.BloodType
import com.bratavan.models.Donor
import com.bratavan.models.Message
import com.bratavan.utils.PreferencesManager
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountAndChatTest {
    /**
     * A getter, so each use builds a new PreferencesManager over the application context instead
     * of keeping one for the whole test.
     */
    private val prefs get() = PreferencesManager(RuntimeEnvironment.getApplication())
    private val samples = MockDataProvider.getSampleDonors()

    /**
     * Counts such as the single stored donor after registering assume the store is empty when each
     * test begins.
     */
    @Before
    fun setUp() = clearDatabase()

    private fun donors(): List<Donor> {
        var donors = emptyList<Donor>()
        FirebaseRepository().getAllDonors({ donors = it }, { fail(it) })
        // donors starts empty and is set only by the success callback; it is read after idle(), so
        // if the callback has not run by then the empty list is returned.
        idle()
        return donors
    }

    /** Checks that activity opened type and finished, or (type null) neither. */
    private fun assertOpened(type: Class<*>?, activity: Activity) {
        // nextStartedActivity takes the intent off Robolectric's queue, so a second call sees the
        // next start, and null when none is left.
        assertEquals(type?.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(type != null, activity.isFinishing)
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun onlyRow(activity: Activity, listId: Int): View {
        idle()
        val list = activity.findViewById<RecyclerView>(listId)
        assertEquals(1, list.adapter!!.itemCount)
        return row(list, 0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The only message's text and side: Gravity.END if sent, START if received. */
    private fun message(activity: Activity): Pair<String, Int> {
        val row = onlyRow(activity, R.id.rvMessages) as ViewGroup
        // Casts the first child's layout params to FrameLayout.LayoutParams, so the bubble must
        // sit inside a FrameLayout for this to hold.
        return row.text(R.id.tvMessage) to (row.getChildAt(0).layoutParams as FrameLayout.LayoutParams).gravity
    }

    private fun chatWith(user: Donor) = start(ChatDetailActivity::class.java,
        Intent().putExtra("TARGET_USER_ID", user.id).putExtra("TARGET_USER_NAME", user.name))

    @Test
    fun startSeedsDonorsAndOffersLoginAndSkipOrOpensMain() {
        val auth = start(AuthActivity::class.java)
        idle()
        assertEquals(samples.toSet(), donors().toSet())
        assertTrue(auth.findViewById<View>(R.id.etPhone).isShown && auth.findViewById<View>(R.id.btnLogin).isShown)
        assertOpened(null, auth)
        click(auth, R.id.tvSkip)
        assertOpened(MainActivity::class.java, auth)
        assertNull(prefs.getUserProfile())

        prefs.saveUserProfile(samples[0])
        assertOpened(MainActivity::class.java, start(AuthActivity::class.java))
    }

    @Test
    fun loginStoresTheDonorWithThatPhoneAndRefusesOthers() {
        val auth = start(AuthActivity::class.java)
        val phone = auth.findViewById<EditText>(R.id.etPhone)
        val password = auth.findViewById<EditText>(R.id.etPassword)
        // An empty phone is reported first; the password is checked only after a phone is entered.
        click(auth, R.id.btnLogin)
        assertEquals("Phone number is required", phone.error?.toString())
        phone.setText(samples[1].phone)
        click(auth, R.id.btnLogin)
        assertEquals("Password is required", password.error?.toString())
        phone.setText("+919999")
        password.setText("secret")
        click(auth, R.id.btnLogin)
        assertEquals("No donor found with this phone number", ShadowToast.getTextOfLatestToast())
        assertOpened(null, auth)
        assertNull(prefs.getUserProfile())

        // The password stays "secret" and only the phone changes; the profile saved must equal the
        // sample donor exactly.
        phone.setText(samples[1].phone)
        click(auth, R.id.btnLogin)
        assertEquals(samples[1], prefs.getUserProfile())
        assertOpened(MainActivity::class.java, auth)
    }

    @Test
    fun registerStoresProfileAndDonorAndRefusesABadAge() {
        val register = start(RegisterActivity::class.java)
        mapOf(R.id.etFullName to "Ravi", R.id.etEmail to "r@mail.in", R.id.etPhone to "+919876",
            R.id.etCity to "Delhi", R.id.etState to "Goa").forEach { register.findViewById<EditText>(it.key).setText(it.value) }
        val age = register.findViewById<EditText>(R.id.etAge)
        // Both zero and non-numeric text get the same error; bad is the assertion message, naming
        // the failing input.
        for (bad in listOf("0", "abc")) {
            age.setText(bad)
            click(register, R.id.btnSubmit)
            assertEquals(bad, "Enter a valid age", age.error?.toString())
        }
        assertNull(prefs.getUserProfile())
        assertEquals(0, donors().size)
        assertOpened(null, register)

        age.setText("30")
        click(register, R.id.btnSubmit)
        val donor = donors().single()
        // The type is A_POSITIVE though the form's spinner was never touched, and the new donor is
        // available with no donations.
        assertEquals(Donor(donor.id, "Ravi", BloodType.A_POSITIVE, 30, "+919876",
            "r@mail.in", "Delhi", "Goa", true, 0, null), donor)
        // The profile differs from the stored donor only in lastDonationDate, empty text instead
        // of null.
        assertEquals(donor.copy(lastDonationDate = ""), prefs.getUserProfile())
        assertOpened(MainActivity::class.java, register)
    }

    @Test
    fun messageReachesTheOtherUserButNeedsAProfile() {
        val a = Donor("a", "Asha")
        val b = Donor("b", "Bala")
        // Without a profile, opening a chat sends the user to registration and finishes the chat
        // screen.
        assertOpened(RegisterActivity::class.java, chatWith(b))
        assertEquals("Please register first", ShadowToast.getTextOfLatestToast())

        prefs.saveUserProfile(a)
        val chatOfA = chatWith(b)
        val input = chatOfA.findViewById<EditText>(R.id.etMessage)
        input.setText("   ")
        click(chatOfA, R.id.btnSend) // sends nothing (one row below)
        input.setText("Hello")
        click(chatOfA, R.id.btnSend)
        assertEquals("", input.text.toString())
        assertEquals("Hello" to Gravity.END, message(chatOfA))

        prefs.saveUserProfile(b)
        // With b's profile saved, the chat list shows one chat, named after the sender a.
        val row = onlyRow(start(ChatActivity::class.java), R.id.rvChats)
        assertEquals("Asha: Hello", row.text(R.id.tvName) + ": " + row.text(R.id.tvLastMessage))
        assertEquals("Hello" to Gravity.START, message(chatWith(a)))
    }

    @Test
    fun closedScreensStopListening() {
        val a = Donor("a", "Asha")
        val b = Donor("b", "Bala")
        prefs.saveUserProfile(a)
        val intent = Intent().putExtra("TARGET_USER_ID", b.id).putExtra("TARGET_USER_NAME", b.name)
        // Each screen is created with the same intent and taken through pause, stop and destroy
        // before any data changes.
        val lists = listOf(SearchDonorsActivity::class.java to R.id.rvDonors, ChatActivity::class.java to R.id.rvChats,
            ChatDetailActivity::class.java to R.id.rvMessages).map { (type, list) ->
            Robolectric.buildActivity(type, intent).setup().pause().stop().destroy().get().findViewById<RecyclerView>(list)
        }
        val repo = FirebaseRepository()
        // Data the screens would list, a new donor and a message from b to a, is written only
        // after all three are destroyed.
        repo.saveDonor(b, {}, { fail(it) })
        repo.sendMessage(repo.getChatId(a.id, b.id), Message("m1", b.id, a.id, "Hi", 1), b.name, a.name, {}, { fail(it) })
        idle()
        // Every list must still have zero items, which holds only if the destroyed screens no
        // longer react to new donors or messages.
        assertEquals(listOf(0, 0, 0), lists.map { it.adapter!!.itemCount })
    }
}

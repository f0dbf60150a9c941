/*
 * Robolectric tests for the home, donor search, request form and profile screens. Each test seeds
 * donors and blood requests through one FirebaseRepository and the logged-in user through
 * PreferencesManager. It then starts a screen and checks the text, visibility and intents it
 * produces. Helpers build requests with the id folded into names and phones, set the search
 * filters and read back the listed names. Others switch to the requests tab and confirm the latest
 * dialog.
 */
package com.bratavan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.data.FirebaseRepository
import com.bratavan.data.MockDataProvider
import com.bratavan.models.*
import com.bratavan.models.BloodType.*
import com.bratavan.utils.PreferencesManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.*

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val repo = FirebaseRepository()
    private val prefs get() = PreferencesManager(RuntimeEnvironment.getApplication())
    // The logged-in user in most tests: a B_POSITIVE donor with three donations, which the profile
    // test expects to rise to four.
    private val me = Donor("me1", "Asha", B_POSITIVE, 30, "+915550001", "asha@mail.in", "Pune", "Maharashtra", totalDonations = 3)

    @Before
    fun setUp() = clearDatabase()

    // Fills the other fields from the id: "r1" gives patient "Patient r1", phone "+9177r1" and 2
    // units; urgency and date keep their defaults.
    private fun request(id: String, type: BloodType, city: String, hospital: String, userId: String = "") =
        BloodRequest(id, "Patient $id", type, 2, hospital, city, "+9177$id", userId = userId)

    private fun save(vararg requests: BloodRequest) = requests.forEach { repo.saveBloodRequest(it, {}, {}) }

    private fun saveSampleDonors() = MockDataProvider.getSampleDonors().forEach { repo.saveDonor(it, {}, {}) }

    private fun savedRequests(): List<BloodRequest> {
        var list = emptyList<BloodRequest>()
        // The list is set by the success callback and read after idle(); a failed read leaves it
        // empty.
        repo.getAllBloodRequests({ list = it }, {}).also { idle() }
        return list
    }

    private fun Activity.view(id: Int): View = findViewById(id)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    // Clicks a view and returns the class name of the activity it started; component!! throws when
    // the intent has no component.
    private fun Activity.opens(id: Int): String = view(id).performClick().let { next().component!!.className }

    private fun Activity.requestsTab(): RecyclerView {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        return findViewById(R.id.rvRequests)
    }

    // Assumes the latest dialog is an AlertDialog, presses its positive button, then waits with
    // idle() for what it triggered.
    private fun clickYes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }

    /** Searches (a null type is "All") and gives the names listed. */
    private fun Activity.search(type: BloodType?, location: String, listId: Int = R.id.rvDonors, nameId: Int = R.id.tvDonorName): List<String> {
        // Position 0 of the filter spinner is "All", so each type sits one past its ordinal:
        // O_POSITIVE, ordinal 6, is position 7.
        findViewById<Spinner>(R.id.spinnerBloodTypeFilter).setSelection(type?.let { it.ordinal + 1 } ?: 0)
        findViewById<EditText>(R.id.etLocationFilter).setText(location)
        view(R.id.btnSearch).performClick()
        val list = findViewById<RecyclerView>(listId)
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(nameId).text.toString() }
    }

    @Test
    fun homeShowsTotalsAndWelcome() {
        saveSampleDonors()
        save(request("r1", A_POSITIVE, "Pune", "X"), request("r2", O_NEGATIVE, "Pune", "X"))
        val guest = start(MainActivity::class.java)
        // The guest home shows donor, lives-saved and active-request totals for the sample donors
        // and the two saved requests.
        assertEquals(listOf("6", "72", "2"), listOf(R.id.tvTotalDonors, R.id.tvLivesSaved, R.id.tvActiveRequests).map { guest.text(it) })
        assertEquals(guest.getString(R.string.welcome_message), guest.text(R.id.tvWelcomeMessage))
        assertEquals(View.GONE, guest.view(R.id.cardDonorStatus).visibility)

        prefs.saveUserProfile(me)
        val user = start(MainActivity::class.java)
        assertTrue(user.text(R.id.tvWelcomeMessage).contains("Asha"))
        assertEquals(View.VISIBLE, user.view(R.id.cardDonorStatus).visibility)
    }

    @Test
    fun availabilitySwitchSavesAndUpdatesStatus() {
        prefs.saveUserProfile(me)
        repo.saveDonor(me, {}, {})
        val home = start(MainActivity::class.java)
        // One click on the switch turns availability off in three places: the status text, the
        // saved profile and the stored donor.
        home.view(R.id.switchAvailability).performClick().also { idle() }
        assertEquals("Currently Unavailable", home.text(R.id.tvAvailabilityStatus))
        assertFalse(prefs.getUserProfile()!!.isAvailable)
        var stored: Donor? = null
        repo.getDonor(me.id, { stored = it }, {}).also { idle() }
        assertFalse(stored!!.isAvailable)
    }

    @Test
    fun bottomNavigationOpensScreens() {
        val home = start(MainActivity::class.java)
        // With no profile saved, the profile item opens registration rather than a profile screen.
        val opened = listOf(R.id.navigation_donors, R.id.navigation_chat, R.id.navigation_profile).map { home.opens(it) }
        assertEquals(listOf(SearchDonorsActivity::class, ChatActivity::class, RegisterActivity::class).map { it.java.name }, opened)
    }

    @Test
    fun findDonorsFiltersAndOpensReadOnlyProfile() {
        saveSampleDonors()
        val screen = start(SearchDonorsActivity::class.java)
        // An empty location leaves only the type filter; O_POSITIVE matches one sample donor.
        assertEquals(listOf("Anita Rao"), screen.search(O_POSITIVE, ""))
        assertEquals(listOf("Anita Rao", "Arjun Das"), screen.search(null, "pune"))
        assertEquals("Donors Found: 2", screen.text(R.id.tvResultsCount))
        // Meera in Kochi is not available
        assertEquals(emptyList<String>(), screen.search(null, "Kochi"))
        assertEquals(View.VISIBLE, screen.view(R.id.tvEmptyState).visibility)

        assertEquals(listOf("Vikram Singh"), screen.search(null, "rajasthan"))
        // Clicking the first row starts an intent carrying that donor as the Serializable extra
        // EXTRA_DONOR.
        row(screen.findViewById(R.id.rvDonors), 0).performClick()
        val intent = screen.next()
        assertEquals(MockDataProvider.getSampleDonors()[1], intent.getSerializableExtra("EXTRA_DONOR"))
        // No profile is saved, so this profile belongs to someone else and edit and logout are
        // hidden.
        val profile = start(ProfileActivity::class.java, intent)
        assertEquals("Vikram Singh", profile.text(R.id.tvProfileName))
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.btnEditProfile, R.id.btnLogout).map { profile.view(it).visibility })
        // A donation is recorded on one's own profile only
        profile.view(R.id.cardLastDonation).performLongClick()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun requestsTabFilters() {
        save(request("r1", A_POSITIVE, "Pune", "Ruby Hall"), request("r2", O_NEGATIVE, "Mumbai", "Lilavati"), request("r3", A_POSITIVE, "Nashik", "Apollo"))
        val screen = start(SearchDonorsActivity::class.java)
        screen.requestsTab()
        fun names(type: BloodType?, location: String) = screen.search(type, location, R.id.rvRequests, R.id.tvPatientName)
        // A_POSITIVE matches r1 and r3, listed in the order they were saved.
        assertEquals(listOf("Patient r1", "Patient r3"), names(A_POSITIVE, ""))
        // The location text also matches hospital names: r2 is found by its hospital, typed in
        // lowercase.
        assertEquals(listOf("Patient r2"), names(null, "lilavati"))
        assertEquals(listOf("Patient r1"), names(null, "PUNE"))
    }

    @Test
    fun requestFormValidatesAndSaves() {
        prefs.saveUserProfile(me)
        val request = start(RequestBloodActivity::class.java)
        // Each press is refused with an error on the next empty or wrong field
        for ((id, value) in listOf(R.id.etPatientName to "Kiran", R.id.etUnitsNeeded to "0", R.id.etUnitsNeeded to "2",
                R.id.etHospitalName to "Ruby Hall", R.id.etCity to "Pune", R.id.etContactPhone to "+91999")) {
            request.view(R.id.btnSubmitRequest).performClick()
            val field = request.findViewById<EditText>(id)
            assertNotNull(field.error)
            field.setText(value)
        }
        request.view(R.id.btnSubmitRequest).performClick().also { idle() }
        assertTrue(request.isFinishing)
        assertEquals("Kiran me1 2", savedRequests().single().run { "$patientName $userId $unitsNeeded" })

        val form = RequestBloodActivity::class.java.name
        assertEquals(form, start(MainActivity::class.java).opens(R.id.btnEmergency))
        assertEquals(form, start(SearchDonorsActivity::class.java).opens(R.id.btnCreatePost))
    }

    @Test
    fun editOwnRequestKeepsIdTypeAndUrgency() {
        prefs.saveUserProfile(me)
        val own = request("r1", AB_NEGATIVE, "Pune", "X", me.id).copy(urgency = Urgency.URGENT)
        save(own, request("r2", O_NEGATIVE, "Pune", "X", "other"))
        val screen = start(SearchDonorsActivity::class.java)
        val list = screen.requestsTab()
        // Only the row whose userId is the profile's id shows an edit button.
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { row(list, it).findViewById<View>(R.id.btnEdit).visibility })
        row(list, 0).findViewById<View>(R.id.btnEdit).performClick()

        // Filled in from the intent; only the units change
        val request = start(RequestBloodActivity::class.java, screen.next())
        request.findViewById<EditText>(R.id.etUnitsNeeded).setText("5")
        request.view(R.id.btnSubmitRequest).performClick().also { idle() }
        // requestDate is copied from own before comparing, so it is left out of the check;
        // userName is filled in from the profile on save.
        assertEquals(own.copy(unitsNeeded = 5, userName = "Asha"), savedRequests()[0].copy(requestDate = own.requestDate))
    }

    @Test
    fun callAndChatButtons() {
        repo.saveDonor(me, {}, {})
        // r1 has owner u9 with a user name; r2 keeps the blank default userId.
        save(request("r1", A_POSITIVE, "Pune", "X", "u9").copy(userName = "Ravi"), request("r2", A_POSITIVE, "Pune", "X"))
        val screen = start(SearchDonorsActivity::class.java)
        fun press(row: View, id: Int) = row.findViewById<View>(id).performClick().let { screen.next() }
        fun sent(row: View, id: Int) = press(row, id).run { "$action $data" }
        fun chat(row: View) = press(row, R.id.btnChat).run { "${component?.shortClassName} ${getStringExtra("TARGET_USER_ID")} ${getStringExtra("TARGET_USER_NAME")}" }
        val donorRow = row(screen.findViewById(R.id.rvDonors), 0)
        // The donor row's call button dials me's phone; chat opens the in-app chat with me's id
        // and name.
        assertEquals("${Intent.ACTION_DIAL} tel:+915550001", sent(donorRow, R.id.btnCall))
        assertEquals(".ChatDetailActivity me1 Asha", chat(donorRow))

        val list = screen.requestsTab()
        assertEquals("${Intent.ACTION_DIAL} tel:+9177r1", sent(row(list, 0), R.id.btnCall))
        assertEquals(".ChatDetailActivity u9 Ravi", chat(row(list, 0)))
        // A request with no userId offers no in-app chat: its chat button opens a WhatsApp link
        // with the contact phone instead.
        assertEquals("${Intent.ACTION_VIEW} https://api.whatsapp.com/send?phone=+9177r2", sent(row(list, 1), R.id.btnChat))
    }

    @Test
    fun profileRecordsDonationAndLogsOut() {
        prefs.saveUserProfile(me)
        val profile = start(ProfileActivity::class.java)
        assertEquals(listOf("Asha", "3"), listOf(R.id.tvProfileName, R.id.tvTotalDonations).map { profile.text(it) })
        // The long press on the last-donation card asks for confirmation; clickYes accepts it.
        profile.view(R.id.cardLastDonation).performLongClick().also { clickYes() }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Recording a donation raises the total from 3 to 4 and sets the last date to today in
        // yyyy-MM-dd form.
        assertEquals(listOf("4", today), listOf(R.id.tvTotalDonations, R.id.tvLastDonation).map { profile.text(it) })

        // Logging out also needs confirmation; afterwards the profile is gone and the sign-in
        // screen is started.
        profile.view(R.id.btnLogout).performClick().also { clickYes() }
        assertNull(prefs.getUserProfile())
        assertEquals(AuthActivity::class.java.name, profile.next().component!!.className)
    }
}

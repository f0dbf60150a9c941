/*
 * Exercises the database repository and the preferences store, under Robolectric, against the
 * in-memory database. Each test empties the database, writes through repository calls and then
 * idles the main looper so that queued task listeners and read callbacks run. It captures a read's
 * delivered value with read and compares it with model objects. Idling between a call and its
 * assertion is required, because results reach callbacks only through the main looper.
 */
package com.bratavan.data

import com.bratavan.clearDatabase
import com.bratavan.idle
import com.bratavan.models.BloodRequest
import com.bratavan.models.BloodType
import com.bratavan.models.ChatSummary
import com.bratavan.models.Donor
import com.bratavan.models.Message
import com.bratavan.models.Urgency
import com.bratavan.utils.PreferencesManager
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseRepositoryTest {
    private val repo = FirebaseRepository()
    /**
     * Any error the repository reports fails the test at once.
     */
    private val fail: (String) -> Unit = { throw AssertionError(it) }

    private fun donor(id: String, type: BloodType, city: String, available: Boolean = true) =
        Donor(id, "Donor $id", type, 30, "555-$id", "$id@mail.test", city, "Kerala", available, 2, null)

    /** Runs a repository read and returns what it delivered on the main looper. */
    private fun <T> read(call: ((T) -> Unit) -> Unit): T {
        // Held as Any? so that a null delivery, such as a donor that is missing, passes through
        // the unchecked cast.
        var out: Any? = null
        call { out = it }
        // Without this idle the callback has not run yet and out would still be null.
        idle()
        @Suppress("UNCHECKED_CAST")
        return out as T
    }

    private fun save(vararg donors: Donor) {
        // The saves are issued back to back, and one idle then runs all of their completions.
        donors.forEach { repo.saveDonor(it, {}, fail) }
        idle()
    }

    /**
     * The database lives for the whole process, so leftovers from an earlier test would change the
     * lists compared here.
     */
    @Before
    fun setUp() = clearDatabase()

    @Test
    fun donorIsSavedReadUpdatedAndDeleted() {
        val d = donor("d1", BloodType.AB_NEGATIVE, "Kochi")
        save(d)
        // The donor read back equals the saved one, including its null last donation date.
        assertEquals(d, read<Donor?> { repo.getDonor("d1", it, fail) })

        val changed = d.copy(isAvailable = false, totalDonations = 3, lastDonationDate = "2026-01-02")
        repo.updateDonor(changed, {}, fail)
        idle()
        assertEquals(changed, read<Donor?> { repo.getDonor("d1", it, fail) })

        repo.deleteDonor("d1", {}, fail)
        idle()
        assertNull(read<Donor?> { repo.getDonor("d1", it, fail) })
    }

    @Test
    fun searchesFilterAndLeaveUnavailableDonorsOut() {
        // The expected ids are traced as follows. The type search gives a and d, because b is
        // unavailable. The city search gives a and c. Matching "koc" against "Kochi" together with
        // the type gives only a. No filters gives every available donor.
        save(donor("a", BloodType.A_POSITIVE, "Kochi"), donor("b", BloodType.A_POSITIVE, "Kochi", false),
            donor("c", BloodType.B_POSITIVE, "Kochi"), donor("d", BloodType.A_POSITIVE, "Thrissur"))
        val ids = { list: List<Donor> -> list.map { it.id } }

        assertEquals(listOf("a", "d"), ids(read { repo.searchDonorsByBloodType(BloodType.A_POSITIVE, it, fail) }))
        assertEquals(listOf("a", "c"), ids(read { repo.searchDonorsByCity("Kochi", it, fail) }))
        assertEquals(listOf("a"), ids(read { repo.searchDonors(BloodType.A_POSITIVE, "koc", it, fail) }))
        assertEquals(listOf("a", "c", "d"), ids(read { repo.searchDonors(null, null, it, fail) }))
    }

    @Test
    fun getAllDonorsSkipsANodeThatIsNotADonor() {
        save(donor("a", BloodType.O_NEGATIVE, "Kochi"))
        // A string leaf cannot be built into a Donor and would throw on getValue, so the listing
        // must skip it.
        FirebaseDatabase.getInstance().getReference("donors").child("broken").setValue("not a donor")
        idle()
        assertEquals(listOf("a"), read<List<Donor>> { repo.getAllDonors(it, fail) }.map { it.id })
    }

    @Test
    fun savingARequestUnderAnExistingIdOverwritesIt() {
        val first = BloodRequest("r1", "Asha", BloodType.B_NEGATIVE, 2, "City Hospital", "Kochi", "555",
            Urgency.URGENT, "2026-12-01", null, "u1", "Ravi")
        val other = first.copy(id = "r2", bloodType = BloodType.O_POSITIVE)
        val edited = first.copy(unitsNeeded = 4, urgency = Urgency.CRITICAL, notes = "ICU")
        // The edited request has the same id as first, so saving it last replaces first. The
        // results follow key order, r1 then r2.
        listOf(first, other, edited).forEach { repo.saveBloodRequest(it, {}, fail) }
        idle()

        assertEquals(listOf(edited, other), read<List<BloodRequest>> { repo.getAllBloodRequests(it, fail) })
        assertEquals(listOf(edited), read<List<BloodRequest>> {
            repo.getBloodRequestsByType(BloodType.B_NEGATIVE, it, fail)
        })
    }

    @Test
    fun sampleDataSeedsOnlyAnEmptyDatabase() {
        // The samples are sorted by id because the database returns children in key order.
        repo.initializeSampleData {}
        idle()
        val samples = MockDataProvider.getSampleDonors()
        assertEquals(samples.sortedBy { it.id }, read<List<Donor>> { repo.getAllDonors(it, fail) })

        clearDatabase()
        // Once the database holds one donor, seeding adds nothing.
        save(donor("own", BloodType.A_NEGATIVE, "Kochi"))
        repo.initializeSampleData {}
        idle()
        assertEquals(listOf("own"), read<List<Donor>> { repo.getAllDonors(it, fail) }.map { it.id })
    }

    @Test
    fun messagesAndBothSummariesAreStoredAndDeliveredInOrder() {
        // The chat id does not depend on the order of the two user ids.
        val chatAB = repo.getChatId("b", "a")
        assertEquals(chatAB, repo.getChatId("a", "b"))
        // The messages are sent with timestamps out of order, 200 before 100, yet they are
        // delivered by timestamp.
        repo.sendMessage(chatAB, Message("m2", "a", "b", "later", 200), "Ann", "Ben", {}, fail)
        repo.sendMessage(chatAB, Message("m1", "b", "a", "earlier", 100), "Ben", "Ann", {}, fail)
        val chatAC = repo.getChatId("a", "c")
        repo.sendMessage(chatAC, Message("m3", "a", "c", "oldest", 50), "Ann", "Cy", {}, fail)
        idle()

        val delivered = mutableListOf<String>()
        // Each message reaches this callback one at a time.
        repo.getMessages(chatAB, { delivered.add(it.message) }, fail)
        idle()
        assertEquals(listOf("earlier", "later"), delivered)

        // Each summary holds the chat's last sent message; the newest chat comes first.
        assertEquals(listOf(ChatSummary(chatAB, "b", "Ben", "earlier", 100), ChatSummary(chatAC, "c", "Cy", "oldest", 50)),
            read<List<ChatSummary>> { repo.getUserChats("a", it, fail) })
        // For user b, the summary names the other user, a, as "Ann".
        assertEquals(listOf(ChatSummary(chatAB, "a", "Ann", "earlier", 100)),
            read<List<ChatSummary>> { repo.getUserChats("b", it, fail) })
    }

    @Test
    fun preferencesKeepAProfileCountADonationAndClear() {
        // These checks use the app's preferences, not the database.
        val prefs = PreferencesManager(RuntimeEnvironment.getApplication())
        val d = donor("me", BloodType.O_POSITIVE, "Kochi")
        prefs.saveUserProfile(d)
        // A null last donation date comes back as an empty string.
        assertEquals(d.copy(lastDonationDate = ""), prefs.getUserProfile())

        prefs.updateDonationCount()
        prefs.updateLastDonationDate("2026-12-17")
        // One count update raises the total from 2 to 3.
        assertEquals(d.copy(totalDonations = 3, lastDonationDate = "2026-12-17"), prefs.getUserProfile())

        prefs.clearUserData()
        assertFalse(prefs.isRegistered())
        assertNull(prefs.getUserProfile())
    }
}

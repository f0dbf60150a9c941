/*
 * Wraps Firebase Realtime Database access for blood donors, blood requests and one-to-one chats,
 * and reports every read or write through success and failure callbacks instead of return values.
 * Data sits under four top-level nodes: donors and blood_requests are keyed by each record's id,
 * chats holds each conversation's messages, and user_chats holds a per-user summary of each
 * conversation. One-shot reads attach a single-value listener and decode each child snapshot into
 * a model class. The live methods return the listener they attach, and the caller must later hand
 * that same object to the matching remove method on the same path to stop updates. Chat paths are
 * keyed by the id from getChatId, so the same id has to be used for sending, listening and
 * removing.
 */
package com.bratavan.data

import com.bratavan.models.BloodRequest
import com.bratavan.models.BloodType
import com.bratavan.models.ChatSummary
import com.bratavan.models.Donor
import com.bratavan.models.Message
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Each instance takes its references from the default FirebaseDatabase instance, so separate
 * repositories read and write the same data.
 */
class FirebaseRepository {

    private val database = FirebaseDatabase.getInstance()
    private val donorsRef: DatabaseReference = database.getReference("donors")
    private val requestsRef: DatabaseReference = database.getReference("blood_requests")
    /**
     * Messages live at chats/{chatId}/messages/{messageId}.
     */
    private val chatsRef: DatabaseReference = database.getReference("chats")
    /**
     * Summaries live at user_chats/{userId}/{chatId}, one ChatSummary per conversation for each
     * participant.
     */
    private val userChatsRef: DatabaseReference = database.getReference("user_chats")

    // ========== DONORS ==========

    /**
     * Save a new donor
     */
    fun saveDonor(
        donor: Donor,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // setValue replaces the whole node at donor.id, so a second save with the same id
        // overwrites the first donor, and fields missing from the object are dropped.
        donorsRef.child(donor.id)
            .setValue(donor)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message ?: "Unknown error")
            }
    }

    /**
     * Update an existing donor
     */
    fun updateDonor(
        donor: Donor,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // This is the same full overwrite as saveDonor, not a field merge, and it creates the
        // record if no donor with this id exists yet.
        donorsRef.child(donor.id)
            .setValue(donor)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message ?: "Unknown error")
            }
    }

    /**
     * Get a single donor by ID
     */
    fun getDonor(
        donorId: String,
        onSuccess: (Donor?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        donorsRef.child(donorId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // getValue yields null when nothing is stored at donorId, so a missing donor
                    // reaches onSuccess(null), not onFailure.
                    val donor = snapshot.getValue(Donor::class.java)
                    onSuccess(donor)
                }

                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    /**
     * Get all donors
     */
    fun getAllDonors(
        onSuccess: (List<Donor>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        donorsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val donors = mutableListOf<Donor>()
                for (donorSnapshot in snapshot.children) {
                    // Decoding is wrapped per child so a record that can't be mapped to Donor is
                    // logged and skipped while the rest are still returned. An empty donors node
                    // gives an empty list.
                    try {
                        val donor = donorSnapshot.getValue(Donor::class.java)
                        if (donor != null) {
                            donors.add(donor)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Skip corrupted entries
                    }
                }
                onSuccess(donors)
            }

            override fun onCancelled(error: DatabaseError) {
                onFailure(error.message)
            }
        })
    }

    /**
     * Listen for donors changes in real-time
     */
    fun listenForDonorsUpdate(
        onUpdate: (List<Donor>) -> Unit,
        onFailure: (String) -> Unit
    ): ValueEventListener {
        // This fires once with the current data and again on every later change, always with the
        // full list, until the returned listener is passed to removeDonorsListener.
        return donorsRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val donors = mutableListOf<Donor>()
                for (donorSnapshot in snapshot.children) {
                    try {
                        val donor = donorSnapshot.getValue(Donor::class.java)
                        if (donor != null) {
                            donors.add(donor)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Skip corrupted entries
                    }
                }
                // Every change anywhere under donors rebuilds and delivers the whole list, not
                // just the changed record.
                onUpdate(donors)
            }

            override fun onCancelled(error: DatabaseError) {
                onFailure(error.message)
            }
        })
    }

    /**
     * Removal only works with the exact object returned by listenForDonorsUpdate, because that
     * listener was attached to donorsRef itself.
     */
    fun removeDonorsListener(listener: ValueEventListener) {
        donorsRef.removeEventListener(listener)
    }

    /**
     * Search donors by blood type
     */
    fun searchDonorsByBloodType(
        bloodType: BloodType,
        onSuccess: (List<Donor>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // This matches on the enum name stored under each donor's bloodType. Availability is then
        // filtered on the client.
        donorsRef.orderByChild("bloodType")
            .equalTo(bloodType.name)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val donors = mutableListOf<Donor>()
                    for (donorSnapshot in snapshot.children) {
                        val donor = donorSnapshot.getValue(Donor::class.java)
                        // The match is exact on the stored name, and donors whose isAvailable is
                        // false are dropped after the query returns.
                        if (donor != null && donor.isAvailable) {
                            donors.add(donor)
                        }
                    }
                    onSuccess(donors)
                }

                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    /**
     * Search donors by city
     */
    fun searchDonorsByCity(
        city: String,
        onSuccess: (List<Donor>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // equalTo compares the stored city string exactly, so "Delhi" does not match a donor saved
        // as "delhi". searchDonors gives a looser match.
        donorsRef.orderByChild("city")
            .equalTo(city)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val donors = mutableListOf<Donor>()
                    for (donorSnapshot in snapshot.children) {
                        val donor = donorSnapshot.getValue(Donor::class.java)
                        if (donor != null && donor.isAvailable) {
                            donors.add(donor)
                        }
                    }
                    onSuccess(donors)
                }

                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    /**
     * Search donors by blood type and city
     */
    fun searchDonors(
        bloodType: BloodType? = null,
        city: String? = null,
        onSuccess: (List<Donor>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Every donor is fetched and filtering happens in memory, so each call reads the whole
        // donors node. Records that fail to decode are already skipped by getAllDonors.
        getAllDonors(
            onSuccess = { allDonors ->
                val filteredDonors = allDonors.filter { donor ->
                    val bloodTypeMatch = bloodType == null || donor.bloodType == bloodType
                    // A null or empty city turns this filter off. Otherwise it is a
                    // case-insensitive substring test, so "del" matches a donor in "New Delhi".
                    val cityMatch = city.isNullOrEmpty() || donor.city.contains(city, ignoreCase = true)
                    // Example: bloodType null and city "del" return every available donor whose
                    // city contains "del". Passing both null returns all available donors.
                    bloodTypeMatch && cityMatch && donor.isAvailable
                }
                onSuccess(filteredDonors)
            },
            onFailure = onFailure
        )
    }

    // ========== BLOOD REQUESTS ==========

    /**
     * Save a blood request
     */
    fun saveBloodRequest(
        request: BloodRequest,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // As with donors, a request saved with an existing id replaces the stored one.
        requestsRef.child(request.id)
            .setValue(request)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message ?: "Unknown error")
            }
    }

    /**
     * Get all blood requests
     */
    fun getAllBloodRequests(
        onSuccess: (List<BloodRequest>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        requestsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val requests = mutableListOf<BloodRequest>()
                for (requestSnapshot in snapshot.children) {
                    // Decoding is guarded per child, as in getAllDonors, so one bad request record
                    // does not stop the rest from being returned.
                    try {
                        val request = requestSnapshot.getValue(BloodRequest::class.java)
                        if (request != null) {
                            requests.add(request)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Skip corrupted entries
                    }
                }
                onSuccess(requests)
            }

            override fun onCancelled(error: DatabaseError) {
                onFailure(error.message)
            }
        })
    }

    /**
     * Get requests by blood type
     */
    fun getBloodRequestsByType(
        bloodType: BloodType,
        onSuccess: (List<BloodRequest>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // As with donors, matching uses the stored enum name. Requests are not filtered by any
        // availability flag.
        requestsRef.orderByChild("bloodType")
            .equalTo(bloodType.name)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val requests = mutableListOf<BloodRequest>()
                    for (requestSnapshot in snapshot.children) {
                        val request = requestSnapshot.getValue(BloodRequest::class.java)
                        if (request != null) {
                            requests.add(request)
                        }
                    }
                    onSuccess(requests)
                }

                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    // ========== UTILITY ==========

    /**
     * Delete a donor
     */
    fun deleteDonor(
        donorId: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // removeValue deletes the donor node along with everything under it.
        donorsRef.child(donorId)
            .removeValue()
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message ?: "Unknown error")
            }
    }

    /**
     * Initialize sample data if database is empty
     */
    fun initializeSampleData(onComplete: () -> Unit) {
        donorsRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // exists() is false only when donors holds no data at all, so samples are seeded
                // only into a completely empty node and never mixed into existing donors.
                if (!snapshot.exists()) {
                    // Database is empty, add sample donors
                    val sampleDonors = MockDataProvider.getSampleDonors()
                    // These writes are started without waiting, so onComplete can run before they
                    // finish, and their failures are never reported.
                    sampleDonors.forEach { donor ->
                        donorsRef.child(donor.id).setValue(donor)
                    }
                }
                onComplete()
            }

            override fun onCancelled(error: DatabaseError) {
                // A failed or denied read also calls onComplete, so the caller continues whether
                // or not seeding ran.
                onComplete()
            }
        })
    }

    // ========== CHAT METHODS ==========

    /**
     * Generate chat ID between two users
     */
    fun getChatId(user1: String, user2: String): String {
        // Ordering the two ids lexicographically gives both participants the same key:
        // getChatId("b", "a") and getChatId("a", "b") both return "a_b".
        return if (user1 < user2) {
            "${user1}_${user2}"
        } else {
            "${user2}_${user1}"
        }
    }

    /**
     * Send a message
     */
    fun sendMessage(
        chatId: String,
        message: Message,
        senderName: String,
        receiverName: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Save message
        chatsRef.child(chatId).child("messages").child(message.id)
            .setValue(message)
            .addOnSuccessListener {
                // Update sender's chat list
                val senderChat = ChatSummary(
                    chatId = chatId,
                    otherUserId = message.receiverId,
                    otherUserName = receiverName,
                    lastMessage = message.message,
                    lastMessageTime = message.timestamp
                )
                // The sender's summary points at the receiver as the other user. Both summary
                // writes run only after the message itself is stored.
                userChatsRef.child(message.senderId).child(chatId).setValue(senderChat)

                // Update receiver's chat list
                val receiverChat = ChatSummary(
                    chatId = chatId,
                    otherUserId = message.senderId,
                    otherUserName = senderName,
                    lastMessage = message.message,
                    lastMessageTime = message.timestamp
                )
                // The receiver's copy mirrors the sender's, naming the sender as the other user.
                // Both copies carry the same last message and time, so each side's chat list sorts
                // it the same way.
                userChatsRef.child(message.receiverId).child(chatId).setValue(receiverChat)

                // onSuccess runs once the message write succeeds, without waiting for either
                // summary write, so a failed summary update is not reported.
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message ?: "Unknown error")
            }
    }

    /**
     * Get messages in a chat
     */
    fun getMessages(
        chatId: String,
        onMessageAdded: (Message) -> Unit,
        onFailure: (String) -> Unit
    ): ChildEventListener {
        // The listener stays attached until it is passed to removeMessagesListener.
        return chatsRef.child(chatId).child("messages")
            .orderByChild("timestamp")
            .addChildEventListener(object : ChildEventListener {
                // onChildAdded fires first for every stored message in ascending timestamp order
                // and then once for each new message. The caller therefore gets the history
                // followed by live messages through the same callback. A message that can't be
                // decoded is passed over silently.
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    val message = snapshot.getValue(Message::class.java)
                    message?.let { onMessageAdded(it) }
                }

                // Edits, deletions and reordering of existing messages are not passed on. Only
                // additions reach the caller.
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
                override fun onChildRemoved(snapshot: DataSnapshot) {}
                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    /**
     * The chatId must be the one used in getMessages, because removal is made on that chat's
     * messages node.
     */
    fun removeMessagesListener(chatId: String, listener: ChildEventListener) {
        chatsRef.child(chatId).child("messages").removeEventListener(listener)
    }

    /**
     * Get all chats for a user
     */
    fun getUserChats(
        userId: String,
        onSuccess: (List<ChatSummary>) -> Unit,
        onFailure: (String) -> Unit
    ): ValueEventListener {
        // Ordering by lastMessageTime lets the list be sorted by recency without sorting on the
        // client.
        return userChatsRef.child(userId)
            .orderByChild("lastMessageTime")
            .addValueEventListener(object : ValueEventListener {
                // Example: summaries with times 100, 300 and 200 arrive as 100, 200, 300 and are
                // delivered as 300, 200, 100 after reversal.
                override fun onDataChange(snapshot: DataSnapshot) {
                    val chats = mutableListOf<ChatSummary>()
                    for (chatSnapshot in snapshot.children) {
                        val chat = chatSnapshot.getValue(ChatSummary::class.java)
                        chat?.let { chats.add(it) }
                    }
                    // Firebase returns children in ascending order of the ordered child. This
                    // listener stays attached until it is passed to removeUserChatsListener, so
                    // the list is rebuilt and delivered again on every change under this user's
                    // node.
                    onSuccess(chats.reversed()) // Most recent first
                }

                override fun onCancelled(error: DatabaseError) {
                    onFailure(error.message)
                }
            })
    }

    /**
     * Pass the userId and the listener returned by getUserChats so removal targets that user's
     * node.
     */
    fun removeUserChatsListener(userId: String, listener: ValueEventListener) {
        userChatsRef.child(userId).removeEventListener(listener)
    }
}

/*
 * Shows the stored user's conversations in a list and links to the home, donor search and profile
 * screens through the bottom bar. onCreate creates the repository and preferences, then the
 * adapter, then the navigation, and only then starts loading. The listener from getUserChats and
 * the user id it was registered under are kept in fields, so onDestroy can detach exactly that
 * listener. With no stored profile nothing is attached, and onDestroy has nothing to remove.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratavan.adapters.ChatListAdapter
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityChatBinding
import com.bratavan.utils.PreferencesManager
import com.google.firebase.database.ValueEventListener

/**
 * Lists the stored user's conversations, newest first.
 */
class ChatActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChatBinding
    private lateinit var chatAdapter: ChatListAdapter
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager
    /**
     * Stays null when no profile is stored, which makes onDestroy skip the removal.
     */
    private var chatsListener: ValueEventListener? = null
    /**
     * Set just before the listener is attached, so onDestroy removes it under the same id it was
     * registered with.
     */
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        setupRecyclerView()
        setupBottomNavigation()
        // Must run after setupRecyclerView, because its success callback writes into chatAdapter.
        loadChats()
    }

    private fun setupRecyclerView() {
        // Starts with no rows; each result from getUserChats replaces the list through
        // updateChats.
        chatAdapter = ChatListAdapter(emptyList())
        binding.rvChats.layoutManager = LinearLayoutManager(this)
        binding.rvChats.adapter = chatAdapter
    }

    private fun setupBottomNavigation() {
        // Selected before the listener is attached, so marking this screen starts no navigation.
        binding.bottomNavigation.selectedItemId = R.id.navigation_chat
        // Each other destination starts its screen and finishes this one, so screens replace each
        // other instead of stacking. Returning true keeps the tapped item selected, and tapping
        // chat again does nothing.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_donors -> {
                    startActivity(Intent(this, SearchDonorsActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_chat -> true
                R.id.navigation_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Without a stored profile there is no one to list chats for, so the empty state shows.
     */
    private fun loadChats() {
        val user = prefsManager.getUserProfile()
        if (user == null) {
            showEmptyState(true)
            return
        }

        // The repository keeps listening until this screen is destroyed, so this runs again on
        // every change.
        userId = user.id
        chatsListener = firebaseRepo.getUserChats(
            userId,
            onSuccess = { chats ->
                chatAdapter.updateChats(chats)
                showEmptyState(chats.isEmpty())
            },
            onFailure = { error ->
                Toast.makeText(this, "Error loading chats: $error", Toast.LENGTH_SHORT).show()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so it does not stay attached after this screen is gone. It is
        // skipped when loadChats returned early.
        chatsListener?.let { firebaseRepo.removeUserChatsListener(userId, it) }
    }

    /**
     * Exactly one of the two views is visible: true shows the empty state and hides the list,
     * false does the reverse.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        binding.emptyState.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvChats.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}

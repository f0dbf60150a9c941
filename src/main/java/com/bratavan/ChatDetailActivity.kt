/*
 * Opens one conversation, streams its messages into MessageAdapter and sends new ones. onCreate
 * reads the target from the intent, requires a stored profile and derives chatId. Only after that
 * does it build the adapter and the listener, since both need currentUser. Sending and showing are
 * separate: sendMessage only writes, and the listener attached in loadMessages is what puts each
 * message on screen. onDestroy detaches that listener under the same chatId.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratavan.adapters.MessageAdapter
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityChatDetailBinding
import com.bratavan.models.Donor
import com.bratavan.models.Message
import com.bratavan.utils.PreferencesManager
import com.google.firebase.database.ChildEventListener
import java.util.UUID

/**
 * One conversation between the stored user and the user passed in TARGET_USER_ID and
 * TARGET_USER_NAME.
 */
class ChatDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChatDetailBinding
    private lateinit var messageAdapter: MessageAdapter
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager
    /**
     * Assigned only after the profile check passes, and every method that reads it runs after that
     * point.
     */
    private lateinit var currentUser: Donor

    private var targetUserId = ""
    private var targetUserName = ""
    private var chatId = ""
    private var messagesListener: ChildEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        // A missing extra becomes an empty string, which is then used as given for the title, the
        // chat id and each receiverId.
        targetUserId = intent.getStringExtra("TARGET_USER_ID") ?: ""
        targetUserName = intent.getStringExtra("TARGET_USER_NAME") ?: ""

        binding.tvUserName.text = targetUserName
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Messages need a sender, so without a stored profile the user is sent to registration.
        val user = prefsManager.getUserProfile()
        if (user == null) {
            Toast.makeText(this, "Please register first", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, RegisterActivity::class.java))
            finish()
            return
        }
        currentUser = user
        // Both users get the same id whichever side opens the chat.
        chatId = firebaseRepo.getChatId(currentUser.id, targetUserId)

        setupRecyclerView()
        setupClickListeners()
        loadMessages()
    }

    private fun setupRecyclerView() {
        // The adapter compares each message's senderId with this id to choose the sent or received
        // layout.
        messageAdapter = MessageAdapter(mutableListOf(), currentUser.id)
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = messageAdapter
    }

    private fun setupClickListeners() {
        binding.btnSend.setOnClickListener {
            sendMessage()
        }
    }

    /**
     * Each stored message arrives once, oldest first, and then every new one as it is added, the
     * user's own sent messages included.
     */
    private fun loadMessages() {
        // The returned listener is kept so onDestroy can detach it from the same chatId.
        messagesListener = firebaseRepo.getMessages(
            chatId,
            onMessageAdded = { message ->
                messageAdapter.addMessage(message)
                binding.rvMessages.scrollToPosition(messageAdapter.itemCount - 1)
            },
            onFailure = { error ->
                Toast.makeText(this, "Error loading messages: $error", Toast.LENGTH_SHORT).show()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // On the no-profile path loadMessages never ran, so messagesListener is still null and
        // nothing is removed.
        messagesListener?.let { firebaseRepo.removeMessagesListener(chatId, it) }
    }

    /**
     * Blank text sends nothing. The message is shown when the repository reports it added, not
     * here.
     */
    private fun sendMessage() {
        // Surrounding whitespace is trimmed, so "  hi " is sent as "hi" and "   " sends nothing.
        val text = binding.etMessage.text.toString().trim()
        if (text.isEmpty()) return

        // Each message gets a fresh random id and the current time. MessageAdapter later formats
        // that timestamp for display.
        val message = Message(
            id = UUID.randomUUID().toString(),
            senderId = currentUser.id,
            receiverId = targetUserId,
            message = text,
            timestamp = System.currentTimeMillis()
        )

        // Both display names go to the repository along with the message. Success needs no action,
        // because the listener shows the message.
        firebaseRepo.sendMessage(
            chatId,
            message,
            currentUser.name,
            targetUserName,
            onSuccess = { },
            onFailure = { error ->
                Toast.makeText(this, "Failed to send message: $error", Toast.LENGTH_SHORT).show()
            }
        )
        // The input is cleared as soon as the write starts, without waiting for onSuccess or
        // onFailure.
        binding.etMessage.setText("")
    }
}

/*
 * Shows one row per conversation with the other user's name, the last message and its time.
 * Tapping a row opens the chat screen with that user's id and name. updateChats replaces the whole
 * list and redraws every row.
 */
package com.bratavan.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.ChatDetailActivity
import com.bratavan.R
import com.bratavan.models.ChatSummary

/**
 * Adapter for displaying chat summaries in a list.
 */
class ChatListAdapter(
    private var chats: List<ChatSummary>
) : RecyclerView.Adapter<ChatListAdapter.ChatViewHolder>() {

    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvLastMessage: TextView = view.findViewById(R.id.tvLastMessage)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_summary, parent, false)
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chats[position]
        holder.tvName.text = chat.otherUserName
        holder.tvLastMessage.text = chat.lastMessage
        // The timestamp is read as epoch milliseconds, as java.util.Date expects. Only the clock
        // time is shown, with no date.
        holder.tvTime.text = formatTime(chat.lastMessageTime)

        // The listener is set again on each bind, so a recycled row opens the chat for the summary
        // it now shows.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, ChatDetailActivity::class.java).apply {
                putExtra("TARGET_USER_ID", chat.otherUserId)
                putExtra("TARGET_USER_NAME", chat.otherUserName)
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = chats.size

    fun updateChats(newChats: List<ChatSummary>) {
        this.chats = newChats
        notifyDataSetChanged()
    }

    /**
     * Builds a new formatter on each call in the default locale. For example, a message sent at
     * five past three in the afternoon shows as "3:05 PM".
     */
    private fun formatTime(timestamp: Long): String {
        val sdf = java.text.SimpleDateFormat("h:mm a", java.util.Locale.getDefault())
        return sdf.format(java.util.Date(timestamp))
    }
}

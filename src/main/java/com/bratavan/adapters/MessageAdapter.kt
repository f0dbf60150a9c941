/*
 * Shows one chat's messages in the order they were added. For each row it picks one of two layouts
 * by comparing the sender with the current user. The activity supplies the rows only through
 * addMessage, which appends one message and reports a single insert. Nothing here reorders or
 * removes messages. getItemViewType and onCreateViewHolder share the two view-type constants, and
 * every row shows the text and the time of day.
 */
package com.bratavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.R
import com.bratavan.models.Message

/**
 * Adapter for the messages of one chat. The user's own messages use item_message_sent, the other
 * user's item_message_received.
 */
class MessageAdapter(
    private val messages: MutableList<Message>,
    private val currentUserId: String
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    companion object {
        /**
         * Arbitrary distinct values. They only need to differ so that rows are recycled within
         * their own layout.
         */
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
    }

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage: TextView = view.findViewById(R.id.tvMessage)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
    }

    override fun getItemViewType(position: Int): Int {
        // Exact string comparison: a message whose senderId equals currentUserId gets 1, and every
        // other message gets 2.
        return if (messages[position].senderId == currentUserId) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Any viewType other than 1 falls back to the received layout.
        val layout = if (viewType == VIEW_TYPE_SENT) R.layout.item_message_sent else R.layout.item_message_received
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        holder.tvMessage.text = message.message
        holder.tvTime.text = formatTime(message.timestamp)
    }

    override fun getItemCount(): Int = messages.size

    fun addMessage(message: Message) {
        messages.add(message)
        // After the append, the new row's index is size - 1; with three messages already shown, it
        // is inserted at position 3. Notifying one insert leaves the existing rows unbound.
        notifyItemInserted(messages.size - 1)
    }

    /**
     * Time of day only, as in ChatListAdapter; for example "1:05 PM".
     */
    private fun formatTime(timestamp: Long): String {
        // A new formatter is built on every call, using the device locale current at that moment.
        val sdf = java.text.SimpleDateFormat("h:mm a", java.util.Locale.getDefault())
        return sdf.format(java.util.Date(timestamp))
    }
}

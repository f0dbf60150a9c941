package com.bratavan.models

/**
 * One row of a user's chat list: the other person and the latest message, with its time in
 * epoch milliseconds.
 */
data class ChatSummary(
    val chatId: String = "",
    val otherUserId: String = "",
    val otherUserName: String = "",
    val lastMessage: String = "",
    val lastMessageTime: Long = 0L
)

package com.bratavan.models

/**
 * One chat message; timestamp is in epoch milliseconds.
 */
data class Message(
    val id: String = "",
    val senderId: String = "",
    val receiverId: String = "",
    val message: String = "",
    val timestamp: Long = 0L
)

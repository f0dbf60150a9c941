package com.bratavan.models

import java.io.Serializable

/**
 * Every parameter has a default, so the database can build a Donor with no arguments and then
 * fill it in. isAvailable is stored under "available".
 */
data class Donor(
    val id: String = "",
    val name: String = "",
    val bloodType: BloodType = BloodType.O_POSITIVE,
    val age: Int = 0,
    val phone: String = "",
    val email: String = "",
    val city: String = "",
    val state: String = "",
    var isAvailable: Boolean = true,
    val totalDonations: Int = 0,
    val lastDonationDate: String? = null
) : Serializable

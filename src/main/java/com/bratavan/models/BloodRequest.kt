package com.bratavan.models

/**
 * Every parameter has a default, so the database can build a BloodRequest with no arguments.
 */
data class BloodRequest(
    val id: String = "",
    val patientName: String = "",
    val bloodType: BloodType = BloodType.O_POSITIVE,
    val unitsNeeded: Int = 0,
    val hospitalName: String = "",
    val city: String = "",
    val contactPhone: String = "",
    val urgency: Urgency = Urgency.NORMAL,
    val requestDate: String = "",
    val notes: String? = null,
    val userId: String = "",
    val userName: String = ""
)

/*
 * Keeps one donor's profile as flat key-value entries in a private SharedPreferences file and
 * rebuilds a Donor from them. saveUserProfile writes every field and a registered flag in one
 * batched edit. getUserProfile returns null until that flag is set, so a save must come first.
 * Afterwards the donation count and date can change on their own, and clearing wipes every entry,
 * the flag included.
 */
package com.bratavan.utils

import android.content.Context
import android.content.SharedPreferences

import com.bratavan.models.BloodType
import com.bratavan.models.Donor

class PreferencesManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "BrataVanPrefs", Context.MODE_PRIVATE
    )

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_BLOOD_TYPE = "user_blood_type"
        private const val KEY_USER_AGE = "user_age"
        private const val KEY_USER_PHONE = "user_phone"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_CITY = "user_city"
        private const val KEY_USER_STATE = "user_state"
        private const val KEY_IS_REGISTERED = "is_registered"
        private const val KEY_TOTAL_DONATIONS = "total_donations"
        private const val KEY_LAST_DONATION_DATE = "last_donation_date"
        private const val KEY_IS_AVAILABLE = "is_available"
    }

    fun saveUserProfile(donor: Donor) {
        prefs.edit().apply {
            putString(KEY_USER_ID, donor.id)
            putString(KEY_USER_NAME, donor.name)
            // The blood type is stored as its display name, so getUserProfile must parse that same
            // form back through BloodType.fromString.
            putString(KEY_USER_BLOOD_TYPE, donor.bloodType.displayName)
            putInt(KEY_USER_AGE, donor.age)
            putString(KEY_USER_PHONE, donor.phone)
            putString(KEY_USER_EMAIL, donor.email)
            putString(KEY_USER_CITY, donor.city)
            putString(KEY_USER_STATE, donor.state)
            putInt(KEY_TOTAL_DONATIONS, donor.totalDonations)
            // A null date is written as an empty string, and reading it back yields that empty
            // string rather than null.
            putString(KEY_LAST_DONATION_DATE, donor.lastDonationDate ?: "")
            putBoolean(KEY_IS_AVAILABLE, donor.isAvailable)
            // Only this flag makes getUserProfile return a profile, even if the other keys have
            // been written elsewhere.
            putBoolean(KEY_IS_REGISTERED, true)
            apply()
        }
    }

    fun getUserProfile(): Donor? {
        if (!isRegistered()) return null

        val bloodTypeString = prefs.getString(KEY_USER_BLOOD_TYPE, "") ?: ""
        // If the stored name does not parse, the whole profile is treated as absent.
        val bloodType = BloodType.fromString(bloodTypeString) ?: return null

        return Donor(
            id = prefs.getString(KEY_USER_ID, "") ?: "",
            name = prefs.getString(KEY_USER_NAME, "") ?: "",
            bloodType = bloodType,
            age = prefs.getInt(KEY_USER_AGE, 0),
            phone = prefs.getString(KEY_USER_PHONE, "") ?: "",
            email = prefs.getString(KEY_USER_EMAIL, "") ?: "",
            city = prefs.getString(KEY_USER_CITY, "") ?: "",
            state = prefs.getString(KEY_USER_STATE, "") ?: "",
            isAvailable = prefs.getBoolean(KEY_IS_AVAILABLE, true),
            totalDonations = prefs.getInt(KEY_TOTAL_DONATIONS, 0),
            lastDonationDate = prefs.getString(KEY_LAST_DONATION_DATE, "")
        )
    }

    fun isRegistered(): Boolean {
        return prefs.getBoolean(KEY_IS_REGISTERED, false)
    }

    fun updateDonationCount() {
        val current = prefs.getInt(KEY_TOTAL_DONATIONS, 0)
        // Reads the stored count, which is 0 when unset, and writes it plus one; for example, 4
        // becomes 5.
        prefs.edit().putInt(KEY_TOTAL_DONATIONS, current + 1).apply()
    }

    fun updateLastDonationDate(date: String) {
        prefs.edit().putString(KEY_LAST_DONATION_DATE, date).apply()
    }

    fun clearUserData() {
        // Removes every key in this file, so afterwards isRegistered is false and getUserProfile
        // returns null.
        prefs.edit().clear().apply()
    }
}

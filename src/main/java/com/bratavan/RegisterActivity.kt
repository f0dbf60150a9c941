/*
 * Collects a new donor's details, checks them and saves the donor, first remotely and then
 * locally. Then it opens the home screen. onCreate fills the blood type spinner before wiring the
 * submit button. The new donor gets a random id, starts available with zero donations and has no
 * last donation date. Nothing is stored and the screen does not change until saveDonor succeeds. A
 * failure only shows a toast and leaves the form as typed.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityRegisterBinding
import com.bratavan.models.BloodType
import com.bratavan.models.Donor
import com.bratavan.utils.PreferencesManager
import java.util.UUID

/**
 * Reached from the login screen and from the chat screen when no profile is stored.
 */
class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        setupBloodTypeSpinner()

        binding.btnSubmit.setOnClickListener {
            validateAndRegister()
        }
    }

    private fun setupBloodTypeSpinner() {
        // The spinner shows display names, which are mapped back with BloodType.fromString.
        val bloodTypes = BloodType.values().map { it.displayName }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, bloodTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBloodType.adapter = adapter
    }

    /**
     * Checks run top to bottom and stop at the first empty or invalid field. Email is optional.
     */
    private fun validateAndRegister() {
        val name = binding.etFullName.text.toString().trim()
        val ageStr = binding.etAge.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val city = binding.etCity.text.toString().trim()
        val state = binding.etState.text.toString().trim()

        if (name.isEmpty()) {
            binding.etFullName.error = "Full name is required"
            return
        }

        if (ageStr.isEmpty()) {
            binding.etAge.error = "Age is required"
            return
        }

        // toIntOrNull gives null for text such as "abc" or a number too large for Int. "0" and
        // "-3" fail the lower bound, "25" passes, and there is no upper bound.
        val age = ageStr.toIntOrNull()
        if (age == null || age < 1) {
            binding.etAge.error = "Enter a valid age"
            return
        }

        // Email is skipped on purpose and may be empty.
        if (phone.isEmpty()) {
            binding.etPhone.error = "Phone number is required"
            return
        }

        if (city.isEmpty()) {
            binding.etCity.error = "City is required"
            return
        }

        if (state.isEmpty()) {
            binding.etState.error = "State is required"
            return
        }

        // If the selected display name does not map back to a constant, O_POSITIVE is used
        // instead.
        val bloodType = BloodType.fromString(binding.spinnerBloodType.selectedItem.toString())
            ?: BloodType.O_POSITIVE

        // Every field except email has passed the checks above by this point.
        val donor = Donor(
            id = UUID.randomUUID().toString(),
            name = name,
            bloodType = bloodType,
            age = age,
            phone = phone,
            email = email,
            city = city,
            state = state,
            isAvailable = true,
            totalDonations = 0,
            lastDonationDate = null
        )

        // The profile is stored locally only after the donor is saved remotely.
        firebaseRepo.saveDonor(
            donor,
            onSuccess = {
                prefsManager.saveUserProfile(donor)
                Toast.makeText(this, R.string.registration_success, Toast.LENGTH_LONG).show()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            },
            onFailure = { error ->
                Toast.makeText(
                    this,
                    "${getString(R.string.registration_error)}: $error",
                    Toast.LENGTH_LONG
                ).show()
            }
        )
    }
}

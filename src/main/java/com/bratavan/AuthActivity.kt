package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityAuthBinding
import com.bratavan.utils.PreferencesManager

/**
 * Launcher screen. A stored profile skips it; otherwise the user logs in by phone, registers, or
 * continues without a profile.
 */
class AuthActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAuthBinding
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        // Seeds the donors node when it is empty. Nothing here waits for it.
        firebaseRepo.initializeSampleData { }

        if (prefsManager.isRegistered()) {
            openMain()
            return
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnLogin.setOnClickListener {
            login()
        }

        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // Continues without a stored profile.
        binding.tvSkip.setOnClickListener {
            openMain()
        }
    }

    /**
     * Both fields are required, but donors hold no password, so only the phone number is matched
     * against the stored donors.
     */
    private fun login() {
        val phone = binding.etPhone.text.toString().trim()
        val password = binding.etPassword.text.toString()

        if (phone.isEmpty()) {
            binding.etPhone.error = "Phone number is required"
            return
        }

        if (password.isEmpty()) {
            binding.etPassword.error = "Password is required"
            return
        }

        firebaseRepo.getAllDonors(
            onSuccess = { donors ->
                val donor = donors.find { it.phone == phone }
                if (donor != null) {
                    prefsManager.saveUserProfile(donor)
                    Toast.makeText(this, "Welcome back, ${donor.name}!", Toast.LENGTH_SHORT).show()
                    openMain()
                } else {
                    Toast.makeText(this, "No donor found with this phone number", Toast.LENGTH_SHORT).show()
                }
            },
            onFailure = { error ->
                Toast.makeText(this, "Login failed: $error", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

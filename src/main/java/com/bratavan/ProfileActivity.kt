/*
 * Shows a donor profile in one of two modes. A Donor passed as the serializable EXTRA_DONOR extra
 * is shown read-only; otherwise the signed-in user's profile is read from preferences. Both modes
 * render through displayDonor. Own-profile mode adds logout, which clears stored user data and
 * restarts at the auth screen in a fresh task, and a long press on the last-donation card that
 * records a donation in preferences and redisplays from there. Choosing another bottom-bar tab
 * replaces this screen with that one.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityProfileBinding
import com.bratavan.models.Donor
import com.bratavan.utils.PreferencesManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityProfileBinding
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        // Check if viewing an external donor
        val externalDonor = intent.getSerializableExtra("EXTRA_DONOR") as? Donor

        // A missing extra, or one that is not a Donor, gives null through the safe cast, so the
        // screen falls back to the user's own profile.
        if (externalDonor != null) {
            // Show external donor profile
            title = "Donor Profile"
            displayDonor(externalDonor)
            // Hide "Edit" and "Logout" for external viewing
            binding.btnEditProfile.visibility = View.GONE
            binding.btnLogout.visibility = View.GONE
        } else {
            // Show own profile
            title = "My Profile"
            // loadProfileData may call finish when nothing is stored; the setup calls below still
            // run on the finishing instance.
            loadProfileData()
        }
        
        setupClickListeners()
        setupBottomNavigation()
    }
    
    private fun setupBottomNavigation() {
        // Selected before the listener is attached, so marking the profile tab does not trigger
        // navigation.
        binding.bottomNavigation.selectedItemId = R.id.navigation_profile
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    // Each other tab starts its screen and then finishes this one, so the profile
                    // does not stay on the back stack.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_donors -> {
                    startActivity(Intent(this, SearchDonorsActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_chat -> {
                    startActivity(Intent(this, ChatActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_profile -> {
                    // Already on profile
                    true
                }
                else -> false
            }
        }
    }
    
    /**
     * Only the locally stored profile is read here; nothing is fetched from the repository.
     */
    private fun loadProfileData() {
        // Load from local storage
        val donor = prefsManager.getUserProfile()
        
        if (donor != null) {
            displayDonor(donor)
        } else {
            Toast.makeText(this, "No profile found. Please register first.", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
    
    /**
     * Fills every field from the given donor, so it serves both the external and the own-profile
     * mode.
     */
    private fun displayDonor(donor: Donor) {
        binding.apply {
            // Basic info
            tvProfileName.text = donor.name
            tvProfileBloodType.text = "Blood Type: ${donor.bloodType.displayName}"
            tvAge.text = donor.age.toString()
            tvLocation.text = "${donor.city}, ${donor.state}"
            
            // Contact info
            tvPhone.text = donor.phone
            tvEmail.text = donor.email
            
            // Donation stats
            tvTotalDonations.text = donor.totalDonations.toString()
            
            // Lives saved is estimated as three per donation
            val livesSaved = donor.totalDonations * 3
            // A donor with 4 donations shows 4 * 3 = 12.
            tvLifesSaved.text = livesSaved.toString()
            
            // Last donation date
            tvLastDonation.text = donor.lastDonationDate ?: "Not recorded"
        }
    }
    
    private fun setupClickListeners() {
        
        binding.btnEditProfile.setOnClickListener {
            Toast.makeText(this, "Edit profile feature coming soon!", Toast.LENGTH_SHORT).show()
        }
        
        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
        
        // Long press to add donation, to the user's own profile only
        binding.cardLastDonation.setOnLongClickListener {
            // The mode is not kept in a field, so the extra is checked again here; returning false
            // for an external donor leaves the long press unconsumed.
            if (intent.getSerializableExtra("EXTRA_DONOR") is Donor) return@setOnLongClickListener false
            showAddDonationDialog()
            true
        }
    }
    
    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setTitle("Logout")
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton("Yes") { _, _ ->
                performLogout()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
    
    private fun performLogout() {
        // Clear local preferences
        prefsManager.clearUserData()
        
        // Redirect to Auth screen
        val intent = Intent(this, AuthActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to screens that showed the cleared profile.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
        
        Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
    }
    
    private fun showAddDonationDialog() {
        AlertDialog.Builder(this)
            .setTitle("Record Donation")
            .setMessage("Would you like to record a new blood donation?")
            .setPositiveButton("Yes") { _, _ ->
                recordNewDonation()
            }
            .setNegativeButton("No", null)
            .show()
    }
    
    private fun recordNewDonation() {
        // The count and the date are written only to preferences; loadProfileData then rereads
        // them to refresh the screen.
        prefsManager.updateDonationCount()
        
        // Update last donation date
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        prefsManager.updateLastDonationDate(currentDate)
        
        // Refresh display
        Toast.makeText(this, "Donation recorded! Thank you for saving lives!", Toast.LENGTH_LONG).show()
        loadProfileData()
    }
}

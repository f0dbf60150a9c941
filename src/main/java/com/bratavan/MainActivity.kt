/*
 * Drives the home screen. onCreate inflates the layout, creates the preferences store and the
 * remote repository, fills the welcome card from the stored profile, wires the emergency button
 * and bottom bar, then requests the totals. Each statistic view is written only from a repository
 * success or failure callback, and failure shows zero. The availability switch keeps the stored
 * profile, the remote donor record and the switch itself in step: it saves locally first and rolls
 * both back if the remote update fails. onResume repeats the profile and statistics pass and
 * reselects Home, so changes made on other screens appear here.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityMainBinding
import com.bratavan.models.Donor
import com.bratavan.utils.PreferencesManager

class MainActivity : AppCompatActivity() {
    
    /**
     * All three are assigned in onCreate before any setup method reads them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        prefsManager = PreferencesManager(this)
        firebaseRepo = FirebaseRepository()
        
        // The two statistic requests are independent and each callback writes only its own text
        // views, so the shown values do not depend on which finishes first.
        setupUI()
        setupClickListeners()
        setupBottomNavigation()
        loadStatistics()
    }
    
    /**
     * Donors with 2 and 5 donations give "2" donors and (2 + 5) * 3 = 21 lives saved; the active
     * requests figure is just the size of the returned request list.
     */
    private fun loadStatistics() {
        // Load donor count
        firebaseRepo.getAllDonors(
            onSuccess = { donors ->
                binding.tvTotalDonors.text = donors.size.toString()
                
                // Lives saved is estimated as three per donation
                val totalDonations = donors.sumOf { it.totalDonations }
                binding.tvLivesSaved.text = (totalDonations * 3).toString()
            },
            onFailure = {
                binding.tvTotalDonors.text = "0"
                binding.tvLivesSaved.text = "0"
            }
        )
        
        // Load active requests count
        firebaseRepo.getAllBloodRequests(
            onSuccess = { requests ->
                binding.tvActiveRequests.text = requests.size.toString()
            },
            onFailure = {
                binding.tvActiveRequests.text = "0"
            }
        )
    }
    
    private fun setupBottomNavigation() {
        // Returning true lets the bar mark the tapped item as selected; items that open another
        // screen return false, so Home stays highlighted beneath the new activity.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    // Already on home
                    binding.homeContent.visibility = View.VISIBLE
                    true
                }
                R.id.navigation_donors -> {
                    startActivity(Intent(this, SearchDonorsActivity::class.java))
                    false
                }
                R.id.navigation_chat -> {
                    startActivity(Intent(this, ChatActivity::class.java))
                    false
                }
                R.id.navigation_profile -> {
                    // Profile needs a stored registration; without one the user is sent to
                    // registration instead of an empty profile.
                    if (prefsManager.isRegistered()) {
                        startActivity(Intent(this, ProfileActivity::class.java))
                    } else {
                        Toast.makeText(this, "Please register first", Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this, RegisterActivity::class.java))
                    }
                    false
                }
                else -> false
            }
        }
        
        // Set home as default selected
        binding.bottomNavigation.selectedItemId = R.id.navigation_home
    }
    
    private fun setupUI() {
        // A null profile is treated as not logged in, which hides the donor status card and
        // attaches no switch listener.
        val user = prefsManager.getUserProfile()

        if (user != null) {
            // Show personalized welcome message
            binding.tvWelcomeMessage.text = "Welcome back, ${user.name}!"
            binding.tvUserInfo.text = "Blood Type: ${user.bloodType.displayName} | Total Donations: ${user.totalDonations}"
            binding.cardDonorStatus.visibility = View.VISIBLE
            
            // Setup availability switch
            binding.switchAvailability.isChecked = user.isAvailable
            // The label follows the starting switch state; afterwards it changes only after a
            // successful remote update.
            updateAvailabilityText(user.isAvailable)
            
            // The new state is saved to preferences before the remote update. On failure, the old
            // value is saved back before setting isChecked back, so the listener that this fires
            // finds the value already saved and sends nothing.
            binding.switchAvailability.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == user.isAvailable) return@setOnCheckedChangeListener
                // Update local state
                user.isAvailable = isChecked
                prefsManager.saveUserProfile(user)
                
                // Update Firebase
                firebaseRepo.updateDonor(
                    user,
                    onSuccess = {
                        updateAvailabilityText(isChecked)
                        val statusMessage = if (isChecked) {
                            "You are now visible to seekers!"
                        } else {
                            "You are now hidden from seekers."
                        }
                        Toast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show()
                    },
                    onFailure = { error ->
                        // Revert switch on failure
                        user.isAvailable = !isChecked
                        prefsManager.saveUserProfile(user)
                        binding.switchAvailability.isChecked = !isChecked
                        Toast.makeText(this, "Failed to update status: $error", Toast.LENGTH_SHORT).show()
                    }
                )
            }
        } else {
            // User not logged in
            binding.tvWelcomeMessage.text = getString(R.string.welcome_message)
            binding.tvUserInfo.text = "Join our community of life savers"
            binding.cardDonorStatus.visibility = View.GONE
        }
    }
    
    /**
     * Text and colour are the only availability cues: success green when available, secondary text
     * colour otherwise.
     */
    private fun updateAvailabilityText(isAvailable: Boolean) {
        if (isAvailable) {
            binding.tvAvailabilityStatus.text = "Currently Available"
            binding.tvAvailabilityStatus.setTextColor(getColor(R.color.success_green))
        } else {
            binding.tvAvailabilityStatus.text = "Currently Unavailable"
            binding.tvAvailabilityStatus.setTextColor(getColor(R.color.text_secondary))
        }
    }
    
    private fun setupClickListeners() {
        // Emergency request button
        binding.btnEmergency.setOnClickListener {
            startActivity(Intent(this, RequestBloodActivity::class.java))
        }
    }
    
    /**
     * onResume also runs right after onCreate, so on first show the profile pass and statistics
     * requests run twice; on return from another screen this picks up profile changes saved there.
     */
    override fun onResume() {
        super.onResume()
        // Refresh UI
        setupUI()
        loadStatistics()
        // Update bottom navigation selection
        binding.bottomNavigation.selectedItemId = R.id.navigation_home
    }
}

/*
 * Shows a two-tab search screen that narrows blood donors or blood requests by blood type and a
 * location text. Donors arrive through a repository listener and requests through a repository
 * fetch, and each is stored unfiltered in allDonors or allRequests. performSearch picks the filter
 * for currentTab, which pushes the matches into that tab's adapter and then calls
 * updateViewVisibility to refresh the count, the visible list and the empty message. Tab changes,
 * the search button and the data callbacks all go through these same filters, so the spinner and
 * location field are read fresh on each pass.
 */
package com.bratavan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratavan.adapters.BloodRequestAdapter
import com.bratavan.adapters.DonorAdapter
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivitySearchDonorsBinding
import com.bratavan.models.BloodRequest
import com.bratavan.models.BloodType
import com.bratavan.models.Donor
import com.bratavan.utils.PreferencesManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.ValueEventListener

class SearchDonorsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchDonorsBinding
    private lateinit var donorAdapter: DonorAdapter
    private lateinit var requestAdapter: BloodRequestAdapter
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager

    /**
     * Latest full donor set from the listener; filterDonors always starts from this, so widening
     * the filters brings entries back without refetching.
     */
    private var allDonors: List<Donor> = emptyList()
    private var allRequests: List<BloodRequest> = emptyList()
    /**
     * Kept so onDestroy can hand it to removeDonorsListener; null until loadDonors assigns it.
     */
    private var donorsListener: ValueEventListener? = null
    private var currentTab = 0 // 0 for Donors, 1 for Requests

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchDonorsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set screen title
        setTitle("Find Donors")

        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        // setupRecyclerViews creates both adapters and setupBloodTypeSpinner fills the spinner,
        // and both must come before loadDonors, since its callback reads itemCount and the
        // spinner's selectedItem.
        setupTabs()
        setupRecyclerViews()
        setupBloodTypeSpinner()
        setupClickListeners()
        setupBottomNavigation()

        // loadRequests re-filters only if the Requests tab is showing; otherwise its data waits
        // until that tab is selected or Search is pressed.
        loadDonors()
        loadRequests()
    }

    private fun setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Find Donors"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Blood Requests"))

        // Attached after both tabs exist, so the automatic selection of the first tab during
        // addTab does not run performSearch before the adapters are created.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 or 1 follows the order of the addTab calls, matching the currentTab
                // convention used by every filter branch.
                currentTab = tab.position
                updateViewVisibility()
                performSearch()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupRecyclerViews() {
        donorAdapter = DonorAdapter(emptyList())
        binding.rvDonors.layoutManager = LinearLayoutManager(this)
        binding.rvDonors.adapter = donorAdapter

        val userProfile = prefsManager.getUserProfile()
        // Without a saved profile the request adapter gets an empty user id.
        val currentUserId = userProfile?.id ?: ""
        
        requestAdapter = BloodRequestAdapter(emptyList(), currentUserId)
        binding.rvRequests.layoutManager = LinearLayoutManager(this)
        binding.rvRequests.adapter = requestAdapter
    }

    private fun setupBottomNavigation() {
        // Marks this screen's item; the other items start their activity and finish this one, so
        // screens replace each other instead of stacking.
        binding.bottomNavigation.selectedItemId = R.id.navigation_donors
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    true
                }
                // Already on this screen, so the selection is accepted without navigating.
                R.id.navigation_donors -> true
                R.id.navigation_chat -> {
                    startActivity(Intent(this, ChatActivity::class.java))
                    finish()
                    true
                }
                R.id.navigation_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Reads itemCount from the adapters, so it must run after updateDonors or updateRequests or it
     * shows the previous counts.
     */
    private fun updateViewVisibility() {
        if (currentTab == 0) {
            binding.rvDonors.visibility = View.VISIBLE
            binding.rvRequests.visibility = View.GONE
            binding.tvResultsCount.text = "Donors Found: ${donorAdapter.itemCount}"
        } else {
            binding.rvDonors.visibility = View.GONE
            binding.rvRequests.visibility = View.VISIBLE
            binding.tvResultsCount.text = "Requests Found: ${requestAdapter.itemCount}"
        }

        // Show empty state if relevant
        val showEmpty = if (currentTab == 0) donorAdapter.itemCount == 0 else requestAdapter.itemCount == 0
        // The empty message shows only when the current tab's adapter has zero items, e.g. three
        // donors but zero requests shows it on the Requests tab only.
        binding.tvEmptyState.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.tvEmptyState.text = if (currentTab == 0) "No donors found" else "No active requests found"
    }

    private fun setupBloodTypeSpinner() {
        // "All" sits at position 0 and disables the type check; every other entry is a
        // displayName, which is exactly what the filters compare against.
        val bloodTypes = listOf("All") + BloodType.values().map { it.displayName }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, bloodTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBloodTypeFilter.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.btnSearch.setOnClickListener {
            performSearch()
        }
        
        binding.btnCreatePost.setOnClickListener {
            startActivity(Intent(this, RequestBloodActivity::class.java))
        }
    }

    private fun loadDonors() {
        // Search stays disabled until the first donor update or a failure re-enables it.
        showLoading(true)
        // onUpdate can run more than once; each run replaces allDonors, reapplies the current
        // filters and re-enables Search.
        donorsListener = firebaseRepo.listenForDonorsUpdate(
            onUpdate = { donors ->
                allDonors = donors
                filterDonors()
                showLoading(false)
            },
            onFailure = { error ->
                showLoading(false)
                Toast.makeText(this, "Error loading donors: $error", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun loadRequests() {
        firebaseRepo.getAllBloodRequests(
            onSuccess = { requests ->
                allRequests = requests
                if (currentTab == 1) performSearch()
            },
            onFailure = { error ->
                Toast.makeText(this, "Error loading requests: $error", Toast.LENGTH_SHORT).show()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the donor listener so later updates no longer reach this activity's views.
        donorsListener?.let { firebaseRepo.removeDonorsListener(it) }
    }

    private fun performSearch() {
        if (currentTab == 0) {
            filterDonors()
        } else {
            filterRequests()
        }
    }

    private fun filterDonors() {
        // A selection of "O+" keeps only donors whose bloodType.displayName equals "O+"; "All"
        // keeps every type.
        val selectedTypeStr = binding.spinnerBloodTypeFilter.selectedItem.toString()
        val locationQuery = binding.etLocationFilter.text.toString().trim()

        val filteredList = allDonors.filter { donor ->
            val typeOk = selectedTypeStr == "All" || donor.bloodType.displayName == selectedTypeStr
            // A blank or whitespace-only query passes everyone; "pune" matches a city "Pune" or a
            // state containing "pune", ignoring case.
            val locationOk = locationQuery.isEmpty() || 
                            donor.city.contains(locationQuery, ignoreCase = true) ||
                            donor.state.contains(locationQuery, ignoreCase = true)
            // Donors with isAvailable false are always dropped, whatever the filters say.
            typeOk && locationOk && donor.isAvailable
        }

        donorAdapter.updateDonors(filteredList)
        updateViewVisibility()
    }

    private fun filterRequests() {
        val selectedTypeStr = binding.spinnerBloodTypeFilter.selectedItem.toString()
        val locationQuery = binding.etLocationFilter.text.toString().trim()

        val filteredList = allRequests.filter { request ->
            val typeOk = selectedTypeStr == "All" || request.bloodType.displayName == selectedTypeStr
            // Requests match location on city or hospital name rather than state, and unlike
            // donors have no availability check.
            val locationOk = locationQuery.isEmpty() || 
                            request.city.contains(locationQuery, ignoreCase = true) ||
                            request.hospitalName.contains(locationQuery, ignoreCase = true)
            typeOk && locationOk
        }

        requestAdapter.updateRequests(filteredList)
        updateViewVisibility()
    }

    /**
     * Only the Search button signals loading; nothing else on screen changes.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnSearch.isEnabled = false
            binding.btnSearch.text = "Searching..."
        } else {
            binding.btnSearch.isEnabled = true
            binding.btnSearch.text = "Search"
        }
    }
}

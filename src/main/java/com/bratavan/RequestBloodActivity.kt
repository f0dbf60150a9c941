/*
 * Collects a blood request form, checks it, builds a BloodRequest and saves it through
 * FirebaseRepository, either as a new request or as an update to one passed in through intent
 * extras. onCreate fills both spinners before checkForEditMode, because edit mode selects spinner
 * items by position and needs the adapters in place. Edit mode sets isEditing and editingRequestId
 * once. These choose the saved ID and the button labels. On submit, the first invalid field stops
 * the flow. The button is disabled while saving, and the screen either finishes or restores the
 * button depending on the callback.
 */
package com.bratavan

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bratavan.data.FirebaseRepository
import com.bratavan.databinding.ActivityRequestBloodBinding
import com.bratavan.models.BloodRequest
import com.bratavan.models.BloodType
import com.bratavan.models.Urgency
import com.bratavan.utils.PreferencesManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class RequestBloodActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRequestBloodBinding
    private lateinit var firebaseRepo: FirebaseRepository
    private lateinit var prefsManager: PreferencesManager

    /**
     * Stays false unless the EXTRA_REQUEST_ID key is present. It then switches the ID reuse and
     * every label between new and edit wording.
     */
    private var isEditing = false
    /**
     * Remains empty for new requests, and also becomes empty if the key exists but holds a null
     * string.
     */
    private var editingRequestId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestBloodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = "Request Blood"

        // Initialize repositories
        firebaseRepo = FirebaseRepository()
        prefsManager = PreferencesManager(this)

        setupSpinners()
        setupClickListeners()

        // Check if we are editing an existing request
        checkForEditMode()
    }

    private fun checkForEditMode() {
        // Presence of the key alone turns on edit mode, whatever its value.
        if (intent.hasExtra("EXTRA_REQUEST_ID")) {
            isEditing = true
            editingRequestId = intent.getStringExtra("EXTRA_REQUEST_ID") ?: ""

            // Change title and button text
            title = "Edit Request"
            binding.btnSubmitRequest.text = "Update Request"

            // Pre-fill fields
            intent.getStringExtra("EXTRA_BLOOD_TYPE")?.let { binding.spinnerBloodType.setSelection(BloodType.valueOf(it).ordinal) }
            // The position comes from the enum ordinal, so it lands on the right label only if
            // Urgency declares its constants in the same order as the spinner list. valueOf throws
            // IllegalArgumentException for a string that is not a constant name.
            intent.getStringExtra("EXTRA_URGENCY")?.let { binding.spinnerUrgency.setSelection(Urgency.valueOf(it).ordinal) }
            binding.etPatientName.setText(intent.getStringExtra("EXTRA_PATIENT"))
            // A missing units extra shows 0. Validation later rejects this as below 1.
            binding.etUnitsNeeded.setText(intent.getIntExtra("EXTRA_UNITS", 0).toString())
            binding.etHospitalName.setText(intent.getStringExtra("EXTRA_HOSPITAL"))
            binding.etCity.setText(intent.getStringExtra("EXTRA_CITY"))
            binding.etContactPhone.setText(intent.getStringExtra("EXTRA_PHONE"))
            binding.etNotes.setText(intent.getStringExtra("EXTRA_NOTES"))
        }
    }

    private fun setupSpinners() {
        // Blood type spinner
        val bloodTypes = BloodType.values().map { it.displayName }
        // Labels follow enum declaration order, so spinner position i matches ordinal i, which the
        // blood type prefill in edit mode relies on.
        val bloodTypeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, bloodTypes)
        bloodTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBloodType.adapter = bloodTypeAdapter

        // Urgency spinner
        val urgencyLevels = listOf("Critical", "Urgent", "Normal")
        val urgencyAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, urgencyLevels)
        urgencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerUrgency.adapter = urgencyAdapter
    }

    private fun setupClickListeners() {
        binding.btnSubmitRequest.setOnClickListener {
            validateAndSubmitRequest()
        }
    }

    /**
     * Checks run in form order and return at the first failure, so only that field shows an error.
     * For example, an empty patient name and an empty city flag just the patient name.
     */
    private fun validateAndSubmitRequest() {
        val patientName = binding.etPatientName.text.toString().trim()
        val unitsStr = binding.etUnitsNeeded.text.toString().trim()
        val hospitalName = binding.etHospitalName.text.toString().trim()
        val city = binding.etCity.text.toString().trim()
        val contactPhone = binding.etContactPhone.text.toString().trim()
        val notes = binding.etNotes.text.toString().trim()

        // Validate required fields
        if (patientName.isEmpty()) {
            binding.etPatientName.error = "Patient name is required"
            return
        }

        if (unitsStr.isEmpty()) {
            binding.etUnitsNeeded.error = "Units needed is required"
            return
        }

        // Non-numeric text or a value beyond Int range gives null. Text of "0" passes the empty
        // check but fails the lower bound here.
        val units = unitsStr.toIntOrNull()
        if (units == null || units < 1) {
            binding.etUnitsNeeded.error = "Enter a valid number of units"
            return
        }

        if (hospitalName.isEmpty()) {
            binding.etHospitalName.error = "Hospital name is required"
            return
        }

        if (city.isEmpty()) {
            binding.etCity.error = "City is required"
            return
        }

        if (contactPhone.isEmpty()) {
            binding.etContactPhone.error = "Contact phone is required"
            return
        }

        // Get selected blood type
        val bloodTypeStr = binding.spinnerBloodType.selectedItem.toString()
        // Maps the selected display name back to an enum constant, falling back to O_POSITIVE when
        // fromString returns null.
        val bloodType = BloodType.fromString(bloodTypeStr) ?: BloodType.O_POSITIVE

        // Get selected urgency
        val urgencyStr = binding.spinnerUrgency.selectedItem.toString()
        // The selected label is matched as text, and anything other than the first two labels
        // becomes NORMAL.
        val urgency = when (urgencyStr) {
            "Critical" -> Urgency.CRITICAL
            "Urgent" -> Urgency.URGENT
            else -> Urgency.NORMAL
        }

        // Current date
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // Get current user (the requester)
        val currentUser = prefsManager.getUserProfile()
        // Without a stored profile, the request is saved with an empty userId and the name
        // Anonymous.
        val userId = currentUser?.id ?: ""
        val userName = currentUser?.name ?: "Anonymous"

        // Create blood request object
        // If editing, keep the SAME ID. If new, generate a random UUID.
        val requestId = if (isEditing) editingRequestId else UUID.randomUUID().toString()

        // requestDate is always today's date in yyyy-MM-dd, so an update replaces the earlier
        // date. Blank notes are stored as null instead of an empty string.
        val bloodRequest = BloodRequest(
            id = requestId,
            patientName = patientName,
            bloodType = bloodType,
            unitsNeeded = units,
            hospitalName = hospitalName,
            city = city,
            contactPhone = contactPhone,
            urgency = urgency,
            requestDate = currentDate,
            notes = notes.ifEmpty { null },
            userId = userId,
            userName = userName
        )

        // Show loading state
        binding.btnSubmitRequest.isEnabled = false
        // While the save runs, the disabled button blocks a second submission. Success shows a
        // toast and closes the screen. Failure re-enables the button with its original label and
        // shows the error.
        binding.btnSubmitRequest.text = if (isEditing) "Updating..." else "Submitting..."

        // Save to Firebase
        firebaseRepo.saveBloodRequest(
            bloodRequest,
            onSuccess = {
                val msg = if (isEditing) "Request Updated!" else getString(R.string.request_submitted)
                Toast.makeText(
                    this,
                    msg,
                    Toast.LENGTH_LONG
                ).show()
                finish()
            },
            onFailure = { error ->
                binding.btnSubmitRequest.isEnabled = true
                binding.btnSubmitRequest.text = if (isEditing) "Update Request" else getString(R.string.submit_request)
                Toast.makeText(
                    this,
                    "Failed to submit request: $error",
                    Toast.LENGTH_LONG
                ).show()
            }
        )
    }
}

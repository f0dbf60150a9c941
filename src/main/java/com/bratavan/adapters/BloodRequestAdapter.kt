/*
 * Binds each blood request to a card row and wires its buttons to dialing, chat, messaging or
 * editing screens. The list is held by reference and replaced as a whole through updateRequests,
 * which redraws every row. currentUserId is fixed when the adapter is built and decides which rows
 * the viewer may edit. Every view and listener is set again on each bind, because holders are
 * recycled across positions.
 */
package com.bratavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.R
import com.bratavan.models.BloodRequest
import com.bratavan.models.Urgency

/**
 * Adapter for displaying the list of blood requests in a RecyclerView.
 */
class BloodRequestAdapter(
    private var requests: List<BloodRequest>,
    private val currentUserId: String
) : RecyclerView.Adapter<BloodRequestAdapter.RequestViewHolder>() {

    /**
     * Finds each child view once per inflated row, so later binds only assign text, colors and
     * listeners.
     */
    class RequestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvBloodTypeBadge: TextView = view.findViewById(R.id.tvBloodTypeBadge)
        val tvPatientName: TextView = view.findViewById(R.id.tvPatientName)
        val tvRequestDetails: TextView = view.findViewById(R.id.tvRequestDetails)
        val tvRequestDate: TextView = view.findViewById(R.id.tvRequestDate)
        val tvUrgency: TextView = view.findViewById(R.id.tvUrgency)
        val tvUnitsNeeded: TextView = view.findViewById(R.id.tvUnitsNeeded)
        val tvNotes: TextView = view.findViewById(R.id.tvNotes)
        val btnCall: Button = view.findViewById(R.id.btnCall)
        val btnChat: Button = view.findViewById(R.id.btnChat)
        val btnEdit: ImageView = view.findViewById(R.id.btnEdit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blood_request, parent, false)
        return RequestViewHolder(view)
    }

    /**
     * Each optional view gets both its content and its visibility set here, because a recycled
     * holder still shows whatever the previous request left in it.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        val request = requests[position]

        holder.tvBloodTypeBadge.text = request.bloodType.displayName
        holder.tvPatientName.text = request.patientName
        holder.tvRequestDetails.text = "${request.hospitalName} • ${request.city}"
        holder.tvRequestDate.text = "Posted: ${request.requestDate}"
        holder.tvUnitsNeeded.text = "Units Needed: ${request.unitsNeeded}"

        // Null and empty notes both hide the line, so a bare "Notes: " label never appears.
        if (!request.notes.isNullOrEmpty()) {
            holder.tvNotes.text = "Notes: ${request.notes}"
            holder.tvNotes.visibility = View.VISIBLE
        } else {
            holder.tvNotes.visibility = View.GONE
        }

        // Styling urgency
        holder.tvUrgency.text = request.urgency.name.lowercase().replaceFirstChar { it.uppercase() }
        // The label above turns the enum name into title case, so CRITICAL becomes "Critical".
        // This when is an expression over an enum, so it must cover every Urgency value and needs
        // no else branch.
        val urgencyColor = when (request.urgency) {
            Urgency.CRITICAL -> R.color.blood_red_primary
            Urgency.URGENT -> android.R.color.holo_orange_dark
            Urgency.NORMAL -> R.color.success_green
        }
        // The resource id has to be resolved through getColor, because setTextColor reads its
        // argument as a color value, not as an id.
        holder.tvUrgency.setTextColor(holder.itemView.context.getColor(urgencyColor))

        // Handle ownership
        if (request.userId == currentUserId && currentUserId.isNotEmpty()) {
            // Edit appears only when the viewer owns the request and has a non-empty id, so two
            // empty ids never count as ownership.
            holder.btnEdit.visibility = View.VISIBLE
            holder.btnEdit.setOnClickListener {
                // Open RequestBloodActivity in edit mode
                val intent = android.content.Intent(holder.itemView.context, com.bratavan.RequestBloodActivity::class.java)
                // Blood type and urgency travel as enum name strings, and null notes become an
                // empty string, so those extras are never null.
                intent.putExtra("EXTRA_REQUEST_ID", request.id)
                intent.putExtra("EXTRA_PATIENT", request.patientName)
                intent.putExtra("EXTRA_BLOOD_TYPE", request.bloodType.name)
                intent.putExtra("EXTRA_UNITS", request.unitsNeeded)
                intent.putExtra("EXTRA_HOSPITAL", request.hospitalName)
                intent.putExtra("EXTRA_CITY", request.city)
                intent.putExtra("EXTRA_PHONE", request.contactPhone)
                intent.putExtra("EXTRA_URGENCY", request.urgency.name)
                intent.putExtra("EXTRA_NOTES", request.notes ?: "")
                holder.itemView.context.startActivity(intent)
            }
        } else {
            holder.btnEdit.visibility = View.GONE
        }

        // Buttons logic
        holder.btnCall.setOnClickListener {
            // ACTION_DIAL only fills the dialer with the number and needs no call permission; the
            // user still places the call.
            val callIntent = android.content.Intent(android.content.Intent.ACTION_DIAL).apply {
                data = android.net.Uri.parse("tel:${request.contactPhone}")
            }
            holder.itemView.context.startActivity(callIntent)
        }

        holder.btnChat.setOnClickListener {
            // 1. If the request has a user id, open the internal chat window
            if (request.userId.isNotEmpty()) {
                val intent = android.content.Intent(holder.itemView.context, com.bratavan.ChatDetailActivity::class.java)
                intent.putExtra("TARGET_USER_ID", request.userId)
                intent.putExtra("TARGET_USER_NAME", request.userName.ifEmpty { request.patientName })
                holder.itemView.context.startActivity(intent)
            } else {
                // 2. Otherwise fall back to WhatsApp, then SMS
                val messageIntent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                    data = android.net.Uri.parse("https://api.whatsapp.com/send?phone=${request.contactPhone}")
                }
                // If starting the WhatsApp link throws, for example because no app handles it, the
                // catch opens an SMS intent with a prefilled body instead.
                try {
                    holder.itemView.context.startActivity(messageIntent)
                } catch (e: Exception) {
                    val smsIntent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        data = android.net.Uri.parse("sms:${request.contactPhone}")
                        // "sms_body" is the extra that SMS apps read to prefill the message text.
                        putExtra("sms_body", "Hello, I can help with your blood request for ${request.patientName}.")
                    }
                    holder.itemView.context.startActivity(smsIntent)
                }
            }
        }
    }

    override fun getItemCount(): Int = requests.size

    /**
     * Swaps in the new list without copying it and redraws every row, since no per-item change is
     * computed.
     */
    fun updateRequests(newRequests: List<BloodRequest>) {
        this.requests = newRequests
        notifyDataSetChanged()
    }
}

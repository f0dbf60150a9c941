/*
 * Binds donor records to card rows showing availability and donation counts, with three actions.
 * The actions dial the donor, open a chat keyed by the donor's id, or open a profile screen that
 * receives the whole donor object. updateDonors replaces the whole list. Every bind sets all text,
 * colors and listeners again, because holders are reused for other positions.
 */
package com.bratavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratavan.R
import com.bratavan.models.Donor

/**
 * Adapter for displaying the list of donors in a RecyclerView.
 */
class DonorAdapter(
    private var donors: List<Donor>
) : RecyclerView.Adapter<DonorAdapter.DonorViewHolder>() {

    class DonorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvBloodTypeBadge: TextView = view.findViewById(R.id.tvBloodTypeBadge)
        val tvDonorName: TextView = view.findViewById(R.id.tvDonorName)
        val tvDonorAge: TextView = view.findViewById(R.id.tvDonorAge)
        val tvDonorLocation: TextView = view.findViewById(R.id.tvDonorLocation)
        val tvAvailability: TextView = view.findViewById(R.id.tvAvailability)
        val tvTotalDonations: TextView = view.findViewById(R.id.tvTotalDonations)
        val tvLastDonation: TextView = view.findViewById(R.id.tvLastDonation)
        val btnCall: Button = view.findViewById(R.id.btnCall)
        val btnChat: Button = view.findViewById(R.id.btnChat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_donor, parent, false)
        return DonorViewHolder(view)
    }

    override fun onBindViewHolder(holder: DonorViewHolder, position: Int) {
        val donor = donors[position]

        holder.tvBloodTypeBadge.text = donor.bloodType.displayName
        holder.tvDonorName.text = donor.name
        holder.tvDonorAge.text = "Age: ${donor.age}"
        holder.tvDonorLocation.text = "${donor.city}, ${donor.state}"

        // Both branches set the text and the color, so a recycled row never keeps the previous
        // donor's availability styling.
        if (donor.isAvailable) {
            holder.tvAvailability.text = "Available"
            holder.tvAvailability.setTextColor(holder.itemView.context.getColor(R.color.success_green))
        } else {
            holder.tvAvailability.text = "Not Available"
            holder.tvAvailability.setTextColor(holder.itemView.context.getColor(R.color.text_secondary))
        }

        // toString is needed because text takes a CharSequence; the Int overload of setText would
        // treat the number as a resource id. A null last donation date shows "Not recorded".
        holder.tvTotalDonations.text = donor.totalDonations.toString()
        holder.tvLastDonation.text = donor.lastDonationDate ?: "Not recorded"

        // Buttons logic
        holder.btnCall.setOnClickListener {
            val callIntent = android.content.Intent(android.content.Intent.ACTION_DIAL).apply {
                data = android.net.Uri.parse("tel:${donor.phone}")
            }
            holder.itemView.context.startActivity(callIntent)
        }

        holder.btnChat.setOnClickListener {
            val intent = android.content.Intent(holder.itemView.context, com.bratavan.ChatDetailActivity::class.java).apply {
                // The donor's id serves as the chat target, under the same extra key the other
                // adapters use for a user id.
                putExtra("TARGET_USER_ID", donor.id)
                putExtra("TARGET_USER_NAME", donor.name)
            }
            holder.itemView.context.startActivity(intent)
        }

        holder.itemView.setOnClickListener {
            val intent = android.content.Intent(holder.itemView.context, com.bratavan.ProfileActivity::class.java).apply {
                // Passing the donor object as an extra compiles only because Donor is Parcelable
                // or Serializable.
                putExtra("EXTRA_DONOR", donor)
            }
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = donors.size

    /**
     * Swaps the list reference and redraws all rows; an empty list clears every row from the
     * screen.
     */
    fun updateDonors(newDonors: List<Donor>) {
        this.donors = newDonors
        notifyDataSetChanged()
    }
}

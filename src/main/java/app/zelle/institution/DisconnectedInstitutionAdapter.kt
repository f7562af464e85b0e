/*
 * Shows disconnected institutions in a RecyclerView, diffing submitted lists by
 * aggregatorConnectionId and reporting row taps through itemClick. Rows are bound in
 * onBindViewHolder and again on every attach, because detaching strips the click listener and
 * image. On attach, bind restores both from the item at the holder's current adapter position.
 * Each row shows the institution name and either a Glide-loaded logo over an image_fill background
 * or the ic_bank drawable.
 */
package app.zelle.institution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AggregatedInstitutionBinding
import com.dralevan.velrerio.R
import com.bumptech.glide.Glide

class DisconnectedInstitutionAdapter(private val itemClick: (account: DisconnectedAggregatedInstitution) -> Unit) : ListAdapter<DisconnectedAggregatedInstitution, DisconnectedInstitutionAdapter.InstitutionViewHolder>(
    InstitutionDiffCallback()
) {
    /**
     * Clears the listener and image so a detached row holds no reference to the old item or loaded
     * bitmap. Both come back when the row is attached or bound again.
     */
    override fun onViewDetachedFromWindow(holder: InstitutionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.root.setOnClickListener(null)
        holder.binding.accountImage.setImageDrawable(null)
    }

    override fun onViewAttachedToWindow(holder: InstitutionViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is NO_POSITION after the item was removed or the data changed before the
        // next layout; the row then has no item to read and keeps its cleared state.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: InstitutionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstitutionViewHolder {
        val binding = AggregatedInstitutionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InstitutionViewHolder(binding)
    }

    inner class InstitutionViewHolder(val binding: AggregatedInstitutionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DisconnectedAggregatedInstitution) {
            // The lambda captures this item, so a tap reports the data most recently bound to the
            // row.
            binding.root.setOnClickListener { itemClick(data) }
            binding.accountName.text = data.institutionName
            data.imageUrl?.let {
                binding.accountImage.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.image_fill
                    )
                )
                // Glide.with(itemView) ties the request to the view's lifecycle, and loading into
                // the same ImageView replaces any earlier request for it.
                Glide.with(itemView).load(it).into(binding.accountImage)
            } ?: binding.accountImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_bank
                )
            )
        }
    }

    class InstitutionDiffCallback : DiffUtil.ItemCallback<DisconnectedAggregatedInstitution>() {
        override fun areItemsTheSame(oldItem: DisconnectedAggregatedInstitution, newItem: DisconnectedAggregatedInstitution): Boolean {
            // A matching connection ID marks the same row, so a changed name or URL is treated as
            // an update rather than a removal plus an insertion.
            return oldItem.aggregatorConnectionId == newItem.aggregatorConnectionId
        }

        override fun areContentsTheSame(oldItem: DisconnectedAggregatedInstitution, newItem: DisconnectedAggregatedInstitution): Boolean {
            // Data-class equality compares all three fields, so any difference rebinds the row.
            return oldItem == newItem
        }
    }
}

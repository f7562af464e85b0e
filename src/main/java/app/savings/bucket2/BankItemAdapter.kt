/*
 * Shows BoosterAccount rows, each with its institution name and a fixed bank icon, and hands the
 * tapped account to the itemClick callback. onCreateViewHolder inflates the row binding.
 * onBindViewHolder and onViewAttachedToWindow both go through ItemViewHolder.bind, so the listener
 * and image cleared on detach come back on reattach. The diff callback compares whole objects with
 * equals.
 */
package app.savings.bucket2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import account5.BoosterAccount
import app.binding3.AggregatedInstitutionBinding
import com.dralevan.velrerio.R

class BankItemAdapter(
    private val itemClick: (BoosterAccount) -> Unit
) : ListAdapter<BoosterAccount, BankItemAdapter.ItemViewHolder>(ItemDiffCallback()) {

    /**
     * Detaching drops the click listener and the image. Both come back when the row is attached or
     * bound again.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Unregister the click listener and clear the image once the view is detached
        holder.binding.root.setOnClickListener(null)
        holder.binding.accountImage.setImageDrawable(null)
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder whose item was removed or is mid-update reports NO_POSITION (-1). getItem(-1)
        // would be an invalid index, so such a row is left unbound.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        return holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AggregatedInstitutionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: AggregatedInstitutionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every field the row shows, so calling it again for the same item, as attach does,
         * changes nothing visible.
         */
        fun bind(data: BoosterAccount) {
            binding.root.setOnClickListener {
                itemClicked(it, data)
            }

            binding.accountName.text = data.institutionName

            binding.accountImage.setImageResource(R.drawable.ic_bank)
        }

        private fun itemClicked(view: View, item: BoosterAccount) {
            itemClick(item)
        }
    }

    /**
     * Both checks use the same equality, so any change that makes two versions unequal is handled
     * as a removal plus an insertion, never as an in-place content update.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<BoosterAccount>() {

        override fun areItemsTheSame(oldItem: BoosterAccount, newItem: BoosterAccount): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BoosterAccount,
            newItem: BoosterAccount
        ): Boolean {
            return oldItem == newItem
        }
    }
}

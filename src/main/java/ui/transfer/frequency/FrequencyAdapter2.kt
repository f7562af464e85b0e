/*
 * Lists frequency label strings as clickable rows, each inflated through TransfersItemBinding, and
 * passes the tapped label to the onFrequencyClick lambda given at construction. setFrequencies
 * swaps in the whole list and triggers a full redraw. onBindViewHolder looks up the row's string
 * and hands it, with the lambda, to the view holder.
 */
package ui.transfer.frequency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TransfersItemBinding

internal class FrequencyAdapter2(
    private val onFrequencyClick: (String) -> Unit
) : RecyclerView.Adapter<FrequencyAdapter2.FrequencyViewHolder>() {

    private var frequencies: List<String> = emptyList()

    override fun getItemCount(): Int = frequencies.size

    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.bind(frequencies[position], onFrequencyClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val binding =
            TransfersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FrequencyViewHolder(binding)
    }

    fun setFrequencies(frequencies: List<String>) {
        this.frequencies = frequencies
        notifyDataSetChanged()
    }

    internal class FrequencyViewHolder(
        private val binding: TransfersItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(frequency: String, onFrequencyClick: (String) -> Unit) {
            binding.listItemText.text = frequency
            // The click listener is replaced on every bind, so a recycled row reports its current
            // label rather than one it showed earlier.
            itemView.setOnClickListener {
                onFrequencyClick(frequency)
            }
        }
    }
}

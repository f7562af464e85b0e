/*
 * Shows one row for each frequency string and passes the tapped string to the listener given to
 * the constructor. setFrequencies replaces the list and redraws every row.
 */
package transfers2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TransfersItemBinding

class FrequencyAdapter2(private val clickListener: (String) -> Unit) :
    RecyclerView.Adapter<FrequencyAdapter2.FrequencyViewHolder>() {

    private var frequencies: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val binding = TransfersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FrequencyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return frequencies.size
    }

    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.bind(frequencies[position], clickListener)
    }

    /**
     * The list passed in is used as given, not copied.
     */
    fun setFrequencies(items: List<String>) {
        frequencies = items
        notifyDataSetChanged()
    }

    class FrequencyViewHolder(private val binding: TransfersItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(frequency: String, clickListener: (String) -> Unit) {
            binding.listItemText.text = frequency
            // The click listener is set again on each bind, so a recycled row reports the
            // frequency it now shows.
            binding.root.setOnClickListener {
                clickListener(frequency)
            }
        }
    }
}

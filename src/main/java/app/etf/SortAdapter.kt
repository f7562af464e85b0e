/*
 * Single-choice list of sort labels shown with radio buttons. selectedIndex is the only selection
 * state, and getSelectedPosition reads it back. If the starting index is outside the list, no
 * button is checked.
 */
package app.etf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R

class SortAdapter(
    private val sortItems: List<String>,
    private var selectedIndex: Int
) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_etf_sort, parent, false)

        return SortViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = sortItems.size

    fun getSelectedPosition(): Int = selectedIndex

    inner class SortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.findViewById<TextView>(R.id.etf_sort_type_direction_text).text =
                sortItems[position]

            itemView.findViewById<RadioButton>(R.id.etf_sort_radio).isChecked =
                position == selectedIndex

            itemView.findViewById<ConstraintLayout>(R.id.etf_sort_container)
                .setOnClickListener {
                    // Only the index is stored here; the radio buttons follow it on the next bind.
                    selectedIndex = position
                    // Every row is rebound so the previously checked button clears and only the
                    // new position shows as checked.
                    notifyDataSetChanged()
                }
        }
    }
}

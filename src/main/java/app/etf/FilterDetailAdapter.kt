/*
 * Shows filter criteria as a checkable list. Criteria whose names appear in selectedCriteria start
 * checked. The checked state lives in a boolean array indexed by position, not in the views, so it
 * stays correct when rows are recycled. getSelectedNames returns the names that are checked at the
 * moment it is called.
 */
package app.etf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import etf.FilterCriterion

class FilterDetailAdapter(
    private val criteria: List<FilterCriterion>,
    private val selectedCriteria: List<String>
) : RecyclerView.Adapter<FilterDetailAdapter.FilterDetailViewHolder>() {

    /**
     * itemCount reads criteria.size, which is already set when this initializer runs; every entry
     * starts as false.
     */
    val checked = BooleanArray(itemCount)

    init {
        // For example, criteria [A, B, C] with selectedCriteria [C] gives [false, false, true]; if
        // several criteria share a name, each one is marked.
        criteria.forEachIndexed { index, criteria ->
            if (selectedCriteria.contains(criteria.name)) {
                checked[index] = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_etf_filter_detail, parent, false)

        return FilterDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterDetailViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = criteria.size

    fun getSelectedNames(): List<String> {
        val selectedNames = mutableListOf<String>()
        criteria.forEachIndexed { index, criteria ->
            val name = criteria.name

            // A checked criterion with a null name is skipped, so the result can be shorter than
            // the number of checked rows.
            if (checked[index] && name != null) {
                selectedNames.add(name)
            }
        }
        return selectedNames
    }

    inner class FilterDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.findViewById<TextView>(R.id.etf_filter_detail_item_text).text = criteria[position].name

            // A recycled view still holds the listener of its previous position
            itemView.findViewById<CheckBox>(R.id.etf_filter_detail_item_checkbox).setOnCheckedChangeListener(null)

            // This is set only after the old listener is removed, so restoring the state cannot
            // write into checked for another position.
            itemView.findViewById<CheckBox>(R.id.etf_filter_detail_item_checkbox).isChecked = checked[position]

            itemView.findViewById<CheckBox>(R.id.etf_filter_detail_item_checkbox).setOnCheckedChangeListener { _, isChecked ->
                checked[position] = isChecked
            }

            itemView.findViewById<RelativeLayout>(R.id.etf_filter_detail_layout).setOnClickListener {
                // A tap anywhere on the row goes through the checkbox click, so the box toggles
                // and its listener updates checked.
                itemView.findViewById<CheckBox>(R.id.etf_filter_detail_item_checkbox).performClick()
            }
        }
    }
}

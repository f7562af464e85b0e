/*
 * Shows one row per criteria item and edits a single FilterCriteria held alongside the list.
 * setCriteria and setFilter each replace their value and redraw every row, and bind reads both to
 * build a row. Most rows send their criterion and its chosen labels to the listener when tapped.
 * The paysDividend row is a switch that writes filterToggle into the held filter before it reports
 * the change. getFilter returns that same object, so it carries any toggles made since setFilter.
 */
package app.etf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import etf.CriteriaItem
import etf.FilterCriteria

class EtfFilterAdapter(
    private val listener: FilterCriteriaListener,
) : RecyclerView.Adapter<EtfFilterAdapter.FilterViewHolder>() {

    companion object Defaults {
    }

    private var criteria: List<CriteriaItem> = emptyList()
    /**
     * Starts as a fresh FilterCriteria; resetFilter swaps in another fresh one rather than
     * clearing this one.
     */
    private var filter: FilterCriteria = FilterCriteria()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_etf_filter_criteria, parent, false)

        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return criteria.size
    }

    fun resetFilter() {
        setFilter(FilterCriteria())
    }

    fun setCriteria(criteria: List<CriteriaItem>) {
        this.criteria = criteria
        notifyDataSetChanged()
    }

    fun setFilter(filter: FilterCriteria) {
        this.filter = filter
        notifyDataSetChanged()
    }

    fun getFilter() : FilterCriteria {
        return filter
    }

    fun getCriteria(): List<CriteriaItem> {
        return criteria
    }

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val crit = criteria[position]
            itemView.findViewById<TextView>(R.id.etf_criteria_text).text = crit.label

            // The dividend criterion is a toggle instead of a selectable list
            if (crit.key == "paysDividend") {
                itemView.findViewById<ConstraintLayout>(R.id.etf_criteria_layout).isClickable = false
                itemView.findViewById<ImageView>(R.id.etf_filter_arrow).visibility = ImageView.INVISIBLE
                itemView.findViewById<TextView>(R.id.etf_criteria_subtext).visibility = View.GONE

                // The switch takes its state from the held filter, and its listener writes changes
                // back into that same object, so the two stay in step without a rebind.
                itemView.findViewById<Switch>(R.id.etf_paysdividend_switch).isChecked = filter.filterToggle
                itemView.findViewById<Switch>(R.id.etf_paysdividend_switch).visibility = View.VISIBLE
                itemView.findViewById<Switch>(R.id.etf_paysdividend_switch).setOnCheckedChangeListener { _, isChecked ->
                    filter.filterToggle = isChecked
                    listener.onCriteriaToggled(isChecked)
                }
            } else {
                // A recycled view may have been the dividend row, so its listener is removed to
                // stop that hidden switch from changing filterToggle.
                itemView.findViewById<Switch>(R.id.etf_paysdividend_switch).setOnCheckedChangeListener(null)
                itemView.findViewById<Switch>(R.id.etf_paysdividend_switch).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.etf_filter_arrow).visibility = ImageView.VISIBLE

                // Labels are keyed by criterion key; labels ["Equity", "Bond"] show the subtext
                // "Equity, Bond", and a missing key hides the subtext.
                if (filter.labels[crit.key] != null) {
                    itemView.findViewById<TextView>(R.id.etf_criteria_subtext).text = filter.labels[crit.key]?.joinToString(", ")
                    itemView.findViewById<TextView>(R.id.etf_criteria_subtext).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.etf_criteria_subtext).visibility = View.GONE
                }

                itemView.findViewById<ConstraintLayout>(R.id.etf_criteria_layout).isClickable = true
                itemView.findViewById<ConstraintLayout>(R.id.etf_criteria_layout).setOnClickListener {
                    // Looks up the criterion and its labels at tap time and sends a list copy of
                    // the labels, or an empty list when none are chosen.
                    listener.onCriteriaSelected(criteria[position], filter.labels[criteria[position].key]?.toList() ?: emptyList())
                }
            }


        }
    }
}

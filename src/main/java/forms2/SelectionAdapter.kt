/*
 * Supplies rows for an AutoCompleteTextView dropdown from a fixed list of strings, and draws a
 * checkmark beside the row at selectedPosition. Its filter always returns empty results and
 * publishes nothing, so typing never narrows the list.
 */
package forms2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.dralevan.MobileBanking.R

class SelectionAdapter(private val selections: List<String>) : BaseAdapter(), Filterable {

    /**
     * Index of the checked row, written by DropdownDelegate. The default of 0 checks the first
     * entry until it is set.
     */
    var selectedPosition = 0

    override fun getItem(position: Int): String {
        return selections[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return selections.size
    }

    override fun getFilter(): Filter = EmptyFilter()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Reuses convertView when the list recycles a row, and only inflates a new one otherwise.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.forms_dropdown_list_item, parent, false)
        val textView = view.findViewById<View>(R.id.text_view_forms_category) as TextView
        textView.text = selections[position]
        if (position == selectedPosition)
            textView.setCompoundDrawablesWithIntrinsicBounds(com.dralevan.plaid.R.drawable.icon_checkmark, 0, 0, 0)
        else {
            // Unselected rows still get a checkmark drawable but made fully transparent. Their
            // text then lines up with the selected row, which has a visible icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkmark, 0, 0, 0)
            textView.compoundDrawables[0].alpha = 0
        }
        return view
    }

    /**
     * Both methods are empty, so the filter neither changes the data nor calls
     * notifyDataSetChanged.
     */
    private class EmptyFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            return Filter.FilterResults()
        }
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {}
    }

}

/*
 * Shows a StatementYearsItem as a spinner of years and reports the chosen year to the
 * StatementListener. bindModel keeps the last bound years list in the holder, so it can skip
 * rebuilding the spinner adapter when the list is equal. It then replaces the selection listener
 * on each bind, so callbacks read the current item's list.
 */
package statements.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.StatementListItem.StatementYearsItem as YearsItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import ui.binding.StatementsYearsItemBinding

class YearSpinnerDelegate(
    private val itemClickListener: StatementListAdapter.StatementListener
) : AdapterDelegate<YearsItem, ListItem2, YearSpinnerDelegate.YearSpinnerViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is YearsItem
    }

    override fun onBindViewHolder(
        switchItem: YearsItem,
        holder: YearSpinnerViewHolder,
        payloads: List<Any>
    ) {
        holder.bindModel(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): YearSpinnerViewHolder {
        return YearSpinnerViewHolder(
            itemClickListener,
            StatementsYearsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class YearSpinnerViewHolder(
        private val itemClickListener: StatementListAdapter.StatementListener,
        private val viewBinding: StatementsYearsItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Compared with != (equals), so a new list holding the same years counts as unchanged and
         * keeps the current adapter and its selection.
         */
        private var boundYearsList: List<*>? = null

        fun bindModel(model: YearsItem) {
            // The adapter is rebuilt whenever the years list differs from the one last bound,
            // so a recycled holder shows the years of the current YearsItem.
            if (viewBinding.yearsSpinner.adapter == null || boundYearsList != model.yearsList) {
                boundYearsList = model.yearsList
                viewBinding.yearsSpinner.adapter = ArrayAdapter(viewBinding.root.context,
                    R.layout.statements_year_spinner_item,
                    model.yearsList ?: emptyList()).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            }
            // A Spinner may also report its initial selection after an adapter is set, so
            // onYearSelected can be called without a user tap.
            viewBinding.yearsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Example: with yearsList ["Y1", "Y2"] and position 1 the listener gets "Y2";
                    // if the list is null it gets an empty string.
                    itemClickListener.onYearSelected(model.yearsList?.get(position) ?: "")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    //nothing
                }
            }
        }
    }
}

/*
 * Shows the date-range filter row and turns the user's choices into DateFilter values sent to the
 * AdapterClickListener. bind fills the start and end fields from the model, registers date
 * callbacks through the listener and labels the selector from the current filter type. Tapping the
 * selector opens a PopupMenu. A choice goes through applyFilter, which maps the label back to a
 * DateFilter, shows or hides the date fields and tells the listener; the check marks are then
 * redrawn. Menu labels are the only link between menu entries and filters, so the strings from
 * formatFilterLabel, buildFilterOptions and applyFilter must match exactly.
 */
package app.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.debitcard.binding.TransactionsDateRangeItemBinding
import app.transactions.filter.DateFilter
import app.transactions.filter.DateFilter.CustomDateRangeFilter
import app.transactions.filter.DateFilter.LastNinetyDaysFilter
import app.transactions.filter.DateFilter.MonthFilter
import app.format.DateUtils2
import app.items.ItemsAdapter
import app.resources3.ColorUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R
import debitcard.transactions.TransactionListItem
import java.text.DateFormatSymbols

class TransactionFilterAdapter(
    private val adapterClickListener: ItemsAdapter.AdapterClickListener,
) : AdapterDelegate<TransactionListItem.DateRangeTransactionsItem, ListItem2, TransactionFilterAdapter.FilterViewHolder>(
) {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int,
    ) = item is TransactionListItem.DateRangeTransactionsItem

    override fun onBindViewHolder(
        item: TransactionListItem.DateRangeTransactionsItem,
        holder: FilterViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): FilterViewHolder {
        val binding = TransactionsDateRangeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(private val viewBinding: TransactionsDateRangeItemBinding) :
        ClickableViewHolder<TransactionListItem.DateRangeTransactionsItem>(viewBinding.root) {

        fun bind(model: TransactionListItem.DateRangeTransactionsItem) {
            viewBinding.startDateEditText.setOnClickListener {
                // Registered only when the field is tapped. The callback gets a date and writes it
                // into the field in DATE_FORMAT.
                adapterClickListener.setFromDateListener {
                    viewBinding.startDateEditText.setText(
                        DateUtils2.formatDate(
                            it,
                            DATE_FORMAT
                        )
                    )
                }
            }
            val startDate = model.dateRangeFilter.fromDate
            viewBinding.startDateEditText.setText(DateUtils2.formatDate(startDate, DATE_FORMAT))
            viewBinding.endDateEditText.setOnClickListener {
                adapterClickListener.setToDateListener {
                    viewBinding.endDateEditText.setText(
                        DateUtils2.formatDate(
                            it,
                            DATE_FORMAT
                        )
                    )
                }
            }
            val endDate = model.dateRangeFilter.toDate
            viewBinding.endDateEditText.setText(DateUtils2.formatDate(endDate, DATE_FORMAT))
            // These two layouts are visible only while the custom range filter is active.
            val hidableViews = listOf(viewBinding.startDateLayout, viewBinding.endDateLayout)
            viewBinding.selectTextView.setOnClickListener {
                showFilterMenu(
                    viewBinding.root.context,
                    viewBinding.selectTextView,
                    hidableViews
                )
            }
            val dateFilter = formatFilterLabel(
                viewBinding.root.context,
                model.dateRangeFilter.filterType
            )
            viewBinding.selectTextView.text = dateFilter
            // Also runs on each bind, so onOptionSelected fires for the model's current filter on
            // every rebind, not only when the user picks. The listener must handle repeated calls.
            applyFilter(
                dateFilter,
                viewBinding.root.context,
                hidableViews
            )
        }
    }

    private fun showFilterMenu(
        context: Context,
        anchor: TextView,
        hidableViews: List<View>
    ) {
        val menu = PopupMenu(context, anchor)
        buildFilterOptions(context).forEach { text ->
            menu.menu.add(text)
        }
        // Check marks come from the selector's current text before the menu is shown.
        updateMenuIcons(context, anchor.text, menu)
        menu.setOnMenuItemClickListener { item ->
            onFilterItemSelected(
                context,
                hidableViews,
                anchor,
                menu,
                item
            )
        }
        menu.show()
    }

    private fun onFilterItemSelected(
        context: Context,
        hidableViews: List<View>,
        anchor: TextView,
        menu: PopupMenu,
        item: MenuItem
    ): Boolean {
        applyFilter(item.title, context, hidableViews)
        anchor.text = item.title
        // updateMenuIcons always returns true, so the menu click counts as handled.
        return updateMenuIcons(context, item.title, menu)
    }

    private fun formatFilterLabel(context: Context, filterType: DateFilter): String =
        when (filterType) {
            // Months are indexed from zero in default-locale names, so month 2 shows the third
            // month's name. applyFilter maps that name back to 2.
            LastNinetyDaysFilter -> context.getString(R.string.transactions_view_more_last_ninety)
            is MonthFilter -> {
                DateFormatSymbols.getInstance().months[filterType.month]
            }
            CustomDateRangeFilter -> context.getString(R.string.transactions_view_more_custom_date_range)
        }


    private fun buildFilterOptions(context: Context): List<String> {
        val optionsList = mutableListOf(context.getString(R.string.transactions_view_more_last_ninety))
        // Month entries come from the listener. applyFilter only recognises them if they equal the
        // DateFormatSymbols month names for the default locale.
        optionsList.addAll(adapterClickListener.getLabels())
        optionsList.add(context.getString(R.string.transactions_view_more_custom_date_range))
        return optionsList
    }

    private fun applyFilter(
        menuItemText: CharSequence?,
        context: Context,
        dateRangeViewList: List<View>
    ) {
        val selectedItem = menuItemText.toString()
        val dateFilter = when {
            selectedItem == context.getString(R.string.transactions_view_more_custom_date_range) -> {
                CustomDateRangeFilter
            }
            selectedItem == context.getString(R.string.transactions_view_more_last_ninety) -> {
                LastNinetyDaysFilter
            }
            else -> {
                // indexOf returns -1 when the text matches no month name, which gives
                // MonthFilter(-1). For example, the third month's name gives 2.
                val monthNum = DateFormatSymbols()
                    .months
                    .indexOf(
                        menuItemText
                    )
                MonthFilter(monthNum)
            }
        }
        // Every view is shown only for CustomDateRangeFilter; each other filter hides them.
        dateRangeViewList.forEach {
            it.visibility =
                if (dateFilter is CustomDateRangeFilter) View.VISIBLE else View.GONE
        }
        adapterClickListener.onOptionSelected(dateFilter)
    }

    private fun updateMenuIcons(
        context: Context,
        menuItemText: CharSequence?,
        menu: PopupMenu
    ): Boolean {
        val pop = menu.menu
        // Icons change only when the menu is a MenuBuilder; otherwise the menu stays without
        // icons.
        if (pop is androidx.appcompat.view.menu.MenuBuilder) {
            pop.setOptionalIconsVisible(true)
            // Check mark on the selected option, or on the last ninety days option when nothing is selected
            pop.visibleItems.forEach { item ->
                item.icon = if (item.title != menuItemText && (!menuItemText.isNullOrEmpty() || item.title != context.getString(
                        R.string.transactions_view_more_last_ninety
                    ))
                ) {
                    ColorUtils.loadDrawable(
                        context,
                        R.drawable.ic_transparent
                    )
                } else {
                    ColorUtils.loadDrawable(
                        context,
                        R.drawable.ic_check_mark
                    )
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Pattern used for both date fields, month/day/four-digit year.
         */
        private const val DATE_FORMAT = "MM/dd/yyyy"
    }
}

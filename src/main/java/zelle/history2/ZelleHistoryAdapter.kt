/*
 * Merges payments, outbound, split and inbound invoices into one newest-first list split by month
 * headers, with each row drawn by the delegate that claims its type. Each setter replaces one
 * source list and rebuilds everything: refreshItems refills displayItems, and addItems copies
 * those rows into items, sorts them, inserts headers and notifies. displayItems stays the
 * unfiltered set. The filter reads it and replaces items with the matches, which go through the
 * same sort-and-header step.
 */
package zelle.history2

import android.widget.Filter
import android.widget.Filterable
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.OutboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.MobileBanking.data.model.zelleactivity.SplitInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem
import java.util.Calendar

internal class ZelleHistoryAdapter(
    itemClickListener: (ZelleDisplayableItem) -> Unit
) : DelegatingAdapter<MutableList<ZelleDisplayableItem>>(), Filterable {

    /**
     * This holds the latest list from each setter; all four are merged again on every refresh.
     */
    private var payments: List<Payment> = emptyList()
    private var outboundInvoices: List<OutboundInvoice> = emptyList()
    private var splitInvoices: List<SplitInvoice> = emptyList()
    private var inboundInvoices: List<InboundInvoice> = emptyList()
    /**
     * This is the unfiltered merge, locked on itself because performFiltering reads it on a worker
     * thread.
     */
    private val displayItems = mutableListOf<ZelleDisplayableItem>()

    init {
        delegatesManager.addDelegate(PaymentAdapter(itemClickListener))
        delegatesManager.addDelegate(OutboundInvoiceAdapter(itemClickListener))
        delegatesManager.addDelegate(SplitInvoiceDelegate(itemClickListener))
        delegatesManager.addDelegate(InboundInvoiceAdapter(itemClickListener))
        delegatesManager.addDelegate(DateHeaderAdapter())
        // It starts as an empty mutable list so the later items!! calls always have a list to
        // clear, append to and sort.
        items = ArrayList()
    }

    /**
     * It appends and then re-sorts and re-heads the whole list, so callers clear items first to
     * avoid duplicate rows.
     */
    private fun addItems(collection: List<ZelleDisplayableItem>) {
        items!!.addAll(collection)
        sortItems()
        insertDateHeaders()
        notifyDataSetChanged()
    }

    fun displayItems(): List<ZelleDisplayableItem> = displayItems

    private fun sortItems() {
        // Arguments are swapped for newest first. compareValues ranks null lowest, so rows with a
        // null date sort last.
        val dateComparator = Comparator<ZelleDisplayableItem> { lhs, rhs ->
            compareValues(rhs.getSortDate(), lhs.getSortDate())
        }
        // For equal dates, the sort key orders rows descending, with null keys last.
        val comparator = dateComparator.thenByDescending { it.getSortKey() }
        items!!.sortWith(comparator)
    }

    /**
     * Inserts a header before the first dated row and before each later row whose year or month is
     * lower than the last header's. For example, rows from March, March and January of one year
     * get headers before the first and third.
     */
    private fun insertDateHeaders() {
        items!!.removeAll { it is DateHeaderItem }
        // note: this relies on the items being sorted by date
        val iterator = items!!.listIterator()
        var previousDate = null as Calendar?
        while (iterator.hasNext()) {
            val date = iterator.next().getSortDate()
            // Undated rows get no header and leave previousDate unchanged.
            if (date == null) {
                continue
            }
            val currentDate = Calendar.getInstance()
            currentDate.time = date
            if (previousDate != null && currentDate.get(Calendar.YEAR) >= previousDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) >= previousDate.get(Calendar.MONTH)) {
                continue
            }
            // Stepping back makes add insert the header before the current row. Stepping forward
            // again moves past that row so the loop resumes with the next one.
            iterator.previous()
            iterator.add(DateHeaderItem(date))
            iterator.next()
            previousDate = currentDate
        }
    }

    /**
     * items is cleared together with displayItems, so addItems starts empty and drops headers from
     * earlier builds.
     */
    private fun refreshItems() {
        synchronized(displayItems) {
            displayItems.clear()
            items!!.clear()
            // Add order only decides rows with equal date and key, because sortWith keeps their
            // relative order.
            displayItems.addAll(payments)
            displayItems.addAll(outboundInvoices)
            displayItems.addAll(splitInvoices)
            displayItems.addAll(inboundInvoices)
        }
        addItems(displayItems)
    }

    fun setPayments(value: List<Payment>) {
        payments = value
        refreshItems()
    }

    fun setOutboundInvoices(value: List<OutboundInvoice>) {
        outboundInvoices = value
        refreshItems()
    }

    fun setSplitInvoices(value: List<SplitInvoice>) {
        splitInvoices = value
        refreshItems()
    }

    fun setInboundInvoices(value: List<InboundInvoice>) {
        inboundInvoices = value
        refreshItems()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(
                constraint: CharSequence?
            ): Filter.FilterResults {
                val matches = ArrayList<ZelleDisplayableItem>()
                val results = FilterResults()
                // displayItems is copied under its lock so the loop cannot race a setter clearing
                // it on the main thread.
                for (displayItem in synchronized(displayItems) { displayItems().toList() }) {
                    // A blank constraint keeps every row. A null one fails this test and leaves
                    // the choice to matches. Headers never reach here, because displayItems holds
                    // only source records.
                    if (constraint?.isBlank() == true ||
                        displayItem.matches(AllyBankApplication.getAppContext(), constraint)
                    ) {
                        matches.add(displayItem)
                    }
                }
                results.values = matches
                results.count = matches.size
                return results
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                // Entries that are not ZelleDisplayableItem are dropped, and missing results count
                // as empty, which clears the list.
                val innerResults = (results?.values as? List<*>)?.mapNotNull {
                    it as? ZelleDisplayableItem
                } ?: emptyList()
                // items is cleared because addItems appends; the matches are then sorted and given
                // headers like a normal refresh.
                items!!.clear()
                addItems(innerResults)
            }
        }
    }
}

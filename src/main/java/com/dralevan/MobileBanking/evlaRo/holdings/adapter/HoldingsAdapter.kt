/*
 * Drives a list of holdings in either a compact swipeable row or an expanded detail row, one style
 * for the whole list. originalHoldings keeps the last full data from updateData, and holdingsList
 * is the visible copy. Filtering, sorting and setCellType rebuild holdingsList and pass it to
 * setItems before notifying. When selectable, compact rows build a selection of up to four
 * compatible holdings, keyed by adapter position. While that selection is non-empty, sorting and
 * updates are skipped so the keys keep pointing at the same rows.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.portfolio.model.Holding
import app.account.support.Logger
import app.collect.CollectionSink
import app.format.DateUtils2
import app.support.ViewStyler
import app.trading.OptionStrategy
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import app.util3.HtmlUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType
import invest.swipe.BaseSwipeAdapter
import calculator.HoldingsCalculator
import okhttp3.internal.toImmutableList
import analytics.Analytics

class HoldingsAdapter(
    context: Context,
    val holdingsList: MutableList<Holding?>,
    val listener: CollectionSink,
    val selectable: Boolean = false
) : BaseSwipeAdapter<RecyclerView.ViewHolder>(context) {
    private val tag = HoldingsAdapter::class.java.simpleName
    private val adapterContext: Context = context
    /**
     * Cap on selectedHoldings. A long press on an unselected row is only added while fewer than
     * this many are held.
     */
    private val maxSelections = 4
    /**
     * True while at least one holding is selected by long press. Together with selectedHoldings it
     * blocks sortHoldings and updateData.
     */
    private var isSelectionActive: Boolean = false
    var isSwipeEnabled = true
    private var cellType = CellType.Compact
    private val resources: Resources = context.resources

    /**
     * Keyed by the adapter position at selection time, so any reorder or replacement of
     * holdingsList would leave keys pointing at the wrong rows.
     */
    val selectedHoldings: MutableMap<Int, Holding> = mutableMapOf()

    /**
     * Unfiltered source for filterHoldings and setCellType. Only updateData replaces it.
     */
    private var originalHoldings: List<Holding?> = holdingsList

    companion object {}

    enum class CellType(val position: Int) {
        Compact(0), Expanded(1)
    }

    /**
     * Clears the position map and each item's isSelected flag. The refresh is posted to the
     * current thread's message loop, so it runs on a later pass rather than inside this call.
     */
    fun clearSelection() {
        Analytics.trace(tag + "clearAllCheckBoxes")
        selectedHoldings.clear()
        if (getItems() != null) {
            getItems()!!.forEach {
                it?.isSelected = false
            }
        }
        Handler().post { this@HoldingsAdapter.notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = holdingsList.size

    /**
     * The result does not depend on position: every row gets the type of the current cellType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (cellType.position == CellType.Expanded.position) {
            CellType.Expanded.position
        } else {
            CellType.Compact.position
        }
    }

    /**
     * Switching style also restores holdingsList from originalHoldings, so any active filter or
     * sort is dropped. This also refills rows that were emptied by updateData with tabChanged.
     */
    fun setCellType(cellType: CellType) {
        this.cellType = cellType

        holdingsList.clear()
        holdingsList.addAll(originalHoldings.toImmutableList())
        setItems(originalHoldings.toImmutableList())
        notifyDataSetChanged()
    }

    /**
     * Prefix match on normalized text, ignoring case. Symbols are tried first, and company names
     * only when no symbol matches. For example, query "am" takes the first two characters of
     * symbol "AMZN", "AM", which equals "am". A query longer than the field compares an empty
     * prefix instead. An empty query restores every holding.
     */
    fun filterHoldings(query: String) {
        val filteredHoldings: List<Holding?> = when {
            query == "" -> originalHoldings
            originalHoldings.filter { h -> HoldingsCalculator.normalize(h?.symbol.orEmpty().substring(0, if (query.length > (h?.symbol.orEmpty()).length) 0 else query.length)).equals(HoldingsCalculator.normalize(query), ignoreCase = true) }.isNotEmpty() -> originalHoldings.filter { h -> HoldingsCalculator.normalize(h?.symbol.orEmpty().substring(0, if (query.length > (h?.symbol.orEmpty()).length) 0 else query.length)).equals(HoldingsCalculator.normalize(query), ignoreCase = true) }
            originalHoldings.filter { h -> HoldingsCalculator.normalize(h?.companyName.orEmpty().substring(0, if (query.length > (h?.companyName.orEmpty()).length) 0 else query.length)).equals(HoldingsCalculator.normalize(query), ignoreCase = true) }.isNotEmpty() -> originalHoldings.filter { h -> HoldingsCalculator.normalize(h?.companyName.orEmpty().substring(0, if (query.length > (h?.companyName.orEmpty()).length) 0 else query.length)).equals(HoldingsCalculator.normalize(query), ignoreCase = true) }
            else -> emptyList()
        }

        // Filtering always starts from originalHoldings, so narrowing and then widening a query
        // needs no reload.
        holdingsList.clear()
        holdingsList.addAll(filteredHoldings)
        setItems(holdingsList)
        notifyDataSetChanged()
    }

    fun setSwipeState(swipeState: Boolean) {
        onSwipeStateChanged(swipeState)
    }

    /**
     * Only compact rows go through the base bind, which handles swipe state. The click handler
     * captures the bind-time position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == CellType.Compact.position) {
            val compactViewHolder: CompactViewHolder = holder as CompactViewHolder
            super.onBindViewHolder(holder, position)
            compactViewHolder.bindHolding(holdingsList, position)
            compactViewHolder.container.setOnClickListener {
                if (isSwipeEnabled) {
                    val holding = holdingsList[position]
                    listener.add(holding)
                } else {
                    // With swipe disabled, a tap is turned into a long press, which in selectable
                    // mode toggles the selection below.
                    compactViewHolder.container.performLongClick()
                }
            }
        } else if (itemViewType == CellType.Expanded.position) {
            val expandedViewHolder: ExpandedViewHolder = holder as ExpandedViewHolder
            expandedViewHolder.bindHolding(holdingsList, position)
            expandedViewHolder.taxLotsView.setOnClickListener {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        return if (viewType == CellType.Expanded.position) {
            val view = inflator.inflate(R.layout.invest_sdholdings_list_item_expanded, parent, false)
            ExpandedViewHolder(view, adapterContext)
        } else {
            val view = inflator.inflate(R.layout.invest_sdholdings_list_item, parent, false)
            CompactViewHolder(view, adapterContext)
        }
    }

    /**
     * Sorts the visible list, including a filtered one. It does nothing while selections exist,
     * because their position keys would no longer match the rows.
     */
    fun sortHoldings(key: Int, ascending: Boolean) {
        if(!isSelectionActive || selectedHoldings.isEmpty()){
            val list = HoldingsCalculator.sortHoldingsByKey(holdingsList, key, ascending)
            val immutableList = list.toImmutableList()
            holdingsList.clear()
            holdingsList.addAll(immutableList)
            setItems(immutableList)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces both the visible list and originalHoldings. With tabChanged the visible list is
     * then emptied, but originalHoldings still holds the data for a later filter or setCellType.
     * The call is skipped entirely while a selection exists. An IllegalStateException is logged
     * and traced instead of being thrown.
     */
    fun updateData(holdings: List<Holding>, tabChanged: Boolean) {
        Analytics.trace(tag + "updateData")
        try {
            if(!isSelectionActive || selectedHoldings.isEmpty()) {
                Analytics.trace(tag + "updateData")
                this.holdingsList.clear()
                this.holdingsList.addAll(holdings)
                originalHoldings = holdings.toImmutableList()
                if (tabChanged) {
                    this.holdingsList.clear()
                }
                setItems(this.holdingsList)
                notifyDataSetChanged()
            }
        }
        catch(e: IllegalStateException){
            Logger.error(tag,e.message)
            Analytics.trace(tag + "updateData: exception caught")
        }
    }

    /**
     * Swipe is enabled or disabled for all rows at once, whatever the position.
     */
    override fun canSwipe(position: Int): Boolean {
        return isSwipeEnabled
    }

    /**
     * Inner class, so it can read the adapter's resources, selectable flag, listener and selection
     * map.
     */
    inner class CompactViewHolder constructor(
        itemView: View, private val context: Context
    ) : InvestSwipeableViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.position_container)
        private val symbolView: TextView = itemView.findViewById(R.id.sdholding_symbol)
        private val quantityView: TextView =
            itemView.findViewById(R.id.sdholding_quantity)
        private val lastView: TextView =
            itemView.findViewById(R.id.sdholding_last)
        private val dayChangeView: TextView =
            itemView.findViewById(R.id.sdholding_daychange)
        private val totalGlView: TextView =
            itemView.findViewById(R.id.sdholding_totalGL)
        private val totalGlPercentView: TextView =
            itemView.findViewById(R.id.sdholding_totalGL_percent)

        init {
            showEmptyState()
        }

        /**
         * Empty rows show the N/A state. A null holding leaves the views unchanged, so a recycled
         * row keeps its previous content.
         */
        fun bindHolding(holdingsList: List<Holding?>, position: Int) {
            val holding = holdingsList[position]
            if (holding != null && (holding.isEmptyRow ?: false)) {
                showEmptyState()
            } else if (holding != null) {

                if (holding.isPlaceholder ?: false) {
                    quantityView.text = ""

                } else if (holding.instrumentType != InstrumentType.OP) {
                    // The plural form is chosen from the rounded share count: 1.4 shares rounds to
                    // 1 and uses the singular form, while the text still shows the smart-formatted
                    // 1.4.
                    quantityView.text = resources.getQuantityString(
                        R.plurals.shares_display,
                        kotlin.math.round(holding.quantity).toInt(),
                        NumberFormatter.formatSmart(holding.quantity)
                    )
                } else {
                    // For options the plural uses the truncated contract count, and the expiry is
                    // parsed from a yyyyMMddHHmmss string and shown as MMM dd, yyyy with the
                    // strike.
                    val optionQuantity = NumberFormatter.formatSmart(holding.quantity)
                    val strike = holding.strike
                    val parsedDate =
                        DateUtils2.parseDate(holding.expiryDate, "yyyyMMddHHmmss")
                    quantityView.text = if (holding.holdingType == HoldingType.Call) {
                        resources.getQuantityString(
                            R.plurals.calls_display,
                            holding.quantity.toInt(),
                            optionQuantity,
                            DateUtils2.formatDate(parsedDate, "MMM dd, yyyy"),
                            CurrencyFormatter.formatCurrencyNullable(
                                strike.toDouble(),
                                false
                            )
                        )
                    } else {
                        resources.getQuantityString(
                            R.plurals.puts_display,
                            holding.quantity.toInt(),
                            optionQuantity,
                            DateUtils2.formatDate(parsedDate, "MMM dd, yyyy"),
                            CurrencyFormatter.formatCurrencyNullable(
                                strike.toDouble(),
                                false
                            )
                        )
                    }
                }

                symbolView.text = holding.displayName

                val lastInvestedColor: Int

                // Elvis binds tighter than &&, so price and day change are blanked only for a
                // placeholder whose strategy is UnKnown. Other placeholders still show prices.
                if (holding.isPlaceholder ?: false && holding.optionStrategy == OptionStrategy.UnKnown) {
                    lastView.text = ""
                    dayChangeView.text = ""
                }
                else{
                    lastView.text = CurrencyFormatter.formatDollarsPrecise(holding.lastPrice, false)

                    val dayChangeFormatted =
                        NumberFormatter.formatDayChange(holding.dayChange)
                    val dayChangePercentFormatted =
                        NumberFormatter.formatPercent(holding.dayChangePercent)
                    dayChangeView.text = resources.getString(
                        R.string.day_change_display,
                        dayChangeFormatted,
                        dayChangePercentFormatted
                    )
                    lastInvestedColor =
                        ViewStyler.getChangeTextColor(this.context, holding.dayChange)
                    dayChangeView.setTextColor(lastInvestedColor)
                }
                val totalGl = holding.totalGainLoss

                val totalGlPercent = holding.totalGainLossPercent




                totalGlView.text = CurrencyFormatter.formatCurrencyNullable(totalGl, true)
                totalGlPercentView.text = resources.getString(
                    R.string.total_gL_percent_display,
                    NumberFormatter.formatPercent(totalGlPercent)
                )

                val glColor = ViewStyler.getChangeTextColor(this.context, totalGl)
                totalGlView.setTextColor(glColor)
                totalGlPercentView.setTextColor(glColor)

                // The background is reset from isSelected on every bind, so a recycled view
                // reflects this holding's state, not the previous one.
                if (selectable) {
                    container.setBackgroundColor(
                        HtmlUtils.resolveColorInt(
                            this@HoldingsAdapter.adapterContext,
                            if (holding.isSelected == true) R.attr.holdingsSelectorColor else R.attr.holdingsItemBackgroundColor
                        )
                    )
                    // Long presses are handled only when isSwipeOpen2() is false, and the event is
                    // consumed only in that case.
                    container.setOnLongClickListener { v: View ->
                        if (!isSwipeOpen2()) {
                            val pos = adapterPosition
                            // The add branch needs the holding to be absent and fewer than four to
                            // be selected. In every other case, including a fifth unselected row,
                            // the else branch runs and removes by the current position.
                            if (!selectedHoldings.containsValue(holding) && selectedHoldings.size < maxSelections) {
                                // Compatibility is checked against the holdings already chosen,
                                // using the new row's display name. A rejected row clears the
                                // listener's collection.
                                val compatible =
                                    HoldingsCalculator.isCompatible(
                                        selectedHoldings.values.toList(),
                                        holding.displayName
                                    )
                                if (compatible) {
                                    holding.isSelected = true
                                    selectedHoldings[pos] = holding
                                    // The listener receives the whole current selection, not only
                                    // the change.
                                    listener.addAll(selectedHoldings.values.toList())

                                    v.setBackgroundColor(
                                        HtmlUtils.resolveColorInt(
                                            this@HoldingsAdapter.adapterContext,
                                            R.attr.holdingsSelectorColor
                                        )
                                    )
                                } else {
                                    holding.isSelected = false
                                    listener.clear()
                                }
                            } else {
                                selectedHoldings.remove(pos)
                                holding.isSelected = false
                                listener.addAll(selectedHoldings.values.toList())
                                v.setBackgroundColor(
                                    HtmlUtils.resolveColorInt(
                                        this@HoldingsAdapter.adapterContext,
                                        R.attr.holdingsItemBackgroundColor
                                    )
                                )
                            }
                            // The base class is told whether a selection is active, using the same
                            // call as setSwipeState.
                            isSelectionActive = selectedHoldings.isNotEmpty()
                            onSwipeStateChanged(isSelectionActive)
                        }
                        !isSwipeOpen2()
                    }
                }
            }
        }

        /**
         * Price and gain fields show N/A, and text fields are blanked.
         */
        fun showEmptyState() {
            symbolView.text = ""
            quantityView.text = ""
            lastView.text = "N/A"
            dayChangeView.text = "N/A"
            totalGlView.text = "N/A"
            totalGlPercentView.text = ""
        }

    }

    /**
     * Nested, not inner, so it uses its own constructor context rather than the adapter's.
     */
    class ExpandedViewHolder constructor(
        itemView: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {
        private val symbolView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_symbol)
        private val companyNameView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_companyname)
        private val lastView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_last)
        private val dayChangeView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_daychange)
        private val quantityView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_quantity)
        private val marketValueView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_market_value)
        private val costBasisView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_cost_basis)
        private val dayGlView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_daygl)
        private val totalGlView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_totalgl)
        private val dividendView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_dividend)
        val taxLotsView: TextView =
            itemView.findViewById(R.id.expanded_sdholding_tax_lots)

        init {
            showEmptyState()
        }

        fun bindHolding(holdingsList: List<Holding?>, position: Int) {
            val holding = holdingsList[position]
            if (holding != null && (holding.isEmptyRow ?: false)) {
                showEmptyState()
            } else if (holding != null) {
                if (holding.isPlaceholder ?: false) {
                    quantityView.text = ""
                } else {
                    quantityView.text = NumberFormatter.formatSmart(holding.quantity)
                }
                // Expanded rows show the raw symbol, while compact rows use displayName.
                symbolView.text = holding.symbol

                // Same placeholder-and-UnKnown test as the compact row. Here it blanks the day
                // gain/loss field along with the price.
                if (holding.isPlaceholder ?: false && holding.optionStrategy == OptionStrategy.UnKnown) {
                    lastView.text = ""
                    dayGlView.text = ""
                }
                else {
                    lastView.text = CurrencyFormatter.formatDollarsPrecise(holding.lastPrice, false)
                }
                marketValueView.text = CurrencyFormatter.formatCurrencyNullable(holding.marketValue, false)
                companyNameView.text = holding.companyName
                val totalGl = holding.totalGainLoss


                val totalGlPercent = holding.totalGainLossPercent


                totalGlView.text = CurrencyFormatter.formatCurrencyNullable(totalGl, true)




                // The day gain/loss field is coloured by the total gain/loss sign, the same as the
                // total field.
                val glColor = ViewStyler.getChangeTextColor(this.context, totalGl)
                totalGlView.setTextColor(glColor)
                dayGlView.setTextColor(glColor)


            }
        }

        /**
         * Fields not listed here keep whatever text the layout or a previous bind gave them.
         */
        fun showEmptyState() {
            symbolView.text = ""
            quantityView.text = ""
            lastView.text = "N/A"
            costBasisView.text = "N/A"
            totalGlView.text = "N/A"
            taxLotsView.text = "N/A"
            dividendView.text = ""
        }

    }

}

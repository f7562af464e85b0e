/*
 * Adds trade and delete actions to the watchlist row that is swiped open, keeping the watchlist,
 * its alerts and its quotes in AtomicReferences. onBindViewHolder shows the delete label and wires
 * both actions only on openPosition, and it clears listeners on every other row. Trade visibility
 * follows the alert at that position: shown when supported, hidden when not, left as it was when
 * the alert is null. Each click sends a SwipeTradeEvent carrying a TradeRequest built from the
 * current watchlist and quotes, then resets and clears the swipe.
 */
package invest.swipe

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.AlertItem
import app.model.Watchlist
import app.trading.OrderPositionEffect
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter
import app.watchlist.TradeRequest
import java.util.concurrent.atomic.AtomicReference

/**
 *
 * Layer for obtaining specific logic for Swipe Adapters.
 *
 * Also a place to put common methods and logic that should be shared between Swipe Adapters.
 *
 */
abstract class BaseWatchlistAdapter<T : RecyclerView.ViewHolder>(context: Context): SwipeableAdapter<T>(context) {
    /**
     * getWatchlist declares a non-null result, so setWatchlist must run before it is read,
     * including before any trade or delete click.
     */
    private val mWatchlist = AtomicReference<Watchlist>()
    private val alerts = AtomicReference<List<AlertItem>>()
    private val quotes = AtomicReference<List<Quote>>()

     /**
      * Replaces a null reference with an empty list on first read, so callers get an empty list
      * rather than null before setQuotes.
      */
     fun getQuotes(): List<Quote>? {
        if (quotes.get() == null)
            quotes.set(ArrayList<Quote>())
        return quotes.get()
    }

    fun getWatchlist():Watchlist{
        return mWatchlist.get()
    }

    /**
     * Same empty-list default as getQuotes.
     */
    fun getAlerts():List<AlertItem>?{
        if (alerts.get() == null)
            alerts.set(ArrayList<AlertItem>())
        return alerts.get()
    }

    /**
     * Null input is stored as an empty list; any other list is stored by reference, without
     * copying, and null entries inside it are kept.
     */
    fun setQuotes(quotes: List<Quote?>?) {
        if (quotes == null)
            this.quotes.set(ArrayList<Quote>())
        else
            this.quotes.set(quotes as List<Quote>?)
    }

    fun setWatchlist(watchlist: Watchlist) {
        mWatchlist.set(watchlist)
    }

    /**
     * Same rules as setQuotes: null becomes an empty list, anything else is stored by reference.
     */
    fun setAlerts(alerts: List<AlertItem?>?) {
        if (alerts == null)
            this.alerts.set(ArrayList<AlertItem>())
        else
            this.alerts.set(alerts as List<AlertItem>?)
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        val itemViewHolder = holder as InvestSwipeableViewHolder
        super.onBindViewHolder(holder,position)

        if (openPosition != -1 && openPosition == position) {

            // Assumes the alert list lines up with row positions.
            getAlerts()?.let{ alerts ->
                alerts.get(position)?.let { alert ->
                        if (alert.supported) {
                            itemViewHolder.textTrade.visibility = View.VISIBLE
                        } else
                            itemViewHolder.textTrade.visibility = View.GONE
                }
            }

            itemViewHolder.textDelete.visibility = View.VISIBLE
            itemViewHolder.textTrade.setOnClickListener { onTradeClick(position, it) }
            itemViewHolder.textDelete.setOnClickListener { onDeleteClick(position, it) }

        } else {
            itemViewHolder.textTrade.setOnClickListener(null)
            itemViewHolder.textDelete.setOnClickListener(null)
        }
    }

    private fun onTradeClick(position: Int, it: View) {
        var event = SwipeTradeEvent("Trade", position, false, TradeRequest(getWatchlist(),getQuotes()), OrderPositionEffect.OPEN)
        stockControlSubject.onNext(event)
        resetSwipe(position)
        clearSwipedPosition(position)
    }

    private fun onDeleteClick(position: Int,it: View) {
        // Delete is the only event here with delete set to true, and it uses NONE where trade uses
        // OPEN.
        var event = SwipeTradeEvent("Delete", position, true, TradeRequest(getWatchlist(),getQuotes()), OrderPositionEffect.NONE)
        stockControlSubject.onNext(event)
        resetSwipe(position)
        clearSwipedPosition(position)
    }

    /**
     * Every position may be swiped; SwipeCallback's getMovementFlags narrows this when a row is
     * already open.
     */
    override fun canSwipe(position: Int): Boolean{
        return true
    }

}

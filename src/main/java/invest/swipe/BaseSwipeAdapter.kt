/*
 * Adds buy, sell and roll actions to the holdings row that is currently swiped open, on top of
 * SwipeableAdapter's swipe handling. onBindViewHolder compares the bound position with
 * openPosition. Only that row gets visible action labels and click listeners; every other row has
 * its listeners cleared, so recycled views do not keep stale handlers. Each click builds a
 * SwipeTradeEvent, pushes it through stockControlSubject, then resets and clears the swipe for
 * that position. Subclasses supply holdings through setItems, and their view holders must be
 * InvestSwipeableViewHolder.
 */
package invest.swipe

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.trading.OrderPositionEffect
import app.portfolio.model.Holding
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType

/**
 *
 * Layer for obtaining specific logic for Swipe Adapters.
 *
 * Also a place to put common methods and logic that should be shared between Swipe Adapters.
 *
 */
abstract class BaseSwipeAdapter<T : RecyclerView.ViewHolder>(context: Context): SwipeableAdapter<T>(context) {
    /**
     * Holdings indexed by adapter position; the open row's holding is read from here, so
     * subclasses must keep it in step with the rows they display.
     */
    private var items: List<Holding?>? = ArrayList()

    protected fun getItems(): List<Holding?>? {
        return items
    }

    fun isSwipeOpen2() = isSwipeOpen

    protected fun setItems(items: List<Holding?>?) {
        this.items = items
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        // The cast throws ClassCastException if a subclass binds any other holder type.
        val itemViewHolder = holder as InvestSwipeableViewHolder
        super.onBindViewHolder(holder, position)

        val holding: Holding?

        if (openPosition != -1 && openPosition == position){
            itemViewHolder.textBuy.visibility = View.VISIBLE
            itemViewHolder.textSell.visibility = View.VISIBLE
            holding = items?.get(position)

            // Roll is offered only for InstrumentType.OP holdings; for any other or null holding
            // the label is hidden and its listener dropped.
            if (holding?.getInstrumentType() == InstrumentType.OP){
                itemViewHolder.textRoll.visibility = View.VISIBLE
                itemViewHolder.textRoll.setOnClickListener { onRollClick(position, it) }
            }else{
                itemViewHolder.textRoll.visibility = View.GONE
                itemViewHolder.textRoll.setOnClickListener(null)
            }
            itemViewHolder.textBuy.setOnClickListener{ onBuyClick(position, holding, it) }
            itemViewHolder.textSell.setOnClickListener{ onSellClick(position, holding, it) }
        }else {
            itemViewHolder.textRoll.setOnClickListener(null)
            itemViewHolder.textBuy.setOnClickListener(null)
            itemViewHolder.textSell.setOnClickListener(null)
        }
    }

    private fun onRollClick(position: Int, it: View) {
        var event = SwipeTradeEvent("Roll", position, false, null, OrderPositionEffect.ROLL)
        stockControlSubject.onNext(event)
        // Every click handler here keeps this order: emit the event, then call resetSwipe and
        // clearSwipedPosition for the same position.
        resetSwipe(position)
        clearSwipedPosition(position)
    }

    private fun onBuyClick(position: Int, holding: Holding?, it: View){
        // A long holding buys with OPEN; a short or null holding buys with CLOSE.
        var event = SwipeTradeEvent("Buy", position, false, null, if (holding?.isLong() == true) OrderPositionEffect.OPEN else OrderPositionEffect.CLOSE)
        stockControlSubject.onNext(event)
        resetSwipe(position)
        clearSwipedPosition(position)
    }

    private fun onSellClick(position: Int, holding: Holding?, it: View){
        // Mirror of the buy mapping: a long holding sells with CLOSE, any other or null holding
        // with OPEN.
        var event = SwipeTradeEvent("Sell", position, false, null, if (holding?.isLong() == true) OrderPositionEffect.CLOSE else OrderPositionEffect.OPEN)
        stockControlSubject.onNext(event)
        resetSwipe(position)
        clearSwipedPosition(position)
    }

    protected fun onSwipeStateChanged(isOpen: Boolean) { }

}

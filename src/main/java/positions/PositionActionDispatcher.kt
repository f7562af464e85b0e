package positions

import app.invest.InvestState
import app.orders.EquityOrder
import app.orders.OrderHolder
import app.portfolio.model.Holding
import app.quotedetail.Quote2
import app.trading.OrderPositionEffect
import app.trading.OrderPriceType
import app.trading.TransactionType
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass

/**
 * Turns a trade asked for on held positions (a swipe on the holdings list, buy/sell on a quote) into the ticket of
 * the trade tab: a market order on the first position's symbol for its quantity, opening adds to the position and
 * closing takes it off (a sell for a long position, a buy to cover for a short one). The ticket is handed to
 * InvestState under the account label shown on it.
 */
object PositionActionDispatcher {

    @JvmStatic
    fun dispatch(accountLabel: String?, holdings: List<Holding?>, quote: Quote2, effect: OrderPositionEffect) {
        val holding = holdings.firstOrNull { it != null } ?: return
        val order = EquityOrder()
        // The stock ticket (TradesStocksFragment.applyPendingOrder, restoreOrderForm) reads the symbol from the
        // duration and the share count from the aux price, as the quote screen's Buy and Sell hand them on.
        order.setDuration(holding.symbol)
        order.setAuxPrice(Math.abs(holding.quantity ?: 0.0))
        order.setSide(
            when (effect) {
                OrderPositionEffect.OPEN -> if (holding.isLong) TransactionType.Buy else TransactionType.Short
                else -> if (holding.isLong) TransactionType.Sell else TransactionType.Cover
            }
        )
        order.setOrderType(OrderPriceType.Market)
        val ticket = OrderHolder()
        ticket.setOrder(order)
        ticket.applyQuote(quote)
        val state = InvestState.getInstance()
        if (accountLabel != null) {
            state.setAccountNickname(accountLabel)
        }
        state.setTradingLevel(if (holding.isOption) AssetClass.Option else AssetClass.Equity)
        state.setOptionsSettings(ticket, ActionKey.ACTION_KEY_TRADE_TAB)
    }
}

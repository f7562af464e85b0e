/*
 * Immutable record of one swipe action, emitted by both swipe adapters through
 * stockControlSubject.
 */
package invest.swipe

import app.trading.OrderPositionEffect
import app.watchlist.TradeRequest

class SwipeTradeEvent(val text: String, val position: Int, val delete: Boolean, val payload: TradeRequest?, val tradeType: OrderPositionEffect)

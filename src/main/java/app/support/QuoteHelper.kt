/*
 * Static helpers that turn watchlists and market movers into symbol strings and Quote objects, and
 * pick quotes back out of a list. A symbol containing a space is treated as an option symbol:
 * getSymbols can cut it to its base, while joinSymbols and findQuote run it through OptionSymbol
 * formatting. getSymbols collects distinct symbols, joinSymbols packs symbols into one '|'
 * separated string, and findQuote and filterCompleteQuotes select from a quote list.
 */
package app.support

import app.options.OptionSymbol
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote
import market.MarketMovers
import app.model.AlertItem
import app.model.Watchlist

object QuoteHelper {

    @JvmStatic
    fun getSymbols(wLists: List<Watchlist?>, shouldSplitCusip: Boolean): List<String> {
        val symbols = ArrayList<String>()

        for (watchlist in wLists) {
            if (watchlist == null)
                continue

            val arr = watchlist.items ?: continue

            for (watchlistPosition in arr) {
                var sym = getWatchlistSymbol(watchlistPosition)

                // Sends in the base symbol, not all the options
                if (sym.contains(" ") && shouldSplitCusip) {
                    sym = sym.substring(0, sym.indexOf(" "))
                }

                if (!symbols.contains(sym)) {
                    symbols.add(sym)

                    // Reached only when splitting is off, since split symbols no longer contain a
                    // space; the underlying is then appended after the option symbol without the
                    // duplicate check.
                    if (sym.contains(" ")) {
                        var underlying = watchlistPosition.underlying
                        if (underlying != null && underlying.isNotEmpty()) {
                            symbols.add(underlying)
                        }
                    }

                }
            }
        }
        return symbols
    }

    @JvmStatic
    fun toQuotes(marketMovers: MarketMovers?): List<Quote> {
        val quotes = ArrayList<Quote>()
        // A null MarketMovers or a null movers list yields an empty list; otherwise there is one
        // new Quote per mover, in mover order, with only name, symbol, last, change and changePct
        // set.
        if (marketMovers?.movers == null)
            return quotes

        for (mover in marketMovers.movers) {
            val quote = Quote()
            with(quote) {
                name = mover.name
                symbol = mover.symbol
                last = mover.last
                change = mover.change
                changePct = mover.changePercent
            }
            quotes.add(quote)
        }
        return quotes
    }

    @JvmStatic
    fun findQuote(symbol: String, quoteList: List<Quote>): Quote? {
        for (q in quoteList) {
            if (q == null) continue

            // For a spaced symbol the match against its alt-display form is exact and
            // case-sensitive; the quote returned is a new Quote built from q's fields, with the
            // symbol reformatted by formatDisplay.
            if (symbol.contains(" ") &&
                q.symbol == OptionSymbol(symbol).formatAltDisplay()) {
                val baseQuote = Quote(
                    q.delay,
                    q.feed,
                    q.datatype,
                    q.grouptype,
                    q.time,
                    OptionSymbol(q.symbol).formatDisplay(),
                    q.wsodIssue,
                    q.issueType,
                    q.name,
                    q.exchange,
                    q.exchangeGroup,
                    q.last,
                    q.change,
                    q.changePct,
                    q.ask,
                    q.bid,
                    q.asksize,
                    q.bidsize,
                    q.asktime,
                    q.bidtime,
                    q.open,
                    q.high,
                    q.low,
                    q.high52,
                    q.low52,
                    q.prevClose,
                    q.sharevolume,
                    q.lastTradeTime,
                    q.outshares,
                    q.marketcap,
                    q.week52high,
                    q.week52low,
                    q.exthrsInSession,
                    q.exthrslast,
                    q.exthrsbid,
                    q.exthrsask,
                    q.exthrsvolume,
                    q.exthrstimestamp,
                    q.exthrschange,
                    q.exthrschangepercent
                    )
                // The name comes from the first quote whose symbol is a single word equal,
                // ignoring case, to the text before the first space; if none is found, the new
                // quote keeps q's name.
                val sym = q.symbol.substring(0, q.symbol.indexOf(" "))
                for (other in quoteList) {
                    // Trailing empty pieces are dropped, so "ABC " still counts as the single word
                    // "ABC".
                    val split = other.symbol?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }
                    if(split?.size == 1 && split[0].equals(sym, ignoreCase = true)){
                        baseQuote.name = other.name
                        break
                    }

                }
                return baseQuote
            }

            // Plain symbols, and spaced ones whose alt form did not match, are compared ignoring
            // case; the first hit in list order wins, and no hit returns null.
            if (symbol.equals(q.symbol, ignoreCase = true))
                return q
        }
        return null
    }

    @JvmStatic
    fun joinSymbols(symbols: List<String>): String {
        // Each symbol is formatted with formatAltDisplay, and '|' goes only between symbols, never
        // leading or trailing; an empty list gives an empty string.
        val builder = StringBuilder()
        var first = true
        symbols.forEach {
            val symbol = OptionSymbol(it).formatAltDisplay()
            if (first) {
                builder.append(symbol)
                first = false
            } else {
                builder.append("|")
                builder.append(symbol)
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun getWatchlistSymbol(watchlistPosition: AlertItem): String {
        return if (watchlistPosition.symbol.isNullOrEmpty()) {
            watchlistPosition.underlying
        } else {
            watchlistPosition.symbol
        }
    }

    @JvmStatic
    fun filterCompleteQuotes(quotes: List<Quote>): List<Quote> {
        val completedQuotes = ArrayList<Quote>()
        for (quote in quotes) {
            // Keeps, in input order, only quotes with all five of the fields that toQuotes fills
            // set to non-null values.
            if (quote.change != null && quote.name != null &&
                quote.symbol != null && quote.last != null && quote.changePct != null) {
                completedQuotes.add(quote)
            }
        }
        return completedQuotes
    }
}

/*
 * Parses an option symbol string into a ticker plus an optional expiration date, call/put type and
 * strike. It can render the symbol in three text formats or build a one-leg order from it. The
 * constructor splits the input on whitespace, and OptionInfo chooses a parser from the part count.
 * The parsed fields drive the formatters and toOrder, and text is used whether or not parsing
 * succeeded. toOrder also reads the selected account from the shared InvestState instance.
 */
package app.options

import app.format.DateUtils2
import app.invest.InvestState
import app.orders.OptionStrategy as OptionOrder
import app.orders.OptionPosition
import app.trading.OptionStrategy
import app.trading.TransactionType
import app.util3.CurrencyFormatter
import java.util.Date
import java.util.Locale

class OptionSymbol(symbol: String?) {
    var text = ""
    /**
     * Null for null or single-part input; when the part count matches no parser, it exists but all
     * of its fields are null.
     */
    private var optionInfo: OptionInfo? = null

    init {
        if (symbol != null) {
            val components = symbol.split(Regex("\\s+"))
            if (components.size > 1) {
                optionInfo = OptionInfo(components)
            }

            // Only the ticker is kept when all three fields parsed; otherwise text is the whole
            // input, which the formatters then return unchanged.
            text = when {
                hasOptionInfo() -> components[0]
                else -> symbol
            }
        }
    }

    private fun hasOptionInfo(): Boolean =
            optionInfo?.expirationDate != null
                    && optionInfo?.type != null
                    && optionInfo?.strikePrice != null

    fun formatDisplay(): String {
        if (!hasOptionInfo()) return text
        // Lays out the same order of parts as the six-part format read by parseSpacedDateSymbol:
        // date, dollar strike, full type name.
        return "${text} ${app.format.DateUtils2.formatDate(optionInfo?.expirationDate, "MMM dd yyyy").uppercase(Locale.ROOT)} " +
                "${CurrencyFormatter.formatDollars(optionInfo?.strikePrice ?: 0.00)} ${optionInfo?.type?.name}"
    }

    fun formatAltDisplay(): String {
        if (!hasOptionInfo()) return text
        // Lays out the same order of parts as the seven-part format: the type letter, '@', then
        // the strike, which parseIsoDateSymbol reads at index 6.
        return "${text} ${app.format.DateUtils2.formatDate(optionInfo?.expirationDate, "yyyy MMM dd").uppercase(Locale.ROOT)} " +
                "${optionInfo?.type?.abbreviation} @ ${CurrencyFormatter.formatTwoDecimals(optionInfo?.strikePrice ?: 0.00)}"
    }

    fun formatCompact(): String {
        if (!hasOptionInfo()) return text
        // %-6s pads a shorter ticker with spaces, so splitting the result gives the two parts the
        // compact parser expects; strike 150.0 becomes 150000.0 and prints as 00150000.
        return "%-6s%s%s%08.0f".format(
                text,
                app.format.DateUtils2.formatDate(optionInfo?.expirationDate, "yyMMdd"),
                optionInfo?.type?.abbreviation,
                optionInfo?.strikePrice?.times(1000.0)
        )
    }
    /**
     * Strategy Basic gives underlyingPrice 0.0 and isClosed false; any other strategy gives 1.0
     * and true, on both the order and its single leg.
     */
    fun toOrder(transactionType: TransactionType, strategyType: OptionStrategy): OptionOrder {
        val order = OptionOrder()
        order.duration = text
        order.underlyingPrice= if (strategyType == OptionStrategy.Basic) 0.0 else 1.0
        order.strategyType=strategyType
        order.isClosed= strategyType != OptionStrategy.Basic

        // Reads shared singleton state; description is null when no account is selected.
        val account = InvestState.getInstance().optionsData.selectedAccount
        order.description=account?.accountNumber


        val position = OptionPosition()
        position.isFlagged=true
        position.setLabel(text)
        // CALL maps to Call, and anything else, including a null type, maps to Put.
        position.securityType=if (optionInfo?.type == OptionType.CALL) com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType.Call else com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType.Put
        position.symbol=text
        position.contracts=app.support.DateUtils2.convertDate(optionInfo?.expirationDate)
        position.price=optionInfo?.strikePrice ?: 0.00
        position.side=transactionType
        position.underlyingPrice= if (strategyType == OptionStrategy.Basic) 0.0 else 1.0

        order.legs = listOf(position)
        return order
    }

    class OptionInfo(symbolElements: List<String>) {
        var expirationDate: Date? = null
            private set
        var type: OptionType? = null
            private set
        var strikePrice: Double? = null
            private set

        init {
            // The symbol layout is told apart by the number of whitespace-separated parts
            when (symbolElements.count()) {
                2 -> parseCompactSymbol(symbolElements)
                6 -> parseSpacedDateSymbol(symbolElements)
                7 -> parseIsoDateSymbol(symbolElements)
            }
        }

        private fun parseSpacedDateSymbol(symbolElements: List<String>) {
            // Parts 1 to 3 are rejoined with single spaces; the strike loses its '$' and part 5
            // must be exactly CALL or PUT.
            expirationDate = DateUtils2.parseDate(symbolElements.slice(1..3).joinToString(" "), "MMM dd yyyy")
            strikePrice = symbolElements[4].removePrefix("$").toDouble()
            type = OptionType.valueOf(symbolElements[5])
        }
        private fun parseIsoDateSymbol(symbolElements: List<String>) {
            expirationDate = DateUtils2.parseDate(symbolElements.slice(1..3).joinToString(" "), "yyyy MMM dd")
            type = OptionType.fromAbbreviation(symbolElements[4])
            // Index 5, the '@' written by formatAltDisplay, is skipped.
            strikePrice = symbolElements[6].toDouble()
        }
        private fun parseCompactSymbol(symbolElements: List<String>) {
            val symbol = symbolElements[1]
            // 15 is six date digits, one type letter and eight strike digits; any other length
            // leaves every field null.
            if (symbol.length != 15) return

            // yyMMdd, then the type letter, then the strike times 1000 in eight digits
            expirationDate = DateUtils2.parseDate(symbol.take(6), "yyMMdd")
            type = OptionType.fromAbbreviation(symbol[6].toString())
            // For example, the last eight characters 00150000 give 150000 / 1000 = 150.0.
            strikePrice = symbol.takeLast(8).toDouble() / 1000.0
        }
    }

    enum class OptionType(val abbreviation: String) {
        CALL("C"),
        PUT("P");

        companion object {
            /**
             * Matching is exact and case-sensitive; an unknown letter makes first throw
             * NoSuchElementException.
             */
            fun fromAbbreviation(abbreviation: String) = values().first { it.abbreviation == abbreviation }
        }
    }
}

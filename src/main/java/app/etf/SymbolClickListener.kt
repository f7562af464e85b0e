package app.etf

/**
 * Told which fund symbol the user tapped in the ETF results list.
 */
interface SymbolClickListener {
    fun onSymbolClick(symbol: String)
}

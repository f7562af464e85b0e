package investdata

/** Told by [InvestDataFetcher] when the dashboard's chat entry may show a new count. */
interface InvestDataCallback {
    fun onCountUpdated()
}

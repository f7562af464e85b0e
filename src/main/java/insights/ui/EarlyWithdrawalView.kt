package insights.ui

/** The insights screen's presenter (InsightsPresenter), as the fragment calls it. */
interface EarlyWithdrawalView {
    fun loadInsights()
    fun dispose()
}

package app.performance

/**
 * What the savings performance screen asks of its presenter.
 */
interface PerformancePresenterContract {
    fun loadSummary()
    fun dispose()
}

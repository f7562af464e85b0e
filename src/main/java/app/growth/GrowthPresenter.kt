package app.growth

/**
 * Loads the growth summaries and shows the month the user picks.
 */
interface GrowthPresenter {
    fun load()

    fun selectSummary(index: Int)

    fun dispose()
}

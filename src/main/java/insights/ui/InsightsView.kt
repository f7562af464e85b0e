package insights.ui

import app.insights.teaser.TeaserModel

/** The insights screen as its presenter drives it. */
interface InsightsView {
    fun showProgressBar()
    fun hideProgressBar()
    fun showInsights(items: List<TeaserModel>)
    fun setEmptyVisible(value: Boolean)
}

package app.etf

import etf.PredefinedFilter

/**
 * Told which predefined ETF screen the user picked.
 */
interface PredefinedScreenListener {
    fun onPredefinedSelected(predefined: PredefinedFilter)
}

package app.etf

import etf.CriteriaItem

/**
 * Told when a screener criterion is opened (with its current selection) or the pays-dividend
 * toggle changes.
 */
interface FilterCriteriaListener {
    fun onCriteriaSelected(criteria: CriteriaItem, currentSelected: List<String>)

    fun onCriteriaToggled(isToggled: Boolean)
}

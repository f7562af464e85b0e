/*
 * Rows for the invest wealth list: an empty marker, a text header and a mutable online-only
 * option.
 */
package app.invest.statements

import app.ui.recycler.ListItem2

sealed class InvestWealthItem : ListItem2 {

  object NoneItem : InvestWealthItem()

  data class InvestWealthHeaderItem(
    val headerText: String
  ) : InvestWealthItem()

  data class StatementOptionsItem(
    var isOnlineOnlySelected: Boolean
  ) : InvestWealthItem()
}

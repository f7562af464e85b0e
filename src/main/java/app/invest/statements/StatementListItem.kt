/*
 * Rows for the statements list: a year picker with a changeable selection, headers, a
 * no-statements message, one row per tax document and a placeholder.
 */
package app.invest.statements

import app.ui.recycler.ListItem2
import app.bank.data.TaxDocument

sealed class StatementListItem : ListItem2 {

  /**
   * selectedYear is a var, left null until a year is chosen, so the row can keep the current
   * choice.
   */
  data class StatementYearsItem(
      val yearsList: List<String>?,
      var selectedYear: String? = null
  ) : StatementListItem()

  data class StatementHeader(
      val headerText: String?,
      val contentDescription: String?
  ) : StatementListItem()

  data class LobHeaderItem(
      val header: String?,
      val message: String?
  ) : StatementListItem()

  data class NoStatementItem(
      val message: String?
  ) : StatementListItem()
  data class StatementItem(val statement: TaxDocument)  : StatementListItem()

  object PlaceholderItem : StatementListItem()
}

/*
 * A tax forms list row whose viewType picks a header, a tax document or a no-statements row, each
 * with a fixed int code.
 */
package app.invest.statements

import app.bank.data.TaxDocument

@Suppress("unused")
data class TaxFormsItem(
    val title: String? = null,
    var message: String? = null,
    val statement: TaxDocument? = null,
    val viewType: TaxFormsViewType = TaxFormsViewType.TAX_ITEM
) {
    enum class TaxFormsViewType(var type: Int){
        HEADER_ITEM(0),
        TAX_ITEM(1),
        NO_TAX_STATEMENTS(2)
    }
}

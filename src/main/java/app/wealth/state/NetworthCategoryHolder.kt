/*
 * Pairs a list of account details with a total amount kept as text.
 */
package app.wealth.state

import app.networth2.NetWorthAccountDetailsModel

data class NetworthCategoryHolder(
    val accounts: List<NetWorthAccountDetailsModel>,
    val totalAmount: String
)

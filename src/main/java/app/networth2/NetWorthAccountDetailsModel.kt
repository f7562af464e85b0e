/*
 * Carries one account's net worth details: its group type, its balance as a number and as
 * preformatted text, a percent, and display strings.
 */
package app.networth2

import com.dralevan.wealth.data.enums.networth.NetWorthGroupType

data class NetWorthAccountDetailsModel(
    val accountId: String,
    val groupType : NetWorthGroupType,
    val nicknameWithMaskedAccount: String,
    val institutionName: String,
    val balance: Double,
    val balanceFormatted: String,
    val balancePercent: Double,
    val lastUpdatedDate: String
)

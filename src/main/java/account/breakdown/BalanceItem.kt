/*
 * Base type of the breakdown rows; its type selects each row's view type.
 */
package account.breakdown

import app.account.display.AccountType3

sealed class BalanceItem constructor(open val type: AccountType3)

/*
 * Maps numeric account type codes to enum constants, and gives each type a color resource, a
 * display label and a tagging label.
 */
package com.dralevan.lib.bank.accounts.domain.model.accounttypes

import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.R

@Keep
enum class AccountType(val value: Int) {
    CHECKING(1),
    SAVINGS(2),
    MONEYMARKETS(3),
    MORTGAGE(4),
    CD(5),
    IRA(6),
    INVEST(7),
    CDUNFUNDED(8),
    IRAOSA(9),
    HIGH_YIELD_SAVINGS(10),
    /**
     * UNDEFINED (code 0) reaches the else branch in all three lookups, so it gets a transparent
     * color and empty labels.
     */
    UNDEFINED(0);

    /**
     * MORTGAGE and HIGH_YIELD_SAVINGS share the savings color. CDUNFUNDED, IRAOSA and UNDEFINED
     * fall back to the platform transparent color.
     */
    fun getColorResource() = when (this) {
            CHECKING -> R.color.checking
            SAVINGS,
            MONEYMARKETS,
            MORTGAGE,
            HIGH_YIELD_SAVINGS -> R.color.savings
            CD -> R.color.cds
            IRA -> R.color.ira_plans
            INVEST -> R.color.investments
            else -> android.R.color.transparent
        }

    /**
     * The checking label contains a newline, so it shows on two lines.
     */
    fun getDescription() = when (this) {
            CHECKING -> "Interest \nChecking"
            SAVINGS,
            MONEYMARKETS,
            MORTGAGE -> "Savings"
            HIGH_YIELD_SAVINGS -> "High Yield Savings"
            CD -> "CDs"
            IRA -> "IRAs"
            INVEST -> "Investments"
            CDUNFUNDED -> "CDUNFUNDED"
            IRAOSA -> "IRAOSA"
            else -> ""
        }

    /**
     * Each savings variant gets its own label here, and checking has no newline. CDUNFUNDED and
     * IRAOSA return empty strings.
     */
    fun getTaggingDescription() = when (this) {
            CHECKING -> "Interest Checking"
            SAVINGS -> "Online Savings"
            MONEYMARKETS -> "Money Market"
            MORTGAGE -> "Mortgage"
            HIGH_YIELD_SAVINGS -> "High Yield Savings"
            CD -> "CD"
            IRA -> "IRA"
            INVEST -> "Investments"
            else -> ""
        }
}

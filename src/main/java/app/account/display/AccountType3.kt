/*
 * Describes each kind of row in an account list by an integer code, an AccountKind group, a color
 * resource and a title string resource. Header and error rows use AccountKind.NONE with a
 * transparent color and an empty title, while bank and invest rows carry their own color and
 * title. getDisplayValues offers a fixed subset of the codes.
 */
package app.account.display

import com.dralevan.R

/**
 * The value codes of all thirteen entries are distinct, so a code picks out exactly one entry.
 */
enum class AccountType3(val value: Int, val variant: AccountKind, val colorResource: Int, val titleResource: Int) {

    // Group & Item Headers
    ACCOUNT_GROUP_HEADER(66, AccountKind.NONE, R.color.transparent, com.dralevan.debitcard.R.string.empty),
    ACCOUNT_SUB_HEADER(77, AccountKind.NONE, R.color.transparent, com.dralevan.debitcard.R.string.empty),
    // Group & Item Error Groups
    ACCOUNT_ERROR_GROUP(98, AccountKind.NONE, R.color.transparent, com.dralevan.debitcard.R.string.empty),
    ACCOUNT_ERROR_SUB(99, AccountKind.NONE, R.color.transparent, com.dralevan.debitcard.R.string.empty),
    // Bank Accounts
    BANK_CHECKING(10, AccountKind.BANK, R.color.checking, com.dralevan.MobileBanking.R.string.interest_checking),
    BANK_SAVINGS(11, AccountKind.BANK, R.color.savings, com.dralevan.MobileBanking.R.string.online_savings),
    BANK_CD(12, AccountKind.BANK, R.color.cds, com.dralevan.MobileBanking.R.string.cds),
    BANK_IRA(13, AccountKind.BANK, R.color.ira_plans, com.dralevan.MobileBanking.R.string.iras),
    // Invest Accounts
    INVEST_SELF_DIRECTED(21, AccountKind.INVEST, R.color.invest_self_directed, com.dralevan.MobileBanking.R.string.self_directed),
    INVEST_ROBO_PORTFOLIO(22, AccountKind.INVEST, R.color.invest_portfolio, com.dralevan.MobileBanking.R.string.robo_portfolio),
    // Wealth Accounts
    INVEST_WEALTH(23, AccountKind.INVEST, R.color.invest_wealth, com.dralevan.wealth.R.string.wealth_management),
    /**
     * The prospect and overview-link entries share INVEST_WEALTH's kind, color and title; only
     * their codes tell them apart.
     */
    INVEST_WEALTH_PROSPECT(24, AccountKind.INVEST, R.color.invest_wealth, com.dralevan.wealth.R.string.wealth_management),
    INVEST_WEALTH_OVERVIEW_LINK(25, AccountKind.INVEST, R.color.invest_wealth, com.dralevan.wealth.R.string.wealth_management);

    companion object {
        /**
         * Builds a new array on each call holding ten codes in declaration order;
         * ACCOUNT_GROUP_HEADER (66), INVEST_WEALTH_PROSPECT (24) and INVEST_WEALTH_OVERVIEW_LINK
         * (25) are left out.
         */
        fun getDisplayValues(): IntArray {
            return intArrayOf(
                    ACCOUNT_SUB_HEADER.value,
                    ACCOUNT_ERROR_GROUP.value,
                    ACCOUNT_ERROR_SUB.value,
                    BANK_CHECKING.value,
                    BANK_SAVINGS.value,
                    BANK_CD.value,
                    BANK_IRA.value,
                    INVEST_SELF_DIRECTED.value,
                    INVEST_ROBO_PORTFOLIO.value,
                    INVEST_WEALTH.value
            )
        }
    }
}

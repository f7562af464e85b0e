/*
 * Catalog of app shortcuts. Each entry ties a numeric id to an in-app route path, an optional
 * deep-link URI and an invest flag. The companion builds id and path lookup tables once, when the
 * class initializes, then resolves ids, paths and invest tab positions from them. The wealth
 * prospect form is matched by path prefix, so routes with extra trailing text still resolve to it.
 */
package com.dralevan.lib_shortcuts

import kotlin.text.startsWith as T

enum class AppShortcutType(
    val appShortcutId: Int,
    val appShortcutPath: String,
    val uriPath: String? = null,
    val isInvestShortcut: Boolean = false
) {
    ACTIVITY_EMPTY_PATH(0, "/"),

    ACTIVITY_TRANSFER(1, "/payments/transfers"),
    ACTIVITY_DEPOSIT(2, "/bank/deposit-checks/online"),
    ACTIVITY_ZELLE(3, "/bank/pay-people"),
    ACTIVITY_PAY_BILL(4, "/bank/pay-bills"),

    ACTIVITY_MANAGE_CD(5, "/bank/manage-cds"),
    ACTIVITY_PAPERLESS_SETTINGS(6, "/profile/paperless-settings", "examplebank://paperlessSettings"),

    ACTIVITY_CUSTOM_ALERTS(7, "/bank/alerts", "examplebank://customAlerts"),
    ACTIVITY_AUTOMATIC_ALERTS(8, "/bank/alerts/automatic", "examplebank://automaticAlerts"),

    ACTIVITY_TAX_FORMS(9, "/bank/statements-and-forms/tax", "examplebank://taxForms"),
    ACTIVITY_SECURE_MESSAGES(10, "/bank/secure-messages"),
    ACTIVITY_ORDER_CHECKS(11, "/bank/checks-debit-cards"),
    ACTIVITY_PROFILE(12, "/profile"),
    ACTIVITY_SNAPSHOT(125, "/bank/accounts/snapshot", "examplebank://snapshot"),


    ACTIVITY_STK_OSA(13, "/bank/accounts/stk-osa", "examplebank://stk-osa"),
    ACTIVITY_STK_MANAGE_SURPRISE_SAVING_WITH_ACCOUNT(15, "/bank/accounts/fenroTixManageWithAccount", "examplebank://fenroTixManageWithAccount"),
    ACTIVITY_STK_MANAGE_SURPRISE_SAVING(16, "/bank/accounts/fenroTixManage", "examplebank://fenroTixManage"),
    ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS_WITH_ACCOUNT(17, "/bank/accounts/lanmeRiaManageWithAccount", "examplebank://lanmeRiaManageWithAccount"),
    ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS(18, "/bank/accounts/lanmeRiaManage", "examplebank://lanmeRiaManage"),
    ACTIVITY_STK_MANAGE_ROUND_UPS_WITH_ACCOUNT(19, "/bank/accounts/zalveNixManageWithAccount", "examplebank://zalveNixManageWithAccount"),
    ACTIVITY_STK_MANAGE_ROUND_UPS(20, "/bank/accounts/zalveNixManage", "examplebank://zalveNixManage"),

    ACTIVITY_STK_MANAGE_BUCKET_25_PCT(131, "/bank/accounts/savingsBucketManage" , "examplebank://savingsBucketManage"),
    ACTIVITY_STK_MANAGE_BUCKET_50_PCT(133, "/bank/accounts/savingsBucketManage", "examplebank://savingsBucketManage"),
    ACTIVITY_STK_MANAGE_BUCKET_75_PCT(135, "/bank/accounts/savingsBucketManage", "examplebank://savingsBucketManage"),
    ACTIVITY_STK_MANAGE_BUCKET_100_PCT(137, "/bank/accounts/savingsBucketManage", "examplebank://savingsBucketManage"),


    ACTIVITY_FORGOT_PASSWORD(14, "/forgot-password"),

    // Invest shortcuts
    ACTIVITY_INVEST_TRADE(32, "", isInvestShortcut = true),
    ACTIVITY_INVEST_ORDERS(35, "", isInvestShortcut = true),
    ACTIVITY_INVEST_WATCHLIST(34, "", isInvestShortcut = true),
    ACTIVITY_INVEST_TRANSFERS(36, "", isInvestShortcut = true),
    ACTIVITY_WEALTH_PROSPECT_FORM(41, "/ext-wealth/prospect-assessment", isInvestShortcut = true),

    ACTIVITY_DEBITCARD(50, ""),

    ACTIVITY_MESSENGER(1020, ""),

    ACTIVITY_UNKNOWN(9999, ""),

    ACTIVITY_AUTO(51, "");

    companion object {
        const val INVEST_TAB_OFFSET = 30 // Offset for investment tab positions
        private val idMap = HashMap<Int, AppShortcutType>()
        private val pathMap = HashMap<String, AppShortcutType>()

        /**
         * A later entry overwrites an earlier one with the same key. Among the empty paths
         * ACTIVITY_AUTO is declared last, so pathMap[""] is ACTIVITY_AUTO. The four buckets share
         * the savingsBucketManage path, which maps to ACTIVITY_STK_MANAGE_BUCKET_100_PCT. Ids are
         * distinct, so idMap keeps every entry.
         */
        init {
            AppShortcutType.values().forEach {
                idMap[it.appShortcutId] = it
                pathMap[it.appShortcutPath] = it
            }
        }

        /**
         * Subtracting the offset turns an id into a tab position: transfers 36 gives 6, orders 35
         * gives 5 and watchlist 34 gives 4. Any other type, including non-invest ones, falls back
         * to trade, 32 minus 30, which is 2.
         */
        fun toInvestTabIndex(appShortCutType: AppShortcutType): Int {
            return when (appShortCutType) {
                ACTIVITY_INVEST_TRANSFERS,
                ACTIVITY_INVEST_ORDERS,
                ACTIVITY_INVEST_WATCHLIST ->
                    appShortCutType.appShortcutId
                else ->
                    ACTIVITY_INVEST_TRADE.appShortcutId
            } - INVEST_TAB_OFFSET
        }

        /**
         * An undeclared id, such as 21, returns null.
         */
        fun findById(id: Int): AppShortcutType? {
            return idMap[id]
        }

        /**
         * A null path yields null rather than failing.
         */
        fun findWealthProspectForm(path: String?): AppShortcutType? {
            return if (path?.T("/ext-wealth/prospect-assessment") == true) ACTIVITY_WEALTH_PROSPECT_FORM else null
        }

        /**
         * The prefix check comes first because the exact-match map would miss prospect form paths
         * with extra segments. Other paths resolve only on an exact match, and unknown ones return
         * null.
         */
        fun findByPath(input: String):AppShortcutType? {
            if (input.T("/ext-wealth/prospect-assessment")) {
                return ACTIVITY_WEALTH_PROSPECT_FORM
            }
            return pathMap[input]
        }
    }
}

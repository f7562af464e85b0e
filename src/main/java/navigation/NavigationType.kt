package navigation

/** Where the dashboard goes next: a tab, a screen, a dialog or log-out (DashboardViewModel.navigation). */
enum class NavigationType {
    NONE,
    TAB_EXPLORE,
    ACTIVITY_HELP,
    ACTIVITY_ALERTS,
    ACTIVITY_ASYNC_MESSENGER,
    ACTIVITY_SECURE_MESSAGES,
    ACTIVITY_FEATURE_FLAGS,
    ACTIVITY_CD_MANAGE,
    ACTIVITY_DEPOSIT_CHECK,
    ACTIVITY_PAY_BILLS,
    ACTIVITY_TRANSFER,
    ACTIVITY_ZELLE,
    CALL_US,
    DIALOG_CALL_US,
    FRAGMENT_BANK_ACCOUNT_OVERVIEW,
    FRAGMENT_BALANCE_BREAKDOWN,
    LOGOUT,
}

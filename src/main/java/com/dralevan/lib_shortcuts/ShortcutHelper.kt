/*
 * Publishes launcher dynamic shortcuts for the saved customer category and sends a tapped shortcut
 * to its screen. saveCustomerType stores the category string under "APP_CUST_SHORTCUT_TYPE" in
 * SecurePreferences and then calls updateDynamicShortcuts. updateDynamicShortcuts reads that key
 * back, loads the task list through loadTasks, keeps the tasks whose type matches, and registers
 * each one as a shortcut that opens the splash screen with the task uid as an extra.
 * launchShortcut maps an AppShortcutType to a destination intent, starts it with its parent back
 * stack, and afterwards resets ShortcutState.currentShortcut. No shortcuts are published until a
 * customer type has been saved.
 */
package com.dralevan.lib_shortcuts

import accounttype.AccountCategory
import monitoring.Analytics2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.core.app.TaskStackBuilder
import app.assets.readRawResource
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.lib_shortcuts.model.TaskModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.intent.AlertsIntentFactory
import intents.OrderChecksIntentFactory as BaseApi
import intents.DepositCheckIntentFactory as BoosterAmountPresenter
import intents.ZelleIntentFactory as CustomAttribute
import app.intent.DebitCardIntentFactory
import intents.PayBillsIntentFactory as EarlyWithdrawalView
import intents.CdManageIntentFactory as ImageUtils
import intents.InvestIntentFactory as ManualAccountBinding
import intents.PopmoneyIntentFactory as PopmoneyHistoryListFragment
import app.intent.ProfileIntentFactory
import intents.SecureMessagesIntentFactory
import app.intent.SnapshotIntentFactory
import app.intent.SplashIntentFactory
import app.intent.StatementsIntentFactory
import intents.MessengerIntentFactory as ViewInteractor
import java.util.Objects
import app.account.support.Logger
import tasks.TaskList

/**
 * Reads the raw JSON resource R.raw.shortcuts and returns the tasks of the parsed TaskList. The
 * TypeToken gives Gson the target type. Malformed JSON makes fromJson throw, so callers outside
 * saveCustomerType's try block see that exception.
 */
private fun loadTasks(context: Context): ArrayList<TaskModel> {
    val tasks = context.resources.readRawResource(R.raw.shortcuts)
    val listTypeToken = object : TypeToken<TaskList>() {}.type
    val taskList: TaskList = Gson().fromJson(tasks, listTypeToken)
    return taskList.tasks
}

/**
 * Brackets the launch with an "App Shortcuts" analytics timer. Any type without its own branch,
 * ACTIVITY_UNKNOWN included, falls through to the snapshot screen.
 */
fun Activity.launchShortcut(appShortcutType: AppShortcutType) {
    Logger.info("launchActivityByShortcut", "Shortcut: $appShortcutType")
    Analytics2.start("App Shortcuts")

    val destinationStack = when (appShortcutType) {
        AppShortcutType.ACTIVITY_TRANSFER -> {
            PopmoneyHistoryListFragment.createPopmoneyHistoryIntent()
        }

        AppShortcutType.ACTIVITY_DEPOSIT -> {
            BoosterAmountPresenter.createDepositIntent()
        }

        AppShortcutType.ACTIVITY_ZELLE -> {
            CustomAttribute.createZelleIntent()
        }

        AppShortcutType.ACTIVITY_PAY_BILL -> {
            EarlyWithdrawalView.createPayBillIntent()
        }

        AppShortcutType.ACTIVITY_MESSENGER -> {
            ViewInteractor.createMessengerIntent()
        }

        AppShortcutType.ACTIVITY_MANAGE_CD -> {
            ImageUtils.createManageCdIntent()
        }

        AppShortcutType.ACTIVITY_PAPERLESS_SETTINGS -> {
            // The paperless-settings, alert and tax-form branches parse the type's own uriPath
            // into a Uri and pass it to the matching view-intent factory.
            val uri = Uri.parse(AppShortcutType.ACTIVITY_PAPERLESS_SETTINGS.uriPath)
            ProfileIntentFactory.createProfileViewIntent(uri)
        }

        AppShortcutType.ACTIVITY_AUTOMATIC_ALERTS -> {
            val uri = Uri.parse(AppShortcutType.ACTIVITY_AUTOMATIC_ALERTS.uriPath)
            AlertsIntentFactory.createAlertsViewIntent(uri)
        }

        AppShortcutType.ACTIVITY_CUSTOM_ALERTS -> {
            val uri = Uri.parse(AppShortcutType.ACTIVITY_CUSTOM_ALERTS.uriPath)
            AlertsIntentFactory.createAlertsViewIntent(uri)
        }

        AppShortcutType.ACTIVITY_TAX_FORMS -> {
            val uri = Uri.parse(AppShortcutType.ACTIVITY_TAX_FORMS.uriPath)
            StatementsIntentFactory.createStatementsViewIntent(uri)
        }

        AppShortcutType.ACTIVITY_INVEST_TRADE -> {
            // The trade, orders, watchlist and transfers branches get their tab index from
            // toInvestTabIndex. The wealth prospect form branch instead passes its appShortcutId
            // directly.
            ManualAccountBinding.createInvestIntent(AppShortcutType.toInvestTabIndex(AppShortcutType.ACTIVITY_INVEST_TRADE))
        }

        AppShortcutType.ACTIVITY_INVEST_ORDERS -> {
            ManualAccountBinding.createInvestIntent(AppShortcutType.toInvestTabIndex(AppShortcutType.ACTIVITY_INVEST_ORDERS))
        }

        AppShortcutType.ACTIVITY_INVEST_WATCHLIST -> {
            ManualAccountBinding.createInvestIntent(
                AppShortcutType.toInvestTabIndex(
                    AppShortcutType.ACTIVITY_INVEST_WATCHLIST
                )
            )
        }

        AppShortcutType.ACTIVITY_INVEST_TRANSFERS -> {
            ManualAccountBinding.createInvestIntent(AppShortcutType.toInvestTabIndex(AppShortcutType.ACTIVITY_INVEST_TRANSFERS))
        }

        AppShortcutType.ACTIVITY_WEALTH_PROSPECT_FORM -> {
            ManualAccountBinding.createInvestIntent(appShortcutType.appShortcutId)
        }

        AppShortcutType.ACTIVITY_SECURE_MESSAGES -> {
            SecureMessagesIntentFactory.createAlroLiaIntent()
        }

        AppShortcutType.ACTIVITY_ORDER_CHECKS -> {
            BaseApi.createOrderChecksIntent()
        }

        AppShortcutType.ACTIVITY_PROFILE -> {
            SnapshotIntentFactory.createProfileIntent(3)
        }

        AppShortcutType.ACTIVITY_STK_OSA -> {
            SnapshotIntentFactory.createStkOsaIntent()
        }

        AppShortcutType.ACTIVITY_SNAPSHOT -> {
            SnapshotIntentFactory.createSnapshotIntent()
        }

        AppShortcutType.ACTIVITY_DEBITCARD -> {
            // The route depends on the key "debitcard_action_button" in
            // ShortcutState.shortcutPaths. If it is present, card details open for "custCardId".
            // If it is absent, or the map is null, the notification intent gets custCardId and
            // referenceNumber instead. Missing entries become empty strings.
            if (ShortcutState.shortcutPaths?.containsKey("debitcard_action_button") == true) {
                val custCardId = ShortcutState.shortcutPaths?.get("custCardId") ?: ""
                DebitCardIntentFactory.createDebitCardDetailsIntent(
                    keyCardCustomerId = custCardId,
                    launchedByNotification = true
                )

            } else {
                DebitCardIntentFactory.createDebitCardNotificationIntent(
                    ShortcutState.shortcutPaths?.get("custCardId") ?: "",
                    ShortcutState.shortcutPaths?.get("referenceNumber") ?: "",
                    true
                )
            }
        }

        else -> SnapshotIntentFactory.createSnapshotIntent()
    }

    // addNextIntentWithParentStack puts the destination's declared parent activities beneath it,
    // so Back from the destination returns through them. A null destination adds nothing.
    val notificationBuilder = TaskStackBuilder.create(this.baseContext)
    destinationStack?.let { notificationBuilder.addNextIntentWithParentStack(it) }
    notificationBuilder.startActivities()

    Analytics2.stop("App Shortcuts")
    // Clears the pending shortcut once its screen has been started, so later reads of
    // currentShortcut see ACTIVITY_UNKNOWN.
    ShortcutState.currentShortcut = AppShortcutType.ACTIVITY_UNKNOWN
}

/**
 * Rebuilds the full dynamic shortcut set. It returns without changes when no category is saved or
 * when the device is below API 25 (N_MR1), the level that added ShortcutManager.
 */
fun updateDynamicShortcuts(context: Context) {
    val sp: SharedPreferences = SecurePreferences.getInstance(context)
    val custType = sp.getString("APP_CUST_SHORTCUT_TYPE", "")

    if (custType.isNullOrEmpty()) {
        return
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
    // valueOf needs the saved string to match a constant name exactly. Any other value throws
    // IllegalArgumentException.
    val selectCustomer = AccountCategory.valueOf(custType)
    val shortcutManager = context.getSystemService(
        ShortcutManager::class.java
    )
    val shortCutList: MutableList<ShortcutInfo> =
        ArrayList<ShortcutInfo>()

    val tasksList = loadTasks(context)

    for (shortcut in tasksList) {
        var shortcutIntent: Intent?

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) continue
        // Only tasks for the saved category become shortcuts. For example, five tasks with two of
        // that category publish two shortcuts.
        if (shortcut.type != selectCustomer) {
            continue
        }
        // ShortcutInfo requires an intent with an action, so ACTION_VIEW is set. The uid extra
        // under "APP_SHORTCUT_TYPE" is what tells the splash screen which shortcut was tapped.
        shortcutIntent = SplashIntentFactory.createSplashLaunchIntent()
        if (shortcutIntent != null) {
            shortcutIntent.action = Intent.ACTION_VIEW
        }
        if (shortcutIntent != null) {
            shortcutIntent.putExtra("APP_SHORTCUT_TYPE", shortcut.uid)
        }
        if (shortcutIntent == null) continue
        // The title serves as the shortcut id and as both labels. Two matching tasks with the same
        // title therefore share one id.
        val dynamicShortcut =
            ShortcutInfo.Builder(
                context,
                shortcut.title
            )
                .setLongLabel(shortcut.title)
                .setIcon(
                    Icon.createWithResource(
                        context,
                        shortcut.getImageResourceId(context)
                    )
                )
                .setShortLabel(shortcut.title)
                .setIntent(shortcutIntent)
                .build()
        shortCutList.add(dynamicShortcut)
    }
    Objects.requireNonNull(shortcutManager)
    // Assigning dynamicShortcuts replaces the whole previous set. An empty list, where no task
    // matches, removes every dynamic shortcut.
    shortcutManager.dynamicShortcuts = shortCutList
}

/**
 * Persists the category and republishes shortcuts at once. Any exception in storing, parsing or
 * publishing, including an unknown category name, is logged and not rethrown.
 */
fun saveCustomerType(context: Context, customerType: String) {
    try {
        val sp = SecurePreferences.getInstance(context)
        val editor = sp.edit()
        editor.putString("APP_CUST_SHORTCUT_TYPE", customerType)
        editor.apply()
        updateDynamicShortcuts(context)
    } catch (some : Exception) {
        Logger.error("Exception", some.message, some)
    }
}

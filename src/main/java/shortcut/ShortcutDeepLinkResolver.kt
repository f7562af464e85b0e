/*
 * Turns an app shortcut type into a launcher that carries account and bucket ids read from
 * AppShortcutHandler's stored params, along with the deep link controller and an optional result
 * listener. Each of the three paired features has a plain variant and a _WITH_ACCOUNT variant.
 * Both variants build the same launcher, but the plain one drops the stored account id. The four
 * bucket percentage types all build one kind of launcher. Any other type returns null.
 */
package shortcut

import app.shortcut.AccountShortcutLauncher
import app.shortcut.ActivityResultListener
import app.shortcut.DeepLinkShortcutLauncher
import app.shortcut.ItemShortcutLauncher
import app.shortcut.ShortcutActivityHandler
import app.shortcut.StringShortcutLauncher
import app.shortcut.deeplink.AppShortcutHandler
import app.wealth.session.DeepLinkUIController
import com.dralevan.lib_shortcuts.AppShortcutType

class ShortcutDeepLinkResolver : ShortcutNavigator {
  override fun resolve(
    shortcutType: AppShortcutType,
    deepLinkUIController: DeepLinkUIController,
    activityResultListener: ActivityResultListener?
  ): ShortcutActivityHandler? {
    // The launcher class is chosen by the feature alone, and the account or non-account variant
    // only changes the id passed in.
    return when (shortcutType) {
      AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING,
      AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING_WITH_ACCOUNT ->
        createSurpriseSavingLink(
          isNonAccountShortcut(shortcutType),
          deepLinkUIController,
          activityResultListener
        )

      // Both recurring-transfer types build a StringShortcutLauncher. isNonAccountShortcut decides
      // whether it gets the stored account id.
      AppShortcutType.ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS,
      AppShortcutType.ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS_WITH_ACCOUNT ->
        createLanmeRiaLink(
          isNonAccountShortcut(shortcutType),
          deepLinkUIController,
          activityResultListener
        )

      // Both round-up types build an AccountShortcutLauncher, with the same account or non-account
      // split as the branches above.
      AppShortcutType.ACTIVITY_STK_MANAGE_ROUND_UPS,
      AppShortcutType.ACTIVITY_STK_MANAGE_ROUND_UPS_WITH_ACCOUNT ->
        createZalveNixLink(
          isNonAccountShortcut(shortcutType),
          deepLinkUIController,
          activityResultListener
        )

      // The four percentage types are not told apart here, so the chosen percentage is never
      // passed to the launcher. Only the stored account and bucket ids are passed.
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_25_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_50_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_75_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_100_PCT -> createBucketLink(
        deepLinkUIController, activityResultListener
      )
      else -> null
    }
  }

  private fun createSurpriseSavingLink(
    isNonAccount: Boolean,
    deepLinkUIController: DeepLinkUIController,
    activityResultListener: ActivityResultListener?
  ): ItemShortcutLauncher {
    // The param is read even when it is then discarded.
    val storedAccountId = AppShortcutHandler.getParam("accountId")
    // Example: ACTIVITY_STK_MANAGE_SURPRISE_SAVING gives isNonAccount true, so the launcher gets
    // null. The _WITH_ACCOUNT type gives false, so it gets whatever getParam returned.
    val accountId = if (isNonAccount) {
      null
    } else {
      storedAccountId
    }
    return ItemShortcutLauncher(
      accountId,
      deepLinkUIController,
      activityResultListener
    )
  }

  private fun createLanmeRiaLink(
    isNonAccount: Boolean,
    deepLinkUIController: DeepLinkUIController,
    activityResultListener: ActivityResultListener?
  ): StringShortcutLauncher {
    val storedAccountId = AppShortcutHandler.getParam("accountId")
    val accountId = if (isNonAccount) {
      null
    } else {
      storedAccountId
    }
    return StringShortcutLauncher(
      accountId,
      deepLinkUIController,
      activityResultListener
    )
  }

  private fun createZalveNixLink(
    isNonAccount: Boolean,
    deepLinkUIController: DeepLinkUIController,
    activityResultListener: ActivityResultListener?
  ): AccountShortcutLauncher {
    val storedAccountId = AppShortcutHandler.getParam("accountId")
    val accountId = if (isNonAccount) {
      null
    } else {
      storedAccountId
    }
    return AccountShortcutLauncher(
      accountId,
      deepLinkUIController,
      activityResultListener
    )
  }

  private fun createBucketLink(
    deepLinkUIController: DeepLinkUIController,
    activityResultListener: ActivityResultListener?
  ): DeepLinkShortcutLauncher {
    // Bucket shortcuts have no non-account variant, so the stored account id is always forwarded
    // with the bucket id.
    val accountId = AppShortcutHandler.getParam("accountId")
    val bucketId = AppShortcutHandler.getParam("bucketId")
    return DeepLinkShortcutLauncher(
      accountId,
      bucketId,
      deepLinkUIController,
      activityResultListener
    )
  }

  /**
   * True only for the three plain types. Every _WITH_ACCOUNT type and every bucket type gives
   * false, but only the three paired branches call this.
   */
  private fun isNonAccountShortcut(shortcutType: AppShortcutType): Boolean {
    return shortcutType == AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING ||
      shortcutType == AppShortcutType.ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS ||
      shortcutType == AppShortcutType.ACTIVITY_STK_MANAGE_ROUND_UPS
  }
}

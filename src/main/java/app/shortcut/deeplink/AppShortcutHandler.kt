/*
 * Holds one pending shortcut at a time as process-wide state. handleLink, handleShortcut or
 * setShortcutWithParams record a shortcut type and filtered parameters. hasPendingShortcut checks
 * that type against the supported list and the handled flag, and launchDeepLink starts it through
 * DeepLinkLauncher and then clears the state. Only accountId and bucketId values that match their
 * patterns are kept.
 */
package app.shortcut.deeplink

import android.app.Activity
import android.net.Uri
import app.deeplink.DeepLinkLauncher
import app.format.RegexPatterns
import app.shortcut.ActivityResultListener
import app.wealth.session.DeepLinkUIController
import com.dralevan.lib_shortcuts.AppShortcutType
import java.lang.ref.WeakReference

/**
 * To handle deep links launching.
 */
object AppShortcutHandler {
  /**
   * Both the support check and the bankapp-scheme host lookup go through this list.
   */
  private val shortcutTypes: List<AppShortcutType> = listOf(
      AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING,
      AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING_WITH_ACCOUNT,
      AppShortcutType.ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS,
      AppShortcutType.ACTIVITY_STK_MANAGE_RECURRING_TRANSFERS_WITH_ACCOUNT,
      AppShortcutType.ACTIVITY_STK_MANAGE_ROUND_UPS,
      AppShortcutType.ACTIVITY_STK_MANAGE_ROUND_UPS_WITH_ACCOUNT,
      AppShortcutType.ACTIVITY_STK_MANAGE_SURPRISE_SAVING_WITH_ACCOUNT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_25_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_50_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_75_PCT,
      AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_100_PCT,
  )

  private var currentType: AppShortcutType = AppShortcutType.ACTIVITY_UNKNOWN
  private var params: Map<String, String>? = null
  private var handled = false

  /**
   * A null uri leaves params as they were; any other uri replaces them with only the valid pairs.
   */
  private fun extractParams(uri: Uri?) {
    uri?.let {
      val validatedParams = mutableMapOf<String, String>()
      it.queryParameterNames.forEach { paramName ->
        it.getQueryParameter(paramName)?.let { paramValue ->
          if (isValidParam(paramName, paramValue)) {
            validatedParams[paramName] = paramValue
          }
        }
      }
      params = validatedParams
    }
  }

  /**
   * Unknown names are rejected, so a link ending in ?accountId=a-1_b&x=2 keeps at most accountId.
   */
  private fun isValidParam(paramName: String, paramValue: String): Boolean {
    return when (paramName) {
      "accountId" -> {
        RegexPatterns.getAlnumDashUnderscore().matches(paramValue)
      }
      "bucketId" -> {
        RegexPatterns.getAlnum().matches(paramValue)
      }
      else -> false
    }
  }

  private fun handleAllyUri(uri: Uri) {
    val shortcutPath = "bankapp://${uri.host}"
    shortcutTypes.find { it.uriPath == shortcutPath }?.let {
      handleShortcut(it, uri)
    }
  }

  private fun handlePath(path: String, uri: Uri) {
    AppShortcutType.findByPath(path)?.let {
      handleShortcut(it, uri)
    }
  }

  fun reset() {
    handled = false
    currentType = AppShortcutType.ACTIVITY_UNKNOWN
    params = null
  }

  fun isShortcutSupported(shortcutType: AppShortcutType): Boolean {
    return shortcutTypes.contains(shortcutType)
  }

  fun getParam(key: String): String? {
    return params?.get(key)
  }

  fun hasPendingShortcut(): Boolean {
    return isShortcutSupported(currentType) && !handled
  }

  fun launchDeepLink(
    activity: Activity,
    deepLinkUIController: DeepLinkUIController,
    onPostDeepLinkHandler: ActivityResultListener,
  ) {
    DeepLinkLauncher(
        WeakReference(activity),
        deepLinkUIController,
        onPostDeepLinkHandler
    ).launchShortcut(currentType)

    // The state is cleared right after launch, so the same shortcut does not stay pending.
    reset()
  }

  fun handleShortcut(
    appShortcutType: AppShortcutType,
    uri: Uri?,
  ) {
    this.currentType = appShortcutType
    extractParams(uri)
  }

  fun setShortcutWithParams(
    appShortcutType: AppShortcutType,
    params: HashMap<String, String>?,
  ) {
    this.currentType = appShortcutType

    // filter out the invalid params
    this.params = params?.mapNotNull { (key, value) ->
      if (isValidParam(key, value)) {
        key to value
      } else {
        null
      }
    }?.toMap()
  }

  fun handleLink(link: String) {
    Uri.parse(link)?.let { uri ->
      if (uri.scheme == "bankapp") {
        handleAllyUri(uri)
      } else {
        uri.path?.let { path ->
          handlePath(path, uri)
        }
      }
    }
  }
}

/*
 * Builds explicit ACTION_VIEW intents and fragments from fully qualified class names. The
 * resolveIntent functions first check with Class.forName that the class can be loaded. On failure
 * they log and return null; otherwise they hand off to the build helpers, which choose the target
 * package from BUILD_TYPE and the package type. loadClass keeps classes it has loaded in
 * classCache, and createFragment uses it to create Fragment subclasses. ScreenRouter forwards to
 * the resolve functions with their default package type.
 */
package app.routing

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.account.support.Logger

/**
 * With this value both package-name choices take the else branch, so the package id is used
 * without a suffix.
 */
private const val BUILD_TYPE = "release"

/**
 * Shared by every loadClass call and never cleared. Only classes that loaded are stored, because
 * getOrPut stores nothing when Class.forName throws.
 */
private val classCache = mutableMapOf<String, Class<*>>()

private fun buildViewIntent(
    packageType: ExternalLinkDialog,
    className: String
): Intent {
    // Debug and staging builds are installed under a suffixed package name
    val packageName = when (BUILD_TYPE) {
        "debug" -> packageType.getPackageId() + ".debug"
        "staging" -> packageType.getPackageId() + ".staging"
        else -> packageType.getPackageId()
    }
    return Intent(Intent.ACTION_VIEW)
        .setClassName(packageName, className)
}

private fun buildViewIntentWithUri(
    packageType: ExternalLinkDialog,
    className: String,
    uri: Uri
): Intent {
    // Same package choice as in buildViewIntent; the two must change together.
    val packageName = when (BUILD_TYPE) {
        "debug" -> packageType.getPackageId() + ".debug"
        "staging" -> packageType.getPackageId() + ".staging"
        else -> packageType.getPackageId()
    }
    return Intent(Intent.ACTION_VIEW, uri)
        .setClassName(packageName, className)
}

fun <T : Any> String.loadClass(): Class<out T>? =
    try {
        // Because of erasure, the as? cast only checks that the value is a Class, not that it
        // extends T. Callers such as createFragment must check the type themselves.
        classCache.getOrPut(this) { Class.forName(this) } as? Class<out T>
    } catch (e: ClassNotFoundException) {
        null
    }

/**
 * isAssignableFrom drops classes that are not Fragments. newInstance needs an accessible
 * no-argument constructor.
 */
fun String.createFragment(): Fragment? =
    loadClass<Fragment>()?.takeIf { Fragment::class.java.isAssignableFrom(it) }?.newInstance()

fun String.resolveIntentWithUri(
    uri: Uri,
    packageType: ExternalLinkDialog = ExternalLinkDialog.ALLY_BANK
): Intent? =
    try {
        // The loaded class is not used. The call only checks that the name resolves, and the
        // intent names the class as a string.
        Class.forName(this)
        buildViewIntentWithUri(packageType, this, uri)
    } catch (e: ClassNotFoundException) {
        Logger.logError(this, e)
        null
    }

fun String.resolveIntent(
    packageType: ExternalLinkDialog = ExternalLinkDialog.ALLY_BANK
): Intent? =
    try {
        Class.forName(this)
        buildViewIntent(packageType, this)
    } catch (e: ClassNotFoundException) {
        Logger.logError(this, e)
        null
    }

/**
 * Entry point of the intent factories: an intent for the screen class named, in this app's package.
 */
object ScreenRouter {
    /**
     * Uses the default package type of resolveIntent and adds no URI.
     */
    fun createIntent(className: String): Intent? = className.resolveIntent()

    fun createViewIntent(className: String, uri: Uri): Intent? = className.resolveIntentWithUri(uri)
}

/*
 * Small Context helpers: a theme color lookup handed to HtmlUtils, a search for the hosting
 * Activity, and a PDF viewer launch. The viewer gets a FileProvider content URI with read access
 * granted, not a raw file path.
 */
package app.assets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.util3.HtmlUtils
import java.io.File

fun Context.resolveThemeColor(attr: Int): Int =
    HtmlUtils.resolveColorInt(this, attr)

/**
 * Unwraps ContextWrapper layers until it finds an Activity; it returns null when it reaches a base
 * context that is not a wrapper.
 */
fun Context.getActivity(): Activity? {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

fun Context.openPdf(path: String) {
    val outputIntent = Intent(Intent.ACTION_VIEW).apply {
        val file = File(path)
        val uri: Uri = FileProvider.getUriForFile(this@openPdf, "${applicationContext.packageName}.common.provider", file)
        setDataAndType(uri, "application/pdf")
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(outputIntent)
}

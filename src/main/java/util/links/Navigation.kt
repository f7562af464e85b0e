/*
 * Starts activities from a nullable Context and does nothing when the context is null. startUrl
 * wraps the URL in an ACTION_VIEW intent.
 */
package util.links

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

fun startUrl(context: Context?, url: String) {
    if (context == null) {
        return
    }
    Intent(Intent.ACTION_VIEW)
        .apply { data = Uri.parse(url) }
        .also { context.startActivity(it) }
}

fun startIntent(context: Context?, intent: Intent?) {
    if (context == null) {
        return
    }
    intent?.let {
        context.startActivity(it)
    }
}

fun startIntentAndFinish(context: Context?, intent: Intent?, shouldFinish: Boolean) {
    if (context == null) return
    intent?.let { intent ->
        context.startActivity(intent)
        // Finishing happens only when the context is an Activity. A plain Context starts the
        // intent but is not finished.
        if (shouldFinish && context is Activity) {
            context.finish()
        }
    }
}

package app.routing

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an in-app route (an examplebank:// link) through the activity that handles it; nothing
 * happens without a context or when no activity handles the link.
 */
object AppRouter {
    fun open(context: Context?, url: String) {
        val ctx = context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(ctx.packageName)
        if (intent.resolveActivity(ctx.packageManager) != null) {
            ctx.startActivity(intent)
        }
    }
}

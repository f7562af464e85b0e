package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link of a tapped insight teaser (BaseTeaserView, when no click listener takes the tap):
 * the app's own bankapp:// links and web links alike go out as a VIEW intent.
 */
object BoosterPresenter {

    @JvmStatic
    fun navigate(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}

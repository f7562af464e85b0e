/*
 * Link in the action handler chain for explore actions: the base_url string resource plus the
 * action's destination becomes a Uri for BillPayDetails.buildIntent. A returned intent is started
 * only when some activity resolves it; otherwise nothing happens. A null intent throws
 * IllegalArgumentException, and every other action type goes on to nextHandler.
 */
package app.listener2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.BillPayDetails
import app.prospect2.Action
import app.prospect2.ActionType
import com.dralevan.prospect.R

class ExploreActionHandler(action: String, private var nextHandler: ResultListener, private val activity: FragmentActivity) :
    ResultListener {


    override fun onResult(action: Action)
    {
        when {
            action.type == ActionType.EXPLORE.value -> {
                val uri = Uri.parse(activity.getString(R.string.base_url) + action.destination)
                val intent = BillPayDetails.buildIntent(uri)
                if(intent != null)
                {
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
                else
                    throw IllegalArgumentException("Explore Activity Not Found")
            }
            else -> {
                nextHandler.onResult(action)
            }
        }
    }
}

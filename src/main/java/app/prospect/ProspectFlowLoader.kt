/*
 * Chooses one of two bundled JSON prospect flows from a deep link's type parameter, parses it with
 * Gson into ProspectContent, and passes it to the view model.
 */
package app.prospect

import android.app.Activity
import android.net.Uri
import app.prospect2.ProspectContent
import com.dralevan.prospect.R
import com.google.gson.Gson
import garnevio.ProspectViewModel
import javax.inject.Inject

class ProspectFlowLoader @Inject constructor() {

    private fun loadGeneralProspect(activity: Activity) : ProspectContent {
        return activity.resources.openRawResource( R.raw.general_prospect_flow_robo_portfolios )
            .bufferedReader().use { Gson().fromJson(it, ProspectContent::class.java) }
    }

    private fun loadStkProspect(activity: Activity) : ProspectContent {
        return activity.resources.openRawResource( R.raw.targeted_campaigns_stk_data_robo_portfolios )
            .bufferedReader().use { Gson().fromJson(it, ProspectContent::class.java) }
    }
    fun populate(activity: Activity, deepLinkUri: Uri?, prospectViewModel: ProspectViewModel) {
        // A null link or a missing type parameter becomes an empty string, which falls through to
        // the general flow.
        val prospectType =  deepLinkUri?.getQueryParameter("type") ?: ""
        // The match ignores case, so "STK" or "Stk" also selects the targeted data.
        val prospect = if (prospectType.equals("stk", true)) {
            loadStkProspect(activity)
        } else {
            loadGeneralProspect(activity)
        }
        prospectViewModel.setProspect(prospect)
    }

    companion object
}

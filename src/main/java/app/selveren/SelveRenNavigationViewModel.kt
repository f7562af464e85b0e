/*
 * Activity-scoped view model that picks the entry graph for the feature, gives the help version
 * and sends analytics. The phase-three use case is asked again on each call, so its answer is not
 * cached here. buildNavigation returns graph and argument pairs for the caller to navigate with.
 * sendTagging chooses between page-state and action tracking.
 */
package app.selveren

import androidx.lifecycle.ViewModel
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase
import app.nav.args.NavActionData
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import javax.inject.Inject

class SelveRenNavigationViewModel @Inject constructor(
    private val isSelveRenPhase3EnabledUseCase: IsSelveRenPhase3EnabledUseCase,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    /**
     * Help page version: 20 when cover draft phase 3 is enabled, otherwise 21.
     */
    fun getSelveRenVersion(): Int {
        return if (isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled()) 20 else 21
    }

    /**
     * Example: phase three on and account eligible gives the full graph with the whole data object
     * as its argument. Phase three off, or an ineligible account, gives the info graph with two
     * booleans, so that screen can tell which of the two cases led there.
     */
    fun buildNavigation(accountSelveRenData: AccountSelveRenData): NavActionData {
        return if (isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled() && accountSelveRenData.isEligibleForSelveRen) {
            NavActionData(
                R.navigation.selveren_navigation_graph,
                arrayOf("accountSelveRenData" to accountSelveRenData)
            )
        } else {
            NavActionData(
                R.navigation.selveren_info_navigation_graph,
                arrayOf(
                    "isEligibleForSelveRen" to accountSelveRenData.isEligibleForSelveRen,
                    "isPhaseThreeEnabled" to isSelveRenPhase3EnabledUseCase.isPhaseThreeEnabled()
                )
            )
        }
    }

    fun sendTagging(taggingSpec: TaggingSpec) {
        val currentSpecState = taggingSpec.actionName

        // A null or empty action name is tracked as a page view. Any other name is tracked as an
        // action, with the same page, section and context data.
        if (currentSpecState.isNullOrEmpty()) {
            siteCatalyst.trackPageState(
                taggingSpec.pageName,
                taggingSpec.siteSection,
                taggingSpec.subSection,
                taggingSpec.contextData
            )
        } else {
            siteCatalyst.trackActionWithExtras(
                taggingSpec.pageName,
                taggingSpec.siteSection,
                taggingSpec.subSection,
                taggingSpec.actionName,
                taggingSpec.contextData
            )
        }
    }
}

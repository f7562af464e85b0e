/*
 * Mutable holder for the parsed onboarding config, its resource id list and the final coachmark
 * list.
 */
package app.whatsnew

import app.coachmark.model.Coachmark

data class AllWhatsNewData(
        var whatsNewFromJson: OnboardingConfig? = null,
        var whatsNewFromJsonListResourceIds: ArrayList<Int> = ArrayList(),
        var coachmarkListFinal: ArrayList<Coachmark> = ArrayList()
)

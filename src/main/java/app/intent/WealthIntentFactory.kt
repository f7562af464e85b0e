/*
 * Builds intents for the wealth screen. Each starts in a new task and carries its data as extras
 * under namespaced keys. The prospect intent sends a token and an assessment URL. The document
 * review intent sends a status, a token and a review URL, plus the account number only when one is
 * present.
 */
package app.intent

import android.content.Intent
import androidx.core.os.bundleOf
import app.routing.ScreenRouter

object WealthIntentFactory {

    fun createWealthProspectIntent(jwtToken: String, prospectAssessmentURL: String): Intent? {
        return ScreenRouter.createIntent("com.dralevan.wealth.ui.activity.WealthActivity")?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // bundleOf collects the pairs into one Bundle, and putExtras merges that Bundle into
            // the intent's existing extras.
            putExtras(bundleOf(
                "com.dralevan.wealth.extra.jwtToken" to jwtToken,
                "com.dralevan.wealth.extra.prospectURL" to prospectAssessmentURL
            ))
        }
    }

    fun createWealthDocumentReviewIntent(
        relationshipsStatus: String,
        accountNum: String?,
        jwtToken: String,
        documentReviewURL: String
    ): Intent? {
        return ScreenRouter.createIntent("com.dralevan.wealth.ui.activity.WealthActivity")?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(bundleOf(
                "com.dralevan.wealth.extra.relationshipsStatus" to relationshipsStatus,
                "com.dralevan.wealth.extra.jwtToken" to jwtToken,
                "com.dralevan.wealth.extra.documentReviewURL" to documentReviewURL
            ))
            // A null or empty account number adds no extra, so the receiver finds the key missing
            // rather than blank. For example, "" skips the putExtra while "1234" is stored.
            accountNum?.let {
                if (it.isNotEmpty()) {
                    putExtra("com.dralevan.wealth.extra.accountNum", it)
                }
            }
        }
    }
}

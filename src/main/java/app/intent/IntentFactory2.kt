package app.intent

import android.content.Intent
import app.routing.ScreenRouter

/**
 * Intents for the help and FAQ screen. The section number counts from 1; 0 opens the list of
 * sections.
 */
object IntentFactory2 {
    fun createHelpIntent(section: Int): Intent? =
        ScreenRouter.createIntent("com.dralevan.MobileBanking.helpandfaq.HelpAndFaqActivity")?.apply {
            putExtra("SectionItem", section)
        }

    fun createIntent(section: Int): Intent? = createHelpIntent(section)

    fun create(section: Int): Intent? = createHelpIntent(section)

    fun createAppPageIntent(section: Int): Intent? = createHelpIntent(section)

    fun createAboutUsIntent(): Intent? =
        ScreenRouter.createIntent("com.dralevan.MobileBanking.aboutally.AboutAllyActivity")

    object Factory {
        @JvmStatic
        fun create(section: Int): Intent? = createHelpIntent(section)
    }
}

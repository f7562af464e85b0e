package app.intent

import android.content.Intent
import app.routing.ScreenRouter

/**
 * Intents for the call-us screen, where the customer picks a bank number to dial. With newTask the
 * screen is started in a task of its own (for callers outside an activity).
 */
object IntentFactory {
    @JvmField
    val instance = this

    @JvmOverloads
    fun createCallUsIntent(newTask: Boolean = false): Intent? =
        ScreenRouter.createIntent("com.dralevan.MobileBanking.common.callus.CallUsActivity")?.apply {
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    @JvmOverloads
    fun createSupportIntent(newTask: Boolean = false): Intent? = createCallUsIntent(newTask)

    @JvmOverloads
    fun callUsIntent(newTask: Boolean = false): Intent? = createCallUsIntent(newTask)

    fun getCallUsIntent(newTask: Boolean): Intent? = createCallUsIntent(newTask)

    fun createCallIntent(newTask: Boolean): Intent? = createCallUsIntent(newTask)

    fun buildIntent(newTask: Boolean): Intent? = createCallUsIntent(newTask)

    fun createIntent(newTask: Boolean): Intent? = createCallUsIntent(newTask)

    fun create(): Intent? = createCallUsIntent()
}

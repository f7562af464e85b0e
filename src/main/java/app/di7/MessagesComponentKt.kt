/*
 * Builds the messages fragment injector by passing the application's component, twice, to
 * BankMessagesComponent's factory, and throws when the application or component is missing.
 */
package app.di7

import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.alrolia.BankMessagesActivity

fun BankMessagesActivity.messagesInjector(): BankMessagesFragmentInjector {
    val application = this.application
    return (application as? AllyBankApplication)?.run {
        val component = requireNotNull(AllyBankApplication.getComponent()) { "AppComponent == null" }
        BankMessagesComponent.factory().create(component, component)
    }
        ?: throw IllegalArgumentException("Required value was null.")
}

/*
 * Immutable What's New state whose flags default to false and whose content and account default to
 * null.
 */
package app.whatsnew

import com.dralevan.lib.bank.accounts.domain.model.Account2

data class WhatsNewDataModel(val whatsNewAvailable: Boolean = false,
                             val whatsNewNotify: Boolean = false,
                             val allWhatsNewData: AllWhatsNewData? = null,
                             val showGenericError: Boolean = false,
                             val stkAccount: Account2? = null
)

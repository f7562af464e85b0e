package app.teltavan

import account.eav.EavAccount

/**
 * Actions of the trial deposit verification screen for one external account.
 */
interface TeltaVanContract {
    fun setAccount(account: EavAccount)

    fun getAccountName(): String

    fun getAccountMask(): String

    fun verifyByTrialDeposit()

    /** Builds the presenter for a screen. */
    fun interface Factory {
        fun create(view: TeltaVanView): TeltaVanContract
    }
}

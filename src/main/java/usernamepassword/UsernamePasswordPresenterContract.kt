package usernamepassword

import account.eav.EavAccount

/**
 * Actions of the real-time verification screen for one external account.
 */
interface UsernamePasswordPresenterContract {
    fun setAccount(account: EavAccount)

    fun getBankName(): String

    fun verifyCredentials(username: String, password: String)

    fun onCredentialsChanged(username: String?, password: String?)

    /** Builds the presenter for a screen. */
    fun interface Factory {
        fun create(view: UsernamePasswordView): UsernamePasswordPresenterContract
    }
}

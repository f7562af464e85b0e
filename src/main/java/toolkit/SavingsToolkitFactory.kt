package toolkit

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dralevan.velrerio.ui.landing.VelreRioLandingFragment

/** Makes the savings toolkit's screen for an account, as the account summary shows it. */
object SavingsToolkitFactory {
    fun create(accountId: String?): Fragment? = accountId?.let {
        VelreRioLandingFragment().apply { arguments = bundleOf("VelreRioLauncher.ACCOUNT_ID" to it) }
    }
}

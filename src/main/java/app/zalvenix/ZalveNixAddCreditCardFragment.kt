/*
 * A fragment with no view or behaviour of its own beyond what its base class provides; its only
 * job here is receiving the injected navigator.
 */
package app.zalvenix

import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject

/**
 * The add-a-credit-card step of the ZalveNix booster set-up (ZalveNixScreen.ADD_CREDITCARD).
 */
class ZalveNixAddCreditCardFragment : BaseVelreRioFragment() {

    /**
     * Set by component.inject in setupComponentForFragment and unset before that call.
     */
    @Inject
    lateinit var presenter: SavingsNavigator

    override val title: CharSequence = ""

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    /**
     * Takes no arguments, so the fragment carries no arguments bundle.
     */
    companion object {
        fun newInstance(): ZalveNixAddCreditCardFragment = ZalveNixAddCreditCardFragment()
    }
}

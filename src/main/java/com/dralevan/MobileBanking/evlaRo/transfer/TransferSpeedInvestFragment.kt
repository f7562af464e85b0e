/*
 * Shows the transfer speed choices for investments and shows the wealth speed option only when the
 * injected use case allows it. The binding is created lazily from the fragment's own inflater and
 * its root is returned as the view. Injection happens in onAttach, before onViewCreated reads the
 * use case.
 */
package com.dralevan.MobileBanking.evlaRo.transfer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import ui.binding.TransferSpeedBinding2 as FragmentTransferSpeedInvestBinding
import javax.inject.Inject

class TransferSpeedInvestFragment: EvlaRoBaseFragment() {

    /**
     * The binding is inflated from the fragment's layoutInflater, not from the inflater and
     * container passed to onCreateView, so the root is not attached to a parent when it is
     * returned.
     */
    private val viewBinding by ViewBindingFactory.viewBinding(this) { FragmentTransferSpeedInvestBinding.inflate(it.layoutInflater) }

    @Inject
    lateinit var isWealthManagementEnabled: IsWealthManagementEnabled

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When getComponent() returns null, the safe call skips injection and the lateinit field
        // stays unset, so reading it in onViewCreated throws.
        AllyBankApplication.getComponent()?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show wealth speed choice only when wealth management is enabled
        viewBinding.layoutTransferSpeedsCommon.wealthSpeedContainer.visibility =
            if (isWealthManagementEnabled.invoke()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance() = TransferSpeedInvestFragment()
    }

}

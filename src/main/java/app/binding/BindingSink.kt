/*
 * Shows the page on returning the form, with its fax line filled in once the view exists, using
 * the support phone from InvestState as the format argument. The layout comes from a view binding
 * built on the fragment's own layoutInflater. The tracker is injected and one page view is
 * recorded in onActivityCreated.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di3.getTransfersComponent
import app.invest.InvestState
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import ui.binding.IraHowToReturnBinding as FragmentBankTransferIraHowToReturnBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject

class BindingSink : BaseFragment() {
    @Inject lateinit var mSiteCatalyst: AnalyticsTracker

    private val viewBinding: FragmentBankTransferIraHowToReturnBinding by viewBinding { fragment ->
        FragmentBankTransferIraHowToReturnBinding.inflate(fragment.layoutInflater)
    }

    override val title: CharSequence get() = getString(R.string.ira_how_to_return)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to run before trackState, because mSiteCatalyst is lateinit and reading it
        // any earlier throws.
        getTransfersComponent().inject(this)
        mSiteCatalyst.trackState("How to Return the Form", "Transfer Funds", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.iraFaxNumber.text =
            getString(R.string.ira_fax_to, InvestState.getSupportPhone())
    }
}

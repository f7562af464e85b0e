/*
 * Shows a static information page whose view is just the binding's root. Its only behaviour is
 * injecting the analytics tracker and recording one page view once the activity exists.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di3.getTransfersComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import ui.binding.IraImportantInformationBinding as FragmentBankTransferIraImportantInformationBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject

class BindingSource : BaseFragment() {
    @Inject lateinit var mSiteCatalyst: AnalyticsTracker

    private val viewBinding: FragmentBankTransferIraImportantInformationBinding by viewBinding { fragment ->
        FragmentBankTransferIraImportantInformationBinding.inflate(fragment.layoutInflater)
    }

    /**
     * The title reads a string resource, so it can only be used while the fragment is attached to
     * a context.
     */
    override val title: CharSequence get() = getString(R.string.ira_important_information)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tracker field is lateinit and stays empty until this injection, so it must come
        // before the trackState call.
        getTransfersComponent().inject(this)
        mSiteCatalyst.trackState("Important Information", "Transfer Funds", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = viewBinding.root
}

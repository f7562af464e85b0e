/*
 * Shows the transfer-unavailable screen, with a retry that asks the activity-scoped transfer view
 * model to fetch transfer accounts again and a button that calls the bank's phone number. The
 * binding exists from onCreateView until onDestroyView. The injected factory is set in
 * onActivityCreated, before any click can make the lazy view model read it for the first time.
 */
package app.transfer.outage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.clearFocus
import app.di3.getTransfersComponent
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.TransferUnavailableBinding
import javax.inject.Inject

class TransferFundsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so any fragment in that activity that asks for this type shares
     * the same instance.
     */
    private val viewModel: TransferViewModel by activityViewModels { viewModelFactory }

    private var _binding: TransferUnavailableBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override val title: CharSequence get() = getString(R.string.transfer_funds_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TransferUnavailableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewModelFactory stays unset until this call, so nothing may read viewModel earlier.
        getTransfersComponent().inject(this)

        with(binding) {
            transferFailureTryAgain.setOnClickListener { onRetryClicked() }
            transferFailureCallUs.setOnClickListener { onContactClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment instance itself
        // survives.
        _binding = null
    }

    private fun onRetryClicked() = viewModel.fetchTransferAccounts()

    private fun onContactClicked() = callNumberIfPossible(EnvironmentSettings.getBankPhone())

    companion object {

        @JvmStatic
        fun create() = TransferFundsFragment()

    }
    
}

/*
 * Shows the debit card transaction methods as text under the screen's message, swapping in a
 * progress bar while DebitCardMethodsViewModel loads and a generic error if loading fails.
 */
package debitcardmethodsui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.debitcard.binding.FragmentDebitCardMethodsBinding
import app.result.Resource
import app.result.Success
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import debitcard.base.BaseDebitCardFragment
import di.DebitCardComponent
import en.showGenericError
import javax.inject.Inject

/** The transaction methods a debit card can be used with, under the screen's message. */
class DebitCardMethodsFragment : BaseDebitCardFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DebitCardMethodsViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding { fragment -> FragmentDebitCardMethodsBinding.inflate(fragment.layoutInflater) }

    override val title: CharSequence get() = getString(R.string.transaction_methods_title)

    override fun inject(debitCardComponent: DebitCardComponent) {
        // Fills viewModelFactory from a fresh DebitCardMethodsComponent; it must run before
        // viewModel is first read in onViewCreated.
        debitCardComponent.debitCardMethodsComponentFactory().create().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a new
        // observer comes with the next view.
        viewModel.methods.observe(viewLifecycleOwner) { handleState(it) }
        // Runs on every view creation, so a recreated view reloads the methods.
        viewModel.loadMethods()
    }

    /**
     * A state with none of the three flags set changes nothing on screen.
     */
    private fun handleState(state: Resource<String>) {
        when {
            state.isLoading -> showProgressBar()
            state.isSuccess -> {
                hideProgressBar()
                // The cast relies on isSuccess being true only for Success instances.
                viewBinding.textView.text = (state as Success<String>).data
            }
            state.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    companion object {
        fun newInstance() = DebitCardMethodsFragment()
    }
}

/*
 * Shows the bank's phone number and international phone number as two labelled lines, read from
 * DebitCardInfoViewModel once the view exists.
 */
package debitcardinfoui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.debitcard.binding.FragmentDebitCardInfoBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.debitcard.R
import debitcard.base.BaseDebitCardFragment
import di.DebitCardComponent
import javax.inject.Inject

/** The bank's phone numbers for debit card questions. */
class DebitCardInfoFragment : BaseDebitCardFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DebitCardInfoViewModel by viewModels { viewModelFactory }

    private val viewBinding by viewBinding { fragment -> FragmentDebitCardInfoBinding.inflate(fragment.layoutInflater) }

    override val title: CharSequence get() = getString(R.string.call_us)

    override fun inject(debitCardComponent: DebitCardComponent) {
        // Makes a fresh DebitCardInfoComponent and fills viewModelFactory; this must happen before
        // viewModel is first read, since the viewModels delegate reads the factory then.
        debitCardComponent.debitCardInfoComponentFactory().create().inject(this)
    }

    /**
     * Returns the binding's root; the binding inflates without the container, so no parent is
     * attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty keeps a missing number from printing as null: with no feature set up, each line
        // ends after the colon and space.
        viewBinding.textView.text = listOf(
            "${getString(R.string.bank_phone_number)}: ${viewModel.bankPhoneNumber.orEmpty()}",
            "${getString(R.string.bank_international_phone_number)}: ${viewModel.internationalPhoneNumber.orEmpty()}"
        ).joinToString("\n")
    }

    companion object {
        fun newInstance() = DebitCardInfoFragment()
    }
}

/*
 * Lists the form-return options for one selected account and routes each tap. The host activity
 * must implement LifecycleListener: it is cast in onAttach and handles two of the three rows,
 * while the first row opens a form chosen by the account's label. The account comes from the
 * fragment arguments in onCreate and is shown in the header text in onViewCreated. Both references
 * are dropped in onDestroy.
 */
package app.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.di3.getTransfersComponent
import app.format.UrlLauncher
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import ui.binding.BankTransferIraHomeBinding as FragmentBankTransferIraHomeBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import javax.inject.Inject

class BindingTarget : BaseFragment() {
    @Inject lateinit var mSiteCatalyst: AnalyticsTracker

    private val viewBinding: FragmentBankTransferIraHomeBinding by viewBinding { fragment ->
        FragmentBankTransferIraHomeBinding.inflate(fragment.layoutInflater)
    }

    private var listener: LifecycleListener? = null
    private var selectedAccount: Account2? = null

    // Positions follow the entries of R.array.ira_distribution_list
    private val onItemSelected =
        AdapterView.OnItemClickListener { _, _, position, _ ->
            when (position) {
                // Row 0 is handled inside this fragment and rows 1 and 2 go to the host; any later
                // position matches no branch and is ignored.
                0 -> openDistributionForm()
                1 -> listener?.openBindingSink()
                2 -> listener?.onCallAllyClicked()
            }
        }

    override val title: CharSequence get() = getString(R.string.ira_distribution_form_return)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getTransfersComponent().inject(this)
        mSiteCatalyst.trackState("IRA Distribution Form Return", "Transfer Funds", "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a LifecycleListener fails here at attach time, with a
        // ClassCastException naming the context, rather than at the first tap.
        listener =
            try {
                context as LifecycleListener
            } catch (cce: ClassCastException) {
                throw ClassCastException("$context must implement IRADistributionListener")
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller puts the account in the arguments under this key. With no arguments or no
        // entry it stays null, and the header text and the form lookup then get null.
        selectedAccount = arguments?.getParcelable("SELECTED_IRA_ACCOUNT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = viewBinding.root

    override fun onDestroy() {
        selectedAccount = null
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.distributionText.text =
            getString(R.string.ira_distribution_message, selectedAccount?.displayName)
        val adapter =
            ArrayAdapter(
                view.context,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                resources.getStringArray(R.array.ira_distribution_list),
            )
        viewBinding.distributionList.apply {
            this.adapter = adapter
            setOnItemClickListener(onItemSelected)
        }
    }

    /**
     * Picks the form by account label: five labels share one form and two others each have their
     * own. A null account or any other label gives null.
     */
    @Suppress("CyclomaticComplexMethod")
    fun distributionFormUrl(account: Account2?): String? =
        when (account?.accountLabel) {
            "B1", "I1", "I3", "I5", "I6" -> "https://www.bank.example/resources/pdf/invest/invest-ira-distribution.pdf"
            "I2" -> "https://www.bank.example/resources/pdf/invest/invest-roth-distribution.pdf"
            "I4" -> "https://www.bank.example/resources/pdf/invest/coverdell-distribution.pdf"
            else -> null
        }

    private fun openDistributionForm() {
        // When no form matches, nothing is opened, but the tap is still recorded as a tracked
        // action below.
        val url = distributionFormUrl(selectedAccount)
        if (url != null) {
            UrlLauncher.openAnyLink(activity, url)
        }
        mSiteCatalyst.trackAction("Transfer Funds", getString(R.string.ira_distribution_form))
    }
}

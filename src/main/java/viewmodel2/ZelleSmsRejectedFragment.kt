/*
 * Shows the screen telling the user that a Zelle SMS verification was rejected, with a button to
 * call the bank. newInstance stores the contact name in the arguments. onCreate injects the view
 * model factory. onViewCreated starts observing the view model, and onActivityCreated then passes
 * the name to it. The view model publishes a display model that renderDisplayModel writes into the
 * two text views. The help text and the call button both use the bank phone number from the view
 * model. Analytics records the screen when the view is created and records each tap on the call
 * button.
 */
package viewmodel2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.NavigationHelper
import app.di.providers.ComponentInitActivity
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleTextUtils
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.databinding.FragmentZelleTwoWaySmsRejectedBinding
import com.dralevan.MobileBanking.utilities.viewbinding.create
import javax.inject.Inject
import app.zelle.di.ZelleFragmentComponent

class ZelleSmsRejectedFragment : ComponentInitActivity() {

    companion object {
        /**
         * newInstance and onActivityCreated must use this same key, or the name is lost and the
         * screen shows the message without a destination.
         */
        private const val Extras_Contact_Name = "Extras_Contact_Name"

        fun newInstance(name: String): ZelleSmsRejectedFragment {
            val fragment = ZelleSmsRejectedFragment()
            fragment.arguments = bundleOf(
                    Extras_Contact_Name to name
            )
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only on first access, which happens in onViewCreated. Injection in
     * onCreate must finish before then, or reading the lateinit factory throws.
     */
    private val viewModel by viewModels<ZelleSmsRejectedViewModel> { viewModelFactory }
    private val viewBinding by create { fragment -> FragmentZelleTwoWaySmsRejectedBinding.inflate(fragment.layoutInflater) }

    override fun initComponent(component: ZelleFragmentComponent) {
        component.inject(this)
    }

    override fun getTitle(): CharSequence = getString(R.string.verififcation_required)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument gives null, which the view model stores as an empty name. The
        // observer attached in onViewCreated then renders the posted model.
        viewModel.updateContactName(arguments?.getString(Extras_Contact_Name))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory, which must be set before viewModel is first read.
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding was inflated without a parent, so container is not used.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeDisplayModel()
        AnalyticsTracker.getInstance().trackState(
                "Verification Required Rejected",
                "Zelle",
                "Send Money"
        )
    }

    private fun initView() {
        viewBinding.callUsButton.setOnClickListener {
            onCallClick(it)
        }
    }

    private fun onCallClick(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
                "Verification Required Rejected",
                "Zelle",
                "Send Money",
                "Call Us"
        )
        // Dials the number from the view model, the same one shown in the help text.
        NavigationHelper.callNumber(requireActivity(), viewModel.getBankContact2())
    }

    private fun observeDisplayModel() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // the binding is not written after that.
        viewModel.state.observe(viewLifecycleOwner) { displayModelState ->
            renderDisplayModel(displayModelState)
        }
    }

    private fun renderDisplayModel(displayModel: ZelleSmsRejectedDisplayModel) {
        viewBinding.smsRejectedInfo.text =
                if (displayModel.contactName.isEmpty()) {
                    getString(R.string.sms_status_rejected_info_without_destination)
                } else {
                    getString(R.string.sms_status_rejected_info, displayModel.contactName)
                }
        viewBinding.smsRejectedHelp.text = getString(R.string.sms_status_rejected_help, viewModel.getBankContact2())
        // Runs after both texts are set, so it sees the new strings.
        ZelleTextUtils.highlightZelleInViews(viewBinding.root)
    }

}

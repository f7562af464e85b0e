/*
 * Fragment for the Zelle ineligible-phone-number screen, which lets the user call the bank.
 * initComponent injects the view model factory, a view binding delegate supplies the layout, and
 * the view model is asked for the phone number only when Call Us is tapped. Opening the view
 * records a page-state event, and each tap records a page-action event under the same page,
 * section and flow names.
 */
package app.zelle.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dralevan.MobileBanking.R
import ui.binding.FragmentZelleSmsIneligibleBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import javax.inject.Inject
import app.assets.NavigationHelper
import app.tracking2.AnalyticsTracker
import app.di.providers.ComponentInitActivity as ComponentInitFragment
import app.zelle.di.ZelleFragmentComponent

class ZelleSmsIneligibleFragment : ComponentInitFragment() {

    /**
     * The factory lambda runs only when viewModel is first read, which happens on a Call Us tap,
     * so injection must have set viewModelFactory before then or the lateinit read throws.
     */
    private val viewModel by viewModels<ZelleSmsIneligibleViewModel> { viewModelFactory }
    private val viewBinding: FragmentZelleSmsIneligibleBinding by viewBinding { fragment ->
        FragmentZelleSmsIneligibleBinding.inflate(fragment.layoutInflater)
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun newInstance(): ZelleSmsIneligibleFragment {
            return ZelleSmsIneligibleFragment(
            )
        }
    }

    override fun initComponent(component: ZelleFragmentComponent) {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root from the viewBinding delegate, which inflates with the fragment's own
        // layoutInflater and ignores the inflater and container passed in here.
        return viewBinding.root
    }

    override fun getTitle(): CharSequence {
        return getString(R.string.verififcation_required)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        AnalyticsTracker.getInstance().trackState("Ineligible Phone Numbers", "Zelle", "Send Money")
    }

    private fun initView() {

        // The listener is set after the view exists, so a tap before onViewCreated cannot reach
        // onCallUsClicked.
        viewBinding.smsIneligibleCallUs.setOnClickListener { onCallUsClicked(it) }
    }

    private fun onCallUsClicked(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Ineligible Phone Numbers",
            "Zelle",
            "Send Money",
            "Call Us"
        )
        // The action event is recorded before the dial request, so the event is logged even if
        // placing the call fails.
        NavigationHelper.callPhone(requireActivity(), viewModel.getSupportPhoneNumber())
    }
}

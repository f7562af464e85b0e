/*
 * Shows the Zelle SMS outage screen. On every resume it asks ZelleSmsOutageViewModel for the SMS
 * risk status, then observes riskStatusData to show or hide the progress bar, show a generic
 * error, or send the host RTPActivity back to its landing when no risk status is cached. Three
 * buttons open the Zelle activity tab, Zelle settings, or an identity-verification step chosen
 * from the first cached risk status. The host must be an RTPActivity, kept from onAttach.
 * viewModel's factory is a lateinit field filled by initComponent, so injection must run before
 * viewModel is first read.
 */
package app.factory2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.tracking2.AnalyticsTracker
import app.di.providers.ComponentInitActivity
import app.bundle.BundleBuilder
import ui.binding.ZelleSmsOutageBinding as FragmentZelleTwoWaySmsOutageBinding
import app.zelle.di.ZelleFragmentComponent
import app.enroll.model.IdvStatus
import app.result.Resource
import app.deposit.viewmodel.ZelleSmsStatusFragment
import app.zelle.core.ZelleTextUtils
import zelle.ZelleTwoWaySmsVerifyFragment

import com.dralevan.MobileBanking.rtp.RTPActivity
import com.dralevan.MobileBanking.settings.SettingsActivity
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity
import com.dralevan.zelle.R
import com.dralevan.zelle.network.response.SmsRiskStatusResponse

import javax.inject.Inject

class ZelleSmsOutageFragment : ComponentInitActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so the factory is used only then.
     */
    private val viewModel: ZelleSmsOutageViewModel by viewModels { viewModelFactory }
    /**
     * Inflated from the fragment's own layoutInflater with no parent, so onCreateView ignores the
     * inflater and container it is given.
     */
    private val viewBinding by fragmentViewBinding { fragment ->
        FragmentZelleTwoWaySmsOutageBinding.inflate(fragment.layoutInflater)
    }

    private var rtpActivity: RTPActivity? = null

    override fun getTitle(): CharSequence = getString(R.string.zelle_content_description)

    override fun initComponent(component: ZelleFragmentComponent) {
        component.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to be an RTPActivity, because this non-null cast throws otherwise;
        // later code reaches the host only through the nullable field.
        rtpActivity = activity as RTPActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressed()
        rtpActivity?.resetToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = viewBinding.root

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, including returns from the screens the buttons open. Without
        // arguments the fetch is forced (true); with arguments but no key, Bundle.getBoolean gives
        // false; newInstance(false) gives false.
        viewModel.fetchRiskStatus(arguments?.getBoolean("Extras_Force_Refresh") ?: true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZelleTextUtils.highlightZelleInViews(view)
        bindClickListeners()
        observeRiskStatus()
        AnalyticsTracker.getInstance().trackState("Zelle", "Zelle Landing", "")
    }

    // region BINDINGS

    private fun bindClickListeners() = with(viewBinding) {
        zelleActivityButton.setOnClickListener(::onViewZelleActivityClick)
        verifyIdentityButton.setOnClickListener(::onVerifyIdentityClick)
        zelleSettingsButton.setOnClickListener(::onZelleSettingsClick)
    }

    private fun onVerifyIdentityClick(view: View) {
        // When no first risk status is available nothing happens, not even the analytics event.
        // For any non-null status the event is tracked even if its idvStatus matches neither
        // branch.
        viewModel.getFirstRiskStatus()?.let {
            when (it.idvStatus) {
                IdvStatus.NOT_STARTED.value -> {
                    viewInteractor?.addFragment(
                        ZelleTwoWaySmsVerifyFragment.newInstance(
                            it.pk1,
                            it.remainingAttempts
                        ),
                        true,
                    )
                }
                // A null sender OTP token is passed on as an empty string.
                IdvStatus.OTP_SENT.value -> {
                    viewInteractor?.addFragment(
                        ZelleSmsStatusFragment.newInstance(
                            it.pk1,
                            it.senderOTPTokenValue.orEmpty(),
                            it.remainingAttempts
                        ),
                        true,
                    )
                }
                else -> Unit
            }
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Zelle",
                "Zelle Landing",
                "",
                "Verify Identity",
            )
        }
    }

    private fun onViewZelleActivityClick(@Suppress("UNUSED_PARAMETER") view: View) {
        ZelleActivityActivity.createTabIntent(requireContext(), 1).let { intent ->
            AnalyticsTracker.getInstance().trackActionOnPage(
                "Zelle",
                "Zelle Landing",
                "",
                "View Zelle Activity",
            )
            startActivity(intent)
        }
    }

    private fun onZelleSettingsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Intent(context, SettingsActivity::class.java)
            .putExtra(
                "SHOW_FRAGMENT",
                "ZELLE_SETTINGS"
            )
            .let { intent ->
                AnalyticsTracker.getInstance().trackActionOnPage(
                    "Zelle",
                    "Zelle Landing",
                    "",
                    "Zelle Settings",
                )
                startActivity(intent)
            }
    }

    // endregion BINDINGS

    // region OBSERVERS

    private fun observeRiskStatus() {
        // Bound to the view lifecycle, so observation stops when the view is destroyed, and a new
        // view immediately receives the last posted value.
        viewModel.riskStatusData.observe(viewLifecycleOwner, ::handleRiskStatus)
    }

    // endregion OBSERVERS

    // region MANAGERS

    private fun handleRiskStatus(riskStatusData: Resource<SmsRiskStatusResponse>) {
        // Branches are checked in order; a Resource reporting none of the three states leaves the
        // screen unchanged.
        when {
            riskStatusData.isLoading -> showProgressBar()
            riskStatusData.isSuccess -> {
                hideProgressBar()
                // Success decides from the session cache, not from the response carried in
                // riskStatusData.
                showRtpIfNoRiskStatus()
            }
            riskStatusData.isFailure -> {
                hideProgressBar()
                showGenericError()
            }
        }
    }

    private fun showRtpIfNoRiskStatus() {
        if (viewModel.hasNoRiskStatus()) {
            rtpActivity?.showLanding()
        }
    }

    // endregion MANAGERS

    companion object {
        /**
         * The flag is read back in onResume under the same key.
         */
        fun newInstance(forceRefresh: Boolean) = ZelleSmsOutageFragment().apply {
            arguments = BundleBuilder.build(
                "Extras_Force_Refresh" to forceRefresh,
            )
        }
    }
}

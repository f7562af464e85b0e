/*
 * Builds the MFA delivery-method picker from the activity-shared authentication view model's
 * mfaOptions, adding one tappable row per option that OtpTargetMapper.hasContent accepts. Tapping
 * a row fires analytics, sets the shared progress state to LOADING and passes the pair's second
 * value to LoginManager.selectOption. When OTP is suppressed or biometrics were prompted, the
 * screen also shows extra support UI. With options present, it reveals a suppression notice and a
 * call-us button. With no options and biometrics prompted, it hides the list and shows a blocked
 * call-us button instead; both buttons open the support intent.
 */
package app.injection3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import analytics.Analytics
import app.account.support.Logger
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.intent.IntentFactory
import app.state.ProgressState
import com.dralevan.feature_login.R
import journey.json.LoginManager
import otp.OtpTargetMapper
import util.links.startIntent

/** MFA Verification Screen Fragment */
class MfaVerificationFragment : Fragment() {
    /**
     * Rows are appended here in list order, so it must be assigned in onCreateView before any row
     * is added.
     */
    private lateinit var mfaVerificationOptionsListView: LinearLayout

    /**
     * Activity-scoped, so mfaOptions and biometricsPrompted are the values shared with the other
     * login screens, and LOADING set here is seen by them too.
     */
    private val viewModel by activityViewModels<AuthenticationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.login_fragment_mfa_verification, container, false)

        setStatusText(R.string.login_mfa_verification_toolbar_title)
        activity.setBackNavigationOnClick(R.id.loginToolbar)

        mfaVerificationOptionsListView = rootView.findViewById(R.id.mfaVerificationOptionsListView)

        viewModel.mfaOptions.also { options ->
            Logger.e(TAG, "Options: " + options.verificationOptionList)
            // Row order follows the list; an item rejected by OtpTargetMapper.hasContent simply
            // gets no row.
            options.verificationOptionList.forEachIndexed { index, item ->
                if (OtpTargetMapper.hasContent(item)) {
                    mfaVerificationOptionsListView.addView(createOptionRow(index, item))
                }
            }

            // Either flag enables the extra UI; the branches below split on whether options exist,
            // so rows stay visible alongside the suppression notice.
            if (options.isOTPSuppressed || viewModel.biometricsPrompted) {
                Logger.e(TAG, "OTP Suppressed State: " + options.isOTPSuppressed)
                // An empty list with only isOTPSuppressed set matches neither branch and shows
                // nothing extra.
                if (!options.verificationOptionList.isNullOrEmpty()) {
                    rootView.findViewById<View>(R.id.mfaVerificationEmailSuppresion).apply {
                        isVisible = true
                    }

                    rootView.findViewById<Button>(R.id.mfaVerificationcallUsButton).setOnClickListener {
                        openSupportActivity()
                    }
                } else if (viewModel.biometricsPrompted) {
                    // There is nothing to pick while biometrics were prompted, so the title is
                    // replaced, and the header and scroll view are hidden so that only the blocked
                    // call-us button is actionable.
                    rootView.findViewById<TextView>(R.id.mfaVerificationTitleLabel).setText(R.string.otp_email_suppression)

                    rootView.findViewById<View>(R.id.mfaVerificationOptionListHeader).apply {
                        isVisible = false
                    }

                    rootView.findViewById<View>(R.id.mfaVerificationOptionsListScrollView).apply {
                        isVisible = false
                    }

                    rootView.findViewById<Button>(R.id.mfaVerificationBlockeddCallUsButton).apply {
                        isVisible = true

                        setOnClickListener { openSupportActivity() }
                    }
                }
            }
        }

        return rootView
    }

    /**
     * requireActivity throws if the fragment is no longer attached when a call-us button is
     * tapped.
     */
    private fun openSupportActivity() = startIntent(requireActivity(), IntentFactory.createSupportIntent(false))

    /**
     * Receives the same pair that was used to build the tapped row.
     */
    private fun onDeliveryOptionClicked(item: Pair<String, String>) {
        Analytics.fire("Delivery Method Selected")

        item.second?.apply {
            // LOADING is set before handing the selection to LoginManager, so shared progress
            // shows while the next step runs.
            viewModel.setStateEvent(ProgressState.LOADING)
            LoginManager.selectOption(this)
        }
    }

    /**
     * Inflated without a parent and attached later by addView; the second value goes in the data
     * line and the first in the type line.
     */
    private fun createOptionRow(index: Int, item: Pair<String, String>): View = layoutInflater.inflate(R.layout.login_view_mfa_option_row, null).apply {
        findViewById<TextView>(R.id.mfaDeliveryOptionDataDisplay).setText(item.second)
        findViewById<TextView>(R.id.mfaDeliveryOptionTypeDisplay).setText(item.first)

        setOnClickListener { onDeliveryOptionClicked(item) }
    }

    companion object {
        /**
         * Log tag for the option and suppression messages above.
         */
        private val TAG: String = MfaVerificationFragment::class.java.simpleName
    }
}

/*
 * Shows the MFA setup instructions screen with a toolbar title and back navigation. Its single
 * button logs its own label to Analytics, then asks the activity-scoped AuthenticationViewModel to
 * show the MFA_SETUP destination, which hands control to the setup screen.
 */
package app.injection3

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.FragmentDestination
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel

class MfaSetupInstructionsFragment : Fragment() {

    companion object

    private val mfaViewModel: AuthenticationViewModel by activityViewModels()

    /**
     * The button is passed in alongside the clicked view so that its label text can be logged.
     */
    private fun onSetupSecurityClicked(button: Button, view: View) {
        Analytics.logEvent(button.text.toString())
        mfaViewModel.showFragment(FragmentDestination.MFA_SETUP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.login_fragment_mfa_setup_instructions, container, false).apply {
            this@MfaSetupInstructionsFragment.setStatusText(R.string.mfa_welcome_title)
            this@MfaSetupInstructionsFragment.activity.setBackNavigationOnClick(R.id.loginToolbar)
            val setupSecurityButton = findViewById<Button>(R.id.setupSecurityButton)
            // The button is captured by the lambda so its label is available when the click is
            // handled.
            setupSecurityButton.setOnClickListener { view ->
                onSetupSecurityClicked(setupSecurityButton, view)
            }
        }
    }
}

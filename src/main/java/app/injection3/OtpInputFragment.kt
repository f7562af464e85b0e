/*
 * Collects a one-time code and sends it, or a resend request, through
 * LoginManager.submitOrResendOTP as a pair tagged SessionType.OTP. The submit button is
 * re-evaluated after every text change and is enabled only at exactly six characters. Both buttons
 * set the activity-shared view model to LOADING and hide the keyboard before sending. On
 * non-production builds, onActivityCreated fetches a code from LoginViewModel and resets progress
 * when it arrives. If isOtpEnabled allows it, the code is written into the input, which triggers
 * the text watcher.
 */
package app.injection3

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import ally.login.viewmodel.LoginViewModel
import app.assets.hideKeyboard
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.state.ProgressState
import com.dralevan.feature_login.R
import com.dralevan.lib_transmit.util.SessionType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import journey.json.LoginManager

/** OpT Input Screen Fragment */
class OtpInputFragment : Fragment() {

    private lateinit var contactMethodDisplay: TextView

    private lateinit var optCodeInputLayout: TextInputLayout
    private lateinit var optCodeInput: TextInputEditText

    private lateinit var optInputPostiveButton: Button
    private lateinit var optInputNegativeButton: Button

    private val sharedViewModel by activityViewModels<AuthenticationViewModel>()

    /**
     * Also activity-scoped; used only for the non-production code fetch and fill.
     */
    private val otpViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity.setBackNavigationOnClick(R.id.loginToolbar)
        setStatusText(R.string.login_opt_input_title)
        val rootView = inflater.inflate(R.layout.login_fragment_opt_input, container, false)

        contactMethodDisplay = rootView.findViewById(R.id.optInputContactDisplay)
        optCodeInputLayout = rootView.findViewById(R.id.optInputLayout)

        optCodeInput = optCodeInputLayout.findViewById(R.id.optInputEdittextOTPCodeInput)
        // updateSubmitButton reads optInputPostiveButton, which is assigned below, so this relies
        // on no text change firing before that assignment.
        optCodeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged
                (s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged
                (s: CharSequence?, start: Int, count: Int, after: Int)  = Unit
            override fun afterTextChanged(s: Editable?) = updateSubmitButton()
        })

        optInputPostiveButton = rootView.findViewById(R.id.optInputPrimaryButton)
        optInputNegativeButton = rootView.findViewById(R.id.optInputSecondaryButton)

        // Shows the shared view model's selection text in the contact display.
        contactMethodDisplay.setText(sharedViewModel.selection)

        optInputPostiveButton.setOnClickListener {
            sharedViewModel.setStateEvent(ProgressState.LOADING)
            hideKeyboard(it)
            // The text is read at click time, for example "123456" is sent as the pair's second
            // value.
            LoginManager.submitOrResendOTP(SessionType.OTP to optCodeInput.text.toString())
        }

        optInputNegativeButton.setOnClickListener {
            sharedViewModel.setStateEvent(ProgressState.LOADING)
            hideKeyboard(it)
            // Uses the same call as submit with RESEND_OTP in place of a code, so the second value
            // is all that separates a resend from a submit here.
            LoginManager.submitOrResendOTP(SessionType.OTP to RESEND_OTP)
        }

        return rootView
    }

    /**
     * Only length is checked: "12345" disables, "123456" enables, and "1234567" disables again.
     * The characters themselves are not validated.
     */
    private fun updateSubmitButton() = optInputPostiveButton.setEnabled(6 == optCodeInput.text.toString().length)

    /**
     * Runs after onCreateView, so optCodeInput is already assigned when the fetched code is filled
     * in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (otpViewModel.isNonProductionRelease()) {
            sharedViewModel.setStateEvent(ProgressState.LOADING)
            otpViewModel.fetchOtp()

            // Bound to the view lifecycle so the observer is dropped with the view; each emitted
            // code clears the LOADING set just above.
            otpViewModel.getOtpCode().observe(viewLifecycleOwner) { otpCode ->
                sharedViewModel.setStateEvent(ProgressState.RESET)

                // Progress is reset either way; the field is filled only when isOtpEnabled holds
                // for this context.
                if (otpViewModel.isOtpEnabled(requireContext())) {
                    optCodeInput.setText(otpCode)
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the second value of the pair when the user asks for a new code.
         */
        private const val RESEND_OTP = "OPT_RESEND"
    }
}

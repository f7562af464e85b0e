/*
 * Collects a new six-character passcode twice, validates it, and enables the submit button only
 * when the second entry matches the first; submitting sends it to the login flow. Both view models
 * are scoped to the host activity. One supplies the change-passcode flag, the form data and the
 * progress state. The other validates entries and keeps the first entry and the phase flag. A text
 * watcher moves between the phases, and onDestroy resets the phase so that a new instance starts
 * at the first entry.
 */
package ui.passcode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import ally.login.viewmodel.AuthenticationViewModel
import ally.login.viewmodel.PasscodeViewModel
import app.assets.NavigationHelper
import app.extensions.showAlertDialog
import app.state.ProgressState
import com.dralevan.feature_login.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import journey.json.LoginManager
import analytics.Analytics

class PasscodeEnrollFragment : Fragment() {

    /**
     * Scoped to the host activity's store, so its flags and form data are shared with other
     * screens of that activity and outlive this fragment.
     */
    private val passcodeViewModel by createViewModelLazy(AuthenticationViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private val enrollmentViewModel by createViewModelLazy(PasscodeViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private lateinit var userDescriptionLabel: TextView

    private lateinit var passcodeInputLayout: TextInputLayout

    private lateinit var passcodeInput: TextInputEditText

    private lateinit var submitButton: Button

    /**
     * The phase flag picks the hint: true means the first entry is stored and the field now asks
     * for the confirmation.
     */
    private fun updateHint() {
        passcodeInputLayout.hint = when (enrollmentViewModel.regexDisabled) {
            true -> getString(R.string.passcode_enrollment_input_confirm_hint)
            else -> getString(R.string.passcode_enrollment_input_hint)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_fragment_passcode_enroll_input, container, false)

        userDescriptionLabel = view.findViewById(R.id.passcodeEnrollInputDescriptionLabel)
        passcodeInputLayout = view.findViewById(R.id.inputPasscodeLayout)
        passcodeInput = passcodeInputLayout.findViewById(R.id.passcodeEnrollEdittextPasscodeInput)
        submitButton = view.findViewById(R.id.passcodeEnrollInputSubmitButton)

        if (passcodeViewModel.changePasscode) view.findViewById<TextView>(R.id.passcodeEnrollInputTitleLabel).setText(R.string.login_passcode_change_passcode)
        userDescriptionLabel.text = getString(R.string.passcode_enrollment_input_description, enrollmentViewModel.savedUsername)

        // Without form data, no validation rule is loaded into the enrollment model.
        passcodeViewModel.formData?.let {
            enrollmentViewModel.loadRegex(it)
        }
        submitButton.setOnClickListener { onSubmitClicked(it) }

        return view
    }

    override fun onDestroy() {
        // The enrollment model belongs to the activity, so without this reset a recreated fragment
        // would resume in the confirmation phase holding the old first entry.
        enrollmentViewModel.regexDisabled = false
        enrollmentViewModel.passcode = ""
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passcodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Only a full six-character entry is judged. Any other length falls to the
                    // else branch and disables submit, including the empty text left after clear()
                    // or setText("").
                    if (it.length == 6) {
                        when {
                            // Validation runs on both entries. A confirmation that breaks the rule
                            // is cleared with an alert, and the phase stays unchanged.
                            enrollmentViewModel.isPasscodeInvalid(passcodeInput.text.toString()) -> {
                                it.clear()
                                this@PasscodeEnrollFragment.showAlertDialog(R.string.passcode_enrollment_input_invalid_code, R.string.passcode_enrollment_input_error, setCancelable = true)
                            }

                            // First entry: remember it and ask for the confirmation entry
                            !enrollmentViewModel.regexDisabled -> {
                                // Clearing the field below retriggers this watcher with an empty
                                // text, which only disables submit.
                                enrollmentViewModel.regexDisabled = true
                                enrollmentViewModel.passcode = it.toString()
                                it.clear()
                                updateHint()
                            }

                            // Confirmation entry: must match the first one
                            enrollmentViewModel.regexDisabled -> {
                                // On a mismatch the phase flag stays true, so the next six
                                // characters are compared again with the stored first entry. For
                                // example, 123456 followed by 123457 shows the error and waits for
                                // another confirmation.
                                if (enrollmentViewModel.passcode != it.toString()) {
                                    submitButton.isEnabled = false
                                    passcodeInput.setText("")
                                    passcodeInputLayout.error = getString(R.string.passcode_confirm_error_does_not_match)
                                } else {
                                    // Removes any earlier mismatch error before submit is enabled.
                                    if (passcodeInputLayout.isErrorEnabled) passcodeInputLayout.isErrorEnabled = false

                                    submitButton.isEnabled = true

                                    activity?.let { NavigationHelper.hideKeyboard(it, view) }
                                }
                            }
                        }
                    } else if (submitButton.isEnabled) submitButton.isEnabled = false
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun onSubmitClicked(view: View) {
        Analytics.trackClick(submitButton.text.toString())
        // Disabled before the answer is sent; the watcher enables it again only after a new
        // matching confirmation.
        submitButton.isEnabled = false
        passcodeViewModel.setStateEvent(ProgressState.LOADING)
        // The field still holds the confirmation text, which equals the stored first entry.
        LoginManager.answerNodeSession(passcodeInput.text.toString())
    }

    companion object
}

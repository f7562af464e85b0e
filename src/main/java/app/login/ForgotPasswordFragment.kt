/*
 * Drives a forgot-password screen. It collects a username, an SSN and a contact-method choice,
 * then calls LoginManager.forgotPassword with those values plus the date-of-birth and last-4-card
 * values held by the shared LoginViewModel. onCreateView binds the views, and every input change
 * re-runs updateContinueButton. onActivityCreated observes stateEvent from the activity-scoped
 * AuthenticationViewModel: SUBMIT shows a dialog that can resend the request, and RESET clears the
 * form. When fragmentType is RESET_PASSWORD at view creation, the form group is hidden and no
 * radio choice is needed to continue.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import analytics.analyticsLogClick
import app.assets.hideKeyboard
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.extensions.showAlertDialog
import app.state.ProgressState
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import ally.login.viewmodel.LoginViewModel
import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.LoginErrorCode
import com.dralevan.feature_login.util.WhitespaceInputFilter
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.lib_shortcuts.ShortcutState
import com.dralevan.lib_transmit.session.model.ForgotPasswordIntentData
import com.dralevan.model.DialogDataModel
import com.google.android.material.textfield.TextInputEditText
import journey.json.LoginManager

class ForgotPasswordFragment : Fragment() {
    /**
     * Both view models are scoped to the activity, so other fragments in the same activity see the
     * same stateEvent, fragmentType and date-of-birth fields.
     */
    private val viewModel: AuthenticationViewModel by activityViewModels()
    private val sharedViewModel: LoginViewModel by activityViewModels()

    private lateinit var usernameInput: TextInputEditText
    private lateinit var ssnInput: TextInputEditText
    private lateinit var whySsnLabel: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var continueButton: Button
    private lateinit var formGroup: Group

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed,
        // so the lateinit views used by resetForm are already bound.
        viewModel.stateEvent.observe(viewLifecycleOwner, Observer {
            val event = it
            if (!event.hasBeenConsumed) {
                // The SUBMIT branch only peeks at the content. The RESET branch calls
                // getContentIfNotHandled, which marks the event consumed before the fields are
                // cleared.
                when (event.peekContent()) {
                    ProgressState.SUBMIT -> {
                        val errorCode = LoginErrorCode.CIAM_E01_03_009
                        val dialogModel = DialogDataModel(
                            getString(errorCode.titleId),
                            getString(errorCode.bodyId),
                            getString(R.string.resend_password_button)
                        )
                        // The first lambda sends the user back to the STANDARD destination and
                        // emits REFRESH. The second calls submitRequest again with whatever the
                        // fields hold now.
                        dialogModel.createAlertDialog(
                            requireContext(),
                            { viewModel.showFragment(FragmentDestination.STANDARD); viewModel.setStateEvent(ProgressState.REFRESH) },
                            { submitRequest() },
                        ).show()
                    }

                    ProgressState.RESET -> {
                        event.getContentIfNotHandled()
                        resetForm()
                    }

                    else -> {
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.login_fragment_forgot_password, container, false)

        setStatusText(R.string.forgot_password_title)

        activity.setBackNavigationOnClick(R.id.loginToolbar)
        usernameInput = view.findViewById(R.id.forgotPasswordUsernameEditText)
        // Assigning the array replaces any filters already set on the field with this single one.
        usernameInput.filters = arrayOf(WhitespaceInputFilter())
        // afterTextChanged runs on every edit, including setText from resetForm, so the button
        // state follows the field contents.
        usernameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateContinueButton()
            }
        })

        ssnInput = view.findViewById(R.id.forgotPasswordSSNEdittext)
        ssnInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateContinueButton()
            }
        })

        whySsnLabel = view.findViewById(R.id.forgotPasswordWhySSNNeededLabel)
        whySsnLabel.setOnClickListener {
            showAlertDialog(
                R.string.why_ssn_need_title,
                R.string.why_ssn_need_description,
                setCancelable = true
            )
        }

        radioGroup = view.findViewById(R.id.forgotPasswordRadioGroup)
        // Choosing a contact method hides the keyboard and re-checks whether Continue can be
        // enabled.
        radioGroup.setOnCheckedChangeListener { group, _ ->
            hideKeyboard(group)
            updateContinueButton()
        }

        continueButton = view.findViewById(R.id.forgotPasswordContinueButton)
        continueButton.setOnClickListener {
            analyticsLogClick(continueButton.text.toString())
            submitRequest()
        }

        formGroup = view.findViewById(R.id.forgotPasswordGroup)

        // fragmentType is read once, when the view is created. A later change does not hide or
        // show the form until the view is recreated.
        if (viewModel.fragmentType.value == FragmentDestination.RESET_PASSWORD) {
            // Change title and hide form
            setStatusText(R.string.reset_password_fragment_title)
            formGroup.visibility = View.GONE
        }
        else {
            setStatusText(R.string.forgot_password_title)
        }

        // This only applies when the app was opened through the forgot-password shortcut.
        if (ShortcutState.currentShortcut == AppShortcutType.ACTIVITY_FORGOT_PASSWORD) {
            ShortcutState.isSuppressed = true
        }

        return view
    }

    /**
     * Clearing the fields and the radio selection fires the text watchers and the checked-change
     * listener, so the Continue button is disabled again.
     */
    private fun resetForm() {
        usernameInput.setText("")
        ssnInput.setText("")
        radioGroup.clearCheck()
    }

    private fun submitRequest() {
        viewModel.setStateEvent(ProgressState.LOADING)
        val view = requireView()
        hideKeyboard(view)

        val userName = usernameInput.text?.toString()
        val ssn = ssnInput.text?.toString()
        // radioGroup[1] is the second child of the group, and the lookup throws if the group has
        // fewer than two children. With nothing checked, checkedRadioButtonId is -1, so the result
        // is false.
        val isEmailSelected = radioGroup.checkedRadioButtonId == radioGroup[1].id
        val dobMonth = sharedViewModel.dobMonth
        val dobDay = sharedViewModel.dobDay
        val dobYear = sharedViewModel.dobYear
        val last4Card = sharedViewModel.last4Card

        // A null username is sent as an empty string, while a null SSN is passed through as is.
        LoginManager.forgotPassword(
            userName.orEmpty(),
            ForgotPasswordIntentData(
                ssn = ssn,
                isEmailSelected = isEmailSelected,
                dobMonth = dobMonth,
                dobDay = dobDay,
                dobYear = dobYear,
                last4Card = last4Card
            )
        )
    }

    /**
     * For example, a 5-character username and a 9-character SSN with no radio choice leave
     * Continue disabled in forgot mode but enable it in RESET_PASSWORD mode. A 3-character
     * username disables it whatever the other fields hold.
     */
    private fun updateContinueButton() {
        val valid1 = usernameInput.text?.length.isAtLeast(4)
        val valid2 = if (valid1) {
            ssnInput.text?.length.isAtLeast(9)
        } else false
        // Reset password mode has no contact method choice
        val valid3 = if (viewModel.fragmentType.value == FragmentDestination.RESET_PASSWORD) {
            valid2
        } else valid2 && radioGroup.checkedRadioButtonId != -1

        continueButton.isEnabled = valid3
    }

    /**
     * Treats a null length as 0, so a field with null text fails any positive minimum.
     */
    private fun Int?.isAtLeast(value: Int) = (this ?: 0) >= value

    companion object
}

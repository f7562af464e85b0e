package app.login

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.account.support.Logger
import analytics.Analytics
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.state.ProgressState
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.WhitespaceInputFilter
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern
import journey.json.LoginManager

class CreatePasswordFragment : Fragment() {

    companion object {
        private val TAG = CreatePasswordFragment::class.java.simpleName
    }

    /**
     * Scoped to the hosting activity, so this fragment shares one model instance with the activity
     * and any sibling fragments that ask for it the same way.
     */
    private val viewModel by activityViewModels<AuthenticationViewModel>()

    private lateinit var newPasswordInputLayout: TextInputLayout
    private lateinit var inputNewPassword: EditText
    private lateinit var reEnterPasswordInputLayout: TextInputLayout
    private lateinit var inputReEnterNewPassword: EditText
    private lateinit var passwordHintInputLayout: TextInputLayout
    private lateinit var inputPasswordHint: EditText
    private lateinit var continueButton: Button

    /**
     * Returns a new array on each call, so each password field gets its own filter instances. The
     * filters block whitespace and cap the length at the max_password_length resource.
     */
    private fun createInputFilters(): Array<InputFilter> {
        return arrayOf(
            WhitespaceInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_password_length))
        )
    }

    @JvmName("authenticationViewModel")
    private fun getViewModel(): AuthenticationViewModel = viewModel

    /**
     * Uses viewLifecycleOwner so the observer stops when the view is destroyed and does not touch
     * the layouts after that. It runs from onCreateView after the layouts are bound, because the
     * callback writes to newPasswordInputLayout.
     */
    private fun observeViewModel() {
        getViewModel().loadingState.observe(viewLifecycleOwner) { onAlreadyUsedChanged(it) }
    }

    /**
     * A true value marks the new password as already used and shows that error. A false value does
     * nothing, so the error stays until typing in the new-password field disables it.
     */
    private fun onAlreadyUsedChanged(alreadyUsed: Boolean) {
        if (alreadyUsed) {
            newPasswordInputLayout.error = getString(R.string.update_password_validation_error_used)
            getViewModel().setLoadingState(false)
        }
    }

    /**
     * Runs only when the field loses focus, so the user is not shown format errors while typing.
     */
    private fun onNewPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (view !is EditText || hasFocus) {
            return
        }
        // 8 to 32 characters with at least one letter and one digit and no whitespace
        val pattern: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=\\S+$).{8,32}$")
        if (!pattern.matcher(view.text.toString()).matches()) {
            Logger.e(
                TAG,
                "Doesn't match"
            )
            newPasswordInputLayout.error = getString(R.string.update_password_validation_error)
            // Removes the trailing error icon so only the message shows.
            newPasswordInputLayout.errorIconDrawable = null
        } else {
            newPasswordInputLayout.error = null
        }
    }

    private fun onReEnterFocusChanged(view: View, hasFocus: Boolean) {
        if (view !is EditText || hasFocus) {
            return
        }
        // Applies the same pattern as the new-password check, and also fails when the two fields
        // differ. For example, "abc12345" against "abc12346" matches the pattern but gets the
        // mismatch error.
        val pattern: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=\\S+$).{8,32}$")
        if (!pattern.matcher(view.text.toString()).matches() || view.text?.toString() != inputNewPassword.text?.toString()
        ) {
            Logger.e(TAG, "Doesn't match")
            reEnterPasswordInputLayout.error =
                getString(R.string.update_password_reenter_validation_error_mismatch)
            reEnterPasswordInputLayout.errorIconDrawable = null
        } else {
            reEnterPasswordInputLayout.error = null
        }
    }

    /**
     * Checks the hint on focus loss. The length check comes first, so a short hint that also holds
     * the password gets only the size error.
     */
    private fun onPasswordHintFocusChanged(view: View, hasFocus: Boolean) {
        if (view !is EditText || hasFocus) {
            return
        }
        val password = inputNewPassword.text?.toString().orEmpty()
        passwordHintInputLayout.error = when {
            (view.text?.length ?: 0) < resources.getInteger(R.integer.min_password_hint_length) -> {
                getString(R.string.update_password_password_hint_validation_error_size)
            }
            // The isNotEmpty guard is needed because contains("") is true for every hint, which
            // would flag each hint while the password is blank.
            password.isNotEmpty() && view.text?.toString()?.contains(password, ignoreCase = true) == true -> {
                getString(R.string.update_password_password_hint_validation_error_password)
            }
            else -> {
                null
            }
        }
        // Refreshes after the error is set, because refreshContinueButton can overwrite or clear
        // that error.
        refreshContinueButton()
    }

    /**
     * Logs the click under the button's label and puts the model into the loading state. It then
     * passes the new password and hint as a pair; the re-entered value is only checked, never
     * sent.
     */
    private fun onContinueClicked(view: View) {
        Analytics.trackClick(continueButton.text.toString())
        viewModel.setStateEvent(ProgressState.LOADING)
        val data = if (inputNewPassword.text?.toString() != null && inputReEnterNewPassword.text?.toString() != null) {
            Pair(inputNewPassword.text.toString(), inputPasswordHint.text.toString())
        } else {
            null
        }
        LoginManager.answerFormPromiseWithPassword(data)
    }

    private fun onPasswordFieldChanged() {
        refreshContinueButton()
    }

    /**
     * Enables Continue only when all three fields are filled, the hint does not contain the
     * password, the two passwords are equal, the hint meets the minimum length, and the
     * new-password layout shows no error. Some branches also set or clear the hint error as a side
     * effect.
     */
    private fun refreshContinueButton() {
        continueButton.isEnabled = when {
            inputNewPassword.text?.toString().isNullOrEmpty() ||
                    inputReEnterNewPassword.text?.toString().isNullOrEmpty() ||
                    inputPasswordHint.text?.toString().isNullOrEmpty() -> {
                false
            }
            // The first branch has already ruled out an empty password, so contains here never
            // matches on "". A hint "myabc123" with password "ABC123" matches, because case is
            // ignored.
            inputPasswordHint.text?.contains(
                inputNewPassword.text?.toString().orEmpty(), ignoreCase = true
            ) == true -> {
                passwordHintInputLayout.error =
                    getString(R.string.update_password_password_hint_validation_error_password)
                false
            }
            // This is reached when the hint error still shows from an earlier check but the hint
            // no longer holds the password. The stale hint error is cleared here, and the button
            // follows the same checks as the else branch.
            passwordHintInputLayout.error == getString(R.string.update_password_password_hint_validation_error_password) -> {
                passwordHintInputLayout.error = null
                // The nullable equals returns true only when both strings are equal. For example,
                // "pass1234" and "pass1234" with a long-enough hint and no new-password error
                // enables the button.
                inputNewPassword.text?.toString()
                    .equals(inputReEnterNewPassword.text?.toString()) && (inputPasswordHint.text?.length ?: 0) >= resources.getInteger(
                    R.integer.min_password_hint_length
                ) && newPasswordInputLayout.error == null
            }
            else -> {
                inputNewPassword.text?.toString()
                    .equals(inputReEnterNewPassword.text?.toString()) && (inputPasswordHint.text?.length ?: 0) >= resources.getInteger(
                    R.integer.min_password_hint_length
                ) && newPasswordInputLayout.error == null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(
            R.layout.login_fragment_create_password, container, false
        )
        newPasswordInputLayout = view.findViewById(R.id.updatePasswordNewPasswordInputLayout)
        inputNewPassword =
            newPasswordInputLayout.findViewById(R.id.updatePasswordNewPasswordEditText)
        reEnterPasswordInputLayout =
            view.findViewById(R.id.updatePasswordReEnterPasswordInputLayout)
        inputReEnterNewPassword =
            reEnterPasswordInputLayout.findViewById(R.id.updatePasswordReEnterPasswordEditText)
        passwordHintInputLayout =
            view.findViewById(R.id.updatePasswordPasswordHintInputLayout)
        inputPasswordHint = passwordHintInputLayout
            .findViewById(R.id.updatePasswordPasswordHintEditText)
        continueButton = view.findViewById(R.id.updatePasswordContinueButton)
        // Sets the screen title and wires back navigation to the login toolbar.
        setStatusText(R.string.change_password_title)
        activity.setBackNavigationOnClick(R.id.loginToolbar)
        observeViewModel()
        inputNewPassword.filters = createInputFilters()
        inputNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Disabling the error hides any message while the user types, so the new-password
                // error reads null and does not block the button. The focus-loss check sets the
                // error again, which shows it once more.
                newPasswordInputLayout.isErrorEnabled = false
                onPasswordFieldChanged()
            }
        })
        // Each field's format check is bound through a method reference and runs on focus change.
        inputNewPassword.setOnFocusChangeListener(::onNewPasswordFocusChanged)
        inputReEnterNewPassword.filters = createInputFilters()
        inputReEnterNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onPasswordFieldChanged()
            }
        })
        inputReEnterNewPassword.setOnFocusChangeListener(::onReEnterFocusChanged)
        // The hint field gets no input filters, so it may contain spaces and has no length cap
        // here.
        inputPasswordHint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val minLength: Int = resources.getInteger(R.integer.min_password_hint_length)
                val password = inputNewPassword.text?.toString().orEmpty()
                // A hint shortened below the minimum, or still too short while an error shows, gets the size error
                passwordHintInputLayout.error = when {
                    // Catches a hint shortened from at least the minimum to below it. For example,
                    // with a minimum of 4, deleting the last character of "abcd" gives start 3 and
                    // before 1. The sum is 4, which is not below the minimum, and the new length
                    // is 3, so the size error shows.
                    s != null && s.length < minLength && start + before >= minLength -> {
                        getString(R.string.update_password_password_hint_validation_error_size)
                    }
                    // Once any hint error shows, a hint still under the minimum keeps getting the
                    // size error. This holds even if the earlier error was about the password.
                    passwordHintInputLayout.error != null && (s?.length ?: 0) < minLength -> {
                        getString(R.string.update_password_password_hint_validation_error_size)
                    }
                    password.isNotEmpty() && s?.contains(
                        password,
                        ignoreCase = true
                    ) == true -> {
                        getString(R.string.update_password_password_hint_validation_error_password)
                    }
                    else -> {
                        null
                    }
                }
                // Runs after the error is assigned, so the button logic sees the current hint
                // error and may clear a stale password-in-hint error.
                onPasswordFieldChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        inputPasswordHint.setOnFocusChangeListener(::onPasswordHintFocusChanged)
        // Wires Continue last, after all fields, listeners and filters are set up.
        continueButton.setOnClickListener(::onContinueClicked)
        return view
    }
}

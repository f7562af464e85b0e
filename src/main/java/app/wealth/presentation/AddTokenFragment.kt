/*
 * Screen where the user enters a new email address or phone number to add as a token. The token
 * type comes in as a fragment argument and sets the title, hint, input type and formatting. Every
 * edit passes through a text watcher that reformats phone digits and hands the current text to the
 * injected presenter. Submit sends the text and a fraud blackbox to the presenter, which answers
 * through the view callbacks: show errors, toggle the submit button, or move on to terms or
 * one-time-code validation.
 */
package app.wealth.presentation

import analytics.AnalyticsEvent
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.assets.DialogUtils
import app.assets.navigateTo
import app.dialog2.LoadingView
import app.enroll.model.TokenType
import app.mapping.SessionState
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleTextUtils
import app.zelle.databinding.FragmentAddTokenBinding
import app.zelle.verification.OtpValidationFragment
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import fraud.FraudBlackbox
import javax.inject.Inject
import ui.zelle.terms.TermsConditionsFragment

class AddTokenFragment : TokenFlowFragment(), WealthListView {
  private val analyticsPageName: String get() = "Add New Email or Phone"
  /**
   * First-run sessions are tracked under the enrollment screen name and later ones under the
   * profile name.
   */
  private val screenName: String get() = if (cache.isFirstRun())
    "Zelle Enrollment" else "Zelle Profile"

  /**
   * Argument key written by newInstance and read in onCreate, so the type survives fragment
   * recreation through the arguments bundle.
   */
  private val tokenTypeKey: String = "token_type"
  private var tokenType: String? = null

  private val binding by viewBinding { fragment: Fragment ->
    FragmentAddTokenBinding.inflate(fragment.layoutInflater)
  }

  private val tokenWatcher = object : TextWatcher {
    // Set while formatPhone rewrites the field, so the afterTextChanged call fired by that setText
    // does not format a second time.
    private var isFormatting: Boolean = false
    private val formatFull = "(%s) %s-%s"
    private val formatPartial = "(%s) %s"

    private fun formatPhone(text: String) {
      val digits = text
        .toCharArray()
        .filter(Character::isDigit)
        .joinToString(separator = "")

      // Digits are grouped by count: 0 to 3 stay bare, 4 to 6 give "(555) 12", and 7 or more give
      // "(555) 123-4567" for ten digits, which is exactly the 14 characters TokenLengthFilter
      // allows.
      when (digits.length) {
        in 0..3 -> binding.emailOrPhone.setText(digits)
        in 4..6 -> binding.emailOrPhone
          .setText(
            String.format(
              formatPartial, digits.substring(0, 3), digits.substring(3)
            )
          )
        else -> binding.emailOrPhone
          .setText(
            String.format(
              formatFull, digits.substring(0, 3), digits.substring(3, 6), digits.substring(6)
            )
          )
      }

      // Setting the text resets the cursor, so it is moved back to the end to keep typing natural.
      binding.emailOrPhone.text?.apply {
        binding.emailOrPhone.setSelection(length)
      }
    }

    override fun afterTextChanged(editable: Editable?) {
      if (isFormatting.not() && this@AddTokenFragment.tokenType.equals(TokenType.PHONE.value)) {
        isFormatting = true
        formatPhone(editable.toString())
        isFormatting = false
      }

      // Runs on every change, formatted or not, using the field's text after any reformatting.
      presenter.showConfirmation(
        binding.emailOrPhone.text.toString(), this@AddTokenFragment.tokenType,
        this@AddTokenFragment.activity?.applicationContext
      )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  }

  @Inject
  lateinit var presenter: WealthView

  @Inject
  lateinit var cache: SessionState

  companion object {
    fun newInstance(tokenType: String): AddTokenFragment {
      return AddTokenFragment().apply {
        arguments = Bundle().apply {
          putString(tokenTypeKey, tokenType)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
      tokenType = getString(tokenTypeKey)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onDestroyView() {
    // Detaches the presenter while the binding still exists, before the superclass tears the view
    // down.
    presenter.detach()
    super.onDestroyView()
  }

  /**
   * Records the Add action, then sends the entered text, token type and an encoded fraud blackbox
   * to the presenter.
   */
  fun onSubmitClicked() {
    // clear errors preemptively
    binding.emailPhoneTextInputLayout.error = ""
    AnalyticsTracker.getInstance().trackActionOnPage(
      analyticsPageName, screenName, "", "Add"
    )
    presenter.showTransferDetails(
      binding.emailOrPhone.text.toString(), tokenType!!,
      FraudBlackbox.getEncodedBlackbox(requireContext())
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AnalyticsTracker.getInstance().trackState(analyticsPageName, screenName, "")
    setupInputs()
  }

  /**
   * Wires submit and the token watcher for every type; phone tokens also get their own title, hint
   * and phone keyboard and a length cap. Returns whether the keyboard task was queued.
   */
  fun setupInputs(): Boolean {
    binding.submitTokenBtn.setOnClickListener { onSubmitClicked() }
    binding.emailOrPhone.addTextChangedListener(tokenWatcher)

    if (tokenType.equals(TokenType.PHONE.value)) {
      binding.addTokenTitle.text = getText(R.string.zelle_add_phone_token_title)
      binding.emailPhoneTextInputLayout.hint = getText(R.string.zelle_enter_phone)
      binding.emailOrPhone.inputType = InputType.TYPE_CLASS_PHONE
      binding.emailOrPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
      binding.emailOrPhone.filters = arrayOf<InputFilter>(TokenLengthFilter())
    }

    // Posting defers showing the keyboard until after the current layout pass; by then the screen may be gone (Back
    // from the profile unwinds the back stack through it), and a fragment with no view has no field to focus.
    return Handler().post { if (view != null) showKeyboardFor() }
  }

  /**
   * Any type other than phone, including a missing one, gets the email title.
   */
  override val title: CharSequence
    get() = if (tokenType == TokenType.PHONE.value) {
      getText(R.string.zelle_add_phone)
    } else {
      getText(R.string.zelle_add_email)
    }

  override fun showLoadingIndicator() {
    activity.navigateTo(LoadingFragment.create(), true)
  }

  override fun setLoading(enabled: Boolean) {
    binding.submitTokenBtn.isEnabled = enabled
  }

  /**
   * Clears the field and disables submit, then shows an alert whose OK button posts a task that
   * reopens the keyboard and removes the inline error.
   */
  override fun showMessage(errorTitle: String, errorMessage: String) {
    binding.emailOrPhone.text = null
    binding.submitTokenBtn.isEnabled = false

    // Local class implementing the function type, giving the dialog a callback that can reach the
    // binding and the activity.
    class ErrorOkAction : () -> Unit {
      override operator fun invoke() {
        postClearError()
      }

      private fun postClearError() {
        Handler().post { clearErrorState() }
      }

      private fun clearErrorState() {
        ZelleTextUtils.showKeyboard(binding.emailOrPhone, activity)
        binding.emailPhoneTextInputLayout.error = null
      }
    }

    DialogUtils.showAlertDialog(
      activity,
      title = errorTitle, message = errorMessage, positiveButtonText = getString(R.string.ok),
      onPositiveButtonClick = ErrorOkAction()
    )
  }

  /**
   * Phone tokens go on to terms and conditions with the entered text and token id; any other type
   * goes to one-time-code validation, which also receives the type.
   */
  override fun showTitle(tokenId: String) {
    if (tokenType.equals(TokenType.PHONE.value)) {
      activity.navigateTo(
        TermsConditionsFragment.newInstance(binding.emailOrPhone.text.toString(), tokenId),
        true
      )
    } else {
      activity.navigateTo(
        OtpValidationFragment
          .newInstance(binding.emailOrPhone.text.toString(), tokenId, tokenType!!),
        true
      )
    }
  }

  /**
   * Shows the message inline under the field and records it as a system error for this page.
   */
  override fun showError(message: String) {
    binding.emailPhoneTextInputLayout.error = message
    AnalyticsTracker
      .getInstance()
      .trackPageState(
        analyticsPageName,
        screenName,
        "",
        AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR, message)
      )
  }

  private fun showKeyboardFor() {
    ZelleTextUtils.showKeyboard(binding.emailOrPhone, activity)
  }

  /**
   * Caps input at 14 characters, the length of a fully formatted ten-digit number.
   */
  class TokenLengthFilter : InputFilter.LengthFilter(14)
}

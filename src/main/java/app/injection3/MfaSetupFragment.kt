/*
 * Lets the user build a list of MFA delivery methods and submit them to the login journey. Values
 * typed into a reusable dialog are classified as SMS or EMAIL and stored in the fragment-scoped
 * MfaOptionsViewModel. Changes to its options LiveData drive refreshMethodList, which rebuilds the
 * method rows in the list layout. The activity-scoped AuthenticationViewModel carries
 * mfaStatusData across screens: navigateToInfo writes it before opening an info screen, and
 * onCreateView reads it back to restore the list. Continue serialises the built status to JSON
 * with Gson and passes it to LoginManager.answerNodeSession.
 */
package app.injection3

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.WhitespaceInputFilter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import journey.json.LoginManager
import app.account.support.Logger
import otp.OtpTargetMapper
import app.state.ProgressState
import app.assets.hideKeyboard
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.format.TextFormatUtils
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import ally.login.viewmodel.MfaOptionsViewModel

class MfaSetupFragment : Fragment() {

    companion object {
        private val TAG = MfaSetupFragment::class.java.simpleName
    }

    /**
     * These view references are nullable so onDestroy can drop them, and every use goes through a
     * safe call.
     */
    private var mfaMethodListView: LinearLayout? = null
    private var addMethodButton: Button? = null
    private var continueButton: Button? = null

    /**
     * The dialog and its input views are built on the first add click and reused for every later
     * one.
     */
    private lateinit var mfaSetupDialog: AlertDialog
    private lateinit var setupDeliveryMethodValueTextLayout: TextInputLayout
    private lateinit var setupDeliveryMethodValueTextInput: TextInputEditText

    /**
     * This view model is shared with the activity, so status data and navigation outlive this
     * fragment, while mfaDataViewModel below is scoped to this fragment.
     */
    private val mfaViewModel: AuthenticationViewModel by activityViewModels()
    private val mfaDataViewModel: MfaOptionsViewModel by viewModels()

    private fun updateAddButtonVisibility() {
        // The list keeps three fixed trailing children, so nine children means six method rows,
        // and at that count the add button is hidden.
        addMethodButton?.visibility = if (mfaMethodListView?.childCount == 9) View.GONE else View.VISIBLE
    }

    private fun continueEnabledState() {
        continueButton?.isEnabled = mfaDataViewModel.hasValidOption()
    }

    private fun navigateToInfo(screen: FragmentDestination) {
        // The current options are copied into the shared view model so that onCreateView can
        // restore the list when this screen is shown again.
        mfaViewModel.mfaStatusData = mfaDataViewModel.buildMfaStatus()
        mfaViewModel.showFragment(screen)
    }

    private fun onValuePairsChanged() {
        Logger.e(TAG, "currentValuePairs Updated")
        refreshMethodList()
    }

    private fun onAddMethodClicked(inflater: LayoutInflater, view: View) {
        // The dialog is built only once, so later clicks reuse the same input field and its
        // whitespace filter.
        if (!::mfaSetupDialog.isInitialized) {
            val inputView = inflater.inflate(R.layout.login_view_mfa_setup_dialog, null)
            setupDeliveryMethodValueTextLayout = inputView.findViewById(R.id.setupDeliveryMethodValueInputLayout)
            setupDeliveryMethodValueTextInput =
                setupDeliveryMethodValueTextLayout.findViewById(R.id.setupDeliveryMethodValueTextInput)
            setupDeliveryMethodValueTextInput.filters = arrayOf(WhitespaceInputFilter())

            mfaSetupDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.mfa_setup_delivery_method_input_title))
                .setView(inputView)
                .setNegativeButton(R.string.cancel, ::onCancelDialog)
                .setPositiveButton(R.string.done, null)
                .setOnDismissListener(::onDialogDismissed)
                .create()
        }
        // This clears an error left from an earlier failed confirm, since the same dialog is
        // reused.
        setupDeliveryMethodValueTextLayout.error = null

        // getButton only returns the button once the dialog has been shown, so the listener below
        // must be set after this call.
        mfaSetupDialog.show()

        // The positive button is wired after show() so that invalid input keeps the dialog open
        mfaSetupDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(::onDialogConfirm)
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) {
        // Cancel discards the typed value so the reused dialog opens empty next time, just as a
        // successful confirm does.
        setupDeliveryMethodValueTextInput.text?.clear()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // This runs on every dismissal, whether by cancel or confirm, to bring the continue button
        // in line with the current options.
        continueEnabledState()
    }

    private fun onDialogConfirm(view: View) {
        // On success the rows are rebuilt, then the dialog closes and the field is cleared. On
        // failure the dialog stays open with the error shown under the field.
        if (validateAndAddInput(setupDeliveryMethodValueTextInput.text.toString())) {
            refreshMethodList()
            mfaSetupDialog.dismiss()
            setupDeliveryMethodValueTextInput.text?.clear()
        } else {
            setupDeliveryMethodValueTextLayout.error = getString(R.string.mfa_setup_enter_mobile_number)
        }
    }

    private fun onMessageRatesClicked(view: View) {
        navigateToInfo(FragmentDestination.MESSAGE_RATES)
    }

    private fun onCarriersClicked(view: View) {
        navigateToInfo(FragmentDestination.SUPPORTED_CARRIERS)
    }

    private fun onContinueClicked(view: View) {
        Analytics.logEvent(continueButton?.text.toString())
        // The button is disabled and a loading state is posted before the validity check, so
        // repeated taps cannot submit twice. The else branch undoes both steps.
        view.isEnabled = false
        hideKeyboard(view)
        mfaViewModel.setStateEvent(ProgressState.LOADING)

        val newMFAData = mfaDataViewModel.buildMfaStatus()

        Logger.e(TAG, "Validated Data: $newMFAData")

        if (mfaDataViewModel.hasValidOption()) {
            // The whole status object is sent to the login journey as one JSON string.
            LoginManager.answerNodeSession(Gson().toJson(newMFAData))
        } else {
            mfaViewModel.setStateEvent(ProgressState.RESET)
            view.isEnabled = true
        }
    }

    private fun refreshMethodList() {
        mfaMethodListView?.let {
            // The last three children are fixed; only the method rows before them are rebuilt
            if (it.childCount != 3 &&
                it.childCount - 3 > 0
            ) {
                // For example, with five children the first two method rows are removed and the
                // three fixed children remain. With three or fewer children nothing is removed.
                it.removeViews(0, it.childCount - 3)
            }
            mfaDataViewModel.options.value?.let { values ->
                var i = 0
                values.forEach { option ->
                    if (OtpTargetMapper.hasContent(option)) {
                        // Inserting at childCount - 3 places each new row after the earlier rows
                        // and before the fixed children.
                        it.addView(createMethodView(i, option), it.childCount - 3)
                    }
                    i++
                }
            }
        }
        updateAddButtonVisibility()
        continueEnabledState()
    }

    private fun createMethodView(index: Int, data: Pair<String, String>): View {
        val view = layoutInflater.inflate(R.layout.login_view_mfa_method, null)
        view.findViewById<TextView>(R.id.mfaDeliveryMethodDataDisplay).text = data.second
        view.findViewById<ImageButton>(R.id.mfaDeliveryMethodDataRemovalButton).also {
            // The index is stored as the button's tag and is also captured by the click listener,
            // and the listener uses the captured value.
            it.tag = index
            it.setOnClickListener { view ->
                onRemoveMethodClicked(index, view)
            }
        }
        return view
    }

    private fun onRemoveMethodClicked(index: Int, view: View) {
        // This method does not rebuild the rows itself. They are redrawn by the options observer
        // set in onActivityCreated when the options change.
        mfaDataViewModel.removeOption(index)
        continueEnabledState()
        updateAddButtonVisibility()
    }

    private fun validateAndAddInput(value: String): Boolean {
        // Phone is tested before email, so input matching both checks becomes SMS. Input matching
        // neither yields null, and the method returns false.
        val mfaValues: Pair<String, String>? = when {
            TextFormatUtils.isPhoneNumber(value) -> {
                Pair("SMS", value)
            }
            TextFormatUtils.isEmail(value) -> {
                Pair("EMAIL", value)
            }
            else -> null
        }

        Logger.e(TAG, "validateInput: $mfaValues")

        return if (mfaValues != null) {
            mfaDataViewModel.updateOption(mfaValues)
            true
        } else {
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops with the view, and each options
        // change rebuilds the rows.
        mfaDataViewModel.options.observe(viewLifecycleOwner) {
            onValuePairsChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.login_fragment_mfa_setup, container, false).apply {
            this@MfaSetupFragment.setStatusText(R.string.mfa_setup_toolbar_title)
            this@MfaSetupFragment.activity.setBackNavigationOnClick(R.id.loginToolbar)
            mfaMethodListView = findViewById(R.id.mfaSetupMethodListView)
            addMethodButton = findViewById(R.id.mfaSetupAddMethodView)

            val setupMessageRatesButton = findViewById<Button>(R.id.setupMessageDataRatesButton)
            val setupSupportCarriersButton = findViewById<Button>(R.id.setupSupportedCarriersButton)

            addMethodButton?.setOnClickListener { view -> onAddMethodClicked(inflater, view) }
            setupMessageRatesButton.setOnClickListener(::onMessageRatesClicked)
            setupSupportCarriersButton.setOnClickListener(::onCarriersClicked)
            continueButton = findViewById(R.id.mfaSetupContinueButton)
            continueButton?.setOnClickListener(::onContinueClicked)

            // This restores entries saved by navigateToInfo and enables continue without checking
            // hasValidOption.
            mfaViewModel.mfaStatusData?.let {
                mfaDataViewModel.loadOptionsFrom(it)
                refreshMethodList()
                continueButton?.isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        // The dialog exists only if the add button was clicked at least once.
        if (::mfaSetupDialog.isInitialized) {
            mfaSetupDialog.dismiss()
        }
        mfaMethodListView = null
        addMethodButton = null
        continueButton?.setOnClickListener(null)
        continueButton = null
        super.onDestroy()
    }
}

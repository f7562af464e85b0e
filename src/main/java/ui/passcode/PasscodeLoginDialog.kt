/*
 * Shows a modal passcode prompt and passes an entry of the configured length to the caller's
 * callback. The caller reports a wrong passcode through showError and tears the dialog down with
 * reset. The dialog is built and shown while the instance is constructed. The init block then
 * finds its views and sets the positive button's own click handler, so a click does not close the
 * dialog.
 */
package ui.passcode

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.account.support.Logger
import app.assets.NavigationHelper
import com.dralevan.feature_login.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dialogs.AlertDialogBuilder
import analytics.Analytics

class PasscodeLoginDialog(context: Context, successAction: (passcode: String) -> Unit) {

    private val passcodeLength = context.resources.getInteger(R.integer.passcode_length)

    private var dialog: AlertDialog? = AlertDialogBuilder(context)
            .title(R.string.passcode_login_title)
            .layout(R.layout.login_view_passcode_login)
            .setPositiveButton(R.string.login, null)
            .setNegativeButton(R.string.cancel) { dialog, which -> active = false; dismissDialog(dialog, which) }
            .show()

    /**
     * Declared after dialog, so this initializer runs once the dialog is shown, and the init block
     * then sets it to true. Cancel and reset set it back to false.
     */
    private var active = false

    private var inputLayout: TextInputLayout? = null

    private var passcodeInput: TextInputEditText? = null

    private var positiveButton: Button? = null

    private var incorrectPasscodeMessage: String? = null

    init {
        active = true
        inputLayout = dialog?.findViewById(R.id.inputPasscodeLayout)
        passcodeInput = inputLayout?.findViewById(R.id.passcodeLoginEdittextPasscodeInput)
        positiveButton = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setOnClickListener { submitPasscode(context, successAction, it) }
        incorrectPasscodeMessage = context.getString(R.string.passcode_login_incorrect_passcode)
    }

    /**
     * After a full-length entry the button stays disabled until showError enables it. A shorter
     * entry enables it again at once without calling back.
     */
    private fun submitPasscode(context: Context, successAction: (passcode: String) -> Unit, view: View) {
        Analytics.trackClick(positiveButton?.text.toString())

        view.isEnabled = false

        // Hiding the keyboard needs an activity, so other contexts skip it.
        if (context is FragmentActivity) NavigationHelper.hideKeyboard(context, view)

        val passcode = passcodeInput?.text.toString()
        if (passcode.length == passcodeLength) {
            Logger.e(TAG, "Passcode Input received")
            successAction(passcode)
        } else view.isEnabled = true
    }

    /**
     * Drops the view references and the listener and dismisses the dialog. Afterwards showError
     * does nothing, and isActive reports false.
     */
    fun reset() {
        inputLayout = null
        passcodeInput = null
        incorrectPasscodeMessage = null
        positiveButton?.setOnClickListener(null)
        positiveButton = null
        active = false
        dialog?.dismiss()
        dialog = null
    }

    fun isActive() = active

    /**
     * Passing false turns the error display off without clearing the field. Both cases enable the
     * login button again.
     */
    fun showError(show: Boolean = true) {
        if (show) {
            inputLayout?.error = incorrectPasscodeMessage
            passcodeInput?.setText("")
        } else {
            inputLayout?.isErrorEnabled = show
        }
        positiveButton?.isEnabled = true
    }

    companion object {

        private val TAG = PasscodeLoginDialog::class.java.simpleName

        private fun dismissDialog(dialog: DialogInterface, i: Int) {
            dialog.dismiss()
        }

    }
}

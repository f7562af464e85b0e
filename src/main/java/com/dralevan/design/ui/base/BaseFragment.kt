/*
 * Base fragment that implements LoadingView mostly by forwarding each call to extension functions
 * on the host activity, so the activity decides how progress bars, dialogs, snack bars and the
 * generic error appear. Only the blocking progress dialog is owned by the fragment itself. It is
 * built from the fragment's context, replaced on each show, and dismissed and released in
 * onDestroyView. Subclasses may override title, which is passed to showToast on every resume. They
 * may also use the wider showDialog overload to add a neutral button.
 */
package com.dralevan.design.ui.base

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.assets.NavigationHelper
import app.assets.hideProgressBar
import app.assets.showDialog
import app.assets.showDialogWithButtons
import app.assets.showProgressBarAsync as showProgressBar
import app.assets.showSnackbar as showSnackBar
import app.assets.showToast
import com.dralevan.feature.R
import app.dialog2.LoadingView

abstract class BaseFragment : Fragment, LoadingView {
    private var progressDialog: AlertDialog? = null

    constructor() : super()
    constructor(rootLayoutId: Int) : super(rootLayoutId)

    open fun callNumberIfPossible(phoneNumber: String) {
        NavigationHelper.callNumber(activity, phoneNumber)
    }

    override fun hideProgressBar() {
        activity.hideProgressBar()
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroyView() {
        hideProgressDialog()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so the toast appears each time the
        // fragment returns to the foreground.
        showToast(title)
    }

    override fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonText: CharSequence?,
        negativeButtonText: CharSequence?,
        cancelable: Boolean,
        onPositiveButtonClick: (() -> Unit)?,
        onNegativeButtonClick: (() -> Unit)?,
        colorPositiveButton: Int?,
        colorNegativeButton: Int?
    ) {
        activity.showDialog(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            cancelable,
            onPositiveButtonClick,
            onNegativeButtonClick,
            colorPositiveButton,
            colorNegativeButton
        )
    }

    override fun showGenericError() {
        // Passes only the generic error title and message strings to the two-argument showDialog
        // form.
        activity.showDialog(
            getString(R.string.generic_error_title),
            getString(R.string.generic_error_message)
        )
    }

    override fun showProgressBar() {
        activity.showProgressBar()
    }

    /**
     * Dismisses any earlier dialog before replacing the reference.
     */
    override fun showProgressDialog() {
        hideProgressDialog()
        progressDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(R.layout.layout_progress_bar_loading)
            .create()
        progressDialog?.show()
    }

    override fun showSnackBar(message: String) {
        activity.showSnackBar(message)
    }

    /**
     * Defaults to an empty string, and subclasses override it to choose what onResume passes to
     * showToast.
     */
    protected open val title: CharSequence
        get() = ""

    /**
     * Adds neutral-button text, a neutral callback and a neutral colour to the interface's
     * showDialog. The call below moves the neutral arguments to the end to match the parameter
     * order of showDialogWithButtons.
     */
    open fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonText: CharSequence?,
        negativeButtonText: CharSequence?,
        neutralButtonText: CharSequence?,
        cancelable: Boolean,
        onPositiveButtonClick: (() -> Unit)?,
        onNegativeButtonClick: (() -> Unit)?,
        onNeutralButtonClick: (() -> Unit)?,
        colorPositiveButton: Int?,
        colorNegativeButton: Int?,
        colorNeutralButton: Int?
    ) {
        activity.showDialogWithButtons(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            cancelable,
            onPositiveButtonClick,
            onNegativeButtonClick,
            colorPositiveButton,
            colorNegativeButton,
            neutralButtonText,
            onNeutralButtonClick,
            colorNeutralButton
        )
    }
}

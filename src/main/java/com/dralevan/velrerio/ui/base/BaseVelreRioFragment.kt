package com.dralevan.velrerio.ui.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import app.assets.NavigationHelper
import app.errors.ErrorModel
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.repository2.getComponentFromFragment
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.velrerio.R
import ui.errors.CoroutineScreen

/**
 * Base class for Fragments that take their savings account from a parent
 * [BaseVelreRioActivity]. Fragments hosted elsewhere must override
 * [savingsAccountArg].
 */
abstract class BaseVelreRioFragment : BaseFragment, CoroutineScreen {
    constructor() : super()
    constructor(@LayoutRes rootLayoutId: Int) : super(rootLayoutId)

    abstract fun setupComponentForFragment(component: VelreRioComponent)

    /** The component this fragment was set up from. */
    private var component: VelreRioComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; with the default account lookup this throws unless the host
        // activity supplies the account.
        component = getComponentFromFragment(savingsAccountArg).also { setupComponent(it) }
    }

    /**
     * A fragment back from the back stack makes its view again: the component it was set up from
     * was released if it was the last one started when it stopped, so it is set up from the
     * account's component as it is now.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = getComponentFromFragment(savingsAccountArg)
        if (current !== component) {
            component = current
            setupComponent(current)
        }
    }

    open fun setupComponent(component: VelreRioComponent) {
        setupComponentForFragment(component)
    }

    open val savingsAccountArg: SavingsAccount
        get() {
            val parent = requireActivity()
            return when {
                // Delegates to the host activity, so the account comes from the activity's intent
                // extras, not the fragment's arguments.
                parent is BaseVelreRioActivity -> parent.getSavingsAccount()
                else -> {
                    throw IllegalStateException("Fragments not inflated via BaseVelreRioActivity must override savingsAccountArg getter")
                }
            }
        }

    private var currentDialog: ProgressDialog? = null

    override fun showProgressDialog() {
        // A detached fragment has no context, so the call silently does nothing.
        val ctx = context ?: return

        // Only one dialog is kept; repeated calls while one is showing do not stack dialogs.
        if (currentDialog === null) {
            val dialog = ProgressDialog(ctx)
            // Not cancelable, so the user cannot dismiss it; hideProgressDialog must be called to
            // remove it.
            dialog.setCancelable(false)
            dialog.setMessage(getString(R.string.activity_progress_loading))
            dialog.show()
            currentDialog = dialog
        }
    }

    override fun showError(error: ErrorModel, positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {
        showDialog(error.title, error.message, error.positiveButtonText, error.negativeButtonText,
                error.isCancelable, positiveAction, negativeAction, null, null)
    }

    /**
     * Overrides must call super, or currentDialog stays set and later showProgressDialog calls
     * show nothing.
     */
    @CallSuper
    override fun hideProgressDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    override fun showGenericError() {
        NavigationHelper.showDialog(activity, getString(R.string.generic_error_title), getString(R.string.generic_error))
    }

    /**
     * An empty title is returned for every toolkit fragment unless overridden.
     */
    protected override val title: CharSequence
        get() = ""

    /** A two-button confirmation; each button runs its action after the dialog closes. */
    fun showConfirmDialog(title: CharSequence?, message: CharSequence?, positiveButton: CharSequence?, negativeButton: CharSequence?,
                          onPositiveClicked: () -> Unit, onNegativeClicked: () -> Unit) {
        showDialog(title, message, positiveButton, negativeButton, true, onPositiveClicked, onNegativeClicked, null, null)
    }

    open fun showGenericErrorWithAction(action: () -> Unit) {
        NavigationHelper.showDialog(activity, getString(R.string.generic_error_title), getString(R.string.generic_error), dialogAction = action)
    }
}

/*
 * Bottom-sheet dialog that asks the user to confirm deleting an account connection. Its view is
 * inflated through a binding under the AppTheme style. Once the view exists, a component bound to
 * this fragment injects the analytics tracker, and only then are the buttons wired. Delete posts
 * an empty fragment result under REQUEST_CODE_DELETE_INSTITUTION, records a click and dismisses
 * the dialog; cancel only dismisses it.
 */
package zensario.deleteconfirm

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.component.AppComponent
import app.component.DeleteConfirmationModule
import app.eav.inject.provideActivity
import app.tracking2.AnalyticsTracker
import app.ui.common.trackAccountsClick
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zensario.R
import com.dralevan.zensario.dagger.ZensaRioComponentManager
import view.binding.DeleteConfirmationBinding as PhDeleteConfirmationBottomSheetDialogFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class DeleteConfirmationDialogFragment: BottomSheetDialogFragment() {

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * The inflater is cloned with a ContextThemeWrapper so that the layout is inflated with
     * AppTheme attributes.
     */
    private val viewBinding: PhDeleteConfirmationBottomSheetDialogFragmentBinding by viewBinding { fragment ->
        PhDeleteConfirmationBottomSheetDialogFragmentBinding.inflate(fragment.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTitle(" ")
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val module = DeleteConfirmationModule(provideActivity(requireActivity()))
        (ZensaRioComponentManager.getOrCreateBound(this, module) as AppComponent).injectDeleteConfirmation(this)
        // Runs after injection because the delete listener reads siteCatalyst, which is lateinit
        // and unset until the component injects it.
        setupDeleteButton()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        viewBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupDeleteButton() {
        viewBinding.deleteButton.setOnClickListener {
            // The listener registered for this key receives an empty Bundle. The result is set
            // before the click is tracked and before the dialog is dismissed.
            setFragmentResult("REQUEST_CODE_DELETE_INSTITUTION", Bundle.EMPTY)
            siteCatalyst.trackAccountsClick(clickName = "Delete Account Connection")
            dismiss()
        }
    }

    companion object {
        // Simple name of the companion object's class.
        val logTag: String = javaClass.simpleName

        fun newInstance(): DeleteConfirmationDialogFragment {
            return DeleteConfirmationDialogFragment()
        }
    }
}

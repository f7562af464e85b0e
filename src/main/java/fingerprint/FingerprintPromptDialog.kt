package fingerprint

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dralevan.lib_transmit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ts.mobile.sdk.FingerprintPromptControllerListener
import app.account.support.Logger
import journey.json.LoginManager

/**
 * When the Transmit SDK needs the user to use their fingerprint, this provides the
 * presentation layer, and a mechanism for the fingerprint cancellation to get to
 * the SDK.
 */
class FingerprintPromptDialog : BottomSheetDialogFragment() {
    private var controllerListener: FingerprintPromptControllerListener? = null

    private lateinit var negativeButton: Button

    /**
     * Default handler until setControllerListener swaps it; both paths end in handleCancel, only
     * the log line differs.
     */
    private var clickListener = View.OnClickListener { view ->
        onCancelButtonClick(view)
    }

    private var cancelled = false
    private fun onNegativeButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.debug(TAG, "negativeButton Clicked")
        handleCancel()
    }

    private fun onCancelButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Logger.debug(TAG, "cancelButton Clicked")
        handleCancel()
    }

    /**
     * Sets cancelled before notifying, so a dismiss triggered by these calls does not post a
     * loading response.
     */
    private fun handleCancel() {
        Logger.debug(TAG, "onPromptCancelled")
        cancelled = true
        LoginManager.postUIPrompt("FINGERPRINT_PROMPT_CANCEL", TAG)
        controllerListener?.onCancel()
    }

    /**
     * Allow the creator to see events happening in this Dialog. We can use clicks on
     * the Dialog to trigger and update the state of the SDK controller.
     * @param controllerListener, the listener from the SDK controller managing the state of all this.
     * For example, when the user clicks Cancel, we call controllerListener.onCancel()
     */
    fun setControllerListener(controllerListener: FingerprintPromptControllerListener) {
        // Posts the show prompt on every call; the new click handler only takes effect if set
        // before onCreateView attaches it.
        LoginManager.postUIPrompt("FINGERPRINT_PROMPT_SHOW", TAG)
        this.controllerListener = controllerListener
        this.clickListener = View.OnClickListener { view ->
            onNegativeButtonClick(view)
        }
    }

    /**
     * Whether this Dialog has been cancelled.
     */
    fun isCancelled() = cancelled

    /**
     * Dismisses the dialog, posting a loading response unless it was cancelled.
     */
    override fun dismiss() {
        Logger.debug(TAG, "dismiss()")
        // A non-cancelled dismiss means the prompt closed without user cancellation, so the login
        // flow is told it is loading.
        if (!cancelled) {
            LoginManager.postResponse("loading")
        }
        super.dismiss()
    }

    /**
     * In case we are cancelled from somewhere else, take this as the scenario.
     */
    override fun onCancel(dialog: DialogInterface) {
        Logger.debug(TAG, "onCancel()")
        // Back press or an outside tap arrives here, and is reported to the SDK the same way as
        // the Cancel button.
        handleCancel()
        super.onCancel(dialog)
    }

    /**
     * Create the UI elements and click listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(TAG, "onCreateView()")
        val v = inflater.inflate(R.layout.fragment_fingerprint_input_prompt, container, false)
        negativeButton = v.findViewById(R.id.biometricsPromptCancelButton)
        negativeButton.setOnClickListener(clickListener)
        return v
    }

    override fun onDestroy() {
        Logger.debug(TAG, "onDestroy()")
        // Dropped so that no later cancel reaches an SDK controller that outlived this dialog.
        controllerListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each time the dialog returns to the foreground the cancelled flag starts clear, so a
        // later dismiss posts loading again.
        cancelled = false
    }

    @Suppress("EmptyFunctionBlock")
    fun setLoadingState(loading: Boolean) {
        // nothing for us to do in here.
    }

    companion object {
        val TAG = FingerprintPromptDialog::class.java.simpleName
    }

}

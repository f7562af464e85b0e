/*
 * Implements the SDK's fingerprint prompt controller. It keeps the title, text, error and shown
 * state in a FingerprintPromptData and forwards show, hide and the listener to a dialog held
 * through a weak reference. Each dialog call goes through get(), so it is skipped when the
 * reference is null or the dialog has been collected.
 */
package app.auth.session

import app.account.support.Logger
import com.ts.mobile.sdk.FingerprintPromptController
import com.ts.mobile.sdk.FingerprintPromptControllerListener
import fingerprint.FingerprintPromptDialog
import fingerprint.model.FingerprintPromptData
import java.lang.ref.WeakReference
import journey.json.LoginManager

class FingerprintPromptController2(private val promptFragmentRef: WeakReference<FingerprintPromptDialog>?): FingerprintPromptController {
    private var promptState = FingerprintPromptData()
    private var listener: FingerprintPromptControllerListener? = null

    override fun setPrompt(prompt: String, isError: Boolean) {
        Logger.debug(TAG, "setPrompt() prompt: $prompt, Error: $isError")
        promptState.setPromptText(prompt)
        promptState.setError(isError)
    }

    override fun setTitle(title: String) {
        promptState.setTitle(title)
    }

    override fun show() {
        Logger.debug(TAG, "Prompt show() - FingerprintInputPromptFragment: $promptFragmentRef")

        promptState.setShown(true)
        promptFragmentRef?.get()?.setLoadingState(true)
    }

    override fun hide() {
        Logger.debug(TAG, "Prompt hide()")
        // Need to always send the hide prompt, but not when the cancel button is pressed
        if (promptFragmentRef?.get()?.isCancelled() == false) {
            LoginManager.postUIPrompt("FINGERPRINT_PROMPT_HIDE", "")
        }
        promptFragmentRef?.get()?.dismiss()
        promptState.setShown(false)
    }

    override fun shouldReportOsLockAsSpecificError(): Boolean {
        Logger.debug(TAG, "shouldReportOsLockAsSpecificError()")
        return true
    }

    override fun setListener(listener: FingerprintPromptControllerListener) {
        Logger.debug(TAG, "setListener(): $listener")
        // The listener goes to the dialog and is also kept in this controller.
        promptFragmentRef?.get()?.setControllerListener(listener)
        this.listener = listener
    }

    companion object FingerprintControllerCompanion {
        private val TAG = FingerprintPromptController2::class.java.simpleName
    }
}

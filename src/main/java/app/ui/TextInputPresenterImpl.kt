/*
 * Holds the validation and OK-button rules for the text dialog. showMessage clears the field error
 * and refreshes OK for the typed text, and dismiss does the same for the original text. showError
 * either passes valid text to setSubtitle or shows the bucket-name validation message through
 * setTitle2.
 */
package app.ui

import android.content.res.Resources
import com.dralevan.velrerio.R
import java.util.regex.Pattern

class TextInputPresenterImpl(
    private val view: ScreenView,
    private val resources: Resources,
    private val originalText: String,
    private val textRegex: String,
    private val allowBlank: Boolean
    ): ScreenActions {

    override fun dismiss() {
        updateConfirmState(originalText)
    }

    override fun showError(value: String) {
        if (isValid(value, textRegex)) {
            view.setSubtitle(value)
        } else {
            view.setTitle2(resources.getString(R.string.bucket_name_validation))
        }
    }

    override fun showMessage(value: String) {
        view.setTitle2("")
        updateConfirmState(value)
    }

    fun updateConfirmState(textInput: String) {
        if (allowBlank) {
            view.setLoading(true)
        } else {
            view.setLoading(!textInput.isBlank())
        }
    }

    // Accepts empty text or text in which the regex finds no match
    fun isValid(s: String?, regex: String): Boolean {
        // Example: with regex "[0-9]", "ab" is valid and "a1" is not.
        return (s == null || s.isEmpty()) || !Pattern.compile(regex).matcher(s).find()
    }
}

/*
 * Declares how TextInputDialog is injected, and a factory that uses Resources to build a
 * TextInputPresenterImpl from the view, the original text, the regex and the blank flag.
 */
package app.ui

import android.content.res.Resources

interface TextInputComponent {

    fun inject(dialog: TextInputDialog)

    class PresenterFactory(
        private val view: ScreenView,
        private val originalText: String,
        private val textRegex: String,
        private val allowBlank: Boolean
    ) {
        fun create(resources: Resources): ScreenActions =
            TextInputPresenterImpl(
                view,
                resources,
                originalText,
                textRegex,
                allowBlank
            )
    }
}

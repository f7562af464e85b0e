package survey.model

import com.brabelia.mobilesdk.ui.OpenTextAppearance

/**
 * A open-text question item; besides the common question fields it carries how the page shows it.
 * Gson fills [appearance] from the item JSON (no dedicated short key is known, so the field name
 * is read); without one it keeps the default the page also uses.
 */
class OpenTextQuestion : SurveyQuestion() {
    var appearance: OpenTextAppearance = OpenTextAppearance.TEXT_FIELD
        private set
}

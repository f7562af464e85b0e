package survey.model

import com.brabelia.mobilesdk.ui.SingleAppearance

/**
 * A single-choice question item; besides the common question fields it carries how the page shows it.
 * Gson fills [appearance] from the item JSON (no dedicated short key is known, so the field name
 * is read); without one it keeps the default the page also uses.
 */
class SingleChoiceQuestion : SurveyQuestion() {
    var appearance: SingleAppearance = SingleAppearance.RADIO_BUTTON
        private set
}

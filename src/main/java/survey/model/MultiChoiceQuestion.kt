package survey.model

import com.brabelia.mobilesdk.ui.MultiAppearance

/**
 * A multiple-choice question item; besides the common question fields it carries how the page shows it.
 * Gson fills [appearance] from the item JSON (no dedicated short key is known, so the field name
 * is read); without one it keeps the default the page also uses.
 */
class MultiChoiceQuestion : SurveyQuestion() {
    var appearance: MultiAppearance = MultiAppearance.CHECK_BOXES
        private set
}

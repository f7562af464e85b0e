/*
 * Gathers validation errors grouped by question id, keeping questions in the order they first
 * failed and each question's errors in the order added.
 */
package survey.core

class ErrorCollector : EngineComponent() {
    private val errorsByQuestion: MutableMap<String, ArrayList<SurveyError>> = LinkedHashMap()

    fun clear() {
        errorsByQuestion.clear()
    }

    fun addError(questionId: String, error: SurveyError) {
        val questionErrors = errorsByQuestion[questionId]
        if (questionErrors != null) {
            questionErrors.add(error)
        } else {
            errorsByQuestion[questionId] = arrayListOf(error)
        }
    }

    /**
     * Returns the live backing map rather than a copy, so a later clear or addError shows through
     * it.
     */
    val errors: Map<String, List<SurveyError>>
        get() = errorsByQuestion

    val hasErrors: Boolean
        get() = errorsByQuestion.isNotEmpty()
}

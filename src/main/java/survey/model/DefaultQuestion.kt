package survey.model

/**
 * A question item of a known type that has no dedicated item class; it is read with the common
 * question fields only.
 */
class DefaultQuestion : SurveyQuestion()

package survey.error

/**
 * A failure of the survey engine while it runs a survey, e.g. while building a page.
 */
class EngineException(message: String) : Exception(message)

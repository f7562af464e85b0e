package surveyevents

/**
 * Asks the survey engine to run its states from state [code]: the state a submitted page
 * continues with, or an ExitCode value such as INTERVIEW_START or INTERNAL_ERROR.
 */
class EngineEvent(val code: Int)

package survey.core

/**
 * Outcome of one response check: whether the value passed unchanged, and otherwise the value to
 * store instead (null stores nothing).
 */
data class CheckResult(val passed: Boolean, val value: String?)

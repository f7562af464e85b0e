package app.enroll.token

import app.enroll.model.Token

/**
 * Wraps a token, passing the fixed value 1 to EnrollmentItem alongside it.
 */
data class TokenReadyForEnroll(override val token: Token) : EnrollmentItem(token, 1)

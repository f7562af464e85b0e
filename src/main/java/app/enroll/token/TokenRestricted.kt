package app.enroll.token

import app.enroll.model.Token

/**
 * Wraps a token, passing the fixed value 5 to EnrollmentItem alongside it.
 */
data class TokenRestricted(override val token: Token) : EnrollmentItem(token, 5)

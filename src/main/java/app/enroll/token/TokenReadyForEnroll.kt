/*
 * Wraps a Token as an EnrollmentItem, passing 1 as the second argument.
 */
package app.enroll.token

import app.enroll.model.Token

data class TokenReadyForEnroll(private val item: Token) : EnrollmentItem(item, 1)

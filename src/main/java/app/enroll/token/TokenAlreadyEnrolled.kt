/*
 * Enrollment row for a token already enrolled; uses view type 3.
 */
package app.enroll.token

import app.enroll.model.Token

data class TokenAlreadyEnrolled(private val item: Token) : EnrollmentItem(item, 3)

package app.enroll.token

import app.enroll.model.Token

/**
 * Uses view type 3, which the adapter maps to AlreadyEnrolledViewHolder.
 */
data class TokenAlreadyEnrolled(override val token: Token) :
    EnrollmentItem(viewType = 3, token = token)

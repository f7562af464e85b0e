/*
 * Wraps a token for IneligibleViewHolder, which onCreateViewHolder builds for view type 6.
 */
package app.profile.token

import app.enroll.model.Token

data class ProfileTokenIneligible(val token: Token) : ProfileItem(6)

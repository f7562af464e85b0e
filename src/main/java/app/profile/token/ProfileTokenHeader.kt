/*
 * Carries section header text that HeaderViewHolder shows for view type 0.
 */
package app.profile.token

data class ProfileTokenHeader(val value: String) : ProfileItem(0)

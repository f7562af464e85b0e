/*
 * Carries footer text; FooterViewHolder, view type 4, hides the text when it is empty.
 */
package app.profile.token

data class ProfileTokenEnrolledFooter(val value: String) : ProfileItem(4)

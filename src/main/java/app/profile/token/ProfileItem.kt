package app.profile.token

/**
 * One row of the profile token list; viewType picks the view holder that shows it.
 */
abstract class ProfileItem(val viewType: Int)

/*
 * Groups three optional string resource ids for landing texts; null means none is given.
 */
package app.landing

import androidx.annotation.StringRes

data class ZensaRioLandingFragmentTextContent(
    @StringRes val boosterSectionHeaderText: Int? = null,
    @StringRes val boosterSectionDescriptionText: Int? = null,
    @StringRes val noShowInstitutionText: Int? = null
)

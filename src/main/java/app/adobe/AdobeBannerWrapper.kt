/*
 * Wraps a single TeaserModel reference that may be null.
 */
package app.adobe

import app.insights.teaser.TeaserModel

data class AdobeBannerWrapper(val adobeBanner: TeaserModel?)

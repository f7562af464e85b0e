package app.banners

/**
 * The banner teaser's data (from Adobe Target, or made locally for a notice) is the teaser model
 * teasers.BannerData; Kotlin callers also name it app.adobe.AdobeBanner.
 */
typealias BannerData = teasers.BannerData

package app.adobe

/** The banner teaser; the class is app.banners.BannerData. */
typealias AdobeBanner = app.banners.BannerData

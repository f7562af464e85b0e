package app.banners

/**
 * A teaser's or banner's call to action: the offer's id, whether it is live, the link that it
 * opens and the label shown on it (written from its callers).
 */
data class OfferDetails(
    val id: String?,
    val isSuccess: Boolean,
    val url: String?,
    val label: String?,
)

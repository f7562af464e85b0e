package faqdata

/** One FAQ entry: its question (title) and answer (content), read by Gson from the FAQ resources. */
data class FaqItem(
    val title: String? = null,
    val content: String? = null,
)

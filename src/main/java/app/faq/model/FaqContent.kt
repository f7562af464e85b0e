package app.faq.model

import faqdata.FaqItem

/** The invest order FAQ as read from res/raw/invest_faq_orders.json: one titled list of items per section. */
data class FaqContent(
    val orderType: FaqSection,
    val orderDuration: FaqSection
) {
    data class FaqSection(val title: String, val body: MutableList<FaqItem>)
}

package app.faq

import faqdata.FaqItem

/** Shows one FAQ section: its title and its questions. */
interface FaqView {
    fun showFaqs(title: String?, listFaqData: MutableList<FaqItem>)
}

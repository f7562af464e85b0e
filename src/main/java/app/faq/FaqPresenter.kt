/*
 * Reads the orders FAQ raw resource into a FaqContent and passes the title and body of the section
 * picked by the type to the view.
 */
package app.faq

import com.dralevan.MobileBanking.R
import app.faq.category.FaqType
import app.faq.model.FaqContent
import app.invest.quotes.BaseQuotesPresenter

class FaqPresenter(private var view: FaqView) {

    private val interactor = BaseQuotesPresenter()

    fun showFaq(type: FaqType?) {
        // Any other type, including null, shows nothing, and each handled type rereads the
        // resource on every call.
        when (type) {
            FaqType.ORDER_TYPE -> {
                val faqContent = interactor.readResource(R.raw.invest_faq_orders, FaqContent::class.java)
                view.showFaqs(faqContent.orderType.title, faqContent.orderType.body)
            }
            FaqType.ORDER_DURATION -> {
                val faqContent = interactor.readResource(R.raw.invest_faq_orders, FaqContent::class.java)
                view.showFaqs(faqContent.orderDuration.title, faqContent.orderDuration.body)
            }
            else -> {
            }
        }
    }

}

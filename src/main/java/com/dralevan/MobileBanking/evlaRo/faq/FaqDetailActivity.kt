/*
 * Lists the FAQs of one FAQ type taken from the launching intent. onCreate sets the layout, then
 * asks the presenter for that type. The presenter answers through showFaqs with a title and the
 * items, which are bound to the recycler view through one shared adapter.
 */
package com.dralevan.MobileBanking.evlaRo.faq

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.faq.FaqPresenter
import app.faq.FaqView
import app.invest.faqs.FaqsAdapter
import app.invest.quotes.BaseQuotesPresenter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import faqdata.FaqItem
import app.faq.category.FaqType

class FaqDetailActivity : EvlaRoBaseActivity(), FaqView {

    private var faqType: FaqType?=FaqType.ORDER_TYPE

    init {
        BaseQuotesPresenter()
    }

    private var adapter: FaqsAdapter = FaqsAdapter()
    /**
     * Built with this activity as its view before onCreate runs; showFaqs looks up views, so
     * showFaq must wait until after setContentView.
     */
    private val presenter3: FaqPresenter = FaqPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_faq_detail)
        // Without extras the FAQ type is cleared
        val faqTypeInput: FaqType? = intent?.getExtras()?.getSerializable(EXTRA_FAQ_TYPE) as? FaqType
        // The as? cast also clears the type when the extra is not a FaqType.
        faqType = faqTypeInput
        loadFaqData()

    }

    private fun loadFaqData() {
        presenter3.showFaq(faqType)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.clear()
    }

    override fun showFaqs(title: String?, listFaqData: MutableList<FaqItem>) {
        setTitle(title)

        findViewById<RecyclerView>(R.id.recyclerview_faqs).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview_faqs).layoutManager = LinearLayoutManager(this)

        adapter.setFaqs(listFaqData)
        adapter.notifyDataSetChanged()
    }
    companion object {

        private const val EXTRA_FAQ_TYPE = "FAQ_TYPE"

    }
}

/*
 * Displays a quote's profile as four RecyclerView sections (fundamental, dividend, technical,
 * other), each backed by its own QuoteProfileAdapter. The quote arrives through the fragment
 * arguments at creation and can be replaced through setQuote, which records an analytics page view
 * and asks the QuotesDataController for the profile. The controller reports back through the
 * WatchlistListener callbacks, and only onItemUpdated acts on them: it builds rows for each
 * section from the returned QuoteDetailBuilder, then tells the host activity the content is
 * loaded. The lists and the controller are created in onViewCreated, so setQuote and the callbacks
 * depend on the view having been created first.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.callback3.WatchlistListener
import app.invest.quotes.QuoteLifecycle
import app.quotedetail.OptionChain
import app.quotedetail.PositionItem
import app.quotedetail.Quote2
import app.quotedetail.QuoteDetailBuilder
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.QuoteProfileAdapter
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType
import data.market.QuotesDataController
import analytics.Analytics

class QuoteProfileFragment : EvlaRoBaseFragment(), WatchlistListener {

    /**
     * Quote whose profile is shown. It is read from the arguments in onCreate, replaced by
     * setQuote, and used as the receiver when rows are built in onItemUpdated.
     */
    private lateinit var mCurrentQuote: Quote2

    /**
     * One adapter per profile section, all created in setupLists. onItemUpdated fills them with
     * rows built for section indexes 0 to 3, in this order.
     */
    private lateinit var fundamentalAdapter: QuoteProfileAdapter
    private lateinit var dividendAdapter: QuoteProfileAdapter
    private lateinit var technicalAdapter: QuoteProfileAdapter
    private lateinit var otherAdapter: QuoteProfileAdapter

    /**
     * Binds each of the four section lists to its adapter with vertical dividers, then creates the
     * data controller with this fragment as its listener. It runs from onViewCreated because
     * requireView throws when no view exists yet.
     */
    private fun setupLists() {
        fundamentalAdapter = QuoteProfileAdapter()
        requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_fundamental).apply {
            this.layoutManager = InvestLinearLayoutMgr(this@QuoteProfileFragment.context, false)
            this.addItemDecoration(DividerItemDecoration(this@QuoteProfileFragment.context, DividerItemDecoration.VERTICAL))
            this.adapter = fundamentalAdapter
        }

        dividendAdapter = QuoteProfileAdapter()
        requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_dividend).apply {
            this.layoutManager = InvestLinearLayoutMgr(this@QuoteProfileFragment.context, false)
            this.addItemDecoration(DividerItemDecoration(this@QuoteProfileFragment.context, DividerItemDecoration.VERTICAL))
            this.adapter = dividendAdapter
        }

        technicalAdapter = QuoteProfileAdapter()
        requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_technical).apply {
            this.layoutManager = InvestLinearLayoutMgr(this@QuoteProfileFragment.context, false)
            this.addItemDecoration(DividerItemDecoration(this@QuoteProfileFragment.context, DividerItemDecoration.VERTICAL))
            this.adapter = technicalAdapter
        }

        otherAdapter = QuoteProfileAdapter()
        requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_other).apply {
            this.layoutManager = InvestLinearLayoutMgr(this@QuoteProfileFragment.context, false)
            this.addItemDecoration(DividerItemDecoration(this@QuoteProfileFragment.context, DividerItemDecoration.VERTICAL))
            this.adapter = otherAdapter
        }

        // The controller is created after the adapters, so profile callbacks that reach
        // onItemUpdated find them initialized. setQuote calls fetchProfile on this controller.
        subscriptions = QuotesDataController(context, this)
    }

    /**
     * Sends a page-state event for the profile screen, with the quote's ticker symbol attached
     * under the analytics.tickerSymbol key.
     */
    private fun trackQuoteView(quote: Quote2) {

        val dictionary = HashMap<String, Any>()
        dictionary["analytics.tickerSymbol"] = quote.symbol

        // track the page view
        AnalyticsTracker.getInstance().trackPageState("Profile",
            "Invest", "Symbol Details", dictionary)
    }

    /**
     * Shows the given quote and fetches its profile; null is ignored
     */
    fun setQuote(quote: Quote2?) {

        // A null quote leaves the current quote untouched and skips both tracking and fetching. A
        // non-null quote is stored before the fetch, so the profile result is built against it.
        quote?.let {

            this.mCurrentQuote = it
            this.trackQuoteView(it)

            // The profile is requested by the quote's wsodIssue, not its symbol. The result
            // arrives later through onItemUpdated.
            subscriptions.fetchProfile(it.wsodIssue)
        } ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the Quote2 that newInstance stored under CURRENT_QUOTE. The non-null cast throws
        // if it is absent.
        mCurrentQuote = arguments?.getSerializable("CURRENT_QUOTE") as Quote2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_quotes_profile, container, false)

    override fun onResume() {
        super.onResume()
        // Logs the screen by the fragment's class name each time it resumes. This is separate from
        // the per-quote page-state tracking.
        Analytics.logScreen(QuoteProfileFragment::class.java.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLists()
    }

    /**
     * List results are ignored, because this screen reacts only to profile updates.
     */
    override fun onListsLoaded(lists: ArrayList<Quote2>) {
        // not implemented
    }

    /**
     * The section index passed to buildRows chooses the rows: 0 for fundamental, 1 for dividend, 2
     * for technical and 3 for other. The symbol argument is not compared, so rows are always built
     * against mCurrentQuote. The host activity must implement QuoteLifecycle, since it is cast
     * without a check in order to report loaded content.
     */
    override fun onItemUpdated(symbol: String, profile: QuoteDetailBuilder) {
        mCurrentQuote.apply {

            // fill fundamental and dividend lists unless the quote type is IN
            if (issueType != InstrumentType.IN) {
                fundamentalAdapter.setItems(profile.buildRows(this, resources, 0))
                dividendAdapter.setItems(profile.buildRows(this, resources, 1))

                // hide empty lists and their headers
                requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_fundamental).visibility =
                    if (fundamentalAdapter.itemCount > 0) View.VISIBLE else View.GONE
                // Each header shares its list's visibility. For example, 3 fundamental rows show
                // both the list and its header, while 0 rows hides both with GONE, so neither
                // takes up space.
                requireView().findViewById<TextView>(R.id.text_subheader_fundamental).visibility =
                    if (fundamentalAdapter.itemCount > 0) View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.quotes_profile_list_dividend).visibility =
                    if (dividendAdapter.itemCount > 0) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.text_subheader_dividend).visibility =
                    if (dividendAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }

            // Technical and other sections are filled for every issue type, and their visibility
            // is not changed here.
            technicalAdapter.setItems(profile.buildRows(this, resources, 2))
            otherAdapter.setItems(profile.buildRows(this, resources, 3))

            (activity as QuoteLifecycle).onContentLoaded()
        }
    }

    /**
     * The remaining WatchlistListener callbacks are not used by this screen.
     */
    override fun onPositionListSelected(optionChain: OptionChain) = Unit
    override fun onItemsLoaded(symbol: String, lists: ArrayList<PositionItem>) = Unit
    override fun onItemAdded(symbol: String, quote: Quote2) = Unit
    override fun onItemRemoved(symbol: String, quote: Quote2) = Unit
    override fun onListDeleted(err: String) = Unit

    companion object {

        /**
         * Stores the quote in the arguments under CURRENT_QUOTE, so onCreate can read it back,
         * including when the fragment is recreated from saved state.
         */
        @JvmStatic
        fun newInstance(quote: Quote2?): QuoteProfileFragment {

            val detailsFragment = QuoteProfileFragment()
            val args = Bundle()
            args.putSerializable("CURRENT_QUOTE", quote)
            detailsFragment.arguments = args

            return detailsFragment
        }
    }

}

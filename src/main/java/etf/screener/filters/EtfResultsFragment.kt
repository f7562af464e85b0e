/*
 * Shows ETF screener results for one EtfRequest held by an EtfFilterPresenter, in filter mode or
 * in search mode as chosen by the isSearch argument. onCreate reads the arguments and
 * onViewCreated fetches the first page. The presenter then calls back through the FundSearchView
 * methods, chiefly showFundDetails, to fill the list and headers. Scrolling to the very bottom
 * asks for the next page, and the loading flag blocks repeat requests until results arrive. Filter
 * chips, the search box and the sort and filter rows all act on the presenter's request, while the
 * hosting ETFScreenerActivity opens the other screens.
 */
package etf.screener.filters

import app.assets.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.etf.EtfResultsAdapter
import app.etf.SymbolClickListener
import app.etf2.EtfFilterPresenter
import app.etf2.FundSearchView
import app.quotedetail.Quote2
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import etf.EtfRequest
import etf.EtfResponse
import etf.PredefinedFilter

class EtfResultsFragment : EvlaRoBaseFragment(), FundSearchView {

    /**
     * Assigned in onCreate, which runs before setupResultsList attaches the adapter, so the
     * adapter's symbol-click callback below finds it set.
     */
    private lateinit var presenter: EtfFilterPresenter
    private val adapter = EtfResultsAdapter(object : SymbolClickListener {
        override fun onSymbolClick(symbol: String) {
            presenter.lookupSymbol(symbol)
        }
    })
    /**
     * Fixed in onCreate from the isSearch argument; it decides whether the search menu exists and
     * whether the view starts in the empty-search state.
     */
    private var searchMode = false

    /**
     * Set by showProgressBar and cleared by showFundDetails; while true, reaching the bottom of
     * the list does not request another page.
     */
    private var loading = false

    fun getRequest(): EtfRequest {
        return presenter.getRequest()
    }

    /**
     * Replaces the presenter's request; valid only after onCreate, since presenter is lateinit
     * until then.
     */
    fun setRequest(request: EtfRequest) {
        presenter.setRequest(request)
    }

    companion object Factory {
        /**
         * Packs the arguments that onCreate and onViewCreated read back; a null request falls back
         * to EtfRequest(10) in onCreate, and the predefined key is written only when a filter is
         * given.
         */
        fun newInstance(
            request: EtfRequest?,
            predefined: PredefinedFilter?,
            isSearch: Boolean
        ): EtfResultsFragment {
            val args = Bundle()
            args.putParcelable("request", request)
            if (predefined != null) {
                args.putParcelable("predefined", predefined)
            }
            args.putBoolean("isSearch", isSearch)
            val fragment = EtfResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchMode = arguments?.getBoolean("isSearch") ?: false
        // Menu callbacks are enabled only in search mode, so onCreateOptionsMenu and its
        // SearchView exist only then.
        setHasOptionsMenu(searchMode)
        presenter = EtfFilterPresenter(this)
        presenter.setRequest(arguments?.getParcelable("request") ?: EtfRequest(10))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_etf_screener, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        // Opened and full-width at once; the stored query is restored, and focus is dropped when
        // that query is non-empty so the field is not focused over existing results.
        searchView.isIconified = false
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.queryHint = getString(R.string.etf_screener_search_hint)
        searchView.setQuery(presenter.getRequest().query, false)
        if (!searchView.query.isNullOrEmpty()) {
            searchView.clearFocus()
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Empty submits are ignored; a non-empty query goes to presenter.applySortOption,
                // then focus and keyboard are cleared. Returning false leaves SearchView free to
                // run its default submit action.
                if (!query.isNullOrEmpty()) {
                    presenter.applySortOption(query)
                    searchView.clearFocus()
                    activity.hideKeyboard(view)
                }
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.invest_etf_screener_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ETFScreenerActivity).onResultsScreenShown()
        // A predefined filter replaces the filter row with a header showing the filter's own title
        // and description.
        val predefined = arguments?.getParcelable("predefined") as PredefinedFilter?
        if (predefined != null) {
            showPredefinedHeader(predefined)
        }
        // Search mode starts with only the empty-search message; showFundDetails reveals the list
        // and sort row once results for a keyword arrive.
        if (searchMode) {
            showEmptySearchState()
        }
        // Both rows hand the presenter's current request to the activity, so chips removed here
        // carry over to the next screen.
        requireView().findViewById<ConstraintLayout>(R.id.etf_results_filters_container).setOnClickListener {
            (activity as ETFScreenerActivity).applyFilterRequest(presenter.getRequest())
        }
        requireView().findViewById<ConstraintLayout>(R.id.etf_results_sort_container).setOnClickListener {
            activity.hideKeyboard(it)
            (activity as ETFScreenerActivity).showDetailsFragment(presenter.getRequest())
        }
        requireView().findViewById<TextView>(R.id.etf_results_sort_description).text = presenter.getSortOption()
        presenter.fetchResults(true)
        addFilterChips()
        setupResultsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter work is cancelled with the view, since the callbacks below reach
        // widgets through requireView(), which throws once the view is destroyed.
        presenter.cancelRequests()
    }

    private fun addFilterChips() {
        // Each params entry maps to a list of labels, and flatten makes one chip per label; e.g.
        // params {a: [x, y], b: [z]} yields chips x, y, z, after a Pays Dividend chip when that
        // flag is set. The group is hidden only when there are no labels and paysDividend is
        // false.
        val filters = presenter.getRequest().filters.params.values.flatten()
        if (filters.isEmpty() && !presenter.getRequest().filters.paysDividend) {
            requireView().findViewById<ChipGroup>(R.id.etf_results_filters_chipgroup).visibility = View.GONE
        }
        if (presenter.getRequest().filters.paysDividend) {
            addFilterChip("Pays Dividend")
        }
        filters.map { addFilterChip(it) }
    }

    private fun showPredefinedHeader(predefined: PredefinedFilter?) {
        requireView().findViewById<LinearLayout>(R.id.etf_results_header_container).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.etf_results_filters_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.etf_results_header_title).text = predefined?.title
        requireView().findViewById<TextView>(R.id.etf_results_header_description).text = predefined?.description
    }

    /**
     * Hides everything but the empty-search text; used until the first keyword results come back.
     */
    private fun showEmptySearchState() {
        requireView().findViewById<TextView>(R.id.etf_results_empty_search).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.etf_results_filters_container).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.etf_results_sort_container).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).visibility = View.GONE
    }

    private fun setupResultsList() {
        requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).adapter = adapter
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, which the
        // bottom check below depends on.
        requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).isNestedScrollingEnabled = false
        // Loads the next page once the list is scrolled to the very bottom
        requireView().findViewById<NestedScrollView>(R.id.etf_results_container).setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                // Fires only when scrollY equals the largest possible offset, child height minus
                // viewport height: a 2400 px child in an 1800 px viewport triggers at exactly 600.
                // A page is requested only if the presenter reports more items past the adapter's
                // current count and no load is in flight.
                if (presenter.hasMoreAt(adapter.itemCount) && !loading) {
                    presenter.loadNextPage()
                }
            }
        }
    }

    override fun showProgressBar() {
        loading = true
        (activity as ETFScreenerActivity).showProgressBar2()
    }

    override fun hideProgressBar() {
        (activity as ETFScreenerActivity).hideProgressBar2()
    }

    override fun showFilters(contextData: HashMap<String, Any>) {
        AnalyticsTracker.getInstance().trackPageState("ETF Results", "Invest", "ETF Screener", contextData)
    }

    override fun showResults(quote: Quote2) {
        (activity as ETFScreenerActivity).openQuoteDetails(quote)
    }

    /**
     * Handles each delivered page. A non-empty headerDescription is treated as a search keyword,
     * which switches on the search layout. headerTitle, parsed as the result count, then picks
     * between the list and the no-results text: "25" shows the list, while "0" or null shows
     * no-results. The title, adapter update and progress hiding run on every call.
     */
    override fun showFundDetails(etfResponse: EtfResponse, headerTitle: String?, power: Boolean, headerDescription: String?) {
        loading = false
        var noSearch = headerDescription.isNullOrEmpty()
        if (!noSearch) {
            requireView().findViewById<TextView>(R.id.etf_results_empty_search).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.etf_results_sort_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.etf_results_filters_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.etf_results_header_title).text = getString(
                R.string.etf_screener_results_etfs_title,
                headerTitle
            )
            requireView().findViewById<TextView>(R.id.etf_results_header_description).text = getString(R.string.etf_screener_results_header_search_keyword, headerDescription)
            val results = headerTitle?.toInt() ?: 0
            if (results > 0) {
                // The view jumps back to the top only when power is false, the same flag the
                // adapter receives along with the new results.
                if (!power) {
                    requireView().findViewById<NestedScrollView>(R.id.etf_results_container).scrollTo(0, 0)
                }
                requireView().findViewById<TextView>(R.id.etf_results_no_results_title).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.etf_results_header_container).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.etf_results_no_results_title).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.etf_results_header_container).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.etf_results_recyclerview).visibility = View.GONE
            }
        }
        activity?.title = getString(R.string.etf_screener_results_etfs_title, headerTitle)
        adapter.updateResults(etfResponse.results ?: listOf(), power)
        requireView().findViewById<NestedScrollView>(R.id.etf_results_container).visibility = View.VISIBLE
        hideProgressBar()
    }

    /**
     * Inflated against the chip group to get its layout params but not attached, then added
     * explicitly. Closing a chip removes it from the group and passes only its text to
     * presenter.removeFilter.
     */
    fun addFilterChip(chipText: String) {
        val inflater = layoutInflater
        val chip = inflater.inflate(
            R.layout.invest_chip,
            requireView().findViewById<ViewGroup>(R.id.etf_results_filters_chipgroup),
            false
        ) as Chip
        chip.text = chipText
        chip.setOnCloseIconClickListener {
            requireView().findViewById<ChipGroup>(R.id.etf_results_filters_chipgroup).removeView(chip)
            presenter.removeFilter(chip.text.toString())
        }
        requireView().findViewById<ChipGroup>(R.id.etf_results_filters_chipgroup).addView(chip)
    }
}

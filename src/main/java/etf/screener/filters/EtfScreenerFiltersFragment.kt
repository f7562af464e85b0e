/*
 * Runs the ETF screener's filter landing screen, with a horizontal list of predefined screens, a
 * vertical list of criteria, a clear-all control and a button that opens the results. The fragment
 * builds a FilterScreenerPresenter in onCreate and acts as its PortfolioListView, so the presenter
 * drives the screen through refresh, showDetails, showHoldings and setRefreshing. User choices
 * flow out through the two adapters' listeners and the buttons, either to the presenter or to the
 * host, which every cast here assumes is an ETFScreenerActivity. The isFirstLoad flag ties setup
 * and the first showHoldings together, so the filter container appears and the criteria are filled
 * once.
 */
package etf.screener.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.etf.EtfFilterAdapter
import app.etf.FilterCriteriaListener
import app.etf.PredefinedScreenListener
import app.etf.PredefinedScreensAdapter
import app.etf2.FilterScreenerPresenter
import app.etf2.PortfolioListView
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity
import etf.CriteriaItem
import etf.EtfRequest
import etf.FilterCriteria
import etf.PredefinedFilter

class EtfScreenerFiltersFragment : EvlaRoBaseFragment(), PortfolioListView {

    private lateinit var presenter: FilterScreenerPresenter
    /**
     * True until the first showHoldings call. While it is true, setupViews hides the filter
     * container. Once it is false, later showHoldings calls leave the criteria list as it is, and
     * a recreated view is no longer hidden on setup.
     */
    private var isFirstLoad = true

    /**
     * A tap on a predefined screen asks the presenter to build a request for it. The request and
     * the screen itself both go to the activity's results screen.
     */
    private val predefinedAdapter = PredefinedScreensAdapter(object : PredefinedScreenListener {
        override fun onPredefinedSelected(predefined: PredefinedFilter) {
            (activity as ETFScreenerActivity).showResultsFragment(presenter.buildPredefinedRequest(predefined), predefined)
        }
    })

    /**
     * Selecting a criterion passes it and its currently selected labels to the activity, which
     * opens the picker for that criterion. Switching a toggle only updates the presenter.
     */
    private val criteriaAdapter = EtfFilterAdapter(object : FilterCriteriaListener {
        override fun onCriteriaSelected(
            criteria: CriteriaItem,
            currentSelected: List<String>
        ) {
            (activity as ETFScreenerActivity).openFilterCriteria(
                criteria,
                currentSelected
            )
        }

        override fun onCriteriaToggled(isToggled: Boolean) {
            presenter.setFilterToggle(isToggled)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The presenter is created here, before any view exists. Both adapter callbacks and
        // onViewCreated read the lateinit field, so it must be set before any of them run.
        presenter = FilterScreenerPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.invest_etf_screener_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.etf_screener_title))
        (activity as ETFScreenerActivity).onFiltersViewCreated()
        AnalyticsTracker.getInstance().trackState(
            "ETF Screener Landing Page", "Invest", "ETF Screener"
        )
        // setupViews runs before loadFilters so the container is hidden and both adapters are
        // attached before any loaded data is shown.
        setupViews()
        presenter.loadFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is cancelled when the view goes away. The view callbacks below use view!!,
        // which throws once the view is null.
        presenter.cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invest_chart_compare, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Any menu item, whatever its id, starts a search. It records a Search action and opens the
     * results with EtfRequest(0) and populate set to true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "ETF Screener Landing Page", "Invest", "ETF Screener", "Search"
        )
        (activity as ETFScreenerActivity).showResultsFragment(EtfRequest(0), populate = true)
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // The filters stay hidden until the first data has been loaded
        if (isFirstLoad) {
            view!!.findViewById<NestedScrollView>(R.id.etf_filters_container).visibility =
                View.GONE
        }
        // The selection state is refreshed before the click listeners and adapters are attached.
        presenter.updateSelectionState()
        view!!.findViewById<TextView>(R.id.etf_filters_criteria_clear_all_button)
            .setOnClickListener { onClearAllClick(it) }
        view!!.findViewById<Button>(R.id.etf_filters_button)
            .setOnClickListener { onSeeEtfsClick(it) }
        view!!.findViewById<RecyclerView>(R.id.etf_filters_predefined_recyclerview).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.etf_filters_predefined_recyclerview).adapter =
            predefinedAdapter
        view!!.findViewById<RecyclerView>(R.id.etf_filters_criteria_recyclerview).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.etf_filters_criteria_recyclerview)
            .addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
        view!!.findViewById<RecyclerView>(R.id.etf_filters_criteria_recyclerview).adapter =
            criteriaAdapter
    }

    /**
     * Shows the activity's progress bar and disables the see-ETFs button. showHoldings enables the
     * button again, based on the count.
     */
    override fun refresh() {
        (activity as ETFScreenerActivity).showProgressBar2()
        view!!.findViewById<Button>(R.id.etf_filters_button).isEnabled = false
    }

    override fun showDetails(filters: FilterCriteria) {
        criteriaAdapter.setFilter(filters)
    }

    /**
     * The predefined screens are replaced on every call that passes a non-null list. A null list
     * keeps the previous screens.
     */
    override fun showHoldings(
        predefined: List<PredefinedFilter>?,
        criteria: List<CriteriaItem>?,
        etfsCount: Int,
    ) {
        // The criteria list is filled only on the first load
        if (isFirstLoad) {
            view!!.findViewById<NestedScrollView>(R.id.etf_filters_container).visibility =
                View.VISIBLE
            criteria?.let {
                criteriaAdapter.setCriteria(it)
            }
            isFirstLoad = false
        }
        predefined?.let {
            predefinedAdapter.setScreens(it)
        }
        view!!.findViewById<LinearLayout>(R.id.etf_filters_button_container).visibility =
            View.VISIBLE
        view!!.findViewById<Button>(R.id.etf_filters_button).text =
            getString(R.string.etf_screener_filters_button_see_etfs, etfsCount.toString())
        // The count both labels and gates the button. For example, 0 shows "0" and disables it,
        // while 12 shows "12" and enables it.
        view!!.findViewById<Button>(R.id.etf_filters_button).isEnabled = etfsCount > 0
        (activity as ETFScreenerActivity).hideProgressBar2()
    }

    /**
     * A true value enables the clear-all control at full opacity. A false value disables it and
     * dims it to half opacity.
     */
    override fun setRefreshing(refreshing: Boolean) {
        view!!.findViewById<TextView>(R.id.etf_filters_criteria_clear_all_button).isEnabled =
            refreshing
        view!!.findViewById<TextView>(R.id.etf_filters_criteria_clear_all_button).alpha =
            if (refreshing) 1f else 0.5f
    }

    fun applyScreenerRequest(request: EtfRequest) {
        presenter.applyRequest(request)
    }

    /**
     * A null key is ignored, so no labels are stored without a criterion to attach them to.
     */
    fun applySelectedLabels(key: String?, selectedLabels: List<String>) {
        key?.let {
            presenter.setSelectedLabels(it, selectedLabels)
        }
    }

    /**
     * The clear-all control is dimmed first. Then the presenter's filters and the adapter's marks
     * are both reset, so the model and the list agree.
     */
    private fun onClearAllClick(view: View) {
        setRefreshing(false)
        presenter.resetFilters()
        criteriaAdapter.resetFilter()
    }

    private fun onSeeEtfsClick(view: View) {
        // The request is copied from the presenter, with its own label map, before the
        // selections are cleared, so it keeps the state before clearSelections.
        val current = presenter.filterRequest
        // Only the labels map is duplicated. Any other object held by criteria is passed along as
        // it is.
        val request = current.copy(criteria = current.criteria.copy(labels = current.criteria.labels.toMutableMap()))
        presenter.clearSelections()

        (activity as ETFScreenerActivity).showResultsFragment(
            request
        )
    }

    companion object {
        /**
         * Takes no arguments, so the fragment starts with no state of its own, and the presenter
         * loads everything later.
         */
        fun newInstance() = EtfScreenerFiltersFragment()
    }
}

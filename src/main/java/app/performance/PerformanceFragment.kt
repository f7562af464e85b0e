/*
 * Hosts the performance screen as the passive view of a presenter. It builds its own subcomponent
 * to get a presenter bound to itself and starts a load once the view exists. The presenter then
 * calls back into showChart and the visibility setters, and the same entry list feeds both the
 * chart and the list below it. Destroying the view clears the presenter's subscriptions.
 */
package app.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account5.ChartEntry
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import kotlinx.android.synthetic.main.stk_fragment_analysis_performance.*
import performance.PerformanceAdapter
import javax.inject.Inject

class PerformanceFragment :
        BaseVelreRioFragment(),
        PerformanceView {

    @Inject
    lateinit var presenter: PerformancePresenterContract
    private lateinit var adapter: PerformanceAdapter

    override val title: CharSequence = ""


    override fun setupComponentForFragment(component: VelreRioComponent) {
        // PresenterModule(this) makes this fragment the presenter's view, and inject must run
        // before onViewCreated uses presenter.
        component.performanceComponent(PerformanceComponent.PresenterModule(this)).inject(fragment = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.stk_fragment_analysis_performance, container, false)

    override fun onDestroyView() {
        // Disposing before super stops pending results from reaching the layout's views after they
        // are torn down.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before loadSummary, because a result that reaches showChart uses the
        // lateinit adapter.
        initView()
        bindEvents()
        presenter.loadSummary()
    }

    private fun initView() {
        adapter = PerformanceAdapter()
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler_view.adapter = adapter
    }

    private fun bindEvents() {
        // Retry repeats loadSummary, which hides the outage view and shows progress again.
        retry.setOnClickListener(::onRetryClick)
    }

    override fun showChart(items: List<ChartEntry>) {
        chart.updatePerformanceData(items)
        adapter.setItems(items)
    }

    override fun setOutageVisible(visible: Boolean) {
        outage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        empty_state.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setContentVisibility(visible: Boolean) {
        content.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onRetryClick(view: View) {
        presenter.loadSummary()
    }

    companion object {

        fun newInstance(): PerformanceFragment = PerformanceFragment()
    }

}

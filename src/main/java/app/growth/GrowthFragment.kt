/*
 * Shows a growth screen and passes user actions to a GrowthPresenter, which drives the screen
 * through the GrowthView methods. Once the view exists, the fragment sets up the list adapter,
 * binds the retry button and the chip group, then calls load. The presenter responds with
 * visibility toggles, chart entries, list rows, a total and one chip per month. Tapping a chip
 * asks the presenter to show that month and sends an analytics event. Presenter work is cleared
 * when the view is destroyed.
 */
package app.growth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.analysis.growth.GrowthChartView
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import account5.ChartEntry
import growth.GrowthDataAdapter
import javax.inject.Inject

class GrowthFragment : BaseVelreRioFragment(), GrowthView {

    /**
     * The base fragment calls this to build the component. PresenterModule(this) makes this
     * fragment the presenter's view, and inject fills the lateinit presenter field, which is first
     * read in onViewCreated.
     */
    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.growthComponent(GrowthComponent.PresenterModule(this)).inject(this)
    }

    companion object {
        fun create(): GrowthFragment {
            return GrowthFragment()
        }
    }

    @Inject
    lateinit var presenter: GrowthPresenter
    private lateinit var adapter: GrowthDataAdapter

    override val title: CharSequence = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stk_fragment_analysis_growth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before load, because the presenter's results reach setAdapterItems,
        // which reads the lateinit adapter.
        initView()
        bindEvents()
        presenter.load()
    }

    override fun onDestroyView() {
        // Clears pending presenter work first, so a late result does not reach the requireView
        // lookups, which would throw once the view is gone.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun setContentVisibility(visible: Boolean) {
        requireView().findViewById<NestedScrollView>(R.id.content).visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Appends one chip per pair in list order, using first as the label and second as the content
     * description, and checks the last chip. The last chip matches the newest summary the
     * presenter has already shown. Existing chips in the group are left in place.
     */
    override fun showChips(items: List<Pair<String, String>>) {
        items.forEachIndexed { index, item ->
            val chip = createChip(item.first, item.second)
            chip.setOnClickListener {
                onChipClicked(index, items, it)
            }
            requireView().findViewById<ChipGroup>(R.id.selectors).addView(chip)

            if (index == items.lastIndex) {
                // Checking a chip in code fires the group's checked listener, which makes this
                // chip non-clickable, but not the click listener, so selectSummary is not called a
                // second time.
                chip.isChecked = true
            }
        }
    }

    override fun setAdapterItems(items: List<ChartEntry>) {
        adapter.items = items
    }

    override fun showChartEntries(entries: List<ChartEntry>) {
        requireView().findViewById<GrowthChartView>(R.id.chart).updateData(entries)
    }

    override fun showTotal(formattedTotal: String) {
        requireView().findViewById<TextView>(R.id.total).text = formattedTotal
        // Screen readers hear the "total" label followed by the value, not the bare amount.
        requireView().findViewById<TextView>(R.id.total).contentDescription = getString(R.string.total) + ". " + formattedTotal
    }

    override fun showEmptyState(visible: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.empty_state).visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun showEmptyData(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.empty_data).visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun showChart(visible: Boolean) {
        requireView().findViewById<GrowthChartView>(R.id.chart).visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun showOutage(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.outage).visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun initView() {
        adapter = GrowthDataAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Draws a vertical divider between list rows.
            addItemDecoration(DividerItemDecoration(this@GrowthFragment.context, DividerItemDecoration.VERTICAL))
            adapter = this@GrowthFragment.adapter
        }
    }

    private fun bindEvents() {
        requireView().findViewById<Button>(R.id.retry).setOnClickListener {
            presenter.load()
        }

        // Only unchecked chips stay clickable, so tapping the selected chip can neither reselect
        // nor uncheck it.
        requireView().findViewById<ChipGroup>(R.id.selectors).setOnCheckedChangeListener { group, _ ->
            group.forEach {
                it.isClickable = group.checkedChipId != it.id
            }
        }
    }

    /**
     * The chip argument is unused; the selected month is identified by its index in items.
     */
    private fun onChipClicked(index: Int, items: List<Pair<String, String>>, @Suppress("UNUSED_PARAMETER") chip: View) {
        presenter.selectSummary(index)
        trackPerformanceBreakdown(index, items.size)
    }

    private fun trackPerformanceBreakdown(index: Int, count: Int) {
        // Gives the month's offset from the newest one. With 6 chips, index 5 gives 0 and is
        // logged as "Current Month", while index 3 gives -2 and is logged as "Current Month -2".
        val result = index - count + 1
        val value = when (result) {
            0 -> "Current Month"
            else -> "Current Month $result"
        }

        AnalyticsTracker.getInstance()
            .trackActionOnPage("Growth", "Savings Toolkit",
                               "Performance Breakdown",
                               value)
    }

    /**
     * Inflates with the chip group as parent only to get layout params; attachToRoot is false and
     * showChips adds the chip itself. A generated id is needed because ChipGroup tracks the
     * checked chip by id, which the checked listener compares against.
     */
    private fun createChip(text: String, contentDescription: String): Chip {
        return (LayoutInflater.from(context)
                .inflate(R.layout.stk_view_chip,
                         view?.findViewById<ViewGroup>(R.id.selectors),
                         false) as Chip)
                .apply {
                    id = View.generateViewId()
                    setText(text)
                    setContentDescription(contentDescription)
                }
    }
}

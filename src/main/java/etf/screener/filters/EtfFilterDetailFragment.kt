/*
 * Shows one screener filter's options as a divider-separated list and sends the user's choices
 * back to the hosting screener activity. newInstance packs the criteria item and the previously
 * selected names into the fragment arguments. onViewCreated reads them back, sets the title,
 * reports a page view, shows a disclosure when one is mapped, and builds the adapter with the
 * prior selections. Pressing save passes the criteria key and the adapter's selected names to the
 * activity. The fragment must be hosted by ETFScreenerActivity, since it casts its activity to
 * that type.
 */
package etf.screener.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity
import etf.CriteriaItem
import app.etf.FilterDetailAdapter
import app.etf2.EtfFilterMapper
import app.tracking2.AnalyticsTracker

class EtfFilterDetailFragment : EvlaRoBaseFragment() {

    companion object{
        /**
         * Shared by every instance; turns a criteria key into a disclosure string resource id.
         */
        private var labelResolver = EtfFilterMapper()
        fun newInstance(filterCriteria: CriteriaItem, selectedCriteria: List<String>): EtfFilterDetailFragment{
            val result = EtfFilterDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("argsFilter", filterCriteria)
            // Selections travel as a string array; onViewCreated turns them back into a mutable
            // list.
            bundle.putStringArray("argsSelected", selectedCriteria.toTypedArray())
            result.arguments = bundle
            return result
        }
    }

    private fun applyFilterSelection(criteriaItem: CriteriaItem, adapter: FilterDetailAdapter, view: View) {
        (activity as ETFScreenerActivity).applyFilterSelection(criteriaItem.key, adapter.getSelectedNames())
    }

    private fun showDisclosureText(resId: Int) {
        // A resource id of zero leaves the disclosure text untouched, so it keeps whatever
        // visibility the layout gives it.
        if (resId != 0) {
            (getView()?.findViewById<TextView>(R.id.etf_filter_detail_disclosure_text) as TextView).text = getString(resId)
            (getView()?.findViewById<TextView>(R.id.etf_filter_detail_disclosure_text) as TextView).visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.invest_etf_screener_filter_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ETFScreenerActivity).onFilterDetailOpened()

        // The list cannot be built without the criteria, so its absence fails fast instead of
        // showing an empty screen.
        val criteriaItem: CriteriaItem = arguments?.getParcelable("argsFilter")
            ?: throw IllegalArgumentException("ARGS_FILTER_CRITERIA not found")
        // With no stored selections, the adapter starts with nothing chosen.
        val selected = arguments?.getStringArray("argsSelected")?.toMutableList() ?: emptyList()

        activity?.title = criteriaItem.title
        // Falls back to a fixed page name when the criteria has no title.
        AnalyticsTracker.getInstance().trackState(criteriaItem.title ?: "ETF Filter Detail", "Invest", "ETF Screener")

        showDisclosureText(labelResolver.getDisclosureStringRes(criteriaItem.key))

        (getView()?.findViewById<RecyclerView>(R.id.etf_filter_detail_recyclerview) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (getView()?.findViewById<RecyclerView>(R.id.etf_filter_detail_recyclerview) as RecyclerView).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        // Criteria with null items produce an empty list rather than a crash.
        val adapter = FilterDetailAdapter(criteriaItem.items ?: emptyList(), selected)
        (getView()?.findViewById<RecyclerView>(R.id.etf_filter_detail_recyclerview) as RecyclerView).adapter = adapter
        (getView()?.findViewById<Button>(R.id.etf_filter_detail_save_button) as Button).setOnClickListener { view ->
            applyFilterSelection(criteriaItem, adapter, view)
        }
    }
}

/*
 * Lets the user pick a sort order for an ETF request and sends the sorted request back to the
 * results screen. onViewCreated builds a SortAdapter from FundSortOptions, preselecting the
 * position kept in the companion. The Apply button stores the chosen position and hands the result
 * of FundSortOptions.applySort to ETFScreenerActivity.showResults. Because the selection lives in
 * the companion, it survives across fragment instances until a request with empty params resets it
 * to 0.
 */
package etf.screener.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.etf.SortAdapter
import app.etf2.FundSortOptions
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity
import etf.EtfRequest

class EtfSortFragment : EvlaRoBaseFragment() {

    companion object Factory {
        // Shared by all instances so the last chosen sort is remembered
        private var selectedSort = 0

        /**
         * Replaced by a fresh FundSortOptions in each onCreate, so onApplyClick uses the instance
         * made by the most recently created fragment.
         */
        private var sortPresenter: FundSortOptions = FundSortOptions()

        fun newInstance(etfRequest: EtfRequest): EtfSortFragment {
            val args = Bundle()
            args.putParcelable("request", etfRequest)
            val fragment = EtfSortFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion and takes the fragment as a parameter; the request comes from
         * that fragment's arguments, and the position is read from the adapter when Apply is
         * pressed.
         */
        private fun onApplyClick(adapter: SortAdapter, listener: EtfSortFragment, view: View) {
            selectedSort = adapter.getSelectedPosition()
            (listener.activity as ETFScreenerActivity).showResults(sortPresenter.applySort(listener.arguments?.getParcelable("request") as EtfRequest?, adapter.getSelectedPosition()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sortPresenter = FundSortOptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.invest_etf_screener_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.etf_screener_results_sort_label)
        (activity as ETFScreenerActivity).onSortScreenShown()
        AnalyticsTracker.getInstance().trackState("Sort", "Invest", "ETF Screener")
        requireView().findViewById<RecyclerView>(R.id.etf_sort_recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.etf_sort_recyclerview).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        val request = arguments?.getParcelable("request") as EtfRequest?
        if (sortPresenter.isParamsEmpty(request)) {
            selectedSort = 0
        }
        val adapter = SortAdapter(sortPresenter.getSortOptions(), selectedSort)
        requireView().findViewById<RecyclerView>(R.id.etf_sort_recyclerview).adapter = adapter
        requireView().findViewById<Button>(R.id.etf_sort_apply_button).setOnClickListener { onApplyClick(adapter, this, it) }
    }
}

package app.booster.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booster.history.HistoryViewHolder.HistoryItem
import app.booster2.BoosterActivityTransfers
import app.repository2.VelreRioComponent
import booster.zalvenix.ZalveNixViewModel
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import javax.inject.Inject

/**
 * The round-up transfers of the selected activity group, day by day: a header, one row per
 * transaction and the accrued total (the round-up flow's DAILY_TRANSACTIONS screen; written from
 * its callers and HistoryViewHolder). Like the monthly screen it reads the booster and the group's
 * transfers from the flow's shared view model.
 */
class BoosterHistoryFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ZalveNixViewModel by activityViewModels { viewModelFactory }

    private val adapter = HistoryAdapter()

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@BoosterHistoryFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentBooster.switchMap { booster ->
            viewModel.transferTransactionHistory.map { history -> booster to history }
        }.observe(viewLifecycleOwner) { (booster, history) ->
            // Nothing is shown until both the booster and its transfers have loaded.
            if (booster != null && history != null) {
                adapter.setItems(toItems(booster, history))
            }
        }
    }

    private fun toItems(booster: Booster, history: BoosterActivityTransfers): List<HistoryItem> =
        listOf<HistoryItem>(HistoryItem.HeaderItem2(booster, history)) +
            history.items.map { HistoryItem.TransactionItem(it) } +
            HistoryItem.FooterItem(history)

    private class HistoryAdapter : RecyclerView.Adapter<HistoryViewHolder>() {
        private var items: List<HistoryItem> = emptyList()

        fun setItems(newItems: List<HistoryItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
            HistoryViewHolder.create(parent, viewType)

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }
}

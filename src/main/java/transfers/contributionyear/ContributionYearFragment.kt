/*
 * Lists the IRA contribution years passed in the fragment arguments as tappable rows. Fields are
 * injected in onAttach. onViewCreated then reads the year strings, and the private YearAdapter
 * binds each year to a row whose click hands it back to the hosting TransferActivity. With no
 * arguments the list is empty, and in any other host activity a tap does nothing.
 */
package transfers.contributionyear

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.getTransfersComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.ui.TransferActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject
import ui.binding.ContributionYearBinding
import ui.binding.ContributionYearItemBinding

/**
 * The contribution years of a bank transfer into an IRA, as TransferActivity.openContributionYearPicker
 * passes them under "CONTRIBUTION_YEARS"; the year tapped goes back to TransferActivity's
 * onContributionYearSelected.
 */
class ContributionYearFragment : BaseFragment() {

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    private val viewBinding: ContributionYearBinding by viewBinding { fragment -> ContributionYearBinding.inflate(fragment.layoutInflater) }

    override val title: CharSequence
        get() = getString(R.string.transfer_contribution_year_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so siteCatalyst is set before any view callback runs.
        getTransfersComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give an empty list, so the adapter shows no rows
        // instead of failing.
        val years = arguments?.getStringArrayList("CONTRIBUTION_YEARS").orEmpty()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The safe cast makes a tap a no-op when the host is not TransferActivity.
        viewBinding.recyclerView.adapter = YearAdapter(years) { year ->
            (activity as? TransferActivity)?.onContributionYearSelected(year)
        }
    }

    private class YearAdapter(
        private val years: List<String>,
        private val onYearClick: (String) -> Unit
    ) : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {

        class YearViewHolder(val binding: ContributionYearItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder =
            YearViewHolder(ContributionYearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            val year = years[position]
            holder.binding.textYear.text = year
            /**
             * The listener captures this position's year, so a recycled holder gets a new listener
             * with its new year on every bind.
             */
            holder.binding.layout.setOnClickListener { onYearClick(year) }
        }

        override fun getItemCount(): Int = years.size
    }
}

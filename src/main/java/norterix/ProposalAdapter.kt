package norterix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WealthProposalBinding
import app.extensions.dispatchDiff
import app.wealth.cache.ProposalModel

/**
 * Adapter to bind [ProposalModel] instances to [WealthProposalBinding] objects.
 *
 */
class ProposalAdapter(private val onProposalClick: (String) -> Unit) :
    RecyclerView.Adapter<ProposalAdapter.ProposalViewHolder>() {

    /**
     * Current list of ProposalModels which will bind proposal
     * information into the presented template which is inflated using
     * [wealth_proposal.xml][app.binding2.WealthProposalBinding]
     */
    private var proposals = emptyList<ProposalModel>()

    override fun getItemCount(): Int {
        return proposals.size
    }

    override fun onBindViewHolder(holder: ProposalViewHolder, position: Int) {
        holder.bind(proposals[position], onProposalClick)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProposalViewHolder {
        val binding = WealthProposalBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ProposalViewHolder(binding)
    }

    /**
     * Set the list of ProposalModels to this adapter's proposals list.
     * 
     * Applies diff update for minimised rendering.
     */
    fun setProposals(list: List<ProposalModel>) {
        // The diff needs both the old and new lists, so the old list is replaced only after it.
        dispatchDiff(proposals, list)
        proposals = list
    }

    class ProposalViewHolder(
        private val viewBinding: WealthProposalBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(proposal: ProposalModel, onProposalClick: (String) -> Unit) {
            with(viewBinding) {
                // Name and created date are joined with one space; the date is shown as given.
                textView.text = proposal.name + " " + proposal.createdDate
                // The listener is reset on each bind so a recycled row opens the proposal it
                // currently shows.
                root.setOnClickListener { view ->
                    onItemClicked(onProposalClick, proposal, view)
                }
            }
        }

        private fun onItemClicked(
            onProposalClick: (String) -> Unit,
            proposal: ProposalModel,
            view: View
        ) {
            // Only the proposal id is passed on, not the whole model.
            onProposalClick(proposal.proposalId)
        }
    }
}

package norterix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.NetWorthAccountBinding
import app.extensions.dispatchDiff
import app.networth2.NetWorthAccountDetailsModel

/**
 * Adapter to bind [NetWorthAccountDetailsModel] instances to [NetWorthAccountBinding] objects.
 */
class SummaryAdapter : RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder>() {

    /**
     * Current list of NetWorthAccountDetailsModels which will bind institution account
     * information into the presented template which is inflated using
     * [net_worth_account.xml][app.binding2.NetWorthAccountBinding]
     */
    private var items = emptyList<NetWorthAccountDetailsModel>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        // Each bind writes all four fields, so a recycled holder shows nothing left over from its
        // previous item.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val binding = NetWorthAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryViewHolder(binding)
    }

    /**
     * Set the list of NetWorthAccountDetailsModels to this adapter's items list.
     *
     * Applies diff update for minimised rendering.
     */
    fun setItems(newItems: List<NetWorthAccountDetailsModel>) {
        // The diff runs against the current items before they are replaced; reversing the order
        // would report no changes.
        dispatchDiff(items, newItems)
        items = newItems
    }

    /**
     * This holder has no click handling; rows are display only.
     */
    class SummaryViewHolder(
        private val viewBinding: NetWorthAccountBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Set the account related information from the provided
         * [netWorthAccount] to the [viewBinding] instance's text views
         * of the same name.
         *
         * @param netWorthAccount AC model containing information to bind to
         * a net worth account summary template.
         */
        fun bind(netWorthAccount: NetWorthAccountDetailsModel) {
            with(viewBinding) {
                // The text is shown as supplied; the model already carries the nickname, mask and
                // formatted balance.
                nicknameWithMaskedAccount.text = netWorthAccount.nicknameWithMaskedAccount
                accountBalance.text = netWorthAccount.balanceFormatted
                institution.text = netWorthAccount.institutionName
                timestamp.text = netWorthAccount.lastUpdatedDate
            }
        }

    }
}

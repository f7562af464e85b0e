package norterix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.trackClick
import app.binding2.WealthAccountBinding
import app.extensions.dispatchDiff
import app.format.PriceTextStyler
import app.wealth.cache.WealthAccountModel

/**
 * Adapter to bind [WealthAccountModel] instances to [WealthAccountBinding] objects.
 *
 * Allow an on click action with a provided Account Number (masked) to be
 * communicated.
 *
 * @param onClickAction Action to perform with the selected (on clicked)
 * Account Number (masked).
 * @param analyticsPageName Page name of the screen hosting the RecyclerView
 * which will be used to indicate a user has clicked on a particular
 * WealthAccountModel item.
 */
class WealthAccountAdapter(
    private val onClickAction: (accountNumberMasked: String) -> Unit,
    private val analyticsPageName: String
) : RecyclerView.Adapter<WealthAccountAdapter.WealthAccountViewHolder>() {

    /**
     * Current list of WealthAccountModels which will bind wealth account
     * information into the presented template which is inflated using
     * [wealth_account.xml][app.binding2.WealthAccountBinding]
     */
    private var items = emptyList<WealthAccountModel>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WealthAccountViewHolder, position: Int) {
        // The click action and page name are passed on each bind, so a recycled holder always
        // reports the item it currently shows.
        holder.bind(items[position], onClickAction, analyticsPageName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthAccountViewHolder {
        val binding = WealthAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WealthAccountViewHolder(binding)
    }

    /**
     * Set the list of WealthAccountModels to this adapter's items list.
     *
     * Applies diff update for minimised rendering.
     */
    fun setItems(newItems: List<WealthAccountModel>) {
        // The diff is computed against the old list before it is replaced, so the adapter sees
        // both lists; swapping these two lines would diff the new list against itself.
        dispatchDiff(items, newItems)
        items = newItems
    }

    class WealthAccountViewHolder(
        private val viewBinding: WealthAccountBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Set the account related information from the provided
         * [wealthAccount] to the [viewBinding] instance's text views
         * of the same name.
         *
         * The loss/gain text of [viewBinding] is styled from the gain/loss
         * values provided by the AC model [wealthAccount].
         *
         * @param wealthAccount AC model containing information to bind to
         * a wealth account summary template.
         * @param onClickAction Action invoked when the item is clicked.
         */
        fun bind(
            wealthAccount: WealthAccountModel,
            onClickAction: (accountNumberMasked: String) -> Unit,
            analyticsPageName: String
        ) {
            with(viewBinding) {
                accountName.text = wealthAccount.name
                accountBalance.text = wealthAccount.balanceFormatted
                accountNumber.text = wealthAccount.accountNumberFormatted
                with(PriceTextStyler) {
                    lossGain.setFormattedPrice(
                        wealthAccount.totalGainLoss,
                        wealthAccount.totalGainLossFormatted,
                        root.context
                    )
                }
                // The listener is replaced on every bind, so a recycled view never keeps the
                // listener of an earlier account.
                root.setOnClickListener { view ->
                    onItemClicked(analyticsPageName, onClickAction, wealthAccount, view)
                }
            }
        }

        /**
         * Invokes the [onClickAction] with the [wealthAccount] accountNumber ({@link WealthAccountModel#accountNumber})
         */
        private fun onItemClicked(
            analyticsPageName: String,
            onClickAction: (accountNumberMasked: String) -> Unit,
            wealthAccount: WealthAccountModel,
            view: View
        ) {
            // Analytics is recorded before the action runs, so the click is tracked even if the
            // action navigates away.
            trackClick(analyticsPageName, "Your Wealth Management Account")
            // The label says masked, but this passes accountNumber, not maskedAccountNumber as
            // displayed above.
            onClickAction(wealthAccount.accountNumber)
        }

    }
}

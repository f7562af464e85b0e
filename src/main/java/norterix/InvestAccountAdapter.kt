/*
 * Shows a fixed list of invest accounts with single selection. The adapter owns selectedPosition,
 * and each bound row shows its icon only when its position matches that value. A row click moves
 * the selection and asks the list to rebind both the old and the new row. The account list cannot
 * change after construction, so stored positions keep pointing at the same accounts.
 */
package norterix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WealthAccountSimpleBinding
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount

/**
 * Adapter to bind [InvestAccount] instances to [WealthAccountSimpleBinding] objects.
 *
 * Allows for item/account selection Highlighting and deselection as the selected
 * item changes.
 */

class InvestAccountAdapter(
    private val accounts: List<InvestAccount>,
    var selectedPosition: Int
) : RecyclerView.Adapter<InvestAccountAdapter.InvestAccountViewHolder>() {

    override fun getItemCount() = accounts.size

    override fun onBindViewHolder(holder: InvestAccountViewHolder, position: Int) {
        holder.bind(this, accounts[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InvestAccountViewHolder {
        val binding =
            WealthAccountSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvestAccountViewHolder(binding)
    }

    class InvestAccountViewHolder(
        private val viewBinding: WealthAccountSimpleBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(adapter: InvestAccountAdapter, account: InvestAccount, position: Int) {
            with(viewBinding) {
                // The nickname and account number are joined with a single space into one label.
                accountText.text = account.accountNickName + " " + account.accountNumberPvtEncrypt
                // this allows us to use the invisible/gone view to not show the item or reserve
                // space for the item in question.
                selectedIcon.visibility =
                    if (position == adapter.selectedPosition)
                        View.VISIBLE
                    else
                        View.INVISIBLE
                // The listener captures the position given at bind time. Each rebind replaces it
                // with the current one.
                root.setOnClickListener { view ->
                    onItemClicked(adapter, position, view)
                }
            }
        }

        private fun onItemClicked(adapter: InvestAccountAdapter, position: Int, view: View) {
            val previousSelectedPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            // Both rows are rebound, so the old row hides its icon and the new row shows it.
            // Clicking the already selected row just refreshes that row twice.
            adapter.notifyItemChanged(previousSelectedPosition)
            adapter.notifyItemChanged(position)
        }
    }
}

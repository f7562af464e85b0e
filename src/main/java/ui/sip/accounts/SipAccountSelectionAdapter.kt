/*
 * Shows eligible accounts as checkbox rows and keeps each row's checked state in a BooleanArray
 * indexed by list position, apart from recycled views. Binding restores that state, then attaches
 * a listener that writes back and reports whether any row is checked. getSelectedAccounts reads
 * the array to return the checked accounts.
 */
package ui.sip.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.invest.InvestState
import com.dralevan.MobileBanking.R
import sipaccount.SIPAccount as SipAccount

class SipAccountSelectionAdapter(
    private val eligibleAccounts: List<SipAccount>
): RecyclerView.Adapter<SipAccountSelectionAdapter.SipAccountViewHolder>() {

    // Array to keep track of the selected state of each account
    val selected = BooleanArray(itemCount)

    /**
     * Receives true while at least one account is checked, after each checkbox change.
     */
    var selectionListener: ((Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return eligibleAccounts.size
    }

    fun getSelectedAccounts(): List<SipAccount>{
        // indexOf maps each account back to its flag; optIn is set on the list's own objects, so
        // the change outlasts this call.
        return eligibleAccounts
            .filter { selected[eligibleAccounts.indexOf(it)] }
            // Mark each selected account as opted in
            .onEach { it.optIn = 1 }
    }

    override fun onBindViewHolder(holder: SipAccountViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SipAccountViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_sip_accounts_selection, parent, false)
        return SipAccountViewHolder(view)
    }

    inner class SipAccountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            // Uses an empty name when the account number isn't found in the shared options data.
            itemView.findViewById<TextView>(R.id.sip_account_selection_name).text = InvestState.getInstance().optionsData.findAccount(eligibleAccounts[position].acctNo)?.displayName ?: ""
            // Detach the previous row's listener so restoring the state doesn't write to its position
            itemView.findViewById<CheckBox>(R.id.sip_account_selection_checkbox).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.sip_account_selection_checkbox).isChecked = selected[position]
            itemView.findViewById<CheckBox>(R.id.sip_account_selection_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                selected[position] = isChecked
                selectionListener?.invoke(selected.contains(true))
            }
            // Lets a tap anywhere on the row toggle the checkbox, which fires the listener above.
            itemView.findViewById<LinearLayout>(R.id.sip_account_selection_container).setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.sip_account_selection_checkbox).performClick()
            }
        }

    }

}

/*
 * Writes the single text of a DataOnly row and wires the whole row to the list's callback. bind
 * must run before taps are reported, since it installs the listener. Each bind replaces the
 * previous listener.
 */
package accountlist

import android.view.View
import android.widget.TextView
import app.banking.ui.ValueCallback
import app.model.AccountRow
import app.model.DataOnly
import com.dralevan.MobileBanking.R

/**
 * A view holder to show text-only instruction data.
 */
class InstructionsViewHolder(
    view: View,
    private val clickListener: ValueCallback<AccountRow>
) : BaseViewHolder<DataOnly>(view) {

    /**
     * Resolved once per holder from the taplist layout.
     */
    private val text: TextView
            = view.findViewById(R.id.textview_accountdetails_instructions)

    override fun bind(model: DataOnly) {
        text.text = model.data
        // The model captured here is the one reported, so a recycled row never sends stale data.
        itemView.setOnClickListener { onInstructionsClick(this, model, it) }
    }

    private fun onInstructionsClick(
        holder: InstructionsViewHolder,
        model: DataOnly,
        view: View
    ) {
        // The adapter position is read at tap time.
        clickListener.onValue(holder.adapterPosition, model)
    }
}

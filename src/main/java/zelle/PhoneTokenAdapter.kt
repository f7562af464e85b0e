/*
 * Shows a list of Token items as radio buttons, each labelled with a masked, dash-formatted phone
 * number, and tracks one selected position. A click stores the row's position, passes its phone
 * number to the optional callback, then rebinds every row so only that row stays checked.
 * setPhoneTokens replaces the whole list and refreshes.
 */
package zelle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import app.format.TextFormatUtils
import app.zelle.core.ZelleTextUtils
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import ui.binding.ZelleTokenBinding

class PhoneTokenAdapter(
    private val onPhoneTokenClick: ((phoneToken: String) -> Unit)?
) : RecyclerView.Adapter<PhoneTokenAdapter.PhoneTokenViewHolder>() {
    private var phoneTokens: List<Token> = emptyList()

    /**
     * Each inflation overwrites this field, so it only ever points to the most recent row; every
     * view holder keeps its own binding.
     */
    private var binding: ZelleTokenBinding? = null
    /**
     * -1 matches no position, so no button is checked until the user clicks one.
     */
    private var selectedPosition = -1 // no default selection

    override fun getItemCount(): Int {
        return phoneTokens.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneTokenViewHolder {
        binding = ZelleTokenBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PhoneTokenViewHolder(requireBinding(), onPhoneTokenClick)
    }

    /**
     * Every element must be a PhoneToken; any other Token subtype makes this cast throw during
     * binding.
     */
    private fun getPhoneToken(position: Int) = phoneTokens[position] as PhoneToken

    override fun onBindViewHolder(holder: PhoneTokenViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setPhoneTokens(value: List<Token>) {
        phoneTokens = value
        // The list is swapped wholesale, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }


    private fun requireBinding(): ZelleTokenBinding {
        return binding!!
    }
    inner class PhoneTokenViewHolder(
        private val binding: ZelleTokenBinding,
        val onPhoneTokenClick: ((phoneToken: String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.apply {
                val token = getPhoneToken(position)
                tokenRadioButton.isChecked = (position == selectedPosition)
                tokenRadioButton.text = ZelleTextUtils.maskAccountNumber(
                    TextFormatUtils.formatDigitsWithDashes(token.phoneNumber)
                )
                tokenRadioButton.setOnClickListener {
                    // adapterPosition is read when the click happens, not taken from bind, so it
                    // stays correct if rows shift.
                    selectedPosition = adapterPosition
                    onPhoneTokenClick?.invoke(token.phoneNumber)
                    // Rebinding all rows clears the check on the previously selected button.
                    notifyDataSetChanged()
                    // Re-announces the clicked button to accessibility services after the refresh.
                    tokenRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
    }
}

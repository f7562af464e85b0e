/*
 * Renders hold entries in a RecyclerView, choosing one of three row layouts from each entry's hold
 * type value and passing button taps to the listener given at construction. setItems swaps the
 * whole list, and getItemViewType reports each entry's type value so that onCreateViewHolder can
 * build the matching holder. onBindViewHolder then calls that holder's bind, which looks the entry
 * up by position and casts it to the subtype the layout expects. Payment rows hand their risk
 * status to onVerifyIdentityClick, while profile and contact rows report their own hold type value
 * to onActionClick.
 */
package app.hold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.enroll.model.TokenType
import app.zelle.core.ZelleTextUtils
import com.dralevan.MobileBanking.R
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import app.hold.Hold.Contact as ContactsHold
import app.hold.Hold.Payment as PaymentHold
import app.hold.Hold.Profile as ProfileHold
import app.hold.Hold.HoldType.CONTACTS_HOLD
import app.hold.Hold.HoldType.PAYMENT_HOLD
import app.hold.Hold.HoldType.PROFILE_HOLD

class OnHoldPendingAdapter(
        val clickListener: OnHoldItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onActionClick receives PROFILE_HOLD.value or CONTACTS_HOLD.value, so one handler can tell
     * which row's call-us button was tapped.
     */
    interface OnHoldItemListener {
        fun onVerifyIdentityClick(riskStatus: SmsRiskStatusResponse.RiskStatus)
        fun onActionClick( type: Int)
    }

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<Hold> = listOf()

    private fun findItem(position: Int): Hold {
        return items[position]
    }

    /**
     * Keeps the given list reference as is, and notifyDataSetChanged rebinds every visible row
     * without diffing.
     */
    fun setItems(value: List<Hold>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onCreateViewHolder receives this value, so its branches must cover every type value that
     * appears in items.
     */
    override fun getItemViewType(position: Int): Int {
        return  items[position].type.value
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int) {
        // Holder types not listed are left unbound.
        when (holder) {
            is OnHoldPaymentViewHolder -> holder.bind(position)
            is OnHoldProfileViewHolder -> holder.bind(position)
            is OnHoldContactViewHolder -> holder.bind(position)
            else -> {}
        }
    }

    override fun onCreateViewHolder (
            parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // A view type outside the three hold values throws IllegalStateException instead of
        // returning a blank row.
        return when (viewType) {
            PAYMENT_HOLD.value -> {
                val layout = R.layout.listitem_zelle_activity_pending_onhold_payment
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = inflater.inflate(layout, parent, false)
                OnHoldPaymentViewHolder(view)
            }
            PROFILE_HOLD.value -> {
                val layout = R.layout.listitem_zelle_activity_pending_onhold_profile
                val view = inflater.inflate(layout, parent, false)
                OnHoldProfileViewHolder(view)
            }
            CONTACTS_HOLD.value -> {
                val layout = R.layout.listitem_zelle_activity_pending_onhold_contact
                val view = inflater.inflate(layout, parent, false)
                OnHoldContactViewHolder(view)
            }

            else -> throw IllegalStateException(
                    "Cannot create View Holder as view type doesnot " +
                            "match ZelleOnHoldPendingItem.TYPE")
        }
    }


    inner class OnHoldPaymentViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val bodyText: TextView = itemView.findViewById(
                R.id.on_hold_transfer_body)

        private val verifyIdentityButton: Button = itemView.findViewById(
                R.id.on_hold_verify_identity_link)

        fun bind(position: Int) {
            // The cast holds only while PAYMENT_HOLD rows carry Hold.Payment entries; any other
            // pairing throws ClassCastException here.
            val payment = (findItem(position) as PaymentHold).riskStatus
            bodyText.text = itemView.context.getString(
                    R.string.zelle_activity_payment_onhold_message,
                    CurrencyFormatter.formatBigDecimal(payment.amount ?: BigDecimal.ZERO),
                    payment.contactFirstName+" "+payment.contactLastName)
            // The listener is reset on each bind, so a recycled view reports the status of the row
            // it currently shows.
            verifyIdentityButton.setOnClickListener {
                clickListener.onVerifyIdentityClick(payment)
            }
        }
    }

    inner class OnHoldProfileViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val infoText: TextView = itemView.findViewById(
                R.id.on_hold_profile_info_2)

        private val callUsButton: Button = itemView.findViewById(
                R.id.on_hold_profile_call_us)

        fun bind(position: Int) {
            val item = (findItem(position) as ProfileHold)
            // A missing token type is hidden like an account token
            if(item.tokenType?.equals(TokenType.ACCOUNT.value, true) != false){
                infoText.visibility = View.GONE
            } else {
                // VISIBLE must be set again because a recycled view may still be GONE from an
                // earlier account-token row.
                infoText.visibility = View.VISIBLE
                infoText
                        .text = itemView.context.getString(
                        R.string.zelle_activity_profile_onhold_info_2,
                                item.contactFirstName +" "+item.contactLastName,item.tokenValue )
            }

            ZelleTextUtils.highlightZelleInViews(itemView)
            // Reports PROFILE_HOLD.value so the listener can tell this button apart from the
            // contact row's.
            callUsButton.setOnClickListener { clickListener.onActionClick(PROFILE_HOLD.value) }
        }
    }

    inner class OnHoldContactViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val contactInfoText: TextView = itemView.findViewById(
                R.id.on_hold_contact_info)

        private val callUsButton: Button = itemView.findViewById(
                R.id.on_hold_contact_call_us)

        fun bind(position: Int) {
            // The cast relies on onCreateViewHolder having built this holder only for
            // CONTACTS_HOLD rows.
            val item = findItem(position) as ContactsHold
            contactInfoText.text = itemView.context.getString(
                    R.string.zelle_activity_contact_onhold_message,
                    item.contactFirstName + " " + item.contactLastName)
            callUsButton.setOnClickListener { clickListener.onActionClick(CONTACTS_HOLD.value) }
        }
    }

}

/*
 * Shows a mixed profile list of header, primary token, primary account, enrolled, needs-attention,
 * ineligible and footer rows in one RecyclerView, and sends taps to a TokenClickListener. setItems
 * replaces the whole list. getItemViewType reads each item's viewType, onCreateViewHolder maps
 * that number to a holder class, and onBindViewHolder dispatches on the holder's class. Each
 * holder casts the item at its position back to the one data class it expects, so an item whose
 * viewType does not match its class fails with a ClassCastException at bind time. Most holders set
 * visibility in both branches, because a recycled view keeps the state of the row it showed
 * before.
 */
package app.profile.token

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.zelle.R
import app.zelle.core.ZelleTextUtils
import app.zelle.databinding.ListItemTokenHeaderBinding
import app.zelle.databinding.ListItemTokenProfileBinding
import app.zelle.databinding.ListitemTokenAccountBinding
import app.zelle.databinding.ListitemTokenFooterEnrolledBinding
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.enroll.model.VerificationStatus2
import app.payments.model.Account2 as Account

/**
 * Adapter for displaying a list of tokens associated to the user.
 */
class ProfileTokenAdapter(private val clickListener: TokenClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback actions for click events
     */
    interface TokenClickListener {
        fun onRestrictedTokenClick()
        /**
         * Fired by AccountPrimaryViewHolder; account is null when that row shows its warning and
         * select views instead of an account name.
         */
        fun onPrimaryAccountClick(token: Token, account: Account?)
        fun onIneligibleClick(token: Token)
        fun onVerifyClick(token: Token)
        /**
         * Fired for every enrolled row, with account null when the row shows the select-account
         * prompt.
         */
        fun onEnrolledClick(token: Token, account: Account?)
        /**
         * PrimaryViewHolder fires this both for a first selection (account null) and for changing
         * an existing account (account non-null).
         */
        fun onSelectAccountClick(token: Token, account: Account?)
        /**
         * Fired only from the footer's add-new view, not from the footer row as a whole.
         */
        fun onFooterClick()
    }

    /**
     * Starts empty, so getItemCount is 0 until setItems runs. The adapter only swaps this
     * reference and never edits the list.
     */
    private var items: List<ProfileItem> = listOf()


    // View types match the values passed to ProfileItem by each item class
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The numbers are not in row order: 4 is the footer, while 5 and 6 are needs-attention and
        // ineligible rows. View types 1, 3, 5 and 6 inflate the same ListItemTokenProfileBinding
        // layout but get separate holder classes, so RecyclerView reuses a view only within its
        // own type. An unknown viewType throws instead of producing a blank row.
        return when (viewType) {
            0 -> HeaderViewHolder(ListItemTokenHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> PrimaryViewHolder(ListItemTokenProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> AccountPrimaryViewHolder(ListitemTokenAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> EnrolledViewHolder(ListItemTokenProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            5 -> NeedAttentionViewHolder(ListItemTokenProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> IneligibleViewHolder(ListItemTokenProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> FooterViewHolder(ListitemTokenFooterEnrolledBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException("View type not supported")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type is fixed when each item is constructed. For example, ProfileTokenEnrolledFooter is
     * declared with ProfileItem(4), and view type 4 builds a FooterViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder fetches its own item through getItem(position), so items must still hold
        // that position when binding runs.
        when (holder) {
            is HeaderViewHolder -> holder.bind(position)
            is PrimaryViewHolder -> holder.bind(position)
            is AccountPrimaryViewHolder -> holder.bind(position)
            is EnrolledViewHolder -> holder.bind(position)
            is FooterViewHolder -> holder.bind(position)
            is NeedAttentionViewHolder -> holder.bind(position)
            is IneligibleViewHolder -> holder.bind(position)
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until items.size.
     */
    fun getItem(position: Int): ProfileItem = items[position]

    /**
     * Update list of profile items and trigger a new list to be displayed.
     *
     * @param value New items to display
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ProfileItem>) {
        // The list is assigned before notifying, because the notify makes RecyclerView re-query
        // getItemCount and rebind from the new list.
        items = value
        // Rebinds every row with no diff between the old and new lists, which is why the lint
        // warning is suppressed above.
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(private val binding: ListItemTokenHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Fails with ClassCastException if the item here is not a ProfileTokenHeader.
            val data = getItem(position) as ProfileTokenHeader
            binding.header.text = data.value
        }
    }

    /**
     * Row for a ProfileAccountPrimary item; it uses the account layout, not the shared profile
     * layout.
     */
    inner class AccountPrimaryViewHolder(private val binding: ListitemTokenAccountBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position) as ProfileAccountPrimary
            val token = data.token
            val account = data.account
            // A null account hides the name and shows the warning and select views. A non-null
            // account does the reverse and fills in its display name. All three views are set in
            // both cases so nothing carries over from a reused row.
            account.also { account ->
                if (account == null) {
                    binding.profileTokenAccountName.visibility = View.GONE
                    binding.profileTokenAccountWarning.visibility = View.VISIBLE
                    binding.profileTokenAccountSelect.visibility = View.VISIBLE
                } else {
                    binding.profileTokenAccountName.visibility = View.VISIBLE
                    binding.profileTokenAccountWarning.visibility = View.GONE
                    binding.profileTokenAccountSelect.visibility = View.GONE
                    binding.profileTokenAccountName.text = account.getDisplayName()
                }

                // The listener is set in both cases and passes the possibly null account on, so
                // onPrimaryAccountClick has to handle null.
                binding.root.setOnClickListener { v: View -> dispatchAccountClick(token, account, v) }
            }
        }

        private fun dispatchAccountClick(token: Token, account: Account?, view: View) {
            clickListener.onPrimaryAccountClick(token, account)
        }
    }

    /**
     * Shares ListItemTokenProfileBinding with the enrolled, attention and ineligible rows but
     * chooses its own text, icons and callback.
     */
    inner class PrimaryViewHolder(private val binding: ListItemTokenProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position) as ProfileTokenPrimary
            val token = data.token
            val account = data.account
            binding.nameText.text = token.phoneNumberFormatted
            // Both icons are hidden first, so each branch below shows at most one of them and none
            // is left over from a previous row.
            binding.warningIcon.visibility = View.GONE
            binding.callIcon.visibility = View.GONE

            // The first matching branch wins. A restricted token shows as restricted even when it
            // is also pending or has no account. A non-restricted pending token with a null
            // account shows the verify prompt, not select-account.
            when {
                token.isTokenRestricted -> {
                    // The message takes the token kind as its argument: the phone-number string
                    // when token.mobile is true, otherwise the email-address string.
                    binding.detailText.text = binding.root.resources.getString(R.string.profile_restricted_token, binding.root.resources.getString(if (token.mobile) R.string.phone_number else R.string.enroll_email_address))
                    binding.callIcon.visibility = View.VISIBLE
                    binding.root.setOnClickListener { v: View -> dispatchRestrictedClick(v) }
                }
                VerificationStatus2.isPending(token.validationStatus) -> {
                    binding.detailText.text = binding.root.resources.getString(R.string.profile_verify)
                    binding.root.setOnClickListener { v: View -> dispatchVerifyClick(token, v) }
                }
                account == null -> {
                    binding.detailText.text = binding.root.resources.getString(R.string.select_account)
                    binding.warningIcon.visibility = View.VISIBLE
                    binding.root.setOnClickListener { v: View -> dispatchSelectAccountClick(token, account, v) }
                }
                else -> {
                    // account is smart-cast to non-null here because the branch above took the
                    // null case.
                    binding.detailText.text = account.getDisplayName()
                    binding.root.setOnClickListener { v: View -> dispatchChangeAccountClick(token, account, v) }
                }
            }
        }

        private fun dispatchRestrictedClick(view: View) {
            clickListener.onRestrictedTokenClick()
        }

        private fun dispatchVerifyClick(token: Token, view: View) {
            clickListener.onVerifyClick(token)
        }

        private fun dispatchSelectAccountClick(token: Token, account: Account?, view: View) {
            clickListener.onSelectAccountClick(token, account)
        }

        /**
         * Uses the same callback as dispatchSelectAccountClick. Only the else branch calls it, so
         * account is non-null here.
         */
        private fun dispatchChangeAccountClick(token: Token, account: Account?, view: View) {
            clickListener.onSelectAccountClick(token, account)
        }
    }

    inner class FooterViewHolder(private val binding: ListitemTokenFooterEnrolledBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position) as ProfileTokenEnrolledFooter
            // Empty footer text hides the text view, while the add-new control below is wired
            // either way.
            if (data.value.isEmpty()) {
                binding.tokenFooterEnrolled.visibility = View.GONE
            } else {
                binding.tokenFooterEnrolled.visibility = View.VISIBLE
                binding.tokenFooterEnrolled.text = data.value
            }

            val addNew = binding.tokenAddNew
            // The click listener goes on tokenAddNew, not on the row root as in the other holders.
            addNew.setOnClickListener { v: View -> dispatchFooterClick(v) }
        }

        private fun dispatchFooterClick(view: View) {
            clickListener.onFooterClick()
        }
    }

    inner class EnrolledViewHolder(private val binding: ListItemTokenProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Unlike PrimaryViewHolder, this row makes no restricted or pending check. It shows
            // either the account name or the select-account prompt with the warning icon.
            val data = getItem(position) as ProfileTokenEnrolled
            val token = data.token
            val account = data.account

            binding.nameText.text = token.phoneNumberFormatted
            if (account == null) {
                binding.detailText.text = binding.root.resources.getString(R.string.select_account)
                binding.warningIcon.visibility = View.VISIBLE
            } else {
                binding.detailText.text = account.getDisplayName()
                binding.warningIcon.visibility = View.GONE
            }

            binding.root.setOnClickListener { v: View -> dispatchEnrolledClick(token, account, v) }
        }

        private fun dispatchEnrolledClick(token: Token, account: Account?, view: View) {
            clickListener.onEnrolledClick(token, account)
        }
    }

    inner class NeedAttentionViewHolder(private val binding: ListItemTokenProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position) as ProfileTokenNeedAttention
            val token = data.token
            binding.nameText.text = token.phoneNumberFormatted
            // The text comes from getActionText's priority chain, while the icon and click below
            // depend only on the restriction flag.
            binding.detailText.text = getActionText(token)

            // A restricted token gets the call icon and onRestrictedTokenClick. Every other token,
            // whatever text was chosen, goes to onVerifyClick.
            if (token.isTokenRestricted) {
                binding.callIcon.visibility = View.VISIBLE
                binding.root.setOnClickListener { v: View -> dispatchRestrictedClick(v) }
            } else {
                binding.callIcon.visibility = View.GONE
                binding.root.setOnClickListener { v: View -> dispatchVerifyClick(token, v) }
            }
        }

        private fun getActionText(token: Token): String {
            with(binding) {
                val resources = root.resources
                // The first match wins, in this order: restricted, at another FI, pending
                // payments, verified, then the verify prompt. For example, a token at another FI
                // that also has pending payments shows the transfer text, not the pending summary.
                return when {
                    token.isTokenRestricted -> resources.getString(R.string.profile_restricted_token, getTokenTypeText(token.mobile))
                    token.isTokenAtAnotherFi -> {
                        var fiName = token.fiName
                        // An empty fiName falls back to the generic another-bank string, so the
                        // transfer message always names something.
                        if (fiName.isEmpty()) {
                            fiName = root.resources.getString(R.string.another_bank)
                        }
                        resources.getString(R.string.profile_transfer, fiName)
                    }
                    // The summary is built by the shared text helper from the token's payment and
                    // request counts.
                    token.hasPendingPayments -> ZelleTextUtils.buildPendingSummary(resources, token.paymentCount, token.requestCount)
                    token.isVerified -> {
                        // This check is on the PhoneToken type, while the restricted message above
                        // uses the mobile flag.
                        if (token is PhoneToken) {
                            resources.getString(R.string.btn_title_enroll_token_phone)
                        } else {
                            resources.getString(R.string.btn_title_enroll_token_email)
                        }
                    }
                    else -> resources.getString(R.string.profile_verify)
                }
            }
        }

        /**
         * Supplies the token-kind word inserted into the restricted message; PrimaryViewHolder
         * makes the same choice inline.
         */
        private fun getTokenTypeText(isPhone: Boolean): String {
            return if (isPhone) {
                binding.root.resources.getString(R.string.phone_number)
            } else {
                binding.root.resources.getString(R.string.enroll_email_address)
            }
        }

        private fun dispatchRestrictedClick(view: View) {
            clickListener.onRestrictedTokenClick()
        }

        private fun dispatchVerifyClick(token: Token, view: View) {
            clickListener.onVerifyClick(token)
        }
    }

    inner class IneligibleViewHolder(private val binding: ListItemTokenProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val data = getItem(position) as ProfileTokenIneligible
            val token = data.token
            binding.nameText.text = token.phoneNumberFormatted

            // Detail text appears only when isIneligible is true. For mobile tokens its argument
            // is the enroll_number string, not the phone_number string used elsewhere.
            if (token.isIneligible) {
                binding.detailText.visibility = View.VISIBLE
                binding.detailText.text = binding.root.resources.getString(R.string.profile_ineligible_detail, if (token.mobile) {
                    binding.root.resources.getString(R.string.enroll_number)
                } else {
                    binding.root.resources.getString(R.string.enroll_email_address)
                })
            } else {
                binding.detailText.visibility = View.GONE
            }

            // The row is clickable whether or not the detail is shown, and every tap reports
            // onIneligibleClick.
            binding.root.setOnClickListener { v: View -> dispatchIneligibleClick(token, v) }
        }

        private fun dispatchIneligibleClick(token: Token, view: View) {
            clickListener.onIneligibleClick(token)
        }
    }
}

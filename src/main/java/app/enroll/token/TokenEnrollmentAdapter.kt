/*
 * Feeds a RecyclerView with enrollment rows. Each EnrollmentItem carries an integer view type, and
 * onCreateViewHolder uses it to pick a holder: 0 add button, 1 selectable token, 2 non-compliant,
 * 3 already enrolled, 4 ineligible, 5 restricted. setItems replaces the list and redraws it.
 * onBindViewHolder then dispatches on the holder class, and each holder casts the item at its
 * position back to the subclass matching its type. Only radio rows read and move selectedPosition,
 * a list index shared by all TokenViewHolders. Taps reach the screen through EnrollmentListener.
 */
package app.enroll.token

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.enroll.model.Token
import app.zelle.core.ZelleTextUtils
import app.zelle.databinding.ListitemTokenEnrollAddBinding
import app.zelle.databinding.ListitemTokenEnrollAlreadyBinding
import app.zelle.databinding.ListitemTokenEnrollBinding
import app.zelle.databinding.ListitemTokenEnrollErrorBinding
import app.zelle.databinding.ListitemTokenEnrollRestrictedBinding
import com.dralevan.zelle.R

/**
 * Populates a list of [EnrollmentItem]s. Each token is represented
 * as a list item of its own.
 */
class TokenEnrollmentAdapter(
    private val listener: EnrollmentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the checked radio row, or NO_POSITION when none is checked. It is an index, not a
     * token, so it stays the same when setItems swaps in a new list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var items: List<EnrollmentItem> = listOf()

    /**
     * Callbacks from rows that react to taps. Enrolled, non-compliant and ineligible rows disable
     * themselves and report nothing.
     */
    interface EnrollmentListener {
        fun onAddTapped()
        fun onRestrictedTapped()
        fun onTokenSelected(token: Token)
    }

    private fun itemAt(position: Int): EnrollmentItem = items[position]

    fun getSelectedPosition() = selectedPosition

    /**
     * Sets the index without notifying the adapter, so the new check state only shows when the
     * rows are next bound, for example after setItems.
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
    }

    /**
     * Every row is rebound because the whole list may change type and length at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<EnrollmentItem>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * Displays a child view (list item) for all indexes in our
     * list. For those which represent registered tokens, we bind
     * each one individually to the respective data item in our
     * array.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder class was chosen from the view type, so each branch's cast inside bind
        // matches the item at this position. The add button reads no item data.
        when (holder) {
            is AddButtonViewHolder -> holder.attachClickListener()

            is AlreadyEnrolledViewHolder -> holder.bind(position)

            is IneligibleViewHolder -> holder.bind(position)

            is NonCompliantViewHolder -> holder.bind(position)

            is RestrictedViewHolder -> holder.bind(position)

            is TokenViewHolder -> holder.bind(position)
        }
    }

    /**
     * Inflates *list items*, one holder per view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each item's type decides the layout here. An item whose type has no branch makes
        // creation throw IllegalArgumentException.
        return when (viewType) {
            1 -> {
                val binding = ListitemTokenEnrollBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                TokenViewHolder(binding)
            }

            0 -> {
                val binding = ListitemTokenEnrollAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                AddButtonViewHolder(binding)
            }

            3 -> {
                val binding = ListitemTokenEnrollAlreadyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                AlreadyEnrolledViewHolder(binding)
            }

            // Non-compliant rows and ineligible rows share the error layout and differ only in
            // their status text.
            2 -> {
                val binding = ListitemTokenEnrollErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                NonCompliantViewHolder(binding)
            }

            4 -> {
                val binding = ListitemTokenEnrollErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                IneligibleViewHolder(binding)
            }

            5 -> {
                val binding = ListitemTokenEnrollRestrictedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                RestrictedViewHolder(binding)
            }

            else -> throw IllegalArgumentException("View type not supported")
        }
    }

    override fun getItemCount() = items.size

    /**
     * Uses the item in the captured position to identify its view type.
     */
    override fun getItemViewType(position: Int): Int {
        // getViewType reads the type that each EnrollmentItem subclass passes to its constructor,
        // for example 3 for TokenAlreadyEnrolled.
        return itemAt(position).viewType
    }

    inner class TokenViewHolder(
        private val binding: ListitemTokenEnrollBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // View type 1 is expected to hold a TokenReadyForEnroll; any other subclass here would
            // fail the cast.
            val token = (itemAt(position) as TokenReadyForEnroll).token

            binding.tokenRadioButton.text = token.displayValue
            // The checked state comes from selectedPosition on every bind, so a recycled view
            // never keeps the check of the row it showed before.
            binding.tokenRadioButton.isChecked = position == selectedPosition
            binding.tokenRadioButton.setOnClickListener {
                // Example: with row 2 checked, tapping row 5 sets selectedPosition to 5. Rows 2
                // and 5 are then rebound, so 2 is drawn unchecked and 5 checked. The listener is
                // told about the new token before the redraw.
                val prevPosition = selectedPosition
                // adapterPosition is read at tap time rather than captured from bind, so the index
                // stays right if rows have moved since binding.
                selectedPosition = adapterPosition

                listener.onTokenSelected(token)
                notifyItemChanged(prevPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    inner class AddButtonViewHolder(
        private val binding: ListitemTokenEnrollAddBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener only opens the add flow; nothing in the list changes here.
         */
        fun attachClickListener() {
            binding.root.setOnClickListener {
                listener.onAddTapped()
            }
        }
    }

    inner class AlreadyEnrolledViewHolder(
        val binding: ListitemTokenEnrollAlreadyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Status text combines already_enrolled_token with a phone or email wording from
            // describeEnrollment. The row and both labels are then disabled so it cannot be
            // chosen.
            val token = (itemAt(position) as TokenAlreadyEnrolled).token

            binding.tokenEnrollName.text = token.displayValue
            binding.tokenEnrollStatus.text = binding.root.context.getString(
                R.string.already_enrolled_token,
                describeEnrollment(binding.root.context, token.isPhoneToken)
            )
            binding.root.isEnabled = false
            binding.tokenEnrollName.isEnabled = false
            binding.tokenEnrollStatus.isEnabled = false
        }
    }

    inner class NonCompliantViewHolder(
        private val binding: ListitemTokenEnrollErrorBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Non-compliant rows use a fixed message with no token-kind wording, then show the
            // optional pending detail.
            val token = (itemAt(position) as TokenNonCompliant).token

            binding.tokenName.text = token.displayValue
            binding.tokenStatus.text = binding.root.resources.getString(
                R.string.token_non_compliant_message
            )
            // Must run on every bind because it also hides the detail group, which a recycled view
            // may still show.
            bindDetail(binding, token)
            binding.root.isEnabled = false
            binding.tokenName.isEnabled = false
            binding.tokenStatus.isEnabled = false
            binding.tokenDetail.isEnabled = false
        }
    }

    inner class IneligibleViewHolder(
        val binding: ListitemTokenEnrollErrorBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Like the non-compliant row, but the status names the token kind through
            // profile_ineligible_detail.
            val token = (itemAt(position) as TokenIneligible).token

            binding.tokenName.text = token.displayValue
            binding.tokenStatus.text = binding.root.resources.getString(
                R.string.profile_ineligible_detail,
                describeEnrollment(binding.root.context, token.isPhoneToken)
            )
            bindDetail(binding, token)
            binding.root.isEnabled = false
            binding.tokenName.isEnabled = false
            binding.tokenStatus.isEnabled = false
            binding.tokenDetail.isEnabled = false
        }
    }

    inner class RestrictedViewHolder(
        val binding: ListitemTokenEnrollRestrictedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Restricted rows pass isRestricted = true, so email tokens get the short enroll_email
            // wording instead of enroll_email_address.
            val token = (itemAt(position) as TokenRestricted).token

            binding.tokenRestrictedName.text = token.displayValue
            binding.tokenRestrictedStatus.text = binding.root.context.getString(
                R.string.profile_restricted_token,
                describeEnrollment(binding.root.context, token.isPhoneToken, true)
            )
            // Restricted rows stay enabled so a tap can reach onRestrictedTapped.
            binding.root.setOnClickListener {
                listener.onRestrictedTapped()
            }
        }
    }

    /**
     * Shows or hides the pending-activity detail under an error row. buildPendingSummary builds
     * the text from the token's payment and request counts.
     */
    private fun bindDetail(binding: ListitemTokenEnrollErrorBinding, token: Token) {
        if (token.hasDetail) {
            binding.tokenDetailGroup.isVisible = true

            val summary = ZelleTextUtils.buildPendingSummary(
                resources = binding.root.resources,
                paymentCount = token.paymentCount,
                requestCount = token.requestCount
            )

            // When canAskAnother is set, token_ask_another is added after a single space, giving
            // "summary ask-another".
            val detailText = if (token.canAskAnother) {
                "$summary ${binding.root.resources.getString(R.string.token_ask_another)}"
            } else {
                summary
            }

            binding.tokenDetail.text = detailText
        } else {
            binding.tokenDetailGroup.isVisible = false
        }
    }

    /**
     * Phone tokens always get enroll_mobile_number, whatever isRestricted is. Email tokens get
     * enroll_email when restricted and enroll_email_address otherwise. For example, (false, true)
     * gives enroll_email.
     */
    private fun describeEnrollment(context: Context, isMobile: Boolean, isRestricted: Boolean = false): String {
        return if (isMobile) {
            context.getString(R.string.enroll_mobile_number)
        } else {
            if (isRestricted) {
                context.getString(R.string.enroll_email)
            } else {
                context.getString(R.string.enroll_email_address)
            }
        }
    }
}

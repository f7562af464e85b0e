/*
 * Shows an editable amount-limit row and writes each amount the user types back into the item's
 * status before passing the item to the callback. The adapter creates a view holder from the
 * inflated layout and hands it each AmountLimitItem to bind. Binding fills the field with the
 * formatted current amount, then replaces the holder's text watcher with a new one tied to that
 * item. The new watcher checks each amount against maxAmt and defaultLimit and shows or clears an
 * error message.
 */
package notificationsettings

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.banking.ui.AmountTextWatcher
import app.debitcard.binding.NotificationSettingsAmountLimitBinding
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationItem.AmountLimitItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R
import extensions.onFocusLost
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import limits.defaultLimit
import limits.maxAmt

/**
 * itemClickListener is given the edited item after every amount the watcher reports, including
 * amounts that are flagged as errors.
 */
internal class AmountAdapter(
    val itemClickListener: (item: NotificationItem) -> Unit
) : AdapterDelegate<AmountLimitItem, ListItem2, AmountAdapter.AmountViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is AmountLimitItem

    override fun onBindViewHolder(
        item: AmountLimitItem,
        holder: AmountViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AmountViewHolder {
        val itemBinding =
            NotificationSettingsAmountLimitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AmountViewHolder(itemBinding)
    }

    inner class AmountViewHolder(private val binding: NotificationSettingsAmountLimitBinding) :
        ClickableViewHolder<AmountLimitItem>(binding.root) {

        /**
         * Holds the watcher added by the latest bind so that the next bind can detach it; it is
         * null until the first bind.
         */
        private var textWatcher: AmountTextWatcher? = null

        private fun onFocusChange(
            binding: NotificationSettingsAmountLimitBinding,
            itemView: View,
            focus: Boolean
        ) {
            // Only losing focus triggers onFocusLost; gaining focus does nothing here.
            if (!focus) {
                binding.amountEntry.onFocusLost()
            }
        }

        fun bind(model: AmountLimitItem) {
            val amountSpan = SpannableStringBuilder()
            // A missing status value is shown as zero rather than as an empty field.
            val amount = model.status.value ?: BigDecimal.ZERO

            amountSpan.append(
                CurrencyFormatter.formatBigDecimal(amount)
            )
            // A recycled holder still carries the watcher from its previous item; it is removed
            // before the text is set, so this programmatic change is not reported back as a user
            // edit and edits here do not write into that older item's status.
            textWatcher?.let { binding.amountEntry.removeTextChangedListener(it) }
            binding.amountEntry.setText(amountSpan)
            // setOnFocusChangeListener replaces any earlier listener, so repeated binds leave one
            // focus handler.
            binding.amountEntry.setOnFocusChangeListener { itemView, focus ->
                onFocusChange(binding, itemView, focus)
            }

            // The watcher is created after setText, so the initial text is not reported as an
            // edit. It captures this bind's model, which is why a stale watcher would write into
            // the wrong item.
            textWatcher = object : AmountTextWatcher(binding.amountEntry) {
                override fun notifyAmount(amount: BigDecimal?) {
                    val previousData = model.status
                    // An empty or unparsed field becomes 0.00. Kotlin's comparison operators use
                    // BigDecimal.compareTo, which ignores scale, so 0.00 compares equal to 0.
                    val data = amount ?: BigDecimal.ZERO.setScale(2)

                    when {
                        // The check is strict, so an amount exactly equal to maxAmt is accepted.
                        // This branch is tested first and wins if both conditions hold.
                        data > maxAmt -> {
                            binding.errorDisplay.isErrorEnabled = true
                            binding.errorDisplay.error =
                                binding.root.context.getString(R.string.notification_settings_amount_limit_max)
                        }
                        // An amount equal to defaultLimit is rejected. For example, a cleared
                        // field gives 0.00, which lands here whenever defaultLimit is zero or
                        // more.
                        data <= defaultLimit -> {
                            binding.errorDisplay.isErrorEnabled = true
                            binding.errorDisplay.error =
                                binding.root.context.getString(R.string.notification_settings_amount_limit_zero)
                        }
                        else -> {
                            binding.errorDisplay.isErrorEnabled = false
                        }
                    }

                    // The value is stored even when an error is displayed, so the item can hold an
                    // amount above maxAmt or not above defaultLimit.
                    previousData.value = data
                    itemClickListener(model)
                }
            }
            binding.amountEntry.addTextChangedListener(textWatcher)
        }
    }
}

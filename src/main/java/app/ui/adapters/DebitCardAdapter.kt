/*
 * Delegate for a mixed ListItem2 list that claims only DebitCardImageItem entries. It inflates the
 * card image layout once per view holder and binds the last four digits and the expiration date.
 * Each visible value gets a matching content description for accessibility services.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.CardDetailsCardImageBinding
import app.format.DateUtils2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R
import debitcard.DebitCardImageItem as DebitCardItem
import en.toSpacedString

internal class DebitCardAdapter :
    AdapterDelegate<DebitCardItem, ListItem2, DebitCardAdapter.CardViewHolder>() {

    /**
     * The choice rests on item type alone; position and the other items are not consulted.
     */
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is DebitCardItem
    }

    override fun onBindViewHolder(
        item: DebitCardItem,
        holder: CardViewHolder,
        payloads: List<Any>,
    ) {
        // Payloads are ignored, so every bind rewrites all fields.
        holder.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val cardDetailsCardImageBinding =
            CardDetailsCardImageBinding.inflate(inflater, parent, false)
        return CardViewHolder(cardDetailsCardImageBinding)
    }

    class CardViewHolder(
        private val binding: CardDetailsCardImageBinding,
    ) : ClickableViewHolder<DebitCardItem>(binding.root) {

        fun bind(model: DebitCardItem) {
            // The spoken description passes the digits through toSpacedString; a null
            // lastFourDigits passes null into the format string.
            binding.cardBackgroundImage.contentDescription =
                binding.root.context.resources.getString(
                    R.string.debit_card_image_content,
                    model.lastFourDigits?.toSpacedString()
                )
            binding.lastFourDigits.text = model.lastFourDigits
            // The visible date uses a numeric month pattern, while the spoken description below
            // uses the full month name pattern.
            binding.expirationDateText.text =
                DateUtils2.formatDate(model.expirationDate, "MM/yyyy")
            binding.expirationDateText.contentDescription =
                binding.root.context.resources.getString(
                    R.string.debit_card_expiration_date_content,
                    DateUtils2.formatDate(model.expirationDate, "MMMM yyyy")
                )
        }
    }
}

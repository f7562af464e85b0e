/*
 * Provides the adapter delegate that claims InvestWealthHeaderItem entries by type, inflates the
 * header layout and binds each row through PaperlessViewHolder. Binding sets the item's header
 * text. It also makes the phone number inside a fixed string resource clickable, and that click
 * reaches the listener's onWealthMessageClick.
 */
package ui.statements

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invest.statements.InvestWealthItem
import app.text.SpannableTextUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util3.HtmlUtils
import com.dralevan.MobileBanking.R
import ui.binding.PaperlessInvestWealthHeaderBinding

/**
 * Delegate for the invest/wealth header item: a header text and a message whose phone number is clickable.
 */
class PaperlessSettingsDelegate(private val itemClickListener: StatementsSettingsAdapter.StatementsSettingsAdapterClickListener) : AdapterDelegate<InvestWealthItem.InvestWealthHeaderItem, ListItem2, PaperlessSettingsDelegate.PaperlessViewHolder>() {

    /**
     * Matches by runtime type alone; the list and the position are not consulted.
     */
    override fun isForViewType(
        item: ListItem2,
        items: MutableList<ListItem2>,
        position: Int
    ): Boolean = item is InvestWealthItem.InvestWealthHeaderItem

    override fun onBindViewHolder(
        item: InvestWealthItem.InvestWealthHeaderItem,
        holder: PaperlessViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redoes the whole row.
        holder.onBind(item, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PaperlessViewHolder {
        val binding: PaperlessInvestWealthHeaderBinding = PaperlessInvestWealthHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaperlessViewHolder(binding)
    }

    class PaperlessViewHolder(private val binding: PaperlessInvestWealthHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(model: InvestWealthItem.InvestWealthHeaderItem, itemClickListener: StatementsSettingsAdapter.StatementsSettingsAdapterClickListener) {
            val message = binding.root.context.getString(R.string.statements_settings_invest_wealth_message)
            // The search uses en dashes. If the resource text lacks this exact sequence, for
            // example in a translation, indexOf returns -1 and that value is passed on unchanged
            // as start.
            val clickableStartIndex = message.indexOf("1–555–010–0199")
            // The TextView needs LinkMovementMethod to pass taps to the clickable span; without it
            // the span is drawn but does not respond.
            binding.statementsSettingsInvestWealthMessage.movementMethod = LinkMovementMethod.getInstance()
            // The link color is resolved from the theme's textColorLink attribute. end is start
            // plus 14, the length of the searched number, so the span covers exactly that number.
            binding.statementsSettingsInvestWealthMessage.text = SpannableTextUtils.clickableSpan(
                str = message,
                isUnderlined = false,
                colorRes = HtmlUtils.resolveColorInt(binding.root.context, com.dralevan.R.attr.textColorLink),
                start = clickableStartIndex,
                end = clickableStartIndex + 14,
                listener = itemClickListener::onWealthMessageClick
            )
            binding.statementsSettingsInvestWealthHeader.text = model.headerText
        }
    }
}

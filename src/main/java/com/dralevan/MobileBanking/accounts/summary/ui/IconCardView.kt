/*
 * Shows a card whose icon, icon tint, action label and message all come from one IconCardContent,
 * applied through setContent. The card inflates its binding at construction and adds the root view
 * as its only content, so setContent can be called any time after construction.
 */
package com.dralevan.MobileBanking.accounts.summary.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import ui.binding.AccountSummaryCardBinding
import ui.labels.IconCardContent

/**
 * A [CardView] that displays information (icon, message and action) accordingly to what the passed [IconCardContent] object is,
 * set through the [setContent] method.
 */
class IconCardView constructor(context: Context, attrs: AttributeSet) :
    CardView(context, attrs) {

    private val binding: AccountSummaryCardBinding = AccountSummaryCardBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        addView(binding.root)
    }

    fun setContent(content: IconCardContent) {
        binding.cardIcon.setImageResource(content.icon())
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with the resolved
        // colour resource.
        binding.cardIcon.setColorFilter(context.getColor(content.color()), PorterDuff.Mode.SRC_IN)
        binding.cardAction.setText(content.action().resId())
        // With format arguments the message resource is formatted through getString; with none the
        // resource id is set directly, so the text is never run through formatting.
        if (content.messageArguments().isNotEmpty()) {
            val message = context.getString(content.message(), *content.messageArguments())
            binding.cardMessage.text = message
        } else {
            binding.cardMessage.setText(content.message())
        }
    }
}

/*
 * Card view that inflates its layout into itself and forwards taps on its call-us and view-details
 * labels to optional callbacks.
 */
package com.dralevan.MobileBanking.dashboard.ui.snapshot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import ui.binding.WireActionRequiredBinding

class WireActionRequiredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflation attaches to this card as root during construction, so the labels exist before
     * either callback can be set.
     */
    val binding = WireActionRequiredBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    var callUsClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // A listener is attached only once a callback is assigned, even a null one. It reads
            // the field on each tap, so a later reassignment takes effect and a null callback
            // makes taps do nothing.
            binding.callUsLabel.setOnClickListener { onCallUsClicked(it) }
        }

    private fun onCallUsClicked(view: View) {
        callUsClicked?.invoke()
    }

    var viewDetailsClicked: (() -> Unit)? = null
        set(value) {
            field = value
            binding.viewDetailsLabel.setOnClickListener { onViewDetailsClicked(it) }
        }

    private fun onViewDetailsClicked(view: View) {
        viewDetailsClicked?.invoke()
    }
}

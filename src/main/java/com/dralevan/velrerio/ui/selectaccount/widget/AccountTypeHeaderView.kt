/*
 * Shows a section header over an optional label that says an account type is unavailable,
 * inflating its own layout into itself once at construction. The text setters never change
 * visibility; only setUnavailableState and setHeaderVisible do, so callers set text and visibility
 * in separate calls.
 */
package com.dralevan.velrerio.ui.selectaccount.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.MobileBanking.common.Header
import com.dralevan.velrerio.R

/*
 * This custom view is used to display the type of accounts
 * displayed for the type of accounts.
 *
 * It is composed of a title header, and an "Unavailable"
 * label.
 */
class AccountTypeHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var header: Header
    private var unavailableLabel: TextView

    init {
        val view: View = FrameLayout.inflate(context, R.layout.stk_view_account_type_header, this)
        header = view.findViewById(R.id.headerAccountType)
        unavailableLabel = view.findViewById(R.id.accountTypeUnavailableLabel)
    }

    /**
     * A labelTextRes of 0, the default, leaves the label's current text as it is, since 0 is never
     * a valid resource id.
     */
    fun setHeaderAndLabelText(@StringRes headerTextRes: Int, @StringRes labelTextRes: Int = 0) {
        header.setText(headerTextRes)
        if (labelTextRes != 0) unavailableLabel.setText(labelTextRes)
    }

    fun setHeaderAndUnavailableMessage(@StringRes headerTextRes: Int, unavailableMessage: String) {
        header.setText(headerTextRes)
        if (!unavailableMessage.isNullOrBlank()) unavailableLabel.text = unavailableMessage
    }

    /**
     * GONE removes the label from layout instead of leaving blank space; a blank message keeps the
     * previous text, so hiding the label and showing it again with no message shows the old text.
     */
    fun setUnavailableState(unavailable: Boolean, unavailableMessage: String = "") {
        unavailableLabel.visibility = if (unavailable) View.VISIBLE else View.GONE
        if (!unavailableMessage.isNullOrBlank()) unavailableLabel.text = unavailableMessage
    }

    fun setHeaderVisible(visible: Boolean) {
        header.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object
}

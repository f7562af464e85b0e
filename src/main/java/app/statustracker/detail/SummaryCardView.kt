/*
 * A card view that inflates its own summary layout and looks up its text and icon children once,
 * at construction. It then fills them through bindSummary. The child fields are nullable and every
 * write uses a safe call, so a missing id makes that write do nothing instead of throwing. Callers
 * reach the status label only through getStatusLabel, and bindSummary never writes to it.
 */
package app.statustracker.detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralevan.statustracker.R

class SummaryCardView(context: Context) : RelativeLayout(context) {

    /**
     * Each field stays null when the inflated layout has no view with the matching id.
     */
    private val typeLabel: TextView?
    private val amount: TextView?
    private val from: TextView?
    private val to: TextView?
    private val status: TextView?
    private val warningIcon: ImageView?
    private val statusLabel: TextView?

    init {
        inflate(context, R.layout.cardview_summary, this)
        // Marks the view for redraw and a new layout pass right after inflation, before the
        // children are looked up.
        refreshLayout()
        typeLabel = findViewById(R.id.tv_type_label)
        amount = findViewById(R.id.tv_amount)
        from = findViewById(R.id.tv_from)
        to = findViewById(R.id.tv_to)
        status = findViewById(R.id.tv_status)
        warningIcon = findViewById(R.id.img_warning)
        statusLabel = findViewById(R.id.tv_status_label)
    }

    private fun refreshLayout() {
        invalidate()
        requestLayout()
    }
    fun bindSummary(
            typeLabelText: String?, amountText: String?,
            fromText: String?, toText: String?,
            status: String, isStale: Boolean, hide: Boolean
    ) {
        typeLabel?.text = typeLabelText
        amount?.text = amountText
        from?.text = fromText
        to?.text = toText
        // The status parameter shadows the field of the same name, so this. is needed to reach the
        // TextView. Unlike the other texts, this value cannot be null.
        this.status?.text = status
        // The warning icon is reset on every bind, like the destination line.
        if(isStale) warningIcon?.visibility = View.VISIBLE
        else warningIcon?.visibility=View.GONE
        // Hides or shows the destination line on every bind, so a reused card follows the
        // latest hide value.
        if(hide) to?.visibility = View.GONE
        else to?.visibility = View.VISIBLE
    }

    fun getStatusLabel(): TextView? {
        return statusLabel
    }
}

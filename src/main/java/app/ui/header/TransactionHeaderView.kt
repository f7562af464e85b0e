/*
 * Header view that inflates its own layout and exposes an optional message line with a leading
 * icon and a header label. The message can be set from a string resource or a plain string; a zero
 * resource id or empty text hides it instead. Both views are looked up once in the main
 * constructor and reused by every setter.
 */
package app.ui.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.velrerio.R

class TransactionHeaderView : ConstraintLayout {
    private lateinit var messageView: TextView
    private lateinit var headerLabel: TextView

    /**
     * Every other constructor delegates here, so the layout is inflated and both lateinit views
     * are assigned before any setter can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.stk_view_transaction_header, this)
        messageView = view.findViewById(R.id.topMessageDisplay)
        headerLabel = view.findViewById(R.id.transaction_header_label)
    }

    /**
     * A defStyleAttr of 0 means no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Passing null as the theme loads the drawable without theme attributes resolved.
     */
    private fun resolveDrawable(id: Int): Drawable {
        val r = resources
        val drawable = r.getDrawable(id, null)
        return drawable
    }

    /**
     * When show is false or icon is 0, the compound drawable is left untouched, so an icon set by
     * an earlier call stays visible.
     */
    fun showMessageRes(show: Boolean = true, @StringRes res: Int, @DrawableRes icon: Int = R.drawable.ic_exclamation) {
        if (res != 0) {
            messageView.setText(res)

            if (icon != 0 && show) {
                val drawable = resolveDrawable(icon)
                messageView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }
    }

    /**
     * The default image is resolved at each call, even when show is false and the image is never
     * used.
     */
    fun showMessage(show: Boolean = true, messageText: String, image: Drawable = resolveDrawable(R.drawable.ic_exclamation)) {
        if (messageText.isNotEmpty()) {
            messageView.text = messageText

            if (show) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
            }

            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }
    }

    fun setHeaderLabelText(string: String) {
        headerLabel.text = string
        // The label is only ever shown here; nothing in this class hides it again.
        headerLabel.visibility = View.VISIBLE
    }
    companion object
}

/*
 * A static view that inflates the unavailable outage layout into itself as it is constructed and
 * has no behaviour of its own.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.zelle.R

class UnavailableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.zelle_outage_unavailable, this)
    }
}

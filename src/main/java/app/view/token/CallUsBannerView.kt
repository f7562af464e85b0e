/*
 * A ConstraintLayout that inflates the suspended-outage layout into itself and reports CALL_US
 * when its call-support button is tapped.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.zelle.databinding.ZelleOutageSuspendedBinding
import app.zelle.outage.OutageFragment.OutageAction

class CallUsBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as it is constructed.
     */
    val binding = ZelleOutageSuspendedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the button's earlier listener.
     */
    fun setOnCallUsClickListener(clickevent: (OutageAction) -> Unit) {
        binding.callSupportButton.setOnClickListener {
            clickevent.invoke(OutageAction.CALL_US)
        }
    }
}

/*
 * A ConstraintLayout that inflates the ineligible outage layout into itself and maps its two
 * buttons to outage actions.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.zelle.databinding.ZelleOutageIneligibleBinding
import app.zelle.outage.OutageFragment.OutageAction

class ExploreCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ZelleOutageIneligibleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Takes a function rather than a View.OnClickListener. It wires the two buttons, not this
     * view: explore-more reports EXPLORE_MORE and call reports CALL_US, both through the same
     * callback.
     */
    fun setOnClickListener( clickevent: (OutageAction) -> Unit) {
        binding.exploreMoreButton.setOnClickListener {
            clickevent.invoke(OutageAction.EXPLORE_MORE)
        }
        binding.callButton.setOnClickListener {
            clickevent.invoke(OutageAction.CALL_US)
        }
    }
}

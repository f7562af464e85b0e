/*
 * A ConstraintLayout that inflates the profile-restriction outage layout into itself and reports
 * CALL_US when its call button is tapped.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.zelle.databinding.ZelleOutageProfileRestrictionBinding
import app.zelle.outage.OutageFragment.OutageAction

class CallUsButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

     val binding = ZelleOutageProfileRestrictionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnCallUsClickListener( clickevent: (OutageAction) -> Unit) {
        // The binding exposes callButton as nullable. Where the inflated layout has no such
        // button, this call sets nothing and no action is reported.
        binding.callButton?.setOnClickListener {
            clickevent.invoke(OutageAction.CALL_US)
        }
    }
}

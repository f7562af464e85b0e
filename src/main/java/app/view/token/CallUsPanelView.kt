/*
 * A ConstraintLayout that inflates the email outage layout into itself and reports CALL_US when
 * its call button is tapped.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.zelle.databinding.ZelleOutageEmailBinding
import app.zelle.outage.OutageFragment.OutageAction

class CallUsPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ZelleOutageEmailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the call button's earlier listener. The container view itself gets no
     * listener.
     */
    fun setOnCallUsClickListener(clickevent: (OutageAction) -> Unit) {
        binding.callButton.setOnClickListener {
            clickevent.invoke(OutageAction.CALL_US)
        }
    }
}

/*
 * Inflates the no-payees outage layout into itself. setTokens fills the layout's list with the
 * given strings and maps its two controls to outage actions.
 */
package app.view.token

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.zelle.databinding.ZelleOutageNoPayeesBinding
import app.zelle.outage.OutageFragment.OutageAction

class TokenListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ZelleOutageNoPayeesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be called before the list shows anything, because the adapter and layout manager are
     * set only here. A new adapter is created on every call.
     */
    fun setTokens( tokensList: List<String>, clickevent: (OutageAction) -> Unit) {
        binding.recyclerView.apply {
            adapter = TokenListAdapter(tokensList)
            layoutManager = LinearLayoutManager(context)
            // Draws a line between vertically stacked rows.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // The add-token button reports CALL_US, not ADD_NEW_TOKEN. Only the add-new-token text
        // reports ADD_NEW_TOKEN, so the two controls lead to different handling.
        binding.addTokenButton.setOnClickListener {
            clickevent.invoke(OutageAction.CALL_US)
        }
        binding.addNewTokenText.setOnClickListener {
            clickevent.invoke(OutageAction.ADD_NEW_TOKEN)
        }
    }
}

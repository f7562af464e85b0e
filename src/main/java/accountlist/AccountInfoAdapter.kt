/*
 * Adapter delegate that takes the RateHolder rows out of a mixed AccountRow list. It inflates the
 * shared account-info row layout for them and leaves all binding to AccountInfoViewHolder2.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.model.AccountRow
import app.model.RateHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.dralevan.MobileBanking.R

internal class AccountInfoAdapter(context: Context) :
        AdapterDelegate<RateHolder, AccountRow, AccountInfoViewHolder2>() {

    private val inflater =
            LayoutInflater.from(context)

    /**
     * Only RateHolder instances return true, which is what lets onBindViewHolder receive the model
     * already typed as RateHolder.
     */
    override fun isForViewType(model: AccountRow, wholeList: List<AccountRow>, index: Int): Boolean =
            model is RateHolder

    override fun onBindViewHolder(
        model: RateHolder,
        holder: AccountInfoViewHolder2,
        payloads: List<Any>
    ) {

        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AccountInfoViewHolder2 {

        // The row is not attached here because the parent list attaches it itself.
        val view = inflater.inflate(R.layout.accountinfo_listitem, parent, false)
        return AccountInfoViewHolder2(view)
    }
}

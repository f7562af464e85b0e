/*
 * List adapter for institutions that renders every row through one institution delegate, which
 * receives the resource provider and the click callback.
 */
package app.list

import app.resources.ResourceProvider
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import banking.accounts.Institution
import institution.list.InstitutionAdapter

class ClickableListAdapter(
    private val resourcesResolver: ResourceProvider,
    clickListener: (checkedId: Int) -> Unit
) :
    DelegatingAdapter<List<Institution>>() {
    init {
        delegatesManager.addDelegate(InstitutionAdapter(resourcesResolver, clickListener))
        setItems(emptyList())
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun updateItems(newData: List<Institution>) {
        setItems(newData)
        notifyDataSetChanged()
    }
}

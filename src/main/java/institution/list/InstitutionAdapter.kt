/*
 * Adapter delegate that renders each Institution with a BoosterViewHolder, giving every holder the
 * same position click listener and resource provider.
 */
package institution.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.ResourceProvider
import banking.accounts.Institution
import com.dralevan.zensario.R
import velrerio.booster.ui.BoosterViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate

internal class InstitutionAdapter(
    private val resourcesResolver: ResourceProvider,
    private val clickListener: (position: Int) -> Unit
) : AdapterDelegate<Institution, Institution, BoosterViewHolder>() {

    /**
     * Payloads are ignored; each bind redraws the whole item.
     */
    override fun onBindViewHolder(
        item: Institution,
        holder: BoosterViewHolder,
        payloads: MutableList<Any>
    ) = with(holder) {
        bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BoosterViewHolder {
        return BoosterViewHolder(
            clickListener,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ph_landing_institution_item, parent, false),
            resourcesResolver
        )
    }

    /**
     * Returns true for every Institution, so this delegate handles every position it is given.
     */
    override fun isForViewType(item: Institution, items: MutableList<Institution>, position: Int) = true
}

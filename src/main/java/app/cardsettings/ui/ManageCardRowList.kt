/*
 * List adapter whose delegate manager holds DebitCardAdapter and ManageCardRowDelegate, so one
 * list can mix both row kinds. Only the card row delegate receives the listener.
 */
package app.cardsettings.ui

import app.cardsettings.model.ManageCardItem
import app.ui.adapters.DebitCardAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2

class ManageCardRowList(manageCardRowListener: ManageCardRowListener) :
    DelegatingAdapter<List<ListItem2>>() {

    init {
        delegatesManager.addDelegate(DebitCardAdapter())
        delegatesManager.addDelegate(ManageCardRowDelegate(manageCardRowListener))
    }

    /**
     * Receives the card's cardCustId on a link tap, and the model with the switch state on a lock
     * tap.
     */
    interface ManageCardRowListener {

        fun onCardClicked(cardId: String)

        fun onLockSwitchChanged(model: ManageCardItem, isLocked: Boolean)
    }

}

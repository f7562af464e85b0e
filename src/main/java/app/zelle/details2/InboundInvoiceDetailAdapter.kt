package app.zelle.details2

import app.ui.recycler.ListItem2
import briletia.DetailRowDelegate
import briletia.RequestRecipientDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The rows of an inbound Zelle request: the requester row, then the label and value detail rows
 * that ZelleRequestDetailsPresenter builds.
 */
class InboundInvoiceDetailAdapter : ListDelegationAdapter<List<ListItem2>>() {

    init {
        delegatesManager
            .addDelegate(RequestRecipientDelegate())
            .addDelegate(DetailRowDelegate())
    }
}

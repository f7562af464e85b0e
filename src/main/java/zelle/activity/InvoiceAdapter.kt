package zelle.activity

import app.ui.recycler.ListItem2
import briletia.DetailRowDelegate
import briletia.RequestExpirationDelegate
import briletia.RequestSummaryDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The rows of a split request's details (SplitRequestDetailsFragment): its expiration, one summary
 * per request of the split and the label and value rows that the presenter builds.
 */
class InvoiceAdapter : ListDelegationAdapter<List<ListItem2>>() {

    init {
        delegatesManager
            .addDelegate(RequestExpirationDelegate())
            .addDelegate(RequestSummaryDelegate())
            .addDelegate(DetailRowDelegate())
    }
}

package app.zelle.paymentdetails

import app.ui.recycler.ListItem2
import briletia.DetailRowDelegate
import briletia.DetailTokenRowDelegate
import briletia.HeaderDelegate
import briletia.NoteRowDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The rows of a Zelle payment ([PaymentDetailsFragment]): the expiry note, the label and value rows,
 * the token rows and the header of the request it paid, as PaymentDetailsPresenter builds them.
 */
class PaymentDetailsAdapter : ListDelegationAdapter<List<ListItem2>>() {

    init {
        delegatesManager
            .addDelegate(NoteRowDelegate())
            .addDelegate(DetailRowDelegate())
            .addDelegate(DetailTokenRowDelegate())
            .addDelegate(HeaderDelegate())
    }
}

package app.zelle.details

import app.ui.recycler.ListItem2
import briletia.DetailRowDelegate
import briletia.RequestExpirationDelegate
import briletia.RequestRecipientDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The rows of a sent Zelle request ([RequestDetailsFragment]): its recipients, its expiration and
 * the label and value rows that RequestDetailsPresenter builds.
 */
class DetailsAdapter : ListDelegationAdapter<List<ListItem2>>() {

    init {
        delegatesManager
            .addDelegate(RequestRecipientDelegate())
            .addDelegate(RequestExpirationDelegate())
            .addDelegate(DetailRowDelegate())
    }
}

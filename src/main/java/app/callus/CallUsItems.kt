/*
 * Adapter that routes each CallUsItem to the delegate whose isForViewType accepts it. Only the
 * phone-number delegate gets the click callback.
 */
package app.callus

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter

class CallUsItems(itemClick: (contactNumber: String) -> Unit) : DelegatingAdapter<List<CallUsItem>>() {

    init {
        delegatesManager.addDelegate(CallUsPhoneNumberDelegate(itemClick))
        delegatesManager.addDelegate(NoteAdapter())
        delegatesManager.addDelegate(SummaryAdapter())
    }
}

/*
 * Gathers the token values of pending requests, in the order given by
 * AccountMappers.sortContactsDefaultFirst, and hands them to the injected PayeeListListener.
 */
package app.zelle.outage

import app.enroll.model.Token
import app.mapping.AccountMappers
import app.mapping.ZelleApiService
import javax.inject.Inject
import javax.inject.Named

class OutagePresenter @Inject
constructor(
        private val mViewObject: PayeeListListener,
        @param:Named("bankContact") val bankContact: String,
        private val zelleInteractor: ZelleApiService) {

    fun loadTokens() {
        val tokenList: MutableList<String> = ArrayList()
        val pendingRequests: List<Token>? = AccountMappers.sortContactsDefaultFirst(zelleInteractor.loadPendingRequests())
        // A null sorted result yields an empty list, and the listener is still called.
        if (pendingRequests != null) {
            for (pendingRequest in pendingRequests) {
                tokenList.add(pendingRequest.tokenValue)
            }
        }
        mViewObject.onPayeesLoaded(tokenList)
    }
}

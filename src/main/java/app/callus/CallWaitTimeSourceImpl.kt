/*
 * Wraps two injected wait-time APIs as suspend calls, one per source. Neither call chooses between
 * the sources.
 */
package app.callus

import callusapi.CallUsApigeeApi
import callwait.CallWaitTimeApi as LegacyCallUsApi
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.call_us.models.ApigeeCallWaitTimeResponse
import com.dralevan.call_us.models.CallWaitTimeResponse
import javax.inject.Inject

class CallWaitTimeSourceImpl : CallUsInteractor {
    @Inject
    lateinit var callUsApigeeApi: CallUsApigeeApi

    @Inject
    lateinit var legacyCallUsApi: LegacyCallUsApi

    /**
     * Injection happens at construction. If getComponent() returns null, calling either method
     * throws when it reads an uninitialized lateinit field.
     */
    init {
        AllyBankApplication.getComponent()?.inject(this)
    }

    override suspend fun getApigeeWaitTime(): ApigeeCallWaitTimeResponse {
        return callUsApigeeApi.getWaitTime()
    }

    override suspend fun getLegacyWaitTime(): CallWaitTimeResponse {
        return legacyCallUsApi.fetchCallWaitTime()
    }

}

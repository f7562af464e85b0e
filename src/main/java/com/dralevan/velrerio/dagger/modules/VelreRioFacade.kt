/*
 * Gives callers a flow that loads buckets and boosters for a resolved savings account, plus
 * intents for the screens that manage them. buildCommonSTKFlow must run first, because it sets
 * coreAccountsManager, resolves the account id and injects the three @Inject repositories through
 * the activity's component; before that, reading those lateinit fields throws. The flow's work
 * returns either the account id or FAIL_RESPONSE, and the intent builders return null for an empty
 * id or FAIL_RESPONSE, so that value can be handed straight to them.
 */
package com.dralevan.velrerio.dagger.modules

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.eav.inject.appComponent
import app.repository2.RepositoryImpl
import app.repository2.VelreRioComponent
import app.repository2.getComponentFromActivityWithFireStarter
import app.result.Resource
import app.user.SessionHandler
import com.dralevan.velrerio.ui.booster.lanmeria.manage.ManageLanmeRiaActivity
import com.dralevan.velrerio.ui.booster.zalvenix.ZalveNixActivity
import com.dralevan.velrerio.ui.booster.fenrotix.manage.ManageFenroTixActivity
import com.dralevan.velrerio.ui.bucket.details.ElmeVioActivity
import kotlinx.coroutines.flow.Flow
import booster2.BoosterRepository
import settings.AccountSettings
import repository.FlowRepository
import booster.zalvenix.ZalveNixScreen
import javax.inject.Inject

@Keep
class VelreRioFacade {

    @Inject
    internal lateinit var bucketRepository: AccountSettings

    @Inject
    internal lateinit var boosterRepository: BoosterRepository

    /**
     * Not injected; it is assigned in buildCommonSTKFlow from RepositoryImpl's builder and read by
     * getSavingAccountId.
     */
    private lateinit var coreAccountsManager: SessionHandler

    @Inject
    internal lateinit var flowRepository: FlowRepository
    /**
     * Marker the flow's work returns when the id is empty; every intent builder treats it like an
     * empty id.
     */
    private val FAIL_RESPONSE = "Failed"

    /**
     * Chooses the account id to use. A null or empty input, or one that isValidSession rejects,
     * falls back to getSessionId(), while a valid input is returned unchanged. The result is an
     * empty string when that fallback session id is null.
     */
    private fun getSavingAccountId(passedInAccountId: String?): String {
        if (passedInAccountId.isNullOrEmpty()) {
            coreAccountsManager.getSessionId()?.let { sessionId ->
                return sessionId
            }
        } else {
            if (coreAccountsManager.isValidSession(passedInAccountId)) {
                return passedInAccountId
            } else {
                //Default to active account if invalid account is passed.
                coreAccountsManager.getSessionId()?.let { sessionId ->
                    return sessionId
                }
            }
        }
        return ""
    }

    /**
     * Gets this account's component from the activity and injects this facade, filling
     * bucketRepository, boosterRepository and flowRepository; flowRepository is read only after
     * this call.
     */
    private fun initializeSTKComponent(fragmentActivity: FragmentActivity, savingsAccountId: String) {
        fragmentActivity.getComponentFromActivityWithFireStarter(
            VelreRioComponent.SavingsAccount(
                savingsAccountId
            )
        ).inject(this)
    }

    private suspend fun makeBucketsAndBoostersCalls(
        savingsAccountID: String
    ): String {
        if (savingsAccountID.isEmpty()){
            return FAIL_RESPONSE
        }
        // Calls for Buckets and Boosters
        bucketRepository.getBuckets(savingsAccountID, false)
        // Both calls pass false and their return values are discarded; the id is returned after
        // both calls.
        boosterRepository.getAllBoosters(false)
        return savingsAccountID
    }

    // Make bucket + booster calls; the flow yields the savingsAccountId.
    // Returns null if no savings account id could be resolved.
    fun buildCommonSTKFlow(
        savingsAccountId: String?,
        activity: FragmentActivity
    ): Flow<Resource<String>>? {
        // Build the core accounts manager.
        coreAccountsManager = RepositoryImpl.builder()
            .withSource(appComponent(activity)).getRepository()
        val savingsAccountID = getSavingAccountId(savingsAccountId)
        // An empty result means no usable session id, so no component is fetched, no flow is built
        // and the caller gets null.
        return if (savingsAccountID.isNotEmpty()) {
            initializeSTKComponent(activity, savingsAccountID)
            flowRepository.createFlow {
                makeBucketsAndBoostersCalls(savingsAccountID)
            }
        } else null
    }

    fun buildSavingsBucketIntent(
        activity: Activity,
        savingsAccountId: String,
        bucketId: String
    ): Intent? {
        // Intent needs account id and bucket id
        return if (savingsAccountId.isEmpty() || bucketId.isEmpty() || savingsAccountId == FAIL_RESPONSE) {
            null
        } else {
            ElmeVioActivity.createIntent(
                activity,
                VelreRioComponent.SavingsAccount(savingsAccountId),
                bucketId
            )
        }
    }

    /**
     * The FenroTix and LanmeRia screens get an empty string as the third argument, whereas the
     * bucket screen gets bucketId and ZalveNix gets ZalveNixScreen.MANAGE.
     */
    fun buildFenroTixIntent(
        activity: Activity,
        savingsAccountId: String
    ): Intent? {
        //Intent needs account id
        return if (savingsAccountId.isEmpty() || savingsAccountId == FAIL_RESPONSE) {
            null
        } else
            ManageFenroTixActivity.createIntent(
                activity,
                VelreRioComponent.SavingsAccount(savingsAccountId),
                ""
            )

    }

    fun buildManageZalveNixIntent(activity: Activity, savingsAccountId: String): Intent? {
        //Intent needs account id
        return if (savingsAccountId.isEmpty() || savingsAccountId == FAIL_RESPONSE) {
            null
        } else {
            ZalveNixActivity.createIntent(
                activity, VelreRioComponent.SavingsAccount(
                    savingsAccountId
                ), ZalveNixScreen.MANAGE
            )
        }
    }

    fun buildManageLanmeRiaIntent(activity: Activity, savingsAccountId: String,
    ): Intent? {
        return if (savingsAccountId.isEmpty() || savingsAccountId == FAIL_RESPONSE) {
            null
        } else {
            ManageLanmeRiaActivity.createIntent(
                activity,
                VelreRioComponent.SavingsAccount(savingsAccountId),
                ""
            )
        }
    }
}

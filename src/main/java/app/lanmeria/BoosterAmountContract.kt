/*
 * Defines the contract for the booster amount setup screen and a factory that builds its
 * presenter. The factory holds the fragment, amount, frequency and buckets it is constructed with.
 * At createPresenter time it combines them with the supplied services into a presenter and a model
 * fixed to the recurring-transfers booster type.
 */
package app.lanmeria

import android.content.res.Resources
import app.cms.CmsRepository
import app.errors.ErrorMapper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.util4.roundToTwoDecimals
import account5.BoosterBucket
import app.repository2.VelreRioComponent.SavingsAccount
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import java.math.BigDecimal

interface BoosterAmountContract {

    fun attach(fragment: SetUpLanmeRiaFragment)

    class BoosterAmountPresenterFactory(
        private val fragment: SetUpLanmeRiaFragment,
        private val amount: BigDecimal,
        private val frequency: FrequencyId,
        private val buckets: List<BoosterBucket>
    ) {
        // From savingsAccount only accountId is used, and from cmsRepository only the common and
        // bank holiday list. Each call builds a new presenter and a new model.
        fun createPresenter(
            savingsAccount: SavingsAccount,
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            errorFactory: ErrorMapper,
            resources: Resources,
            velreRioCache: VelreRioCache,
            cmsRepository: CmsRepository
        ): BoosterPresenter {
            // The amount is passed through roundToTwoDecimals before it reaches the model, while
            // frequency and buckets are passed as given.
            return SetUpLanmeRiaPresenter(
                fragment,
                interactor,
                rxSchedulers,
                errorFactory,
                resources,
                SetUpLanmeRiaModel(
                    velreRioCache,
                    BoosterTypeId.RECURRING_TRANSFERS,
                    buckets,
                    amount.roundToTwoDecimals(),
                    frequency,
                    savingsAccount.accountId,
                    cmsRepository.commonAndBankHolidays
                )
            )
        }
    }
}

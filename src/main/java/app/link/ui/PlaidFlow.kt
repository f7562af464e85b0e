package app.link.ui

import android.content.res.AssetManager
import android.content.res.Resources
import plaid.CreatePlaidAccessTokenUseCase as AccountService
import app.cmg.GetCMGAccountsUseCase
import app.navigation.VelreRioService
import app.plaid.link.ActivityResultHandler
import plaid.GetPlaidLinkTokenUseCase as CashService
import usecases.AuthenticateSelectAccountUseCase
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags
import plaid.PlaidMockEavFlags
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.google.gson.Gson

/**
 * Describes the interface of a Plaid flow.
 */
interface PlaidFlow {

    /**
     * Starts the flow from the given booster fragment.
     */
    fun inject(fragment: SelectAccountFragment)

    /**
     * Constructs Plaid flow objects.
     *
     * @property fragment the booster fragment
     * @property boosterTypeId the booster type
     */
    class PlaidFlowFactory(
        private val fragment: SelectAccountFragment,
        private val boosterTypeId: BoosterTypeId
    ) {
        /**
         * Creates a [BoosterPresenter] to manage the presentation layer logic.
         *
         * @param interactor the savings toolkit service
         * @param rxSchedulers the rx scheduler transformers
         * @param resources the android resources
         * @param getCMGAccountsUseCase use case that gets the CMG accounts
         * @param isPlaidEnabledUseCase plaid ON/OFF switch
         * @param isPlaidKillSwitchEnabledUseCase plaid kill switch
         * @param isPlaidMockEAVEnterAccountUseCase plaid mock EAV enter account switch
         * @param getPlaidLinkTokenUseCase plaid link token
         * @param plaidAccessTokenUseCase plaid access token
         * @param authenticateSelectAccountUseCase use case that authenticates the selected account
         * @param assetManager the android asset manager
         * @param gson the gson
         * @param plaidResultHandler the plaid result handler
         * @return the [BoosterPresenter] for the [boosterTypeId] given by this factory
         */
        fun create(
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            resources: Resources,
            getCMGAccountsUseCase: GetCMGAccountsUseCase,
            isPlaidEnabledUseCase: PlaidAggregationFlags,
            isPlaidKillSwitchEnabledUseCase: PlaidKillSwitchFlags,
            isPlaidMockEAVEnterAccountUseCase: PlaidMockEavFlags,
            getPlaidLinkTokenUseCase: CashService,
            createPlaidAccessTokenUseCase: AccountService,
            authenticateSelectAccountUseCase: AuthenticateSelectAccountUseCase,
            assetManager: AssetManager,
            gson: Gson,
            plaidResultHandler: ActivityResultHandler,
        ): AccountSelectionView {
            // Six equal delays of 10 passed as the aggregator verification polling delays; their
            // count gives the number of polls and their unit is whatever SelectAccountPresenter
            // applies. Here the total is 6 × 10 = 60.
            val retryDelays = arrayOf(
                10L,
                10L,
                10L,
                10L,
                10L,
                10L,
            )

            // Whatever the booster type, this factory returns a SelectAccountPresenter;
            // boosterTypeId is passed on so the presenter handles the type itself.
            return SelectAccountPresenter(
                view = fragment,
                interactor = interactor,
                rxSchedulers = rxSchedulers,
                resources = resources,
                boosterTypeId = boosterTypeId,
                getCMGAccountsUseCase = getCMGAccountsUseCase,
                aggregatorVerificationPollingDelays = retryDelays,
                isPlaidEnabledUseCase = isPlaidEnabledUseCase,
                isPlaidKillSwitchEnabledUseCase = isPlaidKillSwitchEnabledUseCase,
                isPlaidMockEAVEnterAccountUseCase = isPlaidMockEAVEnterAccountUseCase,
                getPlaidLinkTokenUseCase = getPlaidLinkTokenUseCase,
                createPlaidAccessTokenUseCase = createPlaidAccessTokenUseCase,
                authenticateSelectAccountUseCase = authenticateSelectAccountUseCase,
                assetManager = assetManager,
                gson = gson,
                plaidResultHandler = plaidResultHandler,
            )
        }
    }
}

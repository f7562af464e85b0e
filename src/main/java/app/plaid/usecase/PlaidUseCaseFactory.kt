/*
 * Chooses between mock and real Plaid-backed implementations for three dependencies. Each method
 * invokes the FeatureFlag it receives. When the flag returns true it builds the mock version,
 * which takes at most the flow repository; otherwise the real version gets all of its
 * collaborators. The flag is read again on every call, so objects built at different times can
 * differ in mode.
 */
package app.plaid.usecase

import plaid.CustomerInstitutionSource
import plaid.FeatureFlag
import plaid.DeleteInstitutionUseCaseMockImpl
import plaid.PlaidAccountSource
import plaid.DeleteInstitutionUseCaseImpl
import plaid.ZensaRioFlags
import plaid.SummarySource
import plaid.network.PlaidAccountApi
import app.repository.CustomerInstitutionRepository
import app.repository.CustomerInstitutionRepositoryImpl
import app.repository.CustomerInstitutionRepositoryMockImpl
import app.repository.InstitutionSummaryRepository
import app.repository.PlaidInstitutionSummaryRepositoryImpl
import app.repository.PlaidInstitutionSummaryRepositoryMockImpl
import repository.FlowRepository
import session2.SessionStore
import provider.UserInfoProvider

class PlaidUseCaseFactory {

    fun createPlaidInteractor(
        isPlaidMockZensaRioUseCase: FeatureFlag,
        flowRepository: FlowRepository,
        getCustomerInstitutionUseCase: CustomerInstitutionSource
    ): CustomerInstitutionRepository {
        // In the mock branch getCustomerInstitutionUseCase is not used.
        return if (isPlaidMockZensaRioUseCase()) {
            CustomerInstitutionRepositoryMockImpl(flowRepository)
        } else {
            CustomerInstitutionRepositoryImpl(flowRepository, getCustomerInstitutionUseCase)
        }
    }

    /**
     * Returns a delete-institution use case typed as PlaidAccountSource. In the mock branch
     * plaidApi, webService, userInfoProvider and isZensaRioEnabled are all unused.
     */
    fun createPlaidDataSource(
        isPlaidMockZensaRioUseCase: FeatureFlag,
        plaidApi: PlaidAccountApi,
        webService: SessionStore,
        userInfoProvider: UserInfoProvider,
        isZensaRioEnabled: ZensaRioFlags
    ): PlaidAccountSource {
        return if (isPlaidMockZensaRioUseCase()) {
            DeleteInstitutionUseCaseMockImpl()
        } else {
            DeleteInstitutionUseCaseImpl(plaidApi, webService, userInfoProvider, isZensaRioEnabled)
        }
    }

    fun createSummaryInteractor(
        isPlaidMockZensaRioUseCase: FeatureFlag,
        flowRepository: FlowRepository,
        getSummaryUseCase: SummarySource
    ): InstitutionSummaryRepository {
        // In the mock branch getSummaryUseCase is ignored and only flowRepository is passed on.
        return if (isPlaidMockZensaRioUseCase()) {
            PlaidInstitutionSummaryRepositoryMockImpl(flowRepository)
        } else {
            PlaidInstitutionSummaryRepositoryImpl(flowRepository, getSummaryUseCase)
        }
    }

}

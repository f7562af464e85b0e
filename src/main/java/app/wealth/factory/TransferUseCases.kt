/*
 * Groups the five transfer use cases so a screen can take them through one injected constructor.
 */
package app.wealth.factory

import javax.inject.Inject

class TransferUseCases @Inject constructor(val transferSpeedUseCase: GetTransferSpeedUseCase, val getWithdrawalDateUseCase: GetWithdrawalDateUseCase, val getTransferAccountsUseCase: GetTransferAccountsUseCase, val submitEditTransferUseCase: SubmitEditTransferUseCase, val submitTransferUseCase: SubmitTransferUseCase)

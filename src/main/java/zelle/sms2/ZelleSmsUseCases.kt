/*
 * Groups the two SMS use cases so they can be injected as one dependency.
 */
package zelle.sms2

import javax.inject.Inject

class ZelleSmsUseCases @Inject constructor(
    val sendTextUseCase: SendTextUseCase,
    val getRiskStatusUseCase: GetRiskStatusUseCase
)

/*
 * Groups the four Datadog use cases, so one injected object gives access to each check.
 */
package app.factory

import javax.inject.Inject

class DatadogFlags @Inject constructor(
    val isDatadogEnabledUseCase: DatadogEnabledUseCase,
    val isDatadogLoggingEnabledUseCase: DatadogLoggingUseCase,
    val isDatadogCrashReportingEnabledUseCase: DatadogCrashReportingUseCase,
    val isDatadogRumEnabledUseCase: DatadogRumUseCase,
)

package app.datadog

import android.content.Context
import permissions.PermissionState

/**
 * Config for datadog sdk.
 *
 * @param context           Context for the sdk.
 * @param envName           Environment name.
 * @param serviceName       Datadog service name to report.
 * @param trackingConsent   Whether tracking consent is allowed or not.
 */
class DatadogSdkConfig(
        context: Context,
        envName: String,
        serviceName: String,
        trackingConsent: PermissionState,
)

// Stand-in for the monitoring SDK's credentials (client token, environment, application). Held only.
package app.config

data class SdkCredentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val applicationId: String,
    val serviceName: String?
)

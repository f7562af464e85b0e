/*
 * Configures the shared TransmitSDK connection for the current core bank environment. initialize
 * reads the environment name and base URL from CoreBankSettings and stores the name in
 * currentEnvironment. It maps the name case-insensitively to an authentication URI, a token
 * identifier and a token, then wraps these with a fixed app id in SDKConnectionSettings. It sets
 * the realm and hands the settings to TransmitSDK. The only shared state is currentEnvironment,
 * which each initialize call overwrites.
 */
package com.dralevan.lib_transmit.util

import android.content.Context
import app.account.support.Logger
import app.user.CoreBankSettings
import com.ts.mobile.sdk.SDKConnectionSettings
import com.ts.mobile.sdk.TransmitSDK

class TransmitConfig {
    companion object {

        /**
         * Log tag used by resolveEnvironmentData.
         */
        private val TAG = TransmitConfig::class.java.simpleName
        /**
         * Overwritten by resolveEnvironmentName on each initialize call, and holds an empty string
         * until the first call.
         */
        var currentEnvironment = ""

        fun setSandboxMode(mode : Boolean) {
            // Intentionally a no-op
            return
        }

        /**
         * Picks a branch by comparing envString case-insensitively against each name; for example
         * ("prod", "X") gives ("X/acs/customers/authenticate", "ciam-mobile-api-token", the PROD
         * token).
         */
        private fun resolveEnvironmentData(envString : String, domainUrl : String) : Triple<String, String, String> {
            // Logged at error level on every call, and the message includes the domain URL.
            Logger.e(TAG, "environmentName: $envString, domainUrl: $domainUrl")
            val uri : String
            val identifier : String
            val token : String
            // Every branch assigns all three vals, which lets them be declared without initial
            // values. The branches differ only in the token and, for sandbox or other names, in
            // the URI.
            when {
                envString.equals("QA", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token = "QA_API_TOKEN_PLACEHOLDER"
                }
                envString.equals("DEV_CI", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token = "DEV_API_TOKEN_PLACEHOLDER"
                }
                envString.equals("DEV", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token =
                        "DEV_API_TOKEN_PLACEHOLDER"
                }
                envString.equals("CAP", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token = "CAP_API_TOKEN_PLACEHOLDER"
                }
                envString.equals("PSP", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token = "PSP_API_TOKEN_PLACEHOLDER"
                }
                envString.equals("PROD", true) -> {
                    uri = "$domainUrl/acs/customers/authenticate"
                    identifier = "ciam-mobile-api-token"
                    token = "PROD_API_TOKEN_PLACEHOLDER"
                }
                // Sandbox and unknown environments ignore the domain URL and use a fixed sandbox host
                envString.equals("SANDBOX", true) -> {
                    setSandboxMode(true)
                    uri =
                        "https://auth-control.sandbox.example"
                    identifier = "ciam-mobile-api-token"
                    token = "SANDBOX_API_TOKEN_PLACEHOLDER"
                }
                else -> {
                    setSandboxMode(true)
                    uri =
                        "https://auth-control.sandbox.example"
                    identifier = "ciam-mobile-api-token"
                    token = "SANDBOX_API_TOKEN_PLACEHOLDER"
                }
            }
            // The order is URI, identifier, token. createConnectionSettings reads the fields by
            // position, so reordering them here changes what the SDK receives.
            return Triple(uri, identifier, token)
        }

        /**
         * Creates the SDK connection settings from the resolved environment data.
         */
        private fun createConnectionSettings(environmentData : Triple<String, String, String>) : SDKConnectionSettings {
            // Passes the URI first, then the fixed app id, then the identifier and the token, in
            // that order.
            val settings = SDKConnectionSettings.create(environmentData.first, "TRANSMIT_APP_ID_PLACEHOLDER", environmentData.second, environmentData.third)
            return settings
        }



        /**
         * Stores and returns the environment name taken from the core bank settings.
         */
        private fun resolveEnvironmentName(coreBankSettings: CoreBankSettings) : String {
            // A null environment becomes an empty string, which matches no named branch and so
            // takes the final branch of resolveEnvironmentData.
            currentEnvironment = coreBankSettings.environment ?: ""
            return currentEnvironment
        }

        /**
         * Builds the connection settings for the environment of the given core bank settings.
         *
         * @return [SDKConnectionSettings] object to be passed into the TransmitSDK.
         */
        private fun buildConnectionSettings(coreBankSettings : CoreBankSettings) : SDKConnectionSettings {
            // Resolving the name first stores currentEnvironment before the settings are built.
            var environmentName : String = resolveEnvironmentName(coreBankSettings)
            var domainUrlSettings : String = coreBankSettings.baseUrl
            val envData : Triple<String, String, String> = resolveEnvironmentData(environmentName, domainUrlSettings)
            return createConnectionSettings(envData)

        }



        /**
         * Configures TransmitSDK with connection settings for the environment of the given core bank settings.
         */
        fun initialize(context : Context, coreBankSettings: CoreBankSettings) {
            val connectionSettings = buildConnectionSettings(coreBankSettings)

            // Set before the settings are passed to the SDK below.
            connectionSettings.setRealm("")

            // Hands the finished settings to the SDK singleton.
            TransmitSDK.getInstance().setConnectionSettings(connectionSettings)
            // Runs only after the SDK has received the settings.
            onInitialized(context, coreBankSettings)
        }

        private fun onInitialized(context : Context, coreBankSettings: CoreBankSettings) {
        }
    }
}

/*
 * Supplies the settings an analytics client needs: a base URL built from bankSettings, request
 * headers taken from requestHeaders, and a cookie header and csaName chosen per environment. The
 * environment is resolved again on every call to getCookieHeader and getCsaName by matching
 * appInteractor.environment against ServerEnvironment entries. Nothing is cached, so a changed
 * environment shows up on the next call.
 */
package app.analytics2

import com.dralevan.MobileBanking.AppController
import app.user.CoreBankSettings
import session2.HeaderMaps
import network.client.ServerEnvironment
import javax.inject.Inject

class BankingApiConfig @Inject constructor(
    private val appInteractor: AppController,
    private val bankSettings: CoreBankSettings,
    private val requestHeaders: HeaderMaps,
) {
    private enum class Environment(
        val domain: String,
        val cookie: String,
        val csaName: String,
    ) {
        PROD(
            domain = "live.api.bank.example",
            cookie = "YOUR_CELEBRUS_DC_UID",
            csaName = "CDPPROD"
        ),
        DEV(
            domain = "${ServerEnvironment.DEV.environmentName()}.api.bank.example",
            cookie = "YOUR_CELEBRUS_DC_UID",
            csaName = "CDPDEV"
        ),
        QA(
            domain = "${ServerEnvironment.QA.environmentName()}.api.bank.example",
            cookie = "YOUR_CELEBRUS_DC_UID",
            csaName = "CDPSIT"
        ),
        /**
         * PSP reuses the PROD csaName rather than having one of its own.
         */
        PSP(
            domain = "${ServerEnvironment.PSP.environmentName()}.api.bank.example",
            cookie = "YOUR_CELEBRUS_DC_UID",
            csaName = "CDPPROD"
        ),
        CAP(
            domain = "${ServerEnvironment.CAP.environmentName()}.api.bank.example",
            cookie = "YOUR_CELEBRUS_DC_UID",
            csaName = "CDPCAP"
        )
    }

    /**
     * Checks PROD, DEV, QA, PSP, then CAP, and returns the first entry whose matchesEnvironment
     * accepts the current value. Anything unmatched also falls back to PROD, so getCsaName then
     * returns CDPPROD.
     */
    private fun resolveEnvironment(): Environment {
        val environment = appInteractor.environment
        return when {
            ServerEnvironment.PROD.matchesEnvironment(environment) -> Environment.PROD
            ServerEnvironment.DEV.matchesEnvironment(environment) -> Environment.DEV
            ServerEnvironment.QA.matchesEnvironment(environment) -> Environment.QA
            ServerEnvironment.PSP.matchesEnvironment(environment) -> Environment.PSP
            ServerEnvironment.CAP.matchesEnvironment(environment) -> Environment.CAP
            else -> Environment.PROD
        }
    }

    fun getBaseUrl(): String = "${bankSettings.baseUrl}/acs/celebrus-api"

    fun getHeaders(): Pair<String, String> = requestHeaders.cookies

    fun getCookieHeader(): Pair<String, String> = "Cookie".to("dc_uid=${resolveEnvironment().cookie}")

    /**
     * The with block returns its receiver unchanged, so this is just the resolved environment's
     * csaName.
     */
    fun getCsaName(): String = with(resolveEnvironment().csaName) {
        this
    }
}

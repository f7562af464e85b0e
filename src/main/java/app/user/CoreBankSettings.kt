package app.user

/**
 * The bank's settings that the network and content layers read: the app's id and brand, its
 * version, the identity, CMS and storefront hosts, the bank's phone numbers and the environment;
 * baseUrl is the bank API host, applicationName the app name sent to the log-in service,
 * userIdentifier the signed-in user's id for the user-info call.
 */
interface CoreBankSettings {
    var appId: String
    var brandCode: String
    val bankPhone: String
    val appVersion: String
    val idmPath: String
    val idmUrl: String
    val cmsCommonUrl: String
    val bankIntPhone: String
    val cmsUrl: String
    val environment: String
    val isProd: Boolean
    val storefrontUrl: String
    val baseUrl: String
    val applicationName: String
    val userIdentifier: String

    /** The CMS host (flags and config files): the app's CMS path. */
    fun cmsBaseUrl(): String = cmsUrl

    /** The host of the help topics, which the CMS serves with the app's other CMS files. */
    fun helpBaseUrl(): String = cmsUrl

    /** The host of the shared content files (assets, json lists): the common CMS path. */
    fun contentBaseUrl(): String = cmsCommonUrl

    /** Whether the live Adobe Target names are used rather than the test ones: in production, as the log-in banners choose. */
    fun isAdobeTargetEnabled(): Boolean = isProd
}

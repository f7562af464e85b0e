package app.routing

/**
 * The installed app that a routed screen class lives in; its package id is the base of the
 * intent's target package.
 */
enum class ExternalLinkDialog(private val packageId: String) {
    ALLY_BANK("com.dralevan.MobileBanking");

    fun getPackageId(): String = packageId
}

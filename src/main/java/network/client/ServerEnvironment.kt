package network.client

/** The bank's server environments that the app can be pointed at (the stored "ENVIRONMENT" setting). */
enum class ServerEnvironment {
    PROD, DEV, QA, PSP, CAP;

    /** True when the stored environment name is this one, in any case. */
    fun matchesEnvironment(environment: String?): Boolean = name.equals(environment?.trim(), ignoreCase = true)
}

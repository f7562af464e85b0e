package app.plaid

/**
 * Local model mapped from [com.dralevan.plaid.network.model.response.ServiceInstitution].
 */
data class PlaidInstitution(
    val accountsCount: Int,
    val connectionId: String?,
    val name: String?,
    val hasConnectionProblem: Boolean,
    val accessToken: String?
)

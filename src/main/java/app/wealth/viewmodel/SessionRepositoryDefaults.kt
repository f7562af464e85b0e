package app.wealth.viewmodel

/**
 * The default-argument forms of [SessionRepository]'s lookups: forceRefresh left out means false,
 * so the kept household id and token are reused.
 */
suspend fun SessionRepository.fetchOrionToken(): String = fetchOrionToken(false)

suspend fun SessionRepository.fetchHouseholdId(): String = fetchHouseholdId(false)

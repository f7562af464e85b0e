package app.contract

import android.content.Context

/**
 * Holds the engagement (monitoring) manager of the messaging SDK, if one has been started.
 * The SDK entry point starts monitoring only when this is not yet initialized; the connection
 * config hands it the service domains once it exists; a logout drops it with its stored domains.
 */
object EngagementManagerFacade
{
	@Volatile
	private var engagementManager: EngagementManager? = null

	fun isInitialized(): Boolean = engagementManager != null

	/**
	 * Callers check isInitialized first; before then there is no manager to return.
	 */
	fun getEngagementManager(): EngagementManager =
		engagementManager ?: throw IllegalStateException("Engagement manager is not initialized")

	/**
	 * Clears the manager's domains and drops it. With no manager there is nothing to clear, so the
	 * logout still succeeds.
	 */
	@Synchronized
	fun logout(context: Context): Boolean
	{
		engagementManager?.getDomainStore()?.clear()
		engagementManager = null
		return true
	}
}

/**
 * The engagement manager: the account it monitors for and the service domains it sends to.
 */
class EngagementManager(private val config: EngagementConfig, private val domainStore: DomainStore)
{
	fun getConfig(): EngagementConfig = config

	fun getDomainStore(): DomainStore = domainStore
}

/**
 * The account and app the engagement manager was started for.
 */
class EngagementConfig(val accountId: String, val appId: String)

/**
 * The service domains by name (as the connection config keys them), replaced as a whole on update.
 */
class DomainStore
{
	private val domains = HashMap<String, String>()

	@Synchronized
	fun setDomains(domains: Map<String, String>)
	{
		this.domains.clear()
		this.domains.putAll(domains)
	}

	@Synchronized
	fun clear()
	{
		domains.clear()
	}
}

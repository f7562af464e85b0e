/*
 * Abstract Marker2 base that keeps the context and issuer ids it is built with and reads the
 * engagement manager's config once, during construction.
 */
package app.pagination

import android.content.Context
import app.contract.EngagementManagerFacade
import app.contract.Marker2
import app.placeholder.PlaceholderHolder
import consumer.identity.ConsumerIssuer

abstract class BaseStore(
  context: Context,
  ids: List<ConsumerIssuer>?,
  placeholder: PlaceholderHolder?
) : Marker2
{
	companion object Defaults
	{
	}

	private val context = context
	private val ids = ids
	// Evaluated at construction, so EngagementManagerFacade must already return a manager when any
	// store is created.
	private val config = EngagementManagerFacade.getEngagementManager().getConfig()
	private var version = 1
	// Has two %s slots, filled in order by a format call.
	private val queryTemplate = "&vid=%s&sid=%s"
}

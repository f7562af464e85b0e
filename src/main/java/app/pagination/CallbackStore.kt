/*
 * BaseStore subclass that passes context, ids and placeholder to the base constructor and
 * additionally keeps an ErrorListener.
 */
package app.pagination

import android.content.Context
import app.placeholder.PlaceholderHolder
import consumer.identity.ConsumerIssuer
import sdk.errors.ErrorListener

class CallbackStore(
	context: Context,
	ids: List<ConsumerIssuer>?,
	placeholder: PlaceholderHolder?,
	callback: ErrorListener
) : BaseStore(context, ids, placeholder)
{
	companion object Defaults
	{
	}

	private val callback = callback
}

/*
 * Calls the callback with an event's content only the first time; null events, consumed events and
 * null content are skipped.
 */
package app.event3

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<Event2<T>?> {

    override fun onChanged(event: Event2<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnconsumedContent(it)
        }
    }

}

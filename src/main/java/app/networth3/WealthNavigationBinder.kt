/*
 * Connects a LiveData of navigation events to the activity host. observe2 subscribes for the
 * owner's lifecycle, and dispatchEvent passes each event's content, through observeContent, the
 * stored ActivityHost to run.
 */
package app.networth3

import androidx.lifecycle.LifecycleOwner
import app.extensions.ConsumableEvent
import app.extensions.observeContent
import vy.ActivityHost

class WealthNavigationBinder(
    wealthNavigation: NetWorthLiveDataSource,
    wealthActivityDelegate: ActivityHost
) {

    private val navigation = wealthNavigation

    private val delegate = wealthActivityDelegate

    private fun dispatchEvent(event: ConsumableEvent<(ActivityHost) -> Unit>) {
        event.observeContent {
            it(delegate)
        }
    }

    fun observe2(owner: LifecycleOwner) {
        navigation.observeNetWorth().observe(owner, ::dispatchEvent)
    }

}

package debitcard.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the screens that show a debit card that a card was changed on the server (controls,
 * lock, notification settings saved), so that they reload it.
 */
object DebitCardChangeNotifier {
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once per change; collectors reload their card. */
    val cardChanges: SharedFlow<Unit> = changes.asSharedFlow()

    fun notifyCardChanged() {
        changes.tryEmit(Unit)
    }
}

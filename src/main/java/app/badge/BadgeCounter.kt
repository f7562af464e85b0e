package app.badge

import android.os.Bundle
import app.extensions.fromJsonClass
import com.dralevan.push_notification.model.LPPayload
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Interface for badge count to be consumed by UI elements.
 */
object BadgeCounter {

    private var badgeCount: Int = 0
    /**
     * A BehaviorSubject replays the latest count, so a subscriber that arrives after a push still
     * sees the current value; it has no value until the first setBadge call.
     */
    private val badgeSubject: Subject<Int> = BehaviorSubject.create()

    fun reset() = setBadge(0)

    fun observeBadges(): Observable<Int> {
        return badgeSubject
    }

    fun handlePayloadBundle(bundle: Bundle?) {
        // A null bundle or a missing payload extra leaves the badge unchanged; only a payload that
        // fails to parse resets it to zero.
        val payloadString = bundle?.getString("ally.extra.PAYLOAD")
        payloadString?.let {

            // if the payload can't be parsed, reset the badge value
            try {
                val payload = payloadString.fromJsonClass(LPPayload::class.java)
                setBadge(payload.badge)
            } catch (ignored: Exception) {
                setBadge(0)
            }
        }
    }

    /**
     * Update the badge count.
     */
    fun setBadge(count: Int) {
        badgeCount = count
        badgeSubject.onNext(count)
    }
}

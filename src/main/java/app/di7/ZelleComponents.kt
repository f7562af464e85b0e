/*
 * Hands out the shared UnreadMessageCounter instance on each read and a new MessageTypesFetcher
 * per createRepository call.
 */
package app.di7

import app.messages.MessageTypesFetcher
import app.messages.MessageTypesSource
import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter

object ZelleComponents {

    val messagesManager: UnreadMessageCounter
        get() = UnreadMessageCounter.getInstance()

    fun createRepository(): MessageTypesSource {
        return MessageTypesFetcher()
    }
}

package sync

/**
 * Synchronises the messaging conversations; [Source] says where a conversation's data came from
 * (app.conversation.ConversationData.source).
 */
class SyncController {

    /** The two sources ConversationData is built from (its two constructors set UMS and INCA). */
    enum class Source {
        UMS,
        INCA
    }
}

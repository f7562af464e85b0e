package app.types.loopcheck

/**
 * Reports a supertype loop as an IllegalStateException carrying a message.
 */
class SupertypeLoopException(message: String) : IllegalStateException(message)

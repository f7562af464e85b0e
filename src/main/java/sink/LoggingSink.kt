package sink

/**
 * Marks a component that the SDK's log output can be handed to. It declares no members: each
 * implementation takes what it needs (such as the SDK's internal logger) when it is built.
 */
interface LoggingSink

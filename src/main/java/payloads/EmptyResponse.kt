package payloads

/** The payload type of a socket response that carries no payload of its own. */
class EmptyResponse

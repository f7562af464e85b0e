package app.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will be responsible to parse the response.
 * The parsing can be done in more than one step, the whole parsing for the response must be done before send the onSuccess call
 * to the request.
 *
 * This class will be extended if different phases of the response are needed (adaptTo), for this reason, the method to find
 * the correct handler should be in this class.
 */
public abstract class ResponseHandler<DATA, REQUEST extends Request2> {
    /**
     * Set only through setRequest, which SocketManager calls just before registering this handler
     * with the router; stays null for handlers built by a HandlerFactory.
     */
    private REQUEST r;

    protected REQUEST getRequest() {
        return r;
    }

    /**
     * Associates this instance to a request
     * Will be called right before registering this response to the callback
     *
     * @param request request
     */
    <T extends REQUEST> void setRequest(T request) {
        this.r = request;
    }

    /**
     * Compared with the message "type" field; on a mismatch the message is routed through
     * adaptToType instead of this handler.
     */
    public abstract String getExpectedType();

    /**
     * When the expected response depends on a "type" field, this method will return the specific
     * ResponseHandler that expects this type of response.
     *
     * @param returnedType the "type" field value of the returned response
     * @return the specific handler associated with the given "returnedType" or the same handler otherwise
     */
    public ResponseHandler adaptToType(String returnedType) {
        // The default keeps this handler for any type, so a mismatched message is still parsed
        // here unless a subclass narrows it.
        return this;
    }

    /**
     * Lets subclasses provide the handler for a given message type.
     *
     * @param messageType type of the message
     * @return the handler for that message type or null if not set
     */
    protected ResponseHandler findHandler(String messageType) {
        // The default finds nothing; subclasses override it to map message types to handlers.
        return null;
    }

    /**
     * Called once per pending handler when the socket closes, after which the router forgets the
     * handler without a reply having arrived.
     */
    protected void onSocketClosed() {
    }

    /**
     * Some requests must receive more housekeeping responses, until the request is totally handled. If a handler is
     * doing multiphase parsing with housekeeping responses, this method must return if the request is done or we must
     * extend the time frame of request
     *
     * @param data parsed data
     * @return true if the request is fullfilled
     */
    protected abstract boolean isRequestDone(DATA data);

    /**
     * Called when parsing the response produced no data
     */
    protected void onParseFailed() {
    }

    /**
     * Must return the expected parsed response
     *
     * @param jsonResponse actual response json conversion
     * @return the parsed data
     */
    protected abstract DATA parseResponse(JSONObject jsonResponse) throws JSONException;
}

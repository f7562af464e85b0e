package messaging;

import app.socket.Request2;
import app.socket.ResponseHandler;

/**
 * A request of the messaging socket to the given url, named by its command: subclasses build the
 * body text and the handler of its response. The request id is the creation time, under which the
 * response router registers the handler.
 */
public abstract class MessagingUrlRequest<R, SELF extends MessagingUrlRequest> extends Request2<R, SELF> {
    private final String url;

    protected MessagingUrlRequest(String url) {
        this.url = url;
    }

    protected abstract String getCommandName();

    protected abstract ResponseHandler<R, SELF> createResponseHandler();

    protected abstract String buildRequestBody();

    protected long createRequestId() {
        return getCreatedAt();
    }

    @Override
    protected String getPayload() {
        return buildRequestBody();
    }

    @Override
    protected String getRequestName() {
        return getCommandName();
    }

    @Override
    protected ResponseHandler<R, SELF> getResponseHandler() {
        return createResponseHandler();
    }

    @Override
    protected String getUrl() {
        return url;
    }
}

package messaging;

import app.socket.Request2;

/**
 * A request of the messaging socket to the given url: subclasses build the message text and name it;
 * the request id is the creation time the response router matches responses by.
 */
public abstract class BaseRequest<R, SELF extends BaseRequest> extends Request2<R, SELF> {
    private final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract String buildMessage();

    protected abstract String getName();

    public long getRequestId() {
        return getCreatedAt();
    }

    @Override
    protected String getPayload() {
        return buildMessage();
    }

    @Override
    protected String getRequestName() {
        return getName();
    }

    @Override
    protected String getUrl() {
        return url;
    }
}

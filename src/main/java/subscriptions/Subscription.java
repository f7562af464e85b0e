package subscriptions;

/**
 * A running task of the connection chain: its id and the callback its outcome goes to.
 */
public class Subscription {
    private final String id;
    private final Callback<Exception> listener;

    public Subscription(String id, Callback<Exception> listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public Callback<Exception> getListener() {
        return listener;
    }
}

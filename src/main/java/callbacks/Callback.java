package callbacks;

/** The outcome of starting the live-chat (messaging) SDK: started, or failed with the exception. */
public interface Callback {

    void onSuccess();

    void onError(Exception exception);
}

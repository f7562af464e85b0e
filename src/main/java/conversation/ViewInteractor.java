package conversation;

/**
 * A secure form of the conversation, as the data manager's forms hand it out by invitation id.
 */
public interface ViewInteractor {
    String getFormTitle();
}
